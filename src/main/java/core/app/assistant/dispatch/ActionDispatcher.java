package core.app.assistant.dispatch;

import android.content.Context;

import core.popup.sdk.registry.PopupRegistry;

/** Hands the assistant's scenes (1 unlock, 2 home key, 4 Wi-Fi) to the registered popup handler. */
public class ActionDispatcher {

    public static void onUserPresent(Context context) {
        dispatch(context, 1);
    }

    public static void dispatch(Context context, int scene) {
        PopupRegistry.handler.handle(context, scene);
    }
}
