package core.app.startup;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MmkvCallback implements MMKV.LibLoader {

    /**
     * Loads with the system loader, so the context is not needed.
     */
    public MmkvCallback(Context context) {
    }

    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }
}
