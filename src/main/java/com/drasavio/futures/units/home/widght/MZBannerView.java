package com.drasavio.futures.units.home.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page banner: a pager with one page per item, whose views come from MZViewHolders of the
 * given creator, and a row of indicator dots at the bottom. When it loops (the default) and has
 * more than one page, start() turns to the next page every delayedTime ms until pause(); the
 * last page is followed by the first.
 */
public class MZBannerView extends FrameLayout {

    public interface BannerPageClickListener {
        /**
         * position is the item's index in the list given to setPages.
         */
        void onPageClick(View view, int position);
    }

    /**
     * A looping pager shows this many rounds of the items, starting in the middle.
     */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Pages<?> pages;
    private BannerPageClickListener bannerPageClickListener;
    private boolean canLoop = true;
    /**
     * canLoop as it was at the last setPages; the page count depends on it.
     */
    private boolean looping;
    private int delayedTime = 3000;
    private int indicatorNormalRes;
    private int indicatorSelectedRes;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        int bottom = dp(8);
        indicatorLayout.setPadding(0, 0, 0, bottom);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }

    /**
     * Takes effect at the next setPages.
     */
    public void CanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Drawables of the dots for the other pages and for the current page.
     */
    public void setIndicatorRes(int normalRes, int selectedRes) {
        this.indicatorNormalRes = normalRes;
        this.indicatorSelectedRes = selectedRes;
        updateIndicator();
    }

    /**
     * Replaces all pages; the pager goes back to the first item.
     */
    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        pages = new Pages<>(datas, creator);
        int size = pages.datas.size();
        looping = canLoop && size > 1;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(isLooping() ? size * (LOOP_ROUNDS / 2) : 0, false);

        indicatorLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            indicatorLayout.addView(dot);
        }
        updateIndicator();
    }

    public void start() {
        pause();
        if (isLooping()) {
            playing = true;
            handler.postDelayed(nextPage, delayedTime);
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return looping;
    }

    private void updateIndicator() {
        if (pages == null || pages.datas.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem() % pages.datas.size();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            int res = i == current ? indicatorSelectedRes : indicatorNormalRes;
            if (res != 0) {
                ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(res);
            }
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The items with their holder creator, kept together so each item reaches a holder of its type.
     */
    private static class Pages<T> {
        final List<T> datas;
        final MZHolderCreator<? extends MZViewHolder<T>> creator;

        Pages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
            this.datas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
            this.creator = creator;
        }

        View createView(Context context, int index) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(context);
            holder.onBind(context, index, datas.get(index));
            return view;
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int size = pages.datas.size();
            return isLooping() ? size * LOOP_ROUNDS : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % pages.datas.size();
            View view = pages.createView(container.getContext(), index);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        bannerPageClickListener.onPageClick(v, index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
