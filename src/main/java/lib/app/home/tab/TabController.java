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
    public HomePagerAdapter adapter;
    public int selectedPage = -1;

    public TabController(TabView tabView, ViewPager viewPager) {
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    public void setAdapter(HomePagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        List<HomeTab> tabs = new ArrayList<>();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabs.add(pagerAdapter.getTab(i));
        }
        tabView.setTabs(tabs);
        tabView.listener = position -> viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void select(int page) {
        if (page == selectedPage || page >= adapter.getCount()) {
            return;
        }
        if (selectedPage >= 0 && selectedPage < adapter.getCount()) {
            adapter.getTab(selectedPage).onTabSelectedChanged(false);
        }
        selectedPage = page;
        tabView.selectTab(page);
        adapter.getTab(page).onTabSelectedChanged(true);
    }

    /**
     * Selects the page whose tab index the int extra "tab" names; keeps the current page otherwise.
     */
    public void handleIntent(Intent intent) {
        if (intent == null || adapter == null) {
            return;
        }
        int page = adapter.findPage(intent.getIntExtra("tab", -1));
        if (page >= 0) {
            viewPager.setCurrentItem(page, false);
        }
    }

    public int getCurrentTab() {
        if (adapter == null || adapter.getCount() == 0) {
            return -1;
        }
        return adapter.getTab(viewPager.getCurrentItem()).getTabIndex();
    }
}
