package com.drasavio.futures.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Inner pager of an exercise page, nested in the pager of exercises. It keeps horizontal swipes
 * while it has a page in that direction, and lets the outer pager take a swipe past its first or
 * last page.
 */
public class ExerChildViewPager extends ViewPager {
    private float downX;

    public ExerChildViewPager(Context context) {
        super(context);
    }

    public ExerChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                PagerAdapter adapter = getAdapter();
                int count = adapter == null ? 0 : adapter.getCount();
                boolean toPrevious = ev.getX() > downX;
                boolean canSwipe = toPrevious ? getCurrentItem() > 0 : getCurrentItem() < count - 1;
                getParent().requestDisallowInterceptTouchEvent(canSwipe);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
