/*
 * Caches breach records for one search key along with an expiry time in epoch milliseconds, and
 * looks up a cached record by breach name.
 */
package com.special.accountdetect.util;

import java.util.List;

public class PwnParentModel {

    public String search;

    public long expire;

    public List<PwnModel> pwnModels;


    /**
     * Returns the first cached record whose non-null name equals the given record's name, or null
     * when there is no list, no argument or no match.
     */
    public PwnModel getOldPwnModel(PwnModel connectionPwnModel) {
        if (pwnModels != null && !pwnModels.isEmpty() && connectionPwnModel != null) {
            for (PwnModel pwnModel : pwnModels) {
                if (pwnModel != null) {
                    if (pwnModel.getName() != null && pwnModel.getName().equals(connectionPwnModel.getName())) {
                        return pwnModel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only once the current time is strictly past expire, so an unset expire of 0 always
     * counts as expired.
     */
    public boolean isExpire() {
        return System.currentTimeMillis() > expire;
    }
}
