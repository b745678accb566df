/*
 * ViewPager whose swipe paging can be switched off at runtime by short-circuiting both touch
 * hooks. setCurrentItem still changes pages.
 */
package lanranor.com.lyclassify.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手指滑动翻页的 ViewPager; 关闭后仍可用 setCurrentItem 切换
 */
public class NoScrollViewPager extends ViewPager {

    /** true 时不响应滑动 */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true 禁止手指滑动翻页
     */
    public void setNoScroll(boolean noScroll) {
        // Takes effect from the next touch event. No relayout is needed.
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is off, the event is reported as unhandled without calling super, so
        // ViewPager never starts a drag.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截, 事件交给子控件(如页面里的按钮)
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
