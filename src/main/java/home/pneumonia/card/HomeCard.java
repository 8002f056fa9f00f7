package home.pneumonia.card;

import core.app.stats.StatsReporter;

/**
 * One row of the home card list: the values MainListAdapter binds. Cards with live data override
 * prepare(), which the adapter calls before every bind.
 */
public class HomeCard {

    public int viewType;        // 2 foot, 3 header, else item
    public int backgroundType;  // 1 top, 2 centre, 3 bottom, 4 group end
    public int code;            // click code of the feature, reported with shows and taps
    public int iconRes;
    public int titleColorRes;
    public int buttonBackgroundRes;
    public String title;
    public String desc;
    public String buttonText;
    public boolean descRed;
    public boolean arrowShown;
    public boolean titleLocked;
    public boolean shown;

    public HomeCard(int viewType, int backgroundType, int code) {
        this.viewType = viewType;
        this.backgroundType = backgroundType;
        this.code = code;
    }

    /**
     * Cards with fixed values keep this no-op.
     */
    public void prepare() {
    }

    public int getViewType() {
        return viewType;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDescRed() {
        return descRed;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isArrowShown() {
        return arrowShown;
    }

    public boolean isTitleLocked() {
        return titleLocked;
    }

    public int getButtonBackgroundRes() {
        return buttonBackgroundRes;
    }

    public boolean isShown() {
        return shown;
    }

    public void markShown() {
        shown = true;
        StatsReporter.report("home_card", "action=1&card=" + code);
    }
}
