/*
 * Narrows TabLayout's indicator by giving every tab view equal width and fixed side margins. The
 * tab container is reached by reflection on the support library's private fields, falling back to
 * the first child. Nothing happens if no container is found.
 */
package lanranor.com.lyclassify.utlis;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * TabLayout 下划线宽度: 给每个 tab 左右留出边距, 下划线随之变短
 */
public class TabIndicator {

    private TabIndicator() {
    }

    /**
     * @param tabs      TabLayout, 需在布局完成后调用(如 post 里)
     * @param leftDip   每个 tab 左边距(dp)
     * @param rightDip  每个 tab 右边距(dp)
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        LinearLayout strip = findTabStrip(tabs);
        if (strip == null) {
            return;
        }
        int left = dp(tabs.getResources(), leftDip);
        int right = dp(tabs.getResources(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs share the strip equally; the zeroed padding and
            // the margins make each tab view, and so the line under it, narrower.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 放 tab 的那一层 LinearLayout: support 28 里的字段名是 slidingTabIndicator, 更早的版本是 mTabStrip;
     * 都找不到时用 TabLayout 的第一个子控件
     */
    private static LinearLayout findTabStrip(TabLayout tabs) {
        // Each name is tried in turn; a missing field or a value that is not a LinearLayout moves
        // on to the next.
        for (String name : new String[]{"slidingTabIndicator", "mTabStrip"}) {
            try {
                Field field = TabLayout.class.getDeclaredField(name);
                field.setAccessible(true);
                Object strip = field.get(tabs);
                if (strip instanceof LinearLayout) {
                    return (LinearLayout) strip;
                }
            } catch (Exception ignored) {
                // 换下一个字段名
            }
        }
        if (tabs.getChildCount() > 0 && tabs.getChildAt(0) instanceof LinearLayout) {
            return (LinearLayout) tabs.getChildAt(0);
        }
        return null;
    }

    private static int dp(Resources res, int dip) {
        // The cast truncates rather than rounds; for example, 10dp at density 2.75 gives 27px, not
        // 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res.getDisplayMetrics());
    }
}
