package com.special.connector.clean;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICleanProvider extends IProvider {
    /** Bytes of junk files. */
    long getJunkSize();
}
