/*
 * Connects OwnerBindingActivity's nine view fields to the views with matching ids in the bound
 * layout. The back, send-code and bind views also get click listeners, and all three listeners
 * call onViewClicked. Each findRequiredView call throws an exception naming the field when its id
 * is absent, so every listed id must exist in the layout. unbind sets the same nine fields to null
 * but leaves the listeners on the views.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class OwnerBindingActivity$$ViewBinder<T extends OwnerBindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The listener debounces taps, so a quick double tap on back produces one onViewClicked call
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_place, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.tv_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    // Send-code and bind share onViewClicked with back, and the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = finder.castView(view, R.id.btn_send_code, "field 'mBtnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.rv_photo_select, "field 'mRvPhotoSelect'");
    target.mRvPhotoSelect = finder.castView(view, R.id.rv_photo_select, "field 'mRvPhotoSelect'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must clear exactly the fields that bind assigned; a field added to bind but left out here
   * keeps its view referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvPlace = null;
    target.mTvNum = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mBtnSendCode = null;
    target.mEtCode = null;
    target.mRvPhotoSelect = null;
    target.mBtnBind = null;
  }
}
