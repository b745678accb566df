/*
 * Connects TotalServiceActivity's fields and click handling to its views through ButterKnife. bind
 * resolves each id in source and stores the cast view in the named field. For fourteen clickable
 * ids it also installs a debouncing listener that forwards to the single onViewClicked, which
 * branches on the view id. tv_idle and tv_game get a listener but no field, while mainTranslucent,
 * toolbarTitle and titleLayout get a field but no listener. unbind nulls the fifteen fields.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * Sits in the activity's package because the fields it assigns are package-private.
 */
public class TotalServiceActivity$$ViewBinder<T extends TotalServiceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the finder searches, the activity itself when ButterKnife.bind(this) is
     * called. Every lookup is required, so a layout missing any of these ids makes bind fail with
     * the quoted description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached while view still holds
        // its own id's view, so reassigning view afterwards does not move it.
        View view;
        view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
        // main_translucent is stored as a plain View, so no cast is needed.
        target.mainTranslucent = view;
        // toolbar_back is both a field and a click source, hence the combined description.
        view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
        // Every listener passes the tapped view to the same onViewClicked, so the activity tells
        // sources apart only by id. The debouncing base class swallows rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title and title layout are display-only, with no listener attached.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        // Each service entry from here repeats one pattern: required lookup, cast into its field,
        // then a forwarding listener. A new entry needs a matching field in the activity, and a
        // case for its id there to react.
        view = finder.findRequiredView(source, R.id.total_bind, "field 'totalBind' and method 'onViewClicked'");
        target.totalBind = finder.castView(view, R.id.total_bind, "field 'totalBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shopping_bind_tol, "field 'shoppingBindTol' and method 'onViewClicked'");
        target.shoppingBindTol = finder.castView(view, R.id.shopping_bind_tol, "field 'shoppingBindTol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.todoor_service_tol, "field 'todoorServiceTol' and method 'onViewClicked'");
        target.todoorServiceTol = finder.castView(view, R.id.todoor_service_tol, "field 'todoorServiceTol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money_service_tol, "field 'moneyServiceTol' and method 'onViewClicked'");
        target.moneyServiceTol = finder.castView(view, R.id.money_service_tol, "field 'moneyServiceTol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.total_idleGoods, "field 'totalIdleGoods' and method 'onViewClicked'");
        target.totalIdleGoods = finder.castView(view, R.id.total_idleGoods, "field 'totalIdleGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.perimeter_location_tol, "field 'perimeterLocationTol' and method 'onViewClicked'");
        target.perimeterLocationTol = finder.castView(view, R.id.perimeter_location_tol, "field 'perimeterLocationTol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eco_point_tol, "field 'ecoPointTol' and method 'onViewClicked'");
        target.ecoPointTol = finder.castView(view, R.id.eco_point_tol, "field 'ecoPointTol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.classify_college_tol, "field 'classifyCollegeTol' and method 'onViewClicked'");
        target.classifyCollegeTol = finder.castView(view, R.id.classify_college_tol, "field 'classifyCollegeTol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.integral_group_tol, "field 'integralGroupTol' and method 'onViewClicked'");
        target.integralGroupTol = finder.castView(view, R.id.integral_group_tol, "field 'integralGroupTol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scan_pay_tol, "field 'scanPayTol' and method 'onViewClicked'");
        target.scanPayTol = finder.castView(view, R.id.scan_pay_tol, "field 'scanPayTol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.total_classifyConduct, "field 'totalClassifyConduct' and method 'onViewClicked'");
        target.totalClassifyConduct = finder.castView(view, R.id.total_classifyConduct, "field 'totalClassifyConduct'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_idle is only a click source, so the lookup result is not stored and the description
        // names the method alone.
        view = finder.findRequiredView(source, R.id.tv_idle, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The login check for tv_game lives in the activity's switch; this listener only forwards
        // the tap.
        view = finder.findRequiredView(source, R.id.tv_game, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fifteen fields bind assigned; tv_idle and tv_game have no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.mainTranslucent = null;
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.titleLayout = null;
        target.totalBind = null;
        target.shoppingBindTol = null;
        target.todoorServiceTol = null;
        target.moneyServiceTol = null;
        target.totalIdleGoods = null;
        target.perimeterLocationTol = null;
        target.ecoPointTol = null;
        target.classifyCollegeTol = null;
        target.integralGroupTol = null;
        target.scanPayTol = null;
        target.totalClassifyConduct = null;
    }
}
