// Stand-in for the security engine SDK: creating it only keeps the context.
package com.cleanmaster.keniu.security;

import android.content.Context;

public class MoSecurityApplication {

    public final Context context;

    public MoSecurityApplication(Context context) {
        this.context = context;
    }
}
