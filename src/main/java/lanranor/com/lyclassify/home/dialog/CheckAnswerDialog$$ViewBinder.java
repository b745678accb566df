/*
 * Wires CheckAnswerDialog to its layout for ButterKnife: bind looks up five views by id in source,
 * casts each to the type of the matching target field and stores it, then gives the sure button a
 * click listener that calls target.onViewClicked(). unbind clears the same five fields.
 * findRequiredView fails when an id is missing from the inflated layout, and the quoted field
 * names appear in that failure.
 */
package lanranor.com.lyclassify.home.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class CheckAnswerDialog$$ViewBinder<T extends CheckAnswerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field \'mTvTitle\'");
    view = finder.findRequiredView(source, R.id.tv_content, "field \'mTvContent\'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field \'mTvContent\'");
    view = finder.findRequiredView(source, R.id.tv_score_num, "field \'mTvScoreNum\'");
    target.mTvScoreNum = finder.castView(view, R.id.tv_score_num, "field \'mTvScoreNum\'");
    view = finder.findRequiredView(source, R.id.tv_text_end, "field \'mTvTextEnd\'");
    target.mTvTextEnd = finder.castView(view, R.id.tv_text_end, "field \'mTvTextEnd\'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field \'mBtnSure\' and method \'onViewClicked\'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field \'mBtnSure\'");
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvScoreNum = null;
    target.mTvTextEnd = null;
    target.mBtnSure = null;
  }
}
