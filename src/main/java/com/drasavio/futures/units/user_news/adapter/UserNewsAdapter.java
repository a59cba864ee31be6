/*
 * Lists news items and gives each row one of three layouts, chosen from the item's illustration
 * string. getViewType maps "no", "big" or "small" to a type code, and OnCreateViewHolder maps that
 * code to the matching view holder. Any other string gives TYPE_INVALID, which makes row creation
 * throw.
 */
package com.drasavio.futures.units.user_news.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_news.model.UserNewsBean;
import com.drasavio.futures.units.user_news.viewholder.UserNewsBigPicViewHolder;
import com.drasavio.futures.units.user_news.viewholder.UserNewsNoPicViewHolder;
import com.drasavio.futures.units.user_news.viewholder.UserNewsSmallPicViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class UserNewsAdapter extends RecyclerArrayAdapter<UserNewsBean> {
    /**
     * 无图样式
     */
    public static final int TYPE_NO_PIC = 1;
    /**
     * 大图样式
     */
    public static final int TYPE_BIG_PIC = 2;
    /**
     * 小图样式
     */
    public static final int TYPE_SMALL_PIC = 3;

    /**
     * Returned for an unrecognised illustration; no view holder handles it.
     */
    public static final int TYPE_INVALID = 0;

    public UserNewsAdapter(Context context) {
        super(context);
    }

    /**
     * item 类型
     * 数据中的 illustration 主要用于标识新闻的图片样式，用于区分是否有图
     */
    @Override
    public int getViewType(int position) {
        UserNewsBean userNewsBean = getItem(position);
        // String switch is case-sensitive, so "Big" does not match "big"; a null illustration
        // throws NullPointerException here.
        switch (userNewsBean.illustration){
            case "no":
                return TYPE_NO_PIC;
            case "big":
                return TYPE_BIG_PIC;
            case "small":
                return TYPE_SMALL_PIC;
        }
        // For example, "medium" ends here and its row later fails in OnCreateViewHolder.
        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NO_PIC:
                return new UserNewsNoPicViewHolder(parent);
            case TYPE_BIG_PIC:
                return new UserNewsBigPicViewHolder(parent);
            case TYPE_SMALL_PIC:
                return new UserNewsSmallPicViewHolder(parent);
        }
        // Reached for TYPE_INVALID or any unknown code, so a single item with an unknown
        // illustration breaks the list when its row is created.
        throw new InvalidParameterException();
    }
}
