package com.drasavio.futures.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose first child is a header that scrolls away before the content below it
 * (e.g. tabs and a pager of lists) scrolls. Dragging up first hides the header, then scrolls the
 * current page (see getHelper()); dragging down first scrolls the page back to its top, then
 * shows the header again. Horizontal drags are left to the children.
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;

    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean directionDecided;
    private boolean verticalDrag;
    /**
     * True while this layout, not a child, follows the finger.
     */
    private boolean layoutDragging;
    private boolean disallowIntercept;
    private int lastScrollerY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    /**
     * With true the layout no longer scrolls itself and only passes touches to its children.
     */
    public void requestScrollableLayoutDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    /**
     * The content is measured as tall as the layout plus the header, so it fills the layout once
     * the header has scrolled away.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
            int height = MeasureSpec.getSize(heightMeasureSpec) + maxY;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disallowIntercept) {
            return super.dispatchTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = x;
                downY = y;
                lastY = y;
                directionDecided = false;
                verticalDrag = false;
                layoutDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!directionDecided) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    if (dx > touchSlop || dy > touchSlop) {
                        directionDecided = true;
                        verticalDrag = dy > dx;
                    }
                }
                int deltaY = (int) (lastY - y);
                lastY -= deltaY;
                if (verticalDrag && deltaY != 0) {
                    boolean layoutScrolls = (deltaY > 0 && getScrollY() < maxY)
                            || (deltaY < 0 && getScrollY() > 0 && helper.isTop());
                    if (layoutScrolls) {
                        if (!layoutDragging) {
                            layoutDragging = true;
                            dispatchCopy(ev, MotionEvent.ACTION_CANCEL);
                        }
                        scrollTo(0, getScrollY() + deltaY);
                        return true;
                    } else if (layoutDragging) {
                        // The page takes over; it gets a fresh touch from here.
                        layoutDragging = false;
                        dispatchCopy(ev, MotionEvent.ACTION_DOWN);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = layoutDragging;
                layoutDragging = false;
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityY = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (wasDragging) {
                    if (Math.abs(velocityY) > minimumVelocity) {
                        lastScrollerY = getScrollY();
                        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        invalidate();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stops at the header's bounds; a fling that hides the header goes on in the current page.
     */
    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        boolean up = y > lastScrollerY;
        lastScrollerY = y;
        if (up && y >= maxY) {
            scrollTo(0, maxY);
            helper.smoothScrollBy((int) scroller.getCurrVelocity());
            scroller.forceFinished(true);
        } else if (!up && y <= 0) {
            scrollTo(0, 0);
            scroller.forceFinished(true);
        } else {
            scrollTo(0, y);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Keeps the scroll between 0 (header fully shown) and the header's height (hidden).
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    private void dispatchCopy(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }
}
