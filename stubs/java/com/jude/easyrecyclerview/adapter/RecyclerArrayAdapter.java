// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter that holds a list of items, plus optional header rows and one "more"
 * footer row (load-more / no-more). Subclasses create row holders in
 * {@link #OnCreateViewHolder(ViewGroup, int)}; each data row is bound with
 * {@link BaseViewHolder#setData(Object)}. Positions given to listeners and to {@link #getItem(int)}
 * are data positions (headers not counted).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Creates the view of a header row and binds it each time the row is shown. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_MORE = Integer.MIN_VALUE;
    private static int nextHeaderType = Integer.MIN_VALUE + 1;

    // States of the "more" footer.
    private static final int MORE_IDLE = 0;    // nothing shown (no data yet, cleared, or paused)
    private static final int MORE_MORE = 1;    // "more" view shown; showing it asks for the next page
    private static final int MORE_NOMORE = 2;  // "no more" view shown

    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final Map<ItemView, Integer> headerTypes = new HashMap<>();
    private OnItemClickListener itemClickListener;

    private boolean hasMoreFooter;
    private int moreRes;
    private int noMoreRes;
    private OnLoadMoreListener loadMoreListener;
    private int moreState = MORE_IDLE;
    private boolean loadingMore;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
    }

    /** Creates the holder for a data row of the given type (see {@link #getViewType(int)}). */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data row at the given data position; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    // ---- data ----

    public void addAll(Collection<? extends T> collection) {
        int n = 0;
        if (collection != null) {
            objects.addAll(collection);
            n = collection.size();
        }
        dataAdded(n);
    }

    private void dataAdded(int n) {
        int start = headers.size() + objects.size() - n;
        notifyItemRangeInserted(start, n);
        if (hasMoreFooter) {
            loadingMore = false;
            if (n > 0 && loadMoreListener != null) {
                moreState = MORE_MORE;
            } else {
                // Nothing came (or nobody loads more): the end of the data.
                moreState = noMoreRes != 0 ? MORE_NOMORE : MORE_IDLE;
            }
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void remove(int position) {
        objects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        objects.clear();
        moreState = MORE_IDLE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** Index of the item in the data, or -1. */
    public int getPosition(T item) {
        return objects.indexOf(item);
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    /** Number of data items (headers and footer not counted). */
    public int getCount() {
        return objects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // ---- headers ----

    public void addHeader(ItemView view) {
        if (view == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        headerTypes.put(view, nextHeaderType++);
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        headerTypes.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- load more ----

    /**
     * Adds the footer row. While more data may come, it shows the given layout, and each time it
     * comes into view the listener is asked (once) for the next page. Adding items re-arms it;
     * adding none switches it to the "no more" layout.
     */
    public void setMore(int res, OnLoadMoreListener listener) {
        this.moreRes = res;
        this.loadMoreListener = listener;
        if (moreState == MORE_IDLE && !objects.isEmpty()) {
            moreState = MORE_MORE;
        }
        showMoreFooter();
    }

    /** Layout shown in the footer row once there is no more data. */
    public void setNoMore(int res) {
        this.noMoreRes = res;
        showMoreFooter();
    }

    /** Stops asking for more (e.g. after an error) and hides the footer until items are added. */
    public void pauseMore() {
        loadingMore = false;
        setMoreState(MORE_IDLE);
    }

    /** Marks the end of the data: the footer shows the "no more" layout. */
    public void stopMore() {
        loadingMore = false;
        setMoreState(noMoreRes != 0 ? MORE_NOMORE : MORE_IDLE);
    }

    private void setMoreState(int state) {
        moreState = state;
        if (hasMoreFooter) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private void showMoreFooter() {
        if (!hasMoreFooter) {
            hasMoreFooter = true;
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (hasMoreFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headerTypes.get(headers.get(position));
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= objects.size()) {
            return TYPE_MORE;
        }
        return getViewType(dataPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == TYPE_MORE) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new BaseViewHolder<Object>(container);
        } else {
            ItemView header = null;
            for (Map.Entry<ItemView, Integer> e : headerTypes.entrySet()) {
                if (e.getValue() == viewType) {
                    header = e.getKey();
                }
            }
            if (header != null) {
                View view = header.onCreateView(parent);
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                holder = new BaseViewHolder<Object>(view);
            } else {
                holder = OnCreateViewHolder(parent, viewType);
            }
        }
        holder.ownerAdapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.ownerAdapter = this;
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= objects.size()) {
            bindMoreFooter((FrameLayout) holder.itemView);
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(pos - headers.size());
                    }
                }
            });
        }
        holder.setData(getItem(dataPosition));
    }

    private void bindMoreFooter(FrameLayout container) {
        container.removeAllViews();
        int res = moreState == MORE_MORE ? moreRes : moreState == MORE_NOMORE ? noMoreRes : 0;
        if (res != 0) {
            container.addView(LayoutInflater.from(container.getContext()).inflate(res, container, false));
        }
        if (moreState == MORE_MORE && !loadingMore && loadMoreListener != null) {
            loadingMore = true;
            // Asked after the bind, as the list must not change while it is being laid out.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingMore && moreState == MORE_MORE && loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
}
