// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: only what this app calls, written from its callers.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {
    /** dp to pixels. */
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
