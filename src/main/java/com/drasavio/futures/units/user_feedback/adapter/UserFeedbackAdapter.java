/*
 * Adapts feedback-button beans for an EasyRecyclerView. Items are stored through
 * RecyclerArrayAdapter, and every row gets a UserFeedbackViewHolder whatever its viewType, so all
 * rows share one holder type.
 */
package com.drasavio.futures.units.user_feedback.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_feedback.model.FeedbackBtnBean;
import com.drasavio.futures.units.user_feedback.viewholder.UserFeedbackViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserFeedbackAdapter extends RecyclerArrayAdapter<FeedbackBtnBean> {
    public UserFeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserFeedbackViewHolder(parent);
    }
}
