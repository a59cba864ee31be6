// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for {@link RecyclerArrayAdapter}. Subclasses inflate their layout through
 * {@link #BaseViewHolder(ViewGroup, int)}, find views with {@link #$(int)} and fill them in
 * {@link #setData(Object)}.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** Set by the owning adapter when it creates or binds this holder. */
    RecyclerView.Adapter ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Finds a view inside the row. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    /** Fills the row with one item; the default does nothing. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The item's index in the adapter's data, i.e. the adapter position minus the headers. */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        if (ownerAdapter instanceof RecyclerArrayAdapter) {
            return position - ((RecyclerArrayAdapter<?>) ownerAdapter).getHeaderCount();
        }
        return position;
    }

    /** The adapter that created and bound this holder (null before the first bind). */
    @SuppressWarnings("unchecked")
    protected <A extends RecyclerView.Adapter> A getOwnerAdapter() {
        return (A) ownerAdapter;
    }
}
