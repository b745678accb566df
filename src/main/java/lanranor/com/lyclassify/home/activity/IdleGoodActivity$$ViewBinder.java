/*
 * Connects IdleGoodActivity to its layout. bind looks up each view by resource id inside source,
 * stores seven of them in the activity's fields, and routes clicks to search, publish and
 * selectList. unbind clears those fields again. Eleven category views, from ll_domestic to
 * tv_all_look, all call the same selectList, which tells them apart by the view it receives. bind
 * has to run after the layout is in place, because a missing required view stops binding with an
 * error.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class IdleGoodActivity$$ViewBinder<T extends IdleGoodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a view with findRequiredView and then casts it with castView to the field's
   * type. The description string names the field or method in the error raised when the id is
   * absent. One local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_domestic is both kept in a field and wired to selectList, so it is the only category view
    // the activity holds a reference to.
    view = finder.findRequiredView(source, R.id.ll_domestic, "field 'domestic' and method 'selectList'");
    target.domestic = finder.castView(view, R.id.ll_domestic, "field 'domestic'");
    // DebouncingOnClickListener passes a click on to doClick and then drops further clicks until
    // it re-enables itself, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because selectList picks its type extra from the view's
        // id.
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'search' and method 'search'");
    target.search = finder.castView(view, R.id.ll_search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // search and publish take no argument, so the clicked view is dropped here.
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'right' and method 'publish'");
    target.right = finder.castView(view, R.id.tv_right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    // The empty-state containers, the free-goods container and the grid are bound as fields only,
    // with no click handling.
    view = finder.findRequiredView(source, R.id.ll_no_new_goods, "field 'noNewGoods'");
    target.noNewGoods = finder.castView(view, R.id.ll_no_new_goods, "field 'noNewGoods'");
    view = finder.findRequiredView(source, R.id.ll_no_goods, "field 'noGoods'");
    target.noGoods = finder.castView(view, R.id.ll_no_goods, "field 'noGoods'");
    view = finder.findRequiredView(source, R.id.ll_free, "field 'freeLayout'");
    target.freeLayout = finder.castView(view, R.id.ll_free, "field 'freeLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    // From here on the views get a click listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_transport, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_numerical, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clothing, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_commodity, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_books, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_beauty, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_floriculture, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_infant, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
    // tv_all_look goes through the same selectList path as the category views and differs only in
    // the type it ends up sending.
    view = finder.findRequiredView(source, R.id.tv_all_look, "method 'selectList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectList(p0);
      }
    });
  }

  /**
   * Only the seven fields are reset to null; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.domestic = null;
    target.search = null;
    target.right = null;
    target.noNewGoods = null;
    target.noGoods = null;
    target.freeLayout = null;
    target.recyclerView = null;
  }
}
