/*
 * Holds one account under automatic detection, with a STATE_SAFE or STATE_DANGER code and an
 * ignore flag.
 */
package com.special.accountdetect.bean;

public class AutoDetectAccount {

    public static final int STATE_SAFE = 1;
    public static final int STATE_DANGER = 2;

    public String account;
    /**
     * Defaults to 0, which matches neither constant until a state is assigned.
     */
    public int state;
    public boolean isIgnore;


    public AutoDetectAccount(String account) {
        this.account = account;
    }


    public AutoDetectAccount() {
    }
}
