/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, and counts
 * zero pages when the list is null.
 */
package lanranor.com.lyclassify.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class AnswerFragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    /**
     * Holds the last position passed to getItem. The pager can call getItem for neighbouring pages
     * it preloads, so this need not be the page on screen.
     */
    private int currentPosition;

    /**
     * 创建AnswerFragmentPageAdapter
     */
    public AnswerFragmentPageAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        this.fragments = data;
    }

    /**
     * 加载Fragment
     */
    @Override
    public Fragment getItem(int position) {

        currentPosition = position;

        // Page n is list entry n; the list is kept by reference.
        return fragments.get(position);
    }

    /**
     * 当前Fragment位置
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Fragment个数
     */
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();

    }
}
