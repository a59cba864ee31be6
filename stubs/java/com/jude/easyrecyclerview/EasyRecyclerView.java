// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): only the members this app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with an optional empty view shown in its place
 * when the adapter holds no data. Pull-to-refresh is off until a refresh listener is set. Without
 * an exact height (wrap_content, e.g. in a ScrollView) it is as tall as its rows.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private View emptyView;
    private RecyclerView.Adapter observedAdapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeLayout = new SwipeRefreshLayout(context);
        swipeLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && recyclerView.getVisibility() == VISIBLE) {
            // The refresh layout sizes the list to itself, so the rows' height is asked first.
            recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    /** Sets the adapter and shows the list; later data changes switch to the empty view when the
     *  adapter holds no data (and an empty view is set) and back. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        observe(adapter);
        recyclerView.setAdapter(adapter);
        showRecycler();
    }

    /** Like {@link #setAdapter}, but nothing is decided until the adapter's first data change (no
     *  progress view is configured in this app, so the list stays shown meanwhile). */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        observe(adapter);
        recyclerView.setAdapter(adapter);
        showRecycler();
    }

    private void observe(RecyclerView.Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(observer);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter<?>) adapter).getCount() : adapter.getItemCount();
        if (count == 0 && emptyView != null) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    /** Turns pull-to-refresh on; the listener is called when the user pulls. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(listener);
    }

    /** Shows or hides the refresh spinner (does not call the listener). */
    public void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    public void setEmptyView(View view) {
        if (view == emptyView && view != null && view.getParent() == emptyContainer) {
            return;
        }
        emptyContainer.removeAllViews();
        emptyView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            emptyContainer.addView(view);
        }
    }

    /** Shows the empty view in place of the list (shows the list if no empty view is set). */
    public void showEmpty() {
        if (emptyView == null) {
            showRecycler();
            return;
        }
        emptyContainer.setVisibility(VISIBLE);
        recyclerView.setVisibility(INVISIBLE);
    }

    private void showRecycler() {
        emptyContainer.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }
}
