/*
 * ARouter service that supplies the fragment for the news page.
 */
package com.special.common.interfaces.news;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface INewsService extends IProvider {

    Fragment getNewsFragment();
}
