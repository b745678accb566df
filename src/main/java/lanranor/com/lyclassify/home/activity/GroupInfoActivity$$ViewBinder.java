/*
 * Wires the views of GroupInfoActivity to its fields and click handlers, then releases those
 * fields again. bind() looks up each view id in the given source, stores the view in the matching
 * field of the target, and attaches click listeners that forward to onViewClicked or selectTab.
 * unbind() undoes only the field assignments. The ids and field names here must match the @Bind
 * and @OnClick annotations on the activity, because the fields are written directly.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * Generic over T so that any subclass of GroupInfoActivity can use the same binding, which needs
 * the bound fields to be non-private.
 */
public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView call takes a description string that ButterKnife puts into
   * the exception message when the id is missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // The debouncing listener filters rapid repeat clicks before forwarding. The back button, the
    // add-member text and the two layout rows all call the same onViewClicked, which then switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_info_BlockName, "field 'groupInfoBlockName'");
    target.groupInfoBlockName = finder.castView(view, R.id.group_info_BlockName, "field 'groupInfoBlockName'");
    view = finder.findRequiredView(source, R.id.group_info_hostNo, "field 'groupInfoHostNo'");
    target.groupInfoHostNo = finder.castView(view, R.id.group_info_hostNo, "field 'groupInfoHostNo'");
    view = finder.findRequiredView(source, R.id.group_info_addMember, "field 'groupInfoAddMember' and method 'onViewClicked'");
    target.groupInfoAddMember = finder.castView(view, R.id.group_info_addMember, "field 'groupInfoAddMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_info_intCurrency, "field 'groupInfoIntCurrency'");
    target.groupInfoIntCurrency = finder.castView(view, R.id.group_info_intCurrency, "field 'groupInfoIntCurrency'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.group_info_memberCount, "field 'groupInfoMemberCount'");
    target.groupInfoMemberCount = finder.castView(view, R.id.group_info_memberCount, "field 'groupInfoMemberCount'");
    view = finder.findRequiredView(source, R.id.group_info_vp, "field 'groupInfoVp'");
    target.groupInfoVp = finder.castView(view, R.id.group_info_vp, "field 'groupInfoVp'");
    // Both tab labels forward to selectTab, which tells left from right by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tab_left, "field 'tvLeft' and method 'selectTab'");
    target.tvLeft = finder.castView(view, R.id.tab_left, "field 'tvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_right, "field 'tvRight' and method 'selectTab'");
    target.tvRight = finder.castView(view, R.id.tab_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_line_left, "field 'lineLeft'");
    // The underline fields are declared as plain View, so they are assigned without a cast.
    target.lineLeft = view;
    view = finder.findRequiredView(source, R.id.tab_line_right, "field 'lineRight'");
    target.lineRight = view;
    // These two rows have no field of their own; they are looked up only so that click listeners
    // can be attached.
    view = finder.findRequiredView(source, R.id.intCurrency_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.memberCount_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the twelve bound fields only; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.groupInfoBlockName = null;
    target.groupInfoHostNo = null;
    target.groupInfoAddMember = null;
    target.groupInfoIntCurrency = null;
    target.textView = null;
    target.groupInfoMemberCount = null;
    target.groupInfoVp = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.lineLeft = null;
    target.lineRight = null;
  }
}
