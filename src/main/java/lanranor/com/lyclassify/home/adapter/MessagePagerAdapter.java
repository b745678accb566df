/*
 * Feeds a ViewPager with the caller's fragment list and gives each page a fixed title from a
 * two-entry array.
 */
package lanranor.com.lyclassify.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position in getPageTitle, so position 2 or higher throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"系统通知", "私信"};

    private final List<Fragment> fragments;

    public MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
