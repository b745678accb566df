/*
 * Wires up the views and click handlers of DetailsPageActivity. bind looks up each required view
 * in the source, casts it where the field has a narrower type and stores it on the target. It also
 * attaches debounced click listeners that call getChatList, submit and ShareWeb. unbind clears the
 * same eight view fields so the target stops holding them, but the listeners stay on the views.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class DetailsPageActivity$$ViewBinder<T extends DetailsPageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the id is absent, so the layout
		// must contain every id bound here.
		view = finder.findRequiredView(source, R.id.ll_chat, "field 'viewChat'");
		target.viewChat = view;
		view = finder.findRequiredView(source, R.id.line, "field 'line'");
		target.line = view;
		// The search field is both stored on the target and given a click listener, which is why
		// its description names a field and a method.
		view = finder.findRequiredView(source, R.id.et_search, "field 'editText' and method 'getChatList'");
		target.editText = finder.castView(view, R.id.et_search, "field 'editText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getChatList();
			}
		});
		view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
		target.webView = finder.castView(view, R.id.webView, "field 'webView'");
		view = finder.findRequiredView(source, R.id.rl_layout, "field 'relativeLayout'");
		target.relativeLayout = finder.castView(view, R.id.rl_layout, "field 'relativeLayout'");
		view = finder.findRequiredView(source, R.id.ll_message, "field 'linearLayout'");
		target.linearLayout = finder.castView(view, R.id.ll_message, "field 'linearLayout'");
		view = finder.findRequiredView(source, R.id.ll_bottom, "field 'bottom'");
		target.bottom = finder.castView(view, R.id.ll_bottom, "field 'bottom'");
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
		// tv_search and tv_right only get listeners and are never stored, so unbind has nothing to
		// clear for them.
		view = finder.findRequiredView(source, R.id.tv_search, "method 'submit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_right, "method 'ShareWeb'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ShareWeb();
			}
		});
	}
	
	@Override
	public void unbind(T target) {
		target.viewChat = null;
		target.line = null;
		target.editText = null;
		target.webView = null;
		target.relativeLayout = null;
		target.linearLayout = null;
		target.bottom = null;
		target.scrollView = null;
	}
}
