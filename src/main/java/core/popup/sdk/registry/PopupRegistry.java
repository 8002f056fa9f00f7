/*
 * Holds the most recently registered PopupHandler, and each register call replaces the one before.
 */
package core.popup.sdk.registry;

import core.app.popup.PopupHandler;

public class PopupRegistry {
    public static PopupHandler handler;

    public static void register(PopupHandler popupHandler) {
        handler = popupHandler;
    }
}
