/*
 * Wires the address list screen's views and clicks to its activity. bind looks up the title and
 * the list view into the target's fields, and sends clicks on the back view and the add-address
 * button to the target's onViewClicked. unbind later sets the two fields back to null.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class AddressInfoListActivity$$ViewBinder<T extends AddressInfoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats each id as mandatory, and the quoted text names the field in the
        // error raised when the layout lacks that id.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.rv_address, "field 'mRvAddress'");
        target.mRvAddress = finder.castView(view, R.id.rv_address, "field 'mRvAddress'");
        view = finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that follows one it has just handled, so a
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_add_address, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listeners stay on their views.
        target.mToolbarTitle = null;
        target.mRvAddress = null;
    }
}
