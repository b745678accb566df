/*
 * Turns a two-child frame into a swipe-to-reveal row. The first child stays in place, and the
 * second is laid out just past the first child's right edge; a horizontal drag scrolls the whole
 * view left by up to the menu's width. onInterceptTouchEvent takes over horizontal drags that
 * start on a child. onTouchEvent follows the finger and, on release, snaps open or shut through
 * the Scroller, which computeScroll advances frame by frame. opened holds the snapped state, so
 * open and close reach the listener only on a change, while onSlideStart fires at every drag
 * start.
 */
package lanranor.com.lyclassify.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 左滑显示菜单(如"删除")的条目布局.
 * 第一个子控件是内容, 占满宽度; 第二个子控件是菜单, 摆在内容右边, 左滑时露出.
 * 滑动开始、菜单打开、菜单关闭都会通知 SlideListener.
 */
public class SlideLayout extends FrameLayout {

    /**
     * Chosen by child index, so changing the child order swaps the content and the menu.
     */
    private View contentView;
    private View menuView;
    /**
     * Refreshed on every measure; menuWidth is also the largest scroll position allowed.
     */
    private int contentWidth;
    private int menuWidth;

    private final Scroller scroller;
    /**
     * The least movement in pixels that counts as a drag, so taps and small jitters still reach
     * the children.
     */
    private final int touchSlop;

    /**
     * downX and downY mark where the gesture began and feed the slop test; lastX is the previous
     * move point, used for incremental scrolling.
     */
    private float downX, downY, lastX;
    private boolean dragging;
    private boolean opened;
    private SlideListener slideListener;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children, getChildAt returns null and menuView stays null.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Covers children added in code, where onFinishInflate is not called.
        if (contentView == null) {
            contentView = getChildAt(0);
            menuView = getChildAt(1);
        }
        contentWidth = contentView == null ? 0 : contentView.getMeasuredWidth();
        menuWidth = menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first places both children at the top left; the menu is then moved.
        super.onLayout(changed, left, top, right, bottom);
        if (menuView != null) {
            // 菜单放到内容右边, 初始在屏幕外
            int menuTop = menuView.getTop();
            // Keeps the menu's top as placed by the frame. For example, with 1080 px content and a
            // 200 px menu, the menu spans 1080 to 1280 and is fully visible when scrollX reaches
            // 200.
            menuView.layout(contentWidth, menuTop, contentWidth + menuWidth, menuTop + menuView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event is recorded but not taken, so a child can still handle taps while
                // later moves are measured from this point.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // 横向滑动超过阈值时拦截, 交给自己处理
                if (dx > touchSlop && dx > dy) {
                    startDrag();
                    // Returning true sends the rest of the gesture to onTouchEvent, and the child
                    // that had it receives a cancel.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This runs when no child took the down event; returning true keeps the following
                // moves coming here.
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                if (!dragging) {
                    float dx = Math.abs(x - downX);
                    // The same slop test as in interception, for touches that land directly on
                    // this view.
                    if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                        startDrag();
                    } else {
                        // Below the slop, the move is consumed but nothing scrolls.
                        return true;
                    }
                }
                // Moving the finger left raises scrollX. For example, with scrollX 50, lastX 300
                // and x 280, toX is 70, which is then clamped to the range 0 to menuWidth.
                int toX = (int) (getScrollX() + lastX - x);
                scrollTo(Math.max(0, Math.min(menuWidth, toX)), 0);
                lastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Lifts the lock set in startDrag, so the parent may intercept touches again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // 滑过菜单宽度的一半就打开, 否则关闭
                    if (getScrollX() > menuWidth / 2) {
                        // For example, with a 200 px menu, releasing at scrollX 120 opens the
                        // menu; releasing at exactly 100 closes it, because the test is strictly
                        // greater.
                        openMenu();
                    } else {
                        closeMenu();
                    }
                    dragging = false;
                    return true;
                }
                // A release that was not a drag falls through to FrameLayout's default handling.
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startDrag() {
        dragging = true;
        // Stops a scrolling parent from taking the gesture while the row is being dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (slideListener != null) {
            slideListener.onSlideStart(this);
        }
    }

    /**
     * 打开菜单(带动画)
     */
    private void openMenu() {
        // The listener is called at once, not when the 200 ms animation ends.
        smoothScrollTo(menuWidth);
        if (!opened) {
            opened = true;
            if (slideListener != null) {
                slideListener.onSlideOpened(this);
            }
        }
    }

    /**
     * 关闭菜单(带动画)
     */
    public void closeMenu() {
        // Public, so outside code can close the row; the listener is told only if the row was
        // marked open.
        smoothScrollTo(0);
        if (opened) {
            opened = false;
            if (slideListener != null) {
                slideListener.onSlideClosed(this);
            }
        }
    }

    private void smoothScrollTo(int targetX) {
        int startX = getScrollX();
        // Stops any running animation so two scrolls never compete.
        scroller.forceFinished(true);
        scroller.startScroll(startX, 0, targetX - startX, 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs; each invalidate asks for
        // another frame, which calls computeScroll again until the target is reached.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * 设置滑动状态监听(方法名沿用原写法)
     */
    public void setOnStateChangeListenter(SlideListener listener) {
        this.slideListener = listener;
    }

    public interface SlideListener {
        /** 开始滑动 */
        void onSlideStart(SlideLayout view);

        /** 菜单已打开 */
        void onSlideOpened(SlideLayout view);

        /** 菜单已关闭 */
        void onSlideClosed(SlideLayout view);
    }
}
