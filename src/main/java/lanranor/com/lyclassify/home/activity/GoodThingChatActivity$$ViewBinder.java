/*
 * Connects GoodThingChatActivity's view fields to the inflated layout and sends clicks back to it.
 * bind looks up each view by id through the Finder, casts it to the field's type and assigns it.
 * The back, refresh, buy and send views also get a listener that forwards to the target's
 * onViewClicked. unbind clears every field that bind set, so bind must run before the fields are
 * read.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.view.keyboard.view.KeyboardLayout;

/**
 * The binder assigns the activity's package-private fields directly, so those fields must stay
 * non-private and in this package; T lets the same binder serve the activity or a subclass.
 */
public class GoodThingChatActivity$$ViewBinder<T extends GoodThingChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field and method so the error says what needed the view; the one local view variable is
    // reused for every lookup.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks the view against the field's declared type and reports the named field when
    // it does not match.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a fast
    // double tap calls onViewClicked only once. All four listeners call the same method, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = finder.castView(view, R.id.iv_refresh, "field 'mIvRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_container, "field 'mRlTitleContainer'");
    target.mRlTitleContainer = finder.castView(view, R.id.rl_title_container, "field 'mRlTitleContainer'");
    view = finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
    target.mKeyboardLayout = finder.castView(view, R.id.keyboard_layout, "field 'mKeyboardLayout'");
    view = finder.findRequiredView(source, R.id.iv_good_thing, "field 'mIvGoodThing'");
    target.mIvGoodThing = finder.castView(view, R.id.iv_good_thing, "field 'mIvGoodThing'");
    view = finder.findRequiredView(source, R.id.tv_good_thing_title, "field 'mTvGoodThingTitle'");
    target.mTvGoodThingTitle = finder.castView(view, R.id.tv_good_thing_title, "field 'mTvGoodThingTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_message, "field 'mRvMessage'");
    target.mRvMessage = finder.castView(view, R.id.rv_message, "field 'mRvMessage'");
    view = finder.findRequiredView(source, R.id.et_input_message, "field 'mEtInputMessage'");
    target.mEtInputMessage = finder.castView(view, R.id.et_input_message, "field 'mEtInputMessage'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'mllInput'");
    target.mllInput = finder.castView(view, R.id.ll_input, "field 'mllInput'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to the swipe layout here; the activity sets its own refresh listener
    // in initSwipeRefresh.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRefresh = null;
    target.mRlTitleContainer = null;
    target.mKeyboardLayout = null;
    target.mIvGoodThing = null;
    target.mTvGoodThingTitle = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mBtnBuy = null;
    target.mRvMessage = null;
    target.mEtInputMessage = null;
    target.mllInput = null;
    target.mBtnSend = null;
    target.mSwipeRefresh = null;
  }
}
