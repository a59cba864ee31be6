/*
 * Array-backed RecyclerView adapter for subject group beans. It creates a SubjectGroupViewHolder
 * for every view type and leaves the binding of each row to that holder.
 */
package com.drasavio.futures.units.user_subject.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_subject.model.SubjectGroupModel;
import com.drasavio.futures.units.user_subject.viewholder.SubjectGroupViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SubjectGroupAdapter extends RecyclerArrayAdapter<SubjectGroupModel.SubjectgroupBean> {
    public SubjectGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because this adapter has only one kind of row.
        return new SubjectGroupViewHolder(parent);
    }
}
