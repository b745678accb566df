/*
 * Wires ReleaseGoodActivity's views to its fields and its click handler for ButterKnife. bind
 * looks up each view by id in the source, casts it to the field's declared type and stores it on
 * the target, then attaches listeners that forward clicks on four views to onViewClicked. unbind
 * clears the view fields again. The ids and the handler here must match the @Bind and @OnClick
 * annotations on the activity, because findRequiredView throws during bind when a required id is
 * absent, using the quoted field or method text in its message.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * Generic over T, so the same binder serves the activity and any subclass of it; it writes the
 * activity's fields directly, which works because they are declared without an access modifier in
 * the same package.
 */
public class ReleaseGoodActivity$$ViewBinder<T extends ReleaseGoodActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each findRequiredView result is used before
        // the next assignment overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right'");
        // actionbar_right is declared as a plain View, so it is stored without castView; the other
        // fields go through castView to match their declared widget types, for example rg_free to
        // Switch and rg_way to RadioGroup.
        target.actionbar_right = view;
        view = finder.findRequiredView(source, R.id.actionbar_center, "field 'actionbar_center'");
        target.actionbar_center = finder.castView(view, R.id.actionbar_center, "field 'actionbar_center'");
        view = finder.findRequiredView(source, R.id.recycler_photo, "field 'recycler_photo'");
        target.recycler_photo = finder.castView(view, R.id.recycler_photo, "field 'recycler_photo'");
        view = finder.findRequiredView(source, R.id.rg_title, "field 'rg_title'");
        target.rg_title = finder.castView(view, R.id.rg_title, "field 'rg_title'");
        view = finder.findRequiredView(source, R.id.rg_type, "field 'rg_type'");
        target.rg_type = finder.castView(view, R.id.rg_type, "field 'rg_type'");
        view = finder.findRequiredView(source, R.id.rg_describe, "field 'rg_describe'");
        target.rg_describe = finder.castView(view, R.id.rg_describe, "field 'rg_describe'");
        view = finder.findRequiredView(source, R.id.rg_address, "field 'rg_address'");
        target.rg_address = finder.castView(view, R.id.rg_address, "field 'rg_address'");
        view = finder.findRequiredView(source, R.id.rg_cs_price, "field 'rg_cs_price'");
        target.rg_cs_price = finder.castView(view, R.id.rg_cs_price, "field 'rg_cs_price'");
        view = finder.findRequiredView(source, R.id.rg_free, "field 'rg_free'");
        target.rg_free = finder.castView(view, R.id.rg_free, "field 'rg_free'");
        view = finder.findRequiredView(source, R.id.rg_rs_price, "field 'rg_rs_price'");
        target.rg_rs_price = finder.castView(view, R.id.rg_rs_price, "field 'rg_rs_price'");
        view = finder.findRequiredView(source, R.id.rg_new_statue, "field 'rg_new_statue'");
        target.rg_new_statue = finder.castView(view, R.id.rg_new_statue, "field 'rg_new_statue'");
        view = finder.findRequiredView(source, R.id.rg_way, "field 'rg_way'");
        target.rg_way = finder.castView(view, R.id.rg_way, "field 'rg_way'");
        view = finder.findRequiredView(source, R.id.rg_price, "field 'rg_price'");
        target.rg_price = finder.castView(view, R.id.rg_price, "field 'rg_price'");
        view = finder.findRequiredView(source, R.id.rg_address_top, "field 'rg_address_top'");
        target.rg_address_top = finder.castView(view, R.id.rg_address_top, "field 'rg_address_top'");
        view = finder.findRequiredView(source, R.id.rg_address_bottom, "field 'rg_address_bottom'");
        target.rg_address_bottom = finder.castView(view, R.id.rg_address_bottom, "field 'rg_address_bottom'");
        // All four click bindings call the same target method, so onViewClicked has to tell them
        // apart by view id. Each one uses ButterKnife's DebouncingOnClickListener, whose doClick
        // receives the clicked view as p0.
        view = finder.findRequiredView(source, R.id.actionbar_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rg_address_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rg_release_good, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rg_type_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fifteen view fields are set to null; the click listeners attached in bind stay on
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.actionbar_right = null;
        target.actionbar_center = null;
        target.recycler_photo = null;
        target.rg_title = null;
        target.rg_type = null;
        target.rg_describe = null;
        target.rg_address = null;
        target.rg_cs_price = null;
        target.rg_free = null;
        target.rg_rs_price = null;
        target.rg_new_statue = null;
        target.rg_way = null;
        target.rg_price = null;
        target.rg_address_top = null;
        target.rg_address_bottom = null;
    }
}
