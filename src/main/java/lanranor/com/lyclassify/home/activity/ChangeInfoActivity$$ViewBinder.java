/*
 * Looks up each view of the change-info screen through the ButterKnife finder, casts it and stores
 * it in the matching field of the target activity. Clicks on the back, verification-code and
 * submit views go to the target's single onViewClicked method. bind must run before the activity
 * touches any of these fields, and unbind clears every field that bind set, so the activity no
 * longer holds the views.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * The type parameter lets one binder fill any subclass of ChangeInfoActivity, because it only
 * writes fields declared on that class.
 */
public class ChangeInfoActivity$$ViewBinder<T extends ChangeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source and names the field and method
    // in its message, so a layout that lacks one of these ids fails at bind time instead of
    // leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = (ImageView) finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener ignores repeated clicks fired in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity'");
    target.mTvCommunity = (TextView) finder.castView(view, R.id.tv_community, "field 'mTvCommunity'");
    view = (View) finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = (TextView) finder.castView(view, R.id.number, "field 'mNumber'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = (View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (TextView) finder.castView(view, R.id.phone, "field 'mPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'");
    target.mEtVerification = (EditText) finder.castView(view, R.id.et_verification, "field 'mEtVerification'");
    // This view shares the one onViewClicked handler with back and submit; the handler tells the
    // three apart by view id.
    view = (View) finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode' and method 'onViewClicked'");
    target.mVerificationCode = (TextView) finder.castView(view, R.id.verification_code, "field 'mVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rv_add_photo, "field 'mRvAddPhoto'");
    target.mRvAddPhoto = (RecyclerView) finder.castView(view, R.id.rv_add_photo, "field 'mRvAddPhoto'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset here; the click listeners set in bind stay attached to the views.
    target.mBack = null;
    target.mTvCommunity = null;
    target.mNumber = null;
    target.mName = null;
    target.mPhone = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtVerification = null;
    target.mVerificationCode = null;
    target.mRvAddPhoto = null;
    target.mTvSubmit = null;
  }
}
