/*
 * Connects the game screen's views to the activity. bind looks up each view by resource id in
 * source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners that forward to the target's select, gameResult, changeAccount and start methods.
 * unbind clears the same fields afterwards. Every looked-up id must exist in the layout inflated
 * before bind runs, or the lookup fails.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * T is bounded by the activity type, so one binder serves the activity and its subclasses while
 * only touching members the activity declares.
 */
public class ClassifyGameRuleActivity$$ViewBinder<T extends ClassifyGameRuleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * view is reused for every lookup, so each listener below attaches to the view found just
     * before it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this field and method text when the id is
        // absent; the string is used only for that message.
        view = finder.findRequiredView(source, R.id.iv_paper, "field 'paperButton' and method 'select'");
        target.paperButton = finder.castView(view, R.id.iv_paper, "field 'paperButton'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // listener of this kind is still being handled, so a burst of taps reaches select once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // castParam casts the clicked view to ImageView for select's parameter; all eight
            // category buttons share this handler, and select tells them apart by id.
            target.select(finder.<ImageView>castParam(p0, "doClick", 0, "select", 0));
          }
        });
        view = finder.findRequiredView(source, R.id.iv_metal, "field 'metalButton' and method 'select'");
        target.metalButton = finder.castView(view, R.id.iv_metal, "field 'metalButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.select(finder.<ImageView>castParam(p0, "doClick", 0, "select", 0));
          }
        });
        // The two cloud images are bound without a click handler; the activity only moves them
        // with its animators.
        view = finder.findRequiredView(source, R.id.iv_cloud_big, "field 'bigImage'");
        target.bigImage = finder.castView(view, R.id.iv_cloud_big, "field 'bigImage'");
        view = finder.findRequiredView(source, R.id.iv_cloud_small, "field 'smallImage'");
        target.smallImage = finder.castView(view, R.id.iv_cloud_small, "field 'smallImage'");
        view = finder.findRequiredView(source, R.id.iv_fabric, "field 'fabricButton' and method 'select'");
        target.fabricButton = finder.castView(view, R.id.iv_fabric, "field 'fabricButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.select(finder.<ImageView>castParam(p0, "doClick", 0, "select", 0));
          }
        });
        view = finder.findRequiredView(source, R.id.iv_plastic, "field 'plasticButton' and method 'select'");
        target.plasticButton = finder.castView(view, R.id.iv_plastic, "field 'plasticButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.select(finder.<ImageView>castParam(p0, "doClick", 0, "select", 0));
          }
        });
        view = finder.findRequiredView(source, R.id.iv_glass, "field 'glassButton' and method 'select'");
        target.glassButton = finder.castView(view, R.id.iv_glass, "field 'glassButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.select(finder.<ImageView>castParam(p0, "doClick", 0, "select", 0));
          }
        });
        view = finder.findRequiredView(source, R.id.iv_poisonous, "field 'poisonousButton' and method 'select'");
        target.poisonousButton = finder.castView(view, R.id.iv_poisonous, "field 'poisonousButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.select(finder.<ImageView>castParam(p0, "doClick", 0, "select", 0));
          }
        });
        view = finder.findRequiredView(source, R.id.iv_rule, "field 'ruleImage'");
        target.ruleImage = finder.castView(view, R.id.iv_rule, "field 'ruleImage'");
        view = finder.findRequiredView(source, R.id.iv_kitchen, "field 'kitchenButton' and method 'select'");
        target.kitchenButton = finder.castView(view, R.id.iv_kitchen, "field 'kitchenButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.select(finder.<ImageView>castParam(p0, "doClick", 0, "select", 0));
          }
        });
        view = finder.findRequiredView(source, R.id.iv_other, "field 'otherImage' and method 'select'");
        target.otherImage = finder.castView(view, R.id.iv_other, "field 'otherImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.select(finder.<ImageView>castParam(p0, "doClick", 0, "select", 0));
          }
        });
        // Repeat and cancel both pass the clicked view to gameResult, which branches on its id.
        view = finder.findRequiredView(source, R.id.iv_repeat, "field 'repeatImage' and method 'gameResult'");
        target.repeatImage = finder.castView(view, R.id.iv_repeat, "field 'repeatImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // p0 is passed through uncast because gameResult takes a plain View.
            target.gameResult(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.iv_cancel, "field 'cancelImage' and method 'gameResult'");
        target.cancelImage = finder.castView(view, R.id.iv_cancel, "field 'cancelImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.gameResult(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'ruleText'");
        target.ruleText = finder.castView(view, R.id.tv_rule, "field 'ruleText'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_time_tile, "field 'tvTimeTitle'");
        target.tvTimeTitle = finder.castView(view, R.id.tv_time_tile, "field 'tvTimeTitle'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tv_title_score, "field 'tvTitleScore'");
        target.tvTitleScore = finder.castView(view, R.id.tv_title_score, "field 'tvTitleScore'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
        target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
        // changeAccount takes no argument, so the clicked view is not forwarded.
        view = finder.findRequiredView(source, R.id.tv_switch_account, "field 'tvAccount' and method 'changeAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_switch_account, "field 'tvAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.changeAccount();
          }
        });
        // The grid and the two result containers are bound only as fields; their visibility is
        // switched by the activity.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_game_result, "field 'gameLinearLayout'");
        target.gameLinearLayout = finder.castView(view, R.id.ll_game_result, "field 'gameLinearLayout'");
        view = finder.findRequiredView(source, R.id.rl_result, "field 'gameRelativeLayout'");
        target.gameRelativeLayout = finder.castView(view, R.id.rl_result, "field 'gameRelativeLayout'");
        // The start button gets a handler but no field, so the activity reaches it only through
        // the view passed to start.
        view = finder.findRequiredView(source, R.id.iv_start, "method 'start'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.start(p0);
          }
        });
      }

      /**
       * Nulls every field bind assigned, 24 in all, so the activity no longer holds the views; the
       * click listeners set in bind are not removed here.
       */
      @Override public void unbind(T target) {
        target.paperButton = null;
        target.metalButton = null;
        target.bigImage = null;
        target.smallImage = null;
        target.fabricButton = null;
        target.plasticButton = null;
        target.glassButton = null;
        target.poisonousButton = null;
        target.ruleImage = null;
        target.kitchenButton = null;
        target.otherImage = null;
        target.repeatImage = null;
        target.cancelImage = null;
        target.ruleText = null;
        target.tvTime = null;
        target.tvTimeTitle = null;
        target.tvScore = null;
        target.tvTitleScore = null;
        target.tvTotal = null;
        target.tvGet = null;
        target.tvAccount = null;
        target.recyclerView = null;
        target.gameLinearLayout = null;
        target.gameRelativeLayout = null;
      }
    }
