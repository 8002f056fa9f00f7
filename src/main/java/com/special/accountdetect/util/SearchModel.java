/*
 * Search history entry storing a key, its creation time and whether it takes part in automatic
 * detection.
 */
package com.special.accountdetect.util;

import android.text.TextUtils;

public class SearchModel {

    public String key;
    public long time;
    public boolean isOnAutoDetect;

    public SearchModel(String key) {
        this.key = key;
        this.time = System.currentTimeMillis();
    }

    /**
     * Equality looks only at key, so entries with the same key match regardless of time or flag;
     * two null keys also match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof SearchModel)){
            return  false;
        }
        SearchModel otherModel = (SearchModel) o;
        return TextUtils.equals(key, otherModel.key);
    }

    public SearchModel(String key, boolean isOnAutoDetect) {
        this.key = key;
        this.time = System.currentTimeMillis();
        this.isOnAutoDetect = isOnAutoDetect;
    }
}
