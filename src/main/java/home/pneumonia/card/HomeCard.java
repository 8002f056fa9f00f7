/*
 * Plain data for one home list row: view and background types, icon, title, description and
 * button, plus flags for a red description, an arrow, a locked title and whether the row has been
 * shown. The code that builds the cards, such as MainFragment, sets the public fields directly,
 * and the getters expose them for reading. Subclasses refill desc and descRed in prepare.
 */
package home.pneumonia.card;

/**
 * One row of the home card list. Cards with live data override prepare(), called before every bind.
 */
public class HomeCard {

    public int viewType;        // 2 foot, 3 header, else item
    public int backgroundType;  // 1 top, 2 centre, 3 bottom, 4 group end
    public int iconRes;
    public int titleColorRes;
    public int buttonBackgroundRes;
    public String title;
    public String desc;
    public String buttonText;
    public boolean descRed;
    public boolean arrowShown;
    public boolean titleLocked;
    /**
     * Starts false and is set only by markShown. Nothing in this class resets it.
     */
    public boolean shown;

    public HomeCard(int viewType, int backgroundType) {
        this.viewType = viewType;
        this.backgroundType = backgroundType;
    }

    /**
     * Does nothing by default, which suits cards with fixed text.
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
    }
}
