package com.drasavio.futures.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Tells a ScrollableLayout about the scrolling view of the page it currently shows (a page of
 * a pager below its header): whether that view is at its top, and passes flings on to it.
 */
public class ScrollableHelper {

    /**
     * Implemented by the pages (fragments) of a ScrollableLayout.
     */
    public interface ScrollableContainer {
        /**
         * The page's vertically scrolling view (list, recycler, scroll or web view), or null.
         */
        View getScrollableView();
    }

    private ScrollableContainer currentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.currentScrollableContainer = scrollableContainer;
    }

    /**
     * True when the current page cannot scroll further up, or has no scrolling view.
     */
    boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * Flings the current page's scrolling view; a positive velocity scrolls its content up.
     */
    void smoothScrollBy(int velocityY) {
        View view = getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        }
    }

    private View getScrollableView() {
        return currentScrollableContainer == null ? null : currentScrollableContainer.getScrollableView();
    }
}
