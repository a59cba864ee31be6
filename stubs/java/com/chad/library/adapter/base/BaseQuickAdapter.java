// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): only the members this app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a flat list of items. Rows are filled in {@link #convert}. Items that
 * are {@link AbstractExpandableItem}s can be expanded (their children are inserted after them in
 * the list) and collapsed (their shown descendants are removed). Positions are list positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected List<T> mData;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** Fills one row. */
    protected abstract void convert(K helper, T item);

    /** Replaces the list (the adapter keeps and changes the given list). */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** The item at the position, or null when out of range. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Layout of a row of the given view type. */
    protected abstract int getLayoutId(int viewType);

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // Rows are plain BaseViewHolders (K is BaseViewHolder in this app).
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    // ---- expand / collapse ----

    /** Expands the item at the position; returns how many rows were inserted. */
    public int expand(int position) {
        return expand(position, true);
    }

    /**
     * Expands the item at the position: its children (and the shown descendants of children that
     * are themselves expanded) are inserted after it. Returns how many rows were inserted; 0 when
     * the item is not expandable, has no children or is already expanded.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> rows = new ArrayList<>();
        collectShown(expandable, rows);
        mData.addAll(position + 1, rows);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, rows.size());
        } else {
            notifyDataSetChanged();
        }
        return rows.size();
    }

    /**
     * Collapses the item at the position: the rows of its shown descendants are removed. Returns
     * how many rows were removed; 0 when the item is not expandable or not expanded.
     */
    public int collapse(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        List<T> rows = new ArrayList<>();
        collectShown(expandable, rows);
        int count = Math.min(rows.size(), mData.size() - position - 1);
        mData.subList(position + 1, position + 1 + count).clear();
        expandable.setExpanded(false);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /** Adds the rows shown under an expanded item, in list order. */
    @SuppressWarnings("unchecked")
    private void collectShown(AbstractExpandableItem<?> parent, List<T> out) {
        if (parent.getSubItems() == null) {
            return;
        }
        for (Object child : parent.getSubItems()) {
            out.add((T) child);
            if (child instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) child).isExpanded()) {
                collectShown((AbstractExpandableItem<?>) child, out);
            }
        }
    }

    /**
     * Position of the item's parent row: for a level-0 item, its own position; for a deeper item,
     * the nearest row above it with a smaller level. -1 if the item is not in the list.
     */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position == -1) {
            return -1;
        }
        if (!(item instanceof AbstractExpandableItem)) {
            // Not part of a tree: the nearest expandable row above it.
            for (int i = position - 1; i >= 0; i--) {
                if (mData.get(i) instanceof AbstractExpandableItem) {
                    return i;
                }
            }
            return -1;
        }
        int level = ((AbstractExpandableItem<?>) item).getLevel();
        if (level == 0) {
            return position;
        }
        for (int i = position - 1; i >= 0; i--) {
            T row = mData.get(i);
            if (row instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) row).getLevel() < level) {
                return i;
            }
        }
        return -1;
    }
}
