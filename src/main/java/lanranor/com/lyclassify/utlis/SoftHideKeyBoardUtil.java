/*
 * Keeps a view above the soft keyboard by changing its layout height on global layout passes. The
 * constructor records the view's original height and registers a listener on its view tree. That
 * listener keeps the helper alive, so assistActivity needs no returned object. Each pass reads the
 * bottom of the visible window area and resizes only when that bottom has moved.
 */
package lanranor.com.lyclassify.utlis;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时把指定的控件压缩到键盘以上的可见区域(全屏/沉浸式状态栏下 adjustResize 不起作用时用)
 */
public class SoftHideKeyBoardUtil {

    private final View content;
    private final ViewGroup.LayoutParams layoutParams;
    /** 控件原来的高度设置, 键盘收起时还原 */
    private final int originalHeight;
    /**
     * Starts at 0, so the first layout pass always runs the check.
     */
    private int usableHeightPrevious;

    /**
     * 需在 setContentView 之后调用
     *
     * @param content 要随键盘调整高度的控件, 一般是页面的根布局
     */
    public static void assistActivity(View content) {
        if (content != null) {
            new SoftHideKeyBoardUtil(content);
        }
    }

    private SoftHideKeyBoardUtil(View content) {
        this.content = content;
        this.layoutParams = content.getLayoutParams();
        this.originalHeight = layoutParams == null ? ViewGroup.LayoutParams.MATCH_PARENT : layoutParams.height;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        // With no layout params there is nothing to resize.
        if (layoutParams == null) {
            return;
        }
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int totalHeight = content.getRootView().getHeight();
        int heightDifference = totalHeight - usableHeightNow;
        // For example, a root 2000px tall with the visible bottom at 1200 gives a difference of
        // 800, which is above 500, so the keyboard counts as open; with the view's top at 100, its
        // height becomes 1100.
        if (heightDifference > totalHeight / 4) {
            // 高度差超过屏幕的1/4, 认为键盘弹出了: 控件底部对齐到键盘顶部
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            layoutParams.height = usableHeightNow - location[1];
        } else {
            // 键盘收起, 还原
            layoutParams.height = originalHeight;
        }
        content.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    /** 窗口可见区域(键盘以上)的底部, 屏幕坐标 */
    private int computeUsableHeight() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
