/*
 * Decides at interception who owns a drag. It records where the touch went down; once a move
 * passes the touch slop mostly sideways, it declines to intercept so the child keeps the gesture.
 * Otherwise ScrollView's own interception decides.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that leaves mostly horizontal drags to its children (pagers, horizontal lists) and
 * only takes vertical ones.
 */
public class MyScrollView extends ScrollView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // For example, with a 16px slop, a move of 20 sideways and 10 down stays with the
                // child, while 10 sideways and 30 down goes to ScrollView.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
