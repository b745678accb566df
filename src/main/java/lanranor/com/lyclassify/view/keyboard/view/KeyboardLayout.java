/*
 * Detects the soft keyboard showing or hiding by comparing the root view's height with the bottom
 * of the window's visible frame on every global layout pass. The layout callback is registered
 * only while the view is attached to a window. The single KeyboardLayoutListener is notified only
 * when the active flag or the computed height differs from the last values stored in the fields.
 */
package lanranor.com.lyclassify.view.keyboard.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 能感知软键盘弹出/收起的 FrameLayout: 通过窗口可见区域的变化计算键盘高度, 通知 KeyboardLayoutListener
 */
public class KeyboardLayout extends FrameLayout {

    private KeyboardLayoutListener listener;
    private boolean isKeyboardActive = false;
    private int keyboardHeight = 0;

    /**
     * Kept in a field so that onDetachedFromWindow removes the same instance it added; a fresh
     * anonymous listener would not match and would stay registered.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboard() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        // The root has height 0 before its first layout, so such passes are skipped and the stored
        // state and the listener are left untouched.
        if (screenHeight <= 0) {
            return;
        }
        // 窗口底部被挡住的部分; 超过屏幕的1/4才认为是键盘(排除导航栏)
        int hidden = screenHeight - visible.bottom;
        // Example: with root height 2000 and visible bottom 1100, hidden is 900, which is above
        // 500, so the state is active with height 900. A 120 px strip gives hidden 120, which
        // counts as inactive and reports height 0.
        boolean active = hidden > screenHeight / 4;
        int height = active ? hidden : 0;
        // Height is part of the check, so a change of size while the keyboard stays open fires
        // another active callback with the new height. Repeated layout passes with no change fire
        // nothing.
        if (active != isKeyboardActive || height != keyboardHeight) {
            isKeyboardActive = active;
            keyboardHeight = height;
            if (listener != null) {
                listener.onKeyboardStateChanged(active, height);
            }
        }
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    public interface KeyboardLayoutListener {
        /**
         * @param isActive       键盘是否弹出
         * @param keyboardHeight 键盘高度(px), 收起时为0
         */
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
