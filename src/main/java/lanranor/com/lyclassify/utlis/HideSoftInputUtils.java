/*
 * Closes the soft keyboard for an activity, using whichever of its views can supply a window
 * token.
 */
package lanranor.com.lyclassify.utlis;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 隐藏软键盘
 */
public class HideSoftInputUtils {

    private HideSoftInputUtils() {
    }

    /**
     * 收起当前页面弹出的软键盘; 没有焦点控件时用窗口的 DecorView
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view belongs to the same window, so its token still lets the keyboard be
            // hidden when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        // HIDE_NOT_ALWAYS leaves a keyboard that the user explicitly opened on screen.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
