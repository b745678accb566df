/*
 * Debounces clicks per view by storing the last accepted click time in that view's own tag under
 * click_time, so views share no state.
 */
package lanranor.com.lyclassify.utlis.click;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击
 */
public class ClickUtils {
    private static final long MIN_CLICK_INTERVAL = 500;

    //同一控件两次点击间隔不足500毫秒时返回false
    public static boolean clickable(View view) {
        long now = SystemClock.elapsedRealtime();
        Object last = view.getTag(lanranor.com.lyclassify.R.id.click_time);
        // A missing or non-Long tag counts as a first click. The time is recorded only when a
        // click is accepted. Example: clicks at 1000 and 1300 give true then false, and a click at
        // 1600 gives true, because 1600 - 1000 is at least 500.
        if (last instanceof Long && now - (Long) last < MIN_CLICK_INTERVAL) {
            return false;
        }
        view.setTag(lanranor.com.lyclassify.R.id.click_time, now);
        return true;
    }
}
