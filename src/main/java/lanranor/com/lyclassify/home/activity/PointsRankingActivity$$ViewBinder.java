/*
 * Wires the points-ranking screen's views and click handlers into an activity instance. bind looks
 * up each view by id in the source, casts it and stores it in the matching field, then attaches
 * click listeners that forward to the activity's handler methods. unbind clears the same eleven
 * fields. bind must run before any of those fields are used, and after unbind they are null again.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * The type bound lets bind write the activity's package-private fields directly, so every field
 * assigned here must stay non-private in the activity.
 */
public class PointsRankingActivity$$ViewBinder<T extends lanranor.com.lyclassify.home.activity.PointsRankingActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * 查找并绑定注解的控件及点击事件
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // each id used here has to exist in the inflated layout; castView then converts the found
        // view to the field's declared type.
        View view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");

        View view2 = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view2, R.id.tv_title, "field 'title'");

        View view3 = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
        target.tvSelect = finder.castView(view3, R.id.tv_select, "field 'tvSelect'");

        View view4 = finder.findRequiredView(source, R.id.tv_integral_select, "field 'tvIntegral' and method 'selectItem'");
        target.tvIntegral = finder.castView(view4, R.id.tv_integral_select, "field 'tvIntegral'");
        // The debouncing listener ignores further taps that arrive right after one it has just
        // handled, so rapid tapping calls selectItem once.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectItem();
            }
        });

        View view5 = finder.findRequiredView(source, R.id.iv_move, "field 'ivMove' and method 'moveToTop'");
        target.ivMove = finder.castView(view5, R.id.iv_move, "field 'ivMove'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moveToTop();
            }
        });

        View view6 = finder.findRequiredView(source, R.id.select, "field 'ivSelect'");
        target.ivSelect = finder.castView(view6, R.id.select, "field 'ivSelect'");

        View view7 = finder.findRequiredView(source, R.id.arrow_top_down, "field 'ivTop'");
        target.ivTop = finder.castView(view7, R.id.arrow_top_down, "field 'ivTop'");

        // Only four views get click listeners: the rank text, the scroll-to-top icon and the two
        // menu rows; the rest are stored as fields only.
        View view8 = finder.findRequiredView(source, R.id.ll_right, "field 'right' and method 'onMenuClick'");
        target.right = finder.castView(view8, R.id.ll_right, "field 'right'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick();
            }
        });

        View view9 = finder.findRequiredView(source, R.id.ll_top, "field 'top' and method 'onGoupMenu'");
        target.top = finder.castView(view9, R.id.ll_top, "field 'top'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGoupMenu();
            }
        });

        View view10 = finder.findRequiredView(source, R.id.recyclerview, "field 'listView'");
        target.listView = finder.castView(view10, R.id.recyclerview, "field 'listView'");

        View view11 = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view11, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    /**
     * 将PointsRankingActivity绑定的View置为 null
     */
    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind, so a field added to bind needs a matching line
        // here.
        target.back = null;
        target.title = null;
        target.tvSelect = null;
        target.tvIntegral = null;
        target.ivMove = null;
        target.ivSelect = null;
        target.ivTop = null;
        target.right = null;
        target.top = null;
        target.listView = null;
        target.mRefreshLayout = null;
    }
}
