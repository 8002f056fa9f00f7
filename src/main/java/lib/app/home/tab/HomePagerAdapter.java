package lib.app.home.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import home.tab.HomeTab;

/**
 * The home pages in order; each page is a HomeTab.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Page position of the page with that tab index, -1 if none.
     */
    public int getPageIndex(int tabIndex) {
        for (int i = 0; i < fragments.size(); i++) {
            if (((HomeTab) fragments.get(i)).getTabIndex() == tabIndex) {
                return i;
            }
        }
        return -1;
    }
}
