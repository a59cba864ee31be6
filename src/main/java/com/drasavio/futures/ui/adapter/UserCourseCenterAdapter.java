/*
 * Supplies UserCourseCenterViewHolder rows for CourseBean items. Built with a data list, it hands
 * that list to every holder it creates. Built with only a context, it creates holders without the
 * list.
 */
package com.drasavio.futures.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.model.CourseBean;
import com.drasavio.futures.ui.viewholder.UserCourseCenterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 用户课程中心 列表适配器
 */

public class UserCourseCenterAdapter extends RecyclerArrayAdapter<CourseBean> {

    List<CourseBean> list;

    public UserCourseCenterAdapter(Context context) {
        super(context);
    }

    public UserCourseCenterAdapter(Context context, List<CourseBean> data) {
        super(context);
        this.list = data;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Which holder constructor to call depends only on whether a list was given to the
        // adapter's constructor.
        if (list != null) {
            return new UserCourseCenterViewHolder(parent, list);
        }

        return new UserCourseCenterViewHolder(parent);
    }

}
