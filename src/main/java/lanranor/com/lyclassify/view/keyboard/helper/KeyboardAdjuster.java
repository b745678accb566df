/*
 * Moves a whole KeyboardLayout up while the soft keyboard is showing, so that one child view sits
 * a margin above the visible window bottom, and puts it back when the keyboard hides. The calls
 * must go with, then bind, then adjust. adjust does nothing until both views are bound. The
 * listener it installs reads the bound fields each time it fires.
 */
package lanranor.com.lyclassify.view.keyboard.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import lanranor.com.lyclassify.view.keyboard.view.KeyboardLayout;

/**
 * 软键盘弹出时把整个 KeyboardLayout 上移, 让指定控件(如聊天输入栏)完整显示在键盘上方;
 * 键盘收起时复位. 窗口已经因键盘缩小(adjustResize)时控件不被遮挡, 不会移动.
 * 用法: KeyboardAdjuster.with(activity).bind(keyboardLayout, inputBar).adjust(16);
 */
public class KeyboardAdjuster {

    private final Activity activity;
    private KeyboardLayout keyboardLayout;
    private View target;

    private KeyboardAdjuster(Activity activity) {
        this.activity = activity;
    }

    public static KeyboardAdjuster with(Activity activity) {
        return new KeyboardAdjuster(activity);
    }

    /**
     * @param keyboardLayout 监听键盘并整体上移的布局
     * @param target         需要露出在键盘上方的控件, 须在 keyboardLayout 里面
     */
    public KeyboardAdjuster bind(KeyboardLayout keyboardLayout, View target) {
        this.keyboardLayout = keyboardLayout;
        this.target = target;
        return this;
    }

    /**
     * 开始监听
     *
     * @param marginDp 控件底部与键盘顶部之间留出的距离(dp)
     */
    public void adjust(int marginDp) {
        if (keyboardLayout == null || target == null) {
            return;
        }
        // Rounds dp to the nearest pixel; for example, 16 dp at density 2.75 gives 44.0 + 0.5 =
        // 44.5, which is cast to 44 px.
        final int margin = (int) (marginDp * activity.getResources().getDisplayMetrics().density + 0.5f);
        // KeyboardLayout holds a single listener, so calling adjust again replaces the earlier
        // margin instead of adding a second listener.
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    moveAboveKeyboard(margin);
                } else {
                    keyboardLayout.setTranslationY(0);
                }
            }
        });
    }

    private void moveAboveKeyboard(int margin) {
        Rect visible = new Rect();
        keyboardLayout.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // 去掉当前的位移, 得到控件原本的底部位置
        float targetBottom = location[1] - keyboardLayout.getTranslationY() + target.getHeight();
        // Example: the unshifted bottom is 1800, the margin is 44 and the visible bottom is 1200,
        // so the overlap is 644 and the layout moves to -644. A negative overlap means the view
        // already clears the keyboard, so the shift resets to 0.
        float overlap = targetBottom + margin - visible.bottom;
        keyboardLayout.setTranslationY(overlap > 0 ? -overlap : 0);
    }
}
