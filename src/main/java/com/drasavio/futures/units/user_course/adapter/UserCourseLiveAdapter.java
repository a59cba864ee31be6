/*
 * Shows UserCourseLiveBean items and gives each row a UserCourseLiveViewHolder built with the
 * styleArr string passed in at construction.
 */
package com.drasavio.futures.units.user_course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_course.model.UserCourseLiveBean;
import com.drasavio.futures.units.user_course.viewholder.UserCourseLiveViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserCourseLiveAdapter extends RecyclerArrayAdapter<UserCourseLiveBean> {
    private String styleArr;

    public UserCourseLiveAdapter(Context context, String styleArr) {
        super(context);
        this.styleArr=styleArr;
    }

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCourseLiveViewHolder(parent,styleArr);
    }

}
