// Stand-in for the push SDK (not served): init only remembers the context; no push arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
