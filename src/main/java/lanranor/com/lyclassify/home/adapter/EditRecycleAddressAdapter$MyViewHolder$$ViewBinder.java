/*
 * Copies seven views from the edit-address item layout into an
 * EditRecycleAddressAdapter.MyViewHolder and clears them again. bind resolves each id and casts it
 * into the matching field, and unbind nulls the same seven fields.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class EditRecycleAddressAdapter$MyViewHolder$$ViewBinder<T extends EditRecycleAddressAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with the quoted field name if its id is missing. The order of
   * the lookups does not matter, because each field is set on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck'");
    target.mIvCheck = finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
    view = finder.findRequiredView(source, R.id.tv_default_account, "field 'mTvDefaultAccount'");
    target.mTvDefaultAccount = finder.castView(view, R.id.tv_default_account, "field 'mTvDefaultAccount'");
    view = finder.findRequiredView(source, R.id.tv_edit_address, "field 'mTvEditAddress'");
    target.mTvEditAddress = finder.castView(view, R.id.tv_edit_address, "field 'mTvEditAddress'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
  }

  /**
   * After unbind the holder no longer references any of its views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mIvCheck = null;
    target.mTvDefaultAccount = null;
    target.mTvEditAddress = null;
    target.mTvDelete = null;
  }
}
