/*
 * Measures junk as the total byte size of the app's internal and external cache directories,
 * walked recursively.
 */
package com.special.connector.clean;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.base.application.BaseApplication;

import java.io.File;

/** Junk = the files in the app's cache dirs. */
@Route(path = "/clean/service")
public class CleanProviderImpl implements ICleanProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public long getJunkSize() {
        Context context = BaseApplication.getContext();
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf counts
        // that as 0.
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /**
     * A file gives its length, and a directory gives the sum of its children. A null file, or a
     * directory that cannot be listed, adds 0.
     */
    public static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
