package app.notifybar;

public class NotificationParams {
    public String title;
    public String content;
    public String buttonText;
    /** 1: the layout with a button; otherwise the system template. */
    public int displayType;
    public boolean highlight;
    /** 2: warning button colour. */
    public int styleType;
}
