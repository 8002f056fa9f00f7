package app.notifybar;

public class NotificationParams {
    public String title;
    public String content;
    public String buttonText;
    /** 1: the custom layout with a button; otherwise the system template. */
    public int displayType;
    /** Heads-up priority. */
    public boolean highlight;
    /** 2: warning button colour (NotifyTypeMapper). */
    public int styleType;
}
