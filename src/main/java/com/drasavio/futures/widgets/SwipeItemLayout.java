/*
 * The item opens by scrolling its own content horizontally. scrollX 0 is closed and scrollX equal
 * to the summed menu widths is fully open. The menu children sit just past the item's right edge
 * and scroll into view. The nested listener decides when a gesture is a horizontal swipe, moves
 * the item with dragBy while the finger moves, and on release calls open or close, which animate
 * through the Scroller and computeScroll. The listener remembers the opened item so that the next
 * touch elsewhere closes it first.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List item that slides left to reveal menu buttons (e.g. "delete"). Its first child is the
 * item's content, as wide as the item; the other children are the menu, laid out in order to the
 * right of the content and as tall as it. Swiping is driven by an OnSwipeItemTouchListener added
 * to the RecyclerView; at most one item is open at a time.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Drives the open and close animations; dragBy and smoothScrollTo stop it first so a running
     * animation does not override the finger or the new target.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    private boolean isOpen() {
        // Any partial scroll counts as open, not only a full one.
        return getScrollX() > 0;
    }

    private void open() {
        smoothScrollTo(getMenuWidth());
    }

    private void close() {
        smoothScrollTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The content is measured with the item's own specs, and its height becomes the item's
        // height.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // An exact layout width is used as is; match_parent and wrap_content are negative
            // constants, so those menus are measured at their own content width.
            int menuWidth = menu.getLayoutParams().width;
            int widthSpec = menuWidth >= 0 ? MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Each menu is forced to the content's height.
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content spans the item's width, so the menus start at x = width, off-screen:
            // with width 1080 and two 200px menus they sit at 1080-1280 and 1280-1480, and fully
            // open is scrollX 400.
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(x, 0, x + childWidth, height);
            x += childWidth;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * A recycled item comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        // Reset at once, without animation.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * Reads measured widths, so it is valid only after measure; with no menu children it is 0 and
     * the item cannot open.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    /**
     * Follows the finger, kept between closed and fully open.
     */
    private void dragBy(int dx) {
        scroller.forceFinished(true);
        // Clamped to the open range, e.g. scrollX 350 plus dx 80 with a 400px menu gives 400.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        // The animation starts from the current position, so a half-open item travels only the
        // remaining distance.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    /**
     * Add to a RecyclerView whose items are SwipeItemLayouts. A horizontal drag on an item opens
     * or closes it; it stays open when released past half its menu or flung left. Touching
     * anything but the open item's menu closes that item and is not passed on.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private final int minimumVelocity;
        private VelocityTracker velocityTracker;

        private SwipeItemLayout touchedItem;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            float x = e.getX();
            float y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    lastX = x;
                    dragging = false;
                    View child = rv.findChildViewUnder(x, y);
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openItem != null && openItem.isOpen()) {
                        // The menu is hit when the touch lies beyond the visible content: with
                        // width 1080 and scrollX 400, x more than 680 past the item's left edge.
                        boolean onMenu = touchedItem == openItem
                                && x - openItem.getLeft() > openItem.getWidth() - openItem.getScrollX();
                        if (!onMenu) {
                            openItem.close();
                            openItem = null;
                            touchedItem = null;
                            // This down is consumed so the tap reaches no item. touchedItem is
                            // null and dragging is false, so onTouchEvent does nothing for the
                            // rest of the gesture. A touch on the open menu returns false so the
                            // menu button gets the tap.
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem != null && !dragging) {
                        float dx = Math.abs(x - downX);
                        // A swipe must pass the slop and be more horizontal than vertical; other
                        // motions are left to the RecyclerView's own scrolling.
                        if (dx > touchSlop && dx > Math.abs(y - downY)) {
                            dragging = true;
                            // lastX is reset here so the item does not jump by the slop distance
                            // on the first drag step.
                            lastX = x;
                            // Keeps ancestors such as a pager from taking over the horizontal
                            // gesture.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && touchedItem != null) {
                        // The int cast truncates, and lastX moves only by the applied amount, so
                        // the remainder carries over: lastX 100 and x 97.6 give dx 2 and lastX 98,
                        // keeping 0.4 for the next move.
                        int dx = (int) (lastX - e.getX());
                        touchedItem.dragBy(dx);
                        lastX -= dx;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && touchedItem != null) {
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = velocityTracker.getXVelocity();
                        // Velocity is in px per second and negative means leftward. A fling left
                        // faster than the minimum opens, a fling right faster than it closes, and
                        // anything in between opens only past half the menu, e.g. scrollX 250
                        // against 400 / 2 = 200.
                        boolean open = velocityX < -minimumVelocity
                                || (velocityX <= minimumVelocity && touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2);
                        if (open) {
                            touchedItem.open();
                            // openItem is left unchanged when an item closes; the isOpen check on
                            // the next down handles that case.
                            openItem = touchedItem;
                        } else {
                            touchedItem.close();
                        }
                    }
                    // Cleared on every up or cancel, so the next gesture starts without a dragging
                    // item.
                    dragging = false;
                    touchedItem = null;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void trackVelocity(MotionEvent e) {
            // Each gesture starts with empty history, so earlier movement does not skew the
            // release velocity.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN && velocityTracker != null) {
                velocityTracker.clear();
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }
    }
}
