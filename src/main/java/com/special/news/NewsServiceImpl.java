/*
 * ARouter service that gives the home screen its news page.
 */
package com.special.news;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.common.interfaces.news.INewsService;

@Route(path = "/news/NewsServiceImpl")
public class NewsServiceImpl implements INewsService {

    @Override
    public Fragment getNewsFragment() {
        // A new fragment on every call; callers that need one page must keep the instance.
        return new NewsFragment();
    }

    @Override
    public void init(Context context) {
    }
}
