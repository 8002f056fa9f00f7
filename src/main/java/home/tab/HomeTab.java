package home.tab;

import android.graphics.drawable.Drawable;

/**
 * A page of the home screen; the tab bar is built from it.
 */
public interface HomeTab {

    String getTabTitle();

    Drawable getTabIcon();

    Drawable getTabSelectedIcon();

    int getTabIndex();

    void onTabSelectedChanged(boolean selected);
}
