/*
 * Wraps a PopupWindow that can dim the host activity while it is showing. PopupWindowBuilder
 * writes its settings straight into a private CustomPopWindow, and create() builds the PopupWindow
 * from the view, size and animation style. showAtLocation dims the window and then shows the
 * popup. Closing by dissmiss, an outside touch or the back key fires the dismiss listener, which
 * restores the saved alpha. The dimming settings are read at show time, but the view, size and
 * animation are fixed once create() has run.
 */
package lanranor.com.lyclassify.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的封装, 用 PopupWindowBuilder 构建:
 * new CustomPopWindow.PopupWindowBuilder(context).setView(view).size(w, h)
 * .enableBackgroundDark(true).setBgDarkAlpha(0.6f).setAnimationStyle(style).create();
 * 显示期间可以让页面背景变暗, 关闭后恢复
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no style was given, so PopupWindow's default animation is left in place.
     */
    private int mAnimationStyle = -1;
    /** 可获得焦点, 点外部或返回键关闭 */
    private static final boolean FOCUSABLE = true;
    private boolean mIsBackgroundDark = false;
    /**
     * Alpha the activity window takes while dimmed; 1 leaves it unchanged and 0 makes it fully
     * transparent.
     */
    private float mBackgroundDarkValue = 0.7f;

    private PopupWindow mPopupWindow;
    /** 变暗前页面窗口的透明度, 关闭时还原 */
    private float mWindowAlpha = 1.0f;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * 在父控件的指定位置显示, 参数同 PopupWindow.showAtLocation
     */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // A call while already showing does nothing, which also keeps darkenBackground from saving
        // the dimmed alpha as the one to restore.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            darkenBackground();
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * 关闭(方法名沿用原写法)
     */
    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private PopupWindow build() {
        if (mContentView == null) {
            // Fails at create time, so a missing content view surfaces before any show.
            throw new IllegalStateException("CustomPopWindow: setView() must be called before create()");
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, FOCUSABLE);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // 需要背景才能响应外部点击和返回键关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        // Runs for every kind of dismissal, so the background is restored however the popup
        // closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
            }
        });
        return mPopupWindow;
    }

    private void darkenBackground() {
        if (!mIsBackgroundDark) {
            return;
        }
        Window window = findWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Saves the current alpha, for example 1.0, so restoreBackground puts back exactly
            // that value rather than assuming full opacity.
            mWindowAlpha = params.alpha;
            params.alpha = mBackgroundDarkValue;
            window.setAttributes(params);
        }
    }

    private void restoreBackground() {
        if (!mIsBackgroundDark) {
            return;
        }
        Window window = findWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = mWindowAlpha;
            window.setAttributes(params);
        }
    }

    private Window findWindow() {
        Context context = mContext;
        // Walks wrapped contexts down to the Activity; an application or other non-Activity
        // context yields null, and dimming is then skipped silently.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        /**
         * 宽高, 可以是具体px值或 MATCH_PARENT / WRAP_CONTENT
         */
        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * 显示时是否让页面背景变暗
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /**
         * 背景变暗时页面的透明度, 0-1
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        /**
         * Calling create() again replaces the held PopupWindow with a new one.
         */
        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
