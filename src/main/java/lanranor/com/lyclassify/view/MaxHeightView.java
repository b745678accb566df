/*
 * FrameLayout that caps its height by rewriting the height MeasureSpec before FrameLayout measures
 * its children. The cap is fixed at construction.
 */
package lanranor.com.lyclassify.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 限制最大高度的 FrameLayout: 内容不超过最大高度时按内容高度, 超过时固定为最大高度(内部放 ScrollView 等滚动).
 * 最大高度取布局里的 android:maxHeight, 没写时为屏幕高度的 60%.
 */
public class MaxHeightView extends FrameLayout {

    /** 默认最大高度占屏幕高度的比例 */
    private static final float DEFAULT_RATIO = 0.6f;

    private final int maxHeight;

    public MaxHeightView(Context context) {
        this(context, null);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int defaultHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * DEFAULT_RATIO);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // getDimensionPixelSize converts the attribute to pixels. Example: with no attribute on a
        // 2340-pixel-tall screen, the cap is 1404.
        maxHeight = a.getDimensionPixelSize(0, defaultHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED, for example inside a ScrollView, would let children grow without limit, so
        // the cap replaces it. A parent size smaller than the cap is kept.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightSize > maxHeight) {
            heightSize = maxHeight;
        }
        // EXACTLY stays exact but is clamped. Every other mode becomes AT_MOST, so short content
        // still measures to its own height. Example: cap 1404 with parent AT_MOST 2000 gives
        // AT_MOST 1404, and parent EXACTLY 800 stays EXACTLY 800.
        if (heightMode == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
