/*
 * Connects ShelfLifeActivity to its layout through ButterKnife. bind looks up the banner, tab
 * layout and view pager by id, casts each into the matching field, and sends taps on the left
 * action-bar view to onViewClicked. unbind clears those fields again.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;

import lanranor.com.lyclassify.R;

public class ShelfLifeActivity$$ViewBinder <T extends ShelfLifeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent from source, findRequiredView fails with the quoted description, so
        // each field is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.shelfLife_banner, "field 'shelfLife_banner'");
        target.shelfLife_banner = finder.castView(view, R.id.shelfLife_banner, "field 'shelfLife_banner'");
        view = finder.findRequiredView(source, R.id.shelfLife_tablayout, "field 'shelfLife_tablayout'");
        target.shelfLife_tablayout = finder.castView(view, R.id.shelfLife_tablayout, "field 'shelfLife_tablayout'");
        view = finder.findRequiredView(source, R.id.shelfLife_viewpager, "field 'shelfLife_viewpager'");
        target.shelfLife_viewpager = finder.castView(view, R.id.shelfLife_viewpager, "field 'shelfLife_viewpager'");
        view = finder.findRequiredView(source, R.id.actionbar_left, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps before handing the tapped view to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on its view.
        target.shelfLife_banner = null;
        target.shelfLife_tablayout = null;
        target.shelfLife_viewpager = null;
    }
}
