/*
 * Supplies a ViewPager with pages taken from a fixed list of fragments, reporting the list size as
 * the page count.
 */
package lanranor.com.lyclassify.home.activity.integral;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class IntegralTaskPageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private int currentPosition;

    public IntegralTaskPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Records the position of the latest getItem call, which the pager makes when it builds a
        // page, not on every swipe.
        currentPosition = position;
        return fragments.get(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
