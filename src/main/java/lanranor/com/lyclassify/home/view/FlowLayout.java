/*
 * Lays out text tags in rows that wrap. onMeasure and onLayout walk the visible children in the
 * same order, with the same spacing and the same width clamp, so the size that is measured matches
 * the rows that are placed. setDate rebuilds every child as a styled TextView from the style
 * fields as they are at that moment. Each tag reports its own text to the click listener. The
 * style setters only affect tags made by later setDate calls.
 */
package lanranor.com.lyclassify.home.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lanranor.com.lyclassify.R;

/**
 * 流式标签布局: 子控件从左到右排列, 一行放不下时换行.
 * setDate(文字列表) 会为每个文字生成一个标签, 点击标签回调 OnChildClickListener.
 */
public class FlowLayout extends ViewGroup {

    /** 标签之间的水平/垂直间距(dp) */
    private static final int SPACING_DP = 10;
    /** 标签内边距(dp) */
    private static final int PADDING_H_DP = 12;
    /**
     * Vertical padding inside a tag, in dp.
     */
    private static final int PADDING_V_DP = 5;
    /**
     * Tag text size, in sp.
     */
    private static final int TEXT_SIZE_SP = 13;

    /**
     * In pixels, computed once from 10dp; it is used both between tags in a row and between rows.
     */
    private final int spacing;
    /**
     * A drawable resource id; 0 means tags get no background.
     */
    private int childBackgroundRes = R.drawable.flowlayout_text_bg;
    /**
     * Holds a resolved color value, not a resource id; setTextColor does the lookup.
     */
    private int textColor = Color.parseColor("#666666");
    private OnChildClickListener onChildClickListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(SPACING_DP);
    }

    /**
     * 用文字列表生成标签, 替换原有的全部标签
     */
    public void setDate(List<String> list) {
        // Clears first, so a null list leaves the layout empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        // Duplicate strings produce separate tags, and each one reports the same text.
        for (final String text : list) {
            TextView child = new TextView(getContext());
            child.setText(text);
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            child.setTextColor(textColor);
            child.setGravity(Gravity.CENTER);
            child.setSingleLine(true);
            // For example, at density 2.0 this is 24 px left and right and 10 px top and bottom.
            child.setPadding(dp(PADDING_H_DP), dp(PADDING_V_DP), dp(PADDING_H_DP), dp(PADDING_V_DP));
            if (childBackgroundRes != 0) {
                child.setBackgroundResource(childBackgroundRes);
            }
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击时再取监听, 先 setDate 后设监听也能收到
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(text);
                    }
                }
            });
            // Wrap-content sizing lets each tag take the width of its text.
            addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 之后生成的标签的背景
     *
     * @param resId drawable 资源id
     */
    public void setChildBackground(int resId) {
        this.childBackgroundRes = resId;
    }

    /**
     * 之后生成的标签的文字颜色
     *
     * @param colorRes 颜色资源id, 如 R.color.xxx
     */
    public void setTextColor(int colorRes) {
        // Needs a color resource id, which is resolved right away; a raw color value is not
        // accepted here.
        this.textColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 一行可用的最大宽度; UNSPECIFIED 时不换行
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        // lineWidth and lineHeight track the row being filled, usedWidth is the widest finished
        // row, and totalHeight sums the finished rows plus the gaps between them.
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this layout's padding from the parent spec before measuring
            // the tag.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Clamping makes a tag wider than a row count as exactly one full row instead of
            // widening the layout.
            int childWidth = Math.min(child.getMeasuredWidth(), maxLineWidth);
            int childHeight = child.getMeasuredHeight();
            // A row only wraps when it already holds a tag, so the first tag always stays, even if
            // it is too wide. For example, with a 300 px max, 20 px spacing and a row at 200, a 90
            // px tag gives 200+20+90=310>300, which starts a new row of width 90.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxLineWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + spacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row; with no visible children everything stays 0, and the size is only
        // the padding.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // resolveSize keeps the result within an EXACTLY or AT_MOST limit from the parent.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge for content, in this view's own coordinates, taken from its laid-out
        // width.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int x = left;
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The same clamp as in onMeasure, since maxRight - left equals the content width
            // there.
            int childWidth = Math.min(child.getMeasuredWidth(), maxRight - left);
            int childHeight = child.getMeasuredHeight();
            // x already includes the spacing after the previous tag, so x + childWidth > maxRight
            // is the same test as lineWidth + spacing + childWidth > maxLineWidth in onMeasure.
            // The test x > left matches lineWidth > 0 there.
            if (x > left && x + childWidth > maxRight) {
                // 换行
                x = left;
                top += lineHeight + spacing;
                lineHeight = 0;
            }
            // Tags are top-aligned within their row; shorter ones do not get centered.
            child.layout(x, top, x + childWidth, top + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel; for example, 5dp at density 1.5 gives 7.5 + 0.5
        // = 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnChildClickListener {
        /**
         * @param childName 被点击标签的文字
         */
        void onChildClick(String childName);
    }
}
