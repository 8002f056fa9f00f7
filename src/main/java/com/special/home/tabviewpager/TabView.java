/*
 * Builds the home tab bar from the HomeTab list. setTabs adds one equal-width item per tab, with
 * an icon view at child 0 and a title at child 1, and a tap switches the ViewPager. selectTab
 * later fills the icons and colours by position. That order is required: selectTab reads tabs and
 * the child order that setTabs created.
 */
package com.special.home.tabviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.special.home.R;

import java.util.List;

import home.tab.HomeTab;

/**
 * The home tab bar: one item (icon + title) per page, the selected one highlighted; a tap opens its page.
 */
public class TabView extends LinearLayout {

    /**
     * Index i here matches child view i, which selectTab relies on.
     */
    public List<HomeTab> tabs;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.home_tab);
    }

    public void setTabs(List<HomeTab> list, ViewPager pager) {
        tabs = list;
        // Icons are a fixed 24dp square, turned into pixels.
        int size = dp(24);
        for (int i = 0; i < list.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, dp(5), 0, dp(5));
            // The icon is added before the title; selectTab finds them as child 0 and 1.
            item.addView(new ImageView(getContext()), new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setText(list.get(i).getTabTitle());
            item.addView(title);
            // A final copy of the loop index for the click lambda.
            final int position = i;
            // false jumps straight to the page without a scroll animation.
            item.setOnClickListener(v -> pager.setCurrentItem(position, false));
            // Width 0 with weight 1 gives every item an equal share of the bar.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one item is highlighted; a position outside the range leaves all items
            // unselected.
            boolean selected = i == position;
            ViewGroup item = (ViewGroup) getChildAt(i);
            HomeTab tab = tabs.get(i);
            ((ImageView) item.getChildAt(0)).setImageDrawable(selected ? tab.getTabSelectedIcon() : tab.getTabIcon());
            ((TextView) item.getChildAt(1)).setTextColor(selected ? 0xFFFFFFFF : 0xFFBFD6FA);
        }
    }

    public int dp(int value) {
        // Rounds to the nearest pixel: 24dp at density 2.75 gives 66 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
