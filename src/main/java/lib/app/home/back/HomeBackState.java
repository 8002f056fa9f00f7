package lib.app.home.back;

/**
 * What the main page shows over the list; HomeActivity's back key closes it first.
 */
public class HomeBackState {

    public static boolean pendingPopup;
    public static boolean pendingDialog;

    public static boolean hasPendingPopup() {
        return pendingPopup;
    }

    public static boolean hasPendingDialog() {
        return pendingDialog;
    }

    public static void clearPending() {
        pendingPopup = false;
        pendingDialog = false;
    }

    public static void setPendingPopup(boolean pending) {
        pendingPopup = pending;
    }

    public static void setPendingDialog(boolean pending) {
        pendingDialog = pending;
    }
}
