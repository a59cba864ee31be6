/*
 * Backs a list of CourseBean items using easyrecyclerview's RecyclerArrayAdapter, which holds the
 * items; every row gets a UserPortfolioViewHolder built on the parent.
 */
package com.drasavio.futures.units.user_portfolio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.model.CourseBean;
import com.drasavio.futures.units.user_portfolio.viewholder.UserPortfolioViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserPortfolioAdapter extends RecyclerArrayAdapter<CourseBean> {

    public UserPortfolioAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserPortfolioViewHolder(parent);
    }
}
