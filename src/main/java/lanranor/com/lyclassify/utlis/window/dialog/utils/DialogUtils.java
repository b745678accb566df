/*
 * A Dialog built from a Builder that collects the layout id, one shared click listener, a window
 * animation and two cancel flags. buildDialog inflates the layout once and applies these settings
 * in the constructor. After that, chained calls look up views in the inflated content to attach
 * the listener, set or hide text, and size the window; the caller then calls show. Every id passed
 * to setClick gets the same listener, so that listener has to tell clicks apart by view id.
 */
package lanranor.com.lyclassify.utlis.window.dialog.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 通用弹窗：DialogUtils.builder().setContentView(..)...buildDialog(activity).setClick(..).show()
 */
public class DialogUtils extends Dialog {
    /**
     * Root of the inflated layout. Every fdView lookup searches below it.
     */
    private final View contentView;
    /**
     * Shared by every view passed to setClick. It may be null, which leaves those views with no
     * click handler.
     */
    private final View.OnClickListener listener;

    private DialogUtils(Activity activity, Builder builder) {
        super(activity);
        // FEATURE_NO_TITLE has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent drops the root's layout params, so the window size is set
        // separately through setSplace.
        contentView = LayoutInflater.from(activity).inflate(builder.layoutId, null);
        setContentView(contentView);
        listener = builder.listener;
        setCancelable(builder.canceled);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // Anim 0 means no animation was set, so the default window animation stays.
        if (builder.anim != 0 && getWindow() != null) {
            getWindow().setWindowAnimations(builder.anim);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public View fdView(int id) {
        return contentView.findViewById(id);
    }

    //给控件设置点击事件
    public DialogUtils setClick(int... ids) {
        // Ids not found in the layout are skipped.
        for (int id : ids) {
            View view = fdView(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    //设置文字，gone为true时隐藏该控件
    public DialogUtils setTextView(int id, String text, boolean gone) {
        // The id must exist in the layout and be a TextView, because no null or type check is made
        // here.
        TextView textView = (TextView) fdView(id);
        textView.setText(text);
        textView.setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    //隐藏控件
    public DialogUtils setViewGone(int id) {
        View view = fdView(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    //宽高：0到1为屏幕宽的比例，0为包裹内容，负数为LayoutParams常量
    public DialogUtils setSplace(float width, float height, int gravity) {
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            // Width scales by screen width and height by screen height. Example: width 0.8 on a
            // 1080-pixel-wide screen gives 864.
            params.width = size(width, metrics.widthPixels);
            params.height = size(height, metrics.heightPixels);
            params.gravity = gravity;
            window.setAttributes(params);
        }
        return this;
    }

    private static int size(float value, int screen) {
        if (value > 0) {
            return (int) (value * screen);
        }
        // 0 gives WRAP_CONTENT. Negative values are cast straight through, so -1 and -2 become
        // MATCH_PARENT and WRAP_CONTENT.
        return value == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) value;
    }

    public static class Builder {
        /**
         * The constructor inflates this id, so it must be set before buildDialog is called.
         */
        private int layoutId;
        private View.OnClickListener listener;
        private int anim;
        /**
         * Both cancel flags default to true, so the back key and touches outside dismiss the
         * dialog unless these are turned off.
         */
        private boolean canceled = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAnim(int anim) {
            this.anim = anim;
            return this;
        }

        public Builder setCanceled(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Each call creates a new dialog from the Builder's current values, so one Builder can be
         * reused.
         */
        public DialogUtils buildDialog(Activity activity) {
            return new DialogUtils(activity, this);
        }
    }
}
