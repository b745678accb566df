/*
 * Wires MineFragment's layout views into its package-visible fields and routes their clicks to the
 * fragment's single onViewClicked handler. For each id, bind finds the view in source, casts it to
 * the field's type and stores it. For clickable ids it also attaches a debouncing listener. unbind
 * later clears the same fields, so the fragment stops referencing those views after unbinding.
 */
package lanranor.com.lyclassify.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * The generic bound lets one binder serve MineFragment or any subclass. The fields it writes must
 * stay non-private and in this package, or these direct assignments will not compile.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reassigned before each lookup, so every listener below is attached to
   * the view found just before it, never to an earlier one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the searched tree, and castView throws if
    // the view is not of the field's type. The quoted description only ends up in those error
    // messages.
    view = finder.findRequiredView(source, R.id.mine_person_iv, "field 'minePersonIv'");
    target.minePersonIv = finder.castView(view, R.id.mine_person_iv, "field 'minePersonIv'");
    view = finder.findRequiredView(source, R.id.mine_account, "field 'mineAccount'");
    target.mineAccount = finder.castView(view, R.id.mine_account, "field 'mineAccount'");
    // Ids that have both a field and a click handler are looked up once, and the same view is
    // reused for the listener.
    view = finder.findRequiredView(source, R.id.points_ranking, "field 'pointsRanking' and method 'onViewClicked'");
    target.pointsRanking = finder.castView(view, R.id.points_ranking, "field 'pointsRanking'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a fast double tap opens one screen, not two. Every listener here
    // forwards to onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_project_user, "field 'mineProjectUser'");
    target.mineProjectUser = finder.castView(view, R.id.mine_project_user, "field 'mineProjectUser'");
    view = finder.findRequiredView(source, R.id.tv_get_bag_record, "field 'mTvGetBagRecord' and method 'onViewClicked'");
    target.mTvGetBagRecord = finder.castView(view, R.id.tv_get_bag_record, "field 'mTvGetBagRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_person_LL, "field 'minePersonLL' and method 'onViewClicked'");
    target.minePersonLL = finder.castView(view, R.id.mine_person_LL, "field 'minePersonLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_scan_iv, "field 'mineScanIv' and method 'onViewClicked'");
    target.mineScanIv = finder.castView(view, R.id.mine_scan_iv, "field 'mineScanIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mineRcy gets no listener; the fragment sets its adapter and layout manager after the first
    // data load.
    view = finder.findRequiredView(source, R.id.mine_rcy, "field 'mineRcy'");
    target.mineRcy = finder.castView(view, R.id.mine_rcy, "field 'mineRcy'");
    view = finder.findRequiredView(source, R.id.mine_integral_group, "field 'mineIntegralGroup' and method 'onViewClicked'");
    target.mineIntegralGroup = finder.castView(view, R.id.mine_integral_group, "field 'mineIntegralGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_conn_bind, "field 'mineConnBind' and method 'onViewClicked'");
    target.mineConnBind = finder.castView(view, R.id.mine_conn_bind, "field 'mineConnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_merchant_bind, "field 'mineMerchantBind' and method 'onViewClicked'");
    target.mineMerchantBind = finder.castView(view, R.id.mine_merchant_bind, "field 'mineMerchantBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_publish, "field 'mTvMyPublish' and method 'onViewClicked'");
    target.mTvMyPublish = finder.castView(view, R.id.tv_my_publish, "field 'mTvMyPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task, "field 'mTvTask' and method 'onViewClicked'");
    target.mTvTask = finder.castView(view, R.id.tv_task, "field 'mTvTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_good_clazz, "field 'mTvShareGoodClazz' and method 'onViewClicked'");
    target.mTvShareGoodClazz = finder.castView(view, R.id.tv_share_good_clazz, "field 'mTvShareGoodClazz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; showUserInfo writes its text.
    view = finder.findRequiredView(source, R.id.app_version, "field 'app_version'");
    target.app_version = finder.castView(view, R.id.app_version, "field 'app_version'");
    view = finder.findRequiredView(source, R.id.tv_school_info, "field 'mTvSchoolInfo' and method 'onViewClicked'");
    target.mTvSchoolInfo = finder.castView(view, R.id.tv_school_info, "field 'mTvSchoolInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_office_info, "field 'mTvOfficeInfo' and method 'onViewClicked'");
    target.mTvOfficeInfo = finder.castView(view, R.id.tv_office_info, "field 'mTvOfficeInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two layout containers are bound without listeners; showUserInfo shows or hides them
    // according to the user's roles.
    view = finder.findRequiredView(source, R.id.layout_school_info, "field 'mLayoutSchoolInfo'");
    target.mLayoutSchoolInfo = finder.castView(view, R.id.layout_school_info, "field 'mLayoutSchoolInfo'");
    view = finder.findRequiredView(source, R.id.layout_office_info, "field 'mLayoutOfficeInfo'");
    target.mLayoutOfficeInfo = finder.castView(view, R.id.layout_office_info, "field 'mLayoutOfficeInfo'");
    // tv_update_pwd gets a click listener but no field, which is why unbind has no line for it.
    view = finder.findRequiredView(source, R.id.tv_update_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls only the nineteen bound fields. The click listeners attached in bind stay on their
   * views, and each still captures target.
   */
  @Override public void unbind(T target) {
    target.minePersonIv = null;
    target.mineAccount = null;
    target.pointsRanking = null;
    target.mineProjectUser = null;
    target.mTvGetBagRecord = null;
    target.minePersonLL = null;
    target.mineScanIv = null;
    target.mineRcy = null;
    target.mineIntegralGroup = null;
    target.mineConnBind = null;
    target.mineMerchantBind = null;
    target.mTvMyPublish = null;
    target.mTvTask = null;
    target.mTvShareGoodClazz = null;
    target.app_version = null;
    target.mTvSchoolInfo = null;
    target.mTvOfficeInfo = null;
    target.mLayoutSchoolInfo = null;
    target.mLayoutOfficeInfo = null;
  }
}
