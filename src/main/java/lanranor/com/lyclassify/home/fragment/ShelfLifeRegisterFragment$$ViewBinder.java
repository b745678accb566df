/*
 * Wires the fragment's views and click handling for Butter Knife. bind looks up each required view
 * in source through the Finder, casts it to its field's type and stores it on the target, then
 * attaches click listeners that all forward to the target's onViewClicked. unbind drops the stored
 * view references so the fragment no longer holds them after teardown, and it is meant to follow a
 * bind on the same target.
 */
package lanranor.com.lyclassify.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ShelfLifeRegisterFragment$$ViewBinder<T extends ShelfLifeRegisterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call carries a description naming the field or method, which
        // Butter Knife puts in the error it raises when the id is missing from the layout;
        // castView uses it the same way when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.shelf_type_text, "field 'shelf_type_text'");
        target.shelf_type_text = (TextView) finder.castView(view, R.id.shelf_type_text, "field 'shelf_type_text'");
        view = finder.findRequiredView(source, R.id.shelf_time_text, "field 'shelf_time_text'");
        target.shelf_time_text = (TextView) finder.castView(view, R.id.shelf_time_text, "field 'shelf_time_text'");
        view = finder.findRequiredView(source, R.id.shelf_text_name, "field 'shelf_text_name'");
        target.shelf_text_name = (EditText) finder.castView(view, R.id.shelf_text_name, "field 'shelf_text_name'");
        view = finder.findRequiredView(source, R.id.shelf_text_timeType_num, "field 'shelf_text_timeType_num'");
        target.shelf_text_timeType_num = (EditText) finder.castView(view, R.id.shelf_text_timeType_num, "field 'shelf_text_timeType_num'");
        view = finder.findRequiredView(source, R.id.shelf_rg_layout, "field 'shelf_rg_layout'");
        target.shelf_rg_layout = (RadioGroup) finder.castView(view, R.id.shelf_rg_layout, "field 'shelf_rg_layout'");
        view = finder.findRequiredView(source, R.id.shelf_image, "field 'shelf_image'");
        target.shelf_image = (ImageView) finder.castView(view, R.id.shelf_image, "field 'shelf_image'");
        // shelf_remove_image is both a field and a click source, so it is stored uncast as a plain
        // View and also gets a listener.
        view = finder.findRequiredView(source, R.id.shelf_remove_image, "field 'shelf_remove_image' and method 'onViewClicked'");
        target.shelf_remove_image = view;
        // DebouncingOnClickListener is Butter Knife's listener that filters out repeated clicks in
        // quick succession before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The type, date, image-picker and submit layouts are only click sources, so no field is
        // set for them; onViewClicked tells them apart by view id.
        view = finder.findRequiredView(source, R.id.shelf_type_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.shelf_time_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.shelf_image_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.shelf_combit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven bound fields are cleared; the click listeners set in bind stay on their
        // views.
        target.shelf_type_text = null;
        target.shelf_time_text = null;
        target.shelf_text_name = null;
        target.shelf_text_timeType_num = null;
        target.shelf_rg_layout = null;
        target.shelf_image = null;
        target.shelf_remove_image = null;
    }
}
