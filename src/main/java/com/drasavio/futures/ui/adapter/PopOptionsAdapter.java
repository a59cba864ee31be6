/*
 * Lists PopOptionsBtnBean entries through a RecyclerArrayAdapter, giving every row a new
 * PopOptionsViewHolder.
 */
package com.drasavio.futures.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.model.PopOptionsBtnBean;
import com.drasavio.futures.ui.viewholder.PopOptionsViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PopOptionsAdapter extends RecyclerArrayAdapter<PopOptionsBtnBean> {

    public PopOptionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopOptionsViewHolder(parent);
    }
}
