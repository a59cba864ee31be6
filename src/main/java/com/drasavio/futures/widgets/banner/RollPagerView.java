/*
 * Adds a full-size ViewPager as the only child and drives auto-turning with one self-reposting
 * Runnable on a main-thread Handler. Every start path (setAdapter, attach, touch release, outside
 * calls) goes through restartPlay, which removes any pending post before posting, so at most one
 * page turn is queued; touch down and detach only remove it.
 */
package com.drasavio.futures.widgets.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.drasavio.futures.widgets.banner.adapter.LoopPagerAdapter;

/**
 * Banner pager that turns to the next page every 3 seconds while it is
 * attached, has more than one page and is not being touched. With a LoopPagerAdapter it starts on
 * the adapter's start position and so loops.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final int PLAY_DELAY = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // On the last position the page stays, but the post still repeats, so turning resumes
            // if the count grows.
            if (adapter != null && viewPager.getCurrentItem() + 1 < adapter.getCount()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // Reposts unconditionally; only removeCallbacks ends the cycle.
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            // Jumps without animation, so the pager opens on the first real page of the middle
            // round.
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        restartPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Seen here before the ViewPager child gets it, so a press pauses turning wherever it
            // lands.
            handler.removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An adapter set before attaching posted nothing, as isAttachedToWindow was false; this
        // starts it.
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    public void restartPlay() {
        handler.removeCallbacks(nextPage);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(nextPage, PLAY_DELAY);
        }
    }
}
