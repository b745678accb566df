/*
 * Feeds a ViewPager a fixed list of fragments, and labels each page by taking the entry at the
 * same position in a two-entry title array.
 */
package lanranor.com.lyclassify.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 卡券页面数据适配器
 */

public class CardVolumePagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments;
    /**
     * Holds titles for positions 0 and 1 only, so getPageTitle expects at most two fragments.
     */
    private String[] titles = {"积分明细","卡券"};
    public CardVolumePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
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
