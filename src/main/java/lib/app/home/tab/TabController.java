/*
 * Ties a TabView to a ViewPager whose pages come from HomePagerAdapter and are each cast to
 * HomeTab. setAdapter must run before the other methods: it fills the tab list and routes page
 * changes into select(), which keeps the bar's highlight and each tab's selected callback in step.
 * handleIntent moves the pager by tab index, and the page-change listener then does the selecting.
 */
package lib.app.home.tab;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.special.home.tabviewpager.TabView;

import java.util.ArrayList;
import java.util.List;

import home.tab.HomeTab;

/**
 * Keeps the tab bar and the pager in sync and tells the pages when they are (de)selected.
 */
public class TabController {

    public final TabView tabView;
    public final ViewPager viewPager;
    public final List<HomeTab> tabs = new ArrayList<>();
    /**
     * -1 means no page is selected yet, so the first select() has no tab to deselect.
     */
    public int selectedPage = -1;

    public TabController(TabView tabView, ViewPager viewPager) {
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    public void setAdapter(HomePagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            tabs.add((HomeTab) adapter.getItem(i));
        }
        tabView.setTabs(tabs, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Selects the starting page by hand, because the listener only fires on later page
        // changes.
        select(viewPager.getCurrentItem());
    }

    public void select(int page) {
        if (selectedPage >= 0) {
            tabs.get(selectedPage).onTabSelectedChanged(false);
        }
        selectedPage = page;
        tabView.selectTab(page);
        tabs.get(page).onTabSelectedChanged(true);
    }

    /**
     * Selects the page whose tab index the int extra "tab" names; keeps the current page otherwise.
     */
    public void handleIntent(Intent intent) {
        // A missing extra asks for tab index -1, which matches no page unless some tab uses that
        // index, so the current page stays.
        int page = ((HomePagerAdapter) viewPager.getAdapter()).getPageIndex(intent.getIntExtra("tab", -1));
        if (page >= 0) {
            viewPager.setCurrentItem(page, false);
        }
    }

    public int getCurrentTab() {
        return tabs.get(viewPager.getCurrentItem()).getTabIndex();
    }
}
