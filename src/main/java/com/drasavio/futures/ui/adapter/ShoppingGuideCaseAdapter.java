/*
 * Shows ShoppingGuideCaseBean items in a RecyclerArrayAdapter whose rows are
 * UserQuestionSetSGHolder views. The icon and currency strings given to the constructor are handed
 * unchanged to every holder it creates, so all rows share the same pair.
 */
package com.drasavio.futures.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.model.ShoppingGuideCaseBean;
import com.drasavio.futures.ui.viewholder.UserQuestionSetSGHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShoppingGuideCaseAdapter extends RecyclerArrayAdapter<ShoppingGuideCaseBean> {
    private String area_case_icon;
    private String area_case_currency;

    public ShoppingGuideCaseAdapter(Context context, String area_case_icon, String area_case_currency) {
        super(context);
        this.area_case_icon = area_case_icon;
        this.area_case_currency = area_case_currency;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserQuestionSetSGHolder(parent, area_case_icon, area_case_currency);
    }

}
