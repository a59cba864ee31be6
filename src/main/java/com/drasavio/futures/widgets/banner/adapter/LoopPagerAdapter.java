package com.drasavio.futures.widgets.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drasavio.futures.widgets.banner.RollPagerView;

/**
 * Adapter of a RollPagerView that loops: with more than one real page it offers many rounds of
 * them and starts in the middle, so the pager can go on turning either way. Subclasses give the
 * real count and build the view of each real position.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int ROUNDS = 1000;

    private final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Builds the view of a real position, 0 to getRealCount() - 1.
     */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * ROUNDS : realCount;
    }

    /**
     * The pager position to show the first real page from: the first page of the middle round.
     */
    public int getStartPosition() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * (ROUNDS / 2) : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * New data starts again from the first real page, and turning starts again if there are now
     * several pages.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (viewPager.getViewPager().getAdapter() == this) {
            viewPager.getViewPager().setCurrentItem(getStartPosition(), false);
            viewPager.restartPlay();
        }
    }
}
