package com.special.popup.feature;

public class NotificationSetting {
    /** The notification id, also the click code HomeActivity gets as "from". */
    public int notifyId;
    /** 1: stays in the bar; otherwise cancelled on tap. */
    public int style;
}
