/*
 * Supplies note list items to a recycler list, and every item is shown with
 * UserNoteListViewHolder.
 */
package com.drasavio.futures.units.user_note.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_note.model.UserNoteListBean;
import com.drasavio.futures.units.user_note.viewholder.UserNoteListViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserNoteListAdapter extends RecyclerArrayAdapter<UserNoteListBean> {

    public UserNoteListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserNoteListViewHolder(parent);
    }
}
