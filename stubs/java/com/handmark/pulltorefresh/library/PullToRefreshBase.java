// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base of a pull-to-refresh wrapper: the subclass creates the wrapped ("refreshable") view, which
 * fills this layout, and tells which way it scrolls and when it is at either end. No refresh
 * listener is offered (the app sets none), so pulling does nothing beyond the wrapped view's own
 * scrolling.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    private final T refreshableView;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Which way the wrapped view scrolls (and so which way it is pulled). */
    public abstract Orientation getPullToRefreshScrollDirection();

    /** Creates the wrapped view; called once, from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view is at its start, where a pull would begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view is at its end. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }
}
