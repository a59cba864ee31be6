/*
 * Supplies the question-set list with its rows: the adapter holds QuestionSetBean items and builds
 * a UserQSListViewHolder on the parent group for every row, whatever its view type.
 */
package com.drasavio.futures.units.user_question_set_list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.units.user_question_set_list.viewholder.UserQSListViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserQSListAdapter extends RecyclerArrayAdapter<QuestionSetBean> {

    public UserQSListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserQSListViewHolder(parent);
    }
}
