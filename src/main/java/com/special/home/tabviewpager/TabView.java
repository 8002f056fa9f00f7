package com.special.home.tabviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.special.home.R;

import java.util.ArrayList;
import java.util.List;

import home.tab.HomeTab;

/**
 * The home tab bar: one item (icon + title) per page, the selected one highlighted.
 */
public class TabView extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public List<HomeTab> tabs = new ArrayList<>();
    public OnTabClickListener listener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.home_tab);
    }

    public void setTabs(List<HomeTab> list) {
        removeAllViews();
        tabs = list;
        int pad = dp(5);
        for (int i = 0; i < list.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);
            item.addView(new ImageView(getContext()), new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setTextSize(11);
            title.setText(list.get(i).getTabTitle());
            item.addView(title);
            final int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabClick(position);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == position;
            ViewGroup item = (ViewGroup) getChildAt(i);
            HomeTab tab = tabs.get(i);
            ((ImageView) item.getChildAt(0)).setImageDrawable(selected ? tab.getTabSelectedIcon() : tab.getTabIcon());
            ((TextView) item.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.home_tab_text_selected : R.color.home_tab_text));
        }
    }

    public int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
