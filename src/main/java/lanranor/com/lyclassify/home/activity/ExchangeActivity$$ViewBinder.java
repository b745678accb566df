/*
 * Binds the view fields of ExchangeActivity to the views found by id in the given source, and
 * sends clicks on four of those views to onViewClicked. bind looks up each required view, casts it
 * to the field's declared type and stores it on the target. For back, search, all-exchange and
 * new-exchange it also attaches a click listener that forwards to target.onViewClicked. unbind
 * sets the same eleven fields back to null. bind has to run before any of these fields is read,
 * and onCreate calls ButterKnife.bind right after setContentView.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mainTranslucent is declared as a plain View, so it is stored without a castView step.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    // When the id is missing from the layout, findRequiredView raises an error, and this
    // description string names the field and the method in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.back, "field 'toolbarBack'");
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    // onViewClicked then runs its own ClickUtils check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.tv_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.exchange_hostName, "field 'exchangeHostName'");
    target.exchangeHostName = finder.castView(view, R.id.exchange_hostName, "field 'exchangeHostName'");
    view = finder.findRequiredView(source, R.id.exchange_hostNo, "field 'exchangeHostNo'");
    target.exchangeHostNo = finder.castView(view, R.id.exchange_hostNo, "field 'exchangeHostNo'");
    view = finder.findRequiredView(source, R.id.exchange_phone, "field 'exchangePhone'");
    target.exchangePhone = finder.castView(view, R.id.exchange_phone, "field 'exchangePhone'");
    view = finder.findRequiredView(source, R.id.exchange_inputCur, "field 'exchangeInputCur'");
    target.exchangeInputCur = finder.castView(view, R.id.exchange_inputCur, "field 'exchangeInputCur'");
    view = finder.findRequiredView(source, R.id.exchange_allExchange, "field 'exchangeAllExchange' and method 'onViewClicked'");
    target.exchangeAllExchange = finder.castView(view, R.id.exchange_allExchange, "field 'exchangeAllExchange'");
    // All four listeners call the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_newExchange, "field 'exchangeNewExchange' and method 'onViewClicked'");
    target.exchangeNewExchange = finder.castView(view, R.id.exchange_newExchange, "field 'exchangeNewExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind clears only the fields. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mainTranslucent = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.exchangeHostName = null;
    target.exchangeHostNo = null;
    target.exchangePhone = null;
    target.exchangeInputCur = null;
    target.exchangeAllExchange = null;
    target.tvNum = null;
    target.tvSearch = null;
    target.exchangeNewExchange = null;
  }
}
