/*
 * Draws a row of five-point stars and turns taps or drags into a whole-number rating. The
 * constructor reads numStars, rating and isIndicator and fixes the default star size and spacing
 * in pixels. onMeasure asks for the default size, and computeStarSize shrinks the star edge to fit
 * the real bounds. onDraw paints each star grey and then overlays a clipped highlight for the
 * rated fraction. onTouchEvent passes the x position to updateRating, which picks a star index.
 * The stored rating may exceed the star count; getStarRating clamps it when read.
 */
package lanranor.com.lyclassify.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * 一排星星的评分控件: 点击(或在上面滑动)第 n 颗星, 评分即为 n; 用 getStarRating() 读取.
 * 布局里可用 android:numStars(星星个数, 默认5)、android:rating(初始评分, 默认0)、
 * android:isIndicator(true 时只显示不可点击). 评分超过星星个数时按星星个数显示.
 */
public class StarView extends View {

    private static final int COLOR_SELECTED = 0xFFFFB400;
    private static final int COLOR_NORMAL = 0xFFDDDDDD;
    /** 没有指定大小时每颗星的边长(dp) */
    private static final int DEFAULT_STAR_SIZE_DP = 24;
    /** 星星间距(dp) */
    private static final int STAR_SPACING_DP = 6;

    /**
     * Never negative, because both the attribute read and setStarMaxNumber clamp it with
     * Math.max(0, ...).
     */
    private int starMaxNumber = 5;
    /**
     * Not clamped to starMaxNumber when stored, so a later larger star count can show more of it.
     * Touch only ever stores whole numbers from 1 to starMaxNumber.
     */
    private float starRating = 0f;
    private boolean isIndicator = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int defaultStarSize;
    private final int spacing;
    /** 本次布局下每颗星的边长 */
    private int starSize;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // dp are converted to px with rounding. Example: density 3 gives a 72 px star and 18 px
        // spacing.
        defaultStarSize = (int) (DEFAULT_STAR_SIZE_DP * density + 0.5f);
        spacing = (int) (STAR_SPACING_DP * density + 0.5f);
        paint.setStyle(Paint.Style.FILL);

        // obtainStyledAttributes 要求属性id按升序排列
        int[] attrIds = {android.R.attr.numStars, android.R.attr.rating, android.R.attr.isIndicator};
        Arrays.sort(attrIds);
        TypedArray a = context.obtainStyledAttributes(attrs, attrIds);
        // Sorting can change the order of the ids, so each index is matched back to its attribute
        // rather than assumed.
        for (int i = 0; i < attrIds.length; i++) {
            if (attrIds[i] == android.R.attr.numStars) {
                // A negative value from the layout is clamped to 0.
                starMaxNumber = Math.max(0, a.getInt(i, starMaxNumber));
            } else if (attrIds[i] == android.R.attr.rating) {
                starRating = Math.max(0f, a.getFloat(i, starRating));
            } else if (attrIds[i] == android.R.attr.isIndicator) {
                isIndicator = a.getBoolean(i, isIndicator);
            }
        }
        a.recycle();
    }

    /**
     * 当前评分, 0 表示还没有选择
     */
    public float getStarRating() {
        // Example: a rating of 7 with 5 stars reads as 5.
        return Math.min(starRating, starMaxNumber);
    }

    /**
     * 设置星星的个数
     */
    public void setStarMaxNumber(int starMaxNumber) {
        this.starMaxNumber = Math.max(0, starMaxNumber);
        // requestLayout is needed because the measured width depends on the star count. invalidate
        // redraws the stars.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 stars of 72 px with 18 px gaps give 5*72 + 4*18 = 432, plus padding. The max
        // keeps 0 stars from giving a negative width. resolveSize then applies the parent's spec.
        int contentWidth = starMaxNumber * defaultStarSize + Math.max(0, starMaxNumber - 1) * spacing;
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(defaultStarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed after each resize so that updateRating has a current edge before any draw.
        computeStarSize();
    }

    /**
     * 星星边长取默认值, 但不超过控件能放下的大小
     */
    private void computeStarSize() {
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The star is never larger than the default edge or the padded height.
        int size = Math.min(defaultStarSize, availableHeight);
        if (starMaxNumber > 0) {
            // Width also limits the edge. Example: 300 px available, 5 stars and 18 px spacing
            // give (300 - 72) / 5 = 45 px.
            int byWidth = (availableWidth - (starMaxNumber - 1) * spacing) / starMaxNumber;
            size = Math.min(size, byWidth);
        }
        // Tiny bounds can give a negative result, which becomes 0; onDraw treats 0 as nothing to
        // draw.
        starSize = Math.max(0, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed again on every draw so the edge always matches the current size and padding.
        computeStarSize();
        if (starSize <= 0) {
            return;
        }
        float rating = getStarRating();
        // Centres the row vertically in the padded area. Horizontally, the stars start at the left
        // padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < starMaxNumber; i++) {
            float left = getPaddingLeft() + i * (starSize + spacing);
            buildStar(left, top, starSize);
            // 先画灰色整颗星
            paint.setColor(COLOR_NORMAL);
            canvas.drawPath(starPath, paint);
            // 再按评分画亮色部分(支持半颗星)
            float fill = Math.max(0f, Math.min(1f, rating - i));
            // fill is the covered share of star i. Example: rating 2.5 gives 1 for stars 0 and 1,
            // 0.5 for star 2, and 0 after that. Touch ratings are whole numbers, but a layout
            // rating can be fractional.
            if (fill > 0f) {
                paint.setColor(COLOR_SELECTED);
                canvas.save();
                // The clip limits the highlight to the left share of the star's square. save and
                // restore keep the clip from affecting later stars.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * 以 (left, top) 为左上角、边长 size 的正方形里的五角星
     */
    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2f;
        // The centre is moved down by 5% of the edge, because the top point reaches farther above
        // the centre than the lower points reach below it.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        // 0.382 is the inner-to-outer radius ratio of a regular five-point star.
        float inner = outer * 0.382f;
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees (straight up), alternating
            // between outer points and inner notches.
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Indicator, disabled and zero-star views fall back to the default View handling and never
        // change the rating.
        if (isIndicator || !isEnabled() || starMaxNumber <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the finger slides
                // across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                updateRating(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateRating(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateRating(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                // Release counts as a click, so click listeners still fire.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Cancel only releases the parent. The rating from the last down or move stays.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 手指所在(或左边最近)的那颗星为第 n 颗, 评分设为 n; 在第一颗星左边时为 1
     */
    private void updateRating(float x) {
        if (starSize <= 0) {
            // A touch can arrive before any size change or draw, so the edge is computed on
            // demand.
            computeStarSize();
        }
        // The minimum of 1 avoids dividing by zero when no star fits.
        int step = Math.max(1, starSize + spacing);
        // Example: with 72 px stars, 18 px spacing and no left padding, x = 200 gives index 2 and
        // rating 3. A touch in a gap counts toward the star on its left.
        int index = (int) ((x - getPaddingLeft()) / step);
        // Clamped to 1..starMaxNumber. A touch left of the first star gives 1, for example (int)
        // (-50 / 90) = 0, and a touch past the last star gives the maximum, so touch can never set
        // 0.
        int newRating = Math.max(1, Math.min(starMaxNumber, index + 1));
        // Redraws only when the value changes, so repeated moves within one star cause no extra
        // draws.
        if (newRating != starRating) {
            starRating = newRating;
            invalidate();
        }
    }
}
