/*
 * Lists RevenueBean records in an EasyRecyclerView, one item_dis_reve row each, showing
 * description, creation time and a plus-signed amount. The JSON config given at construction is
 * kept, and its "text1" entry is copied into a public field.
 */
package com.drasavio.futures.units.distribution.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.units.distribution.model.RevenueBean;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.TextViewGradient;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RevenueAdapter extends RecyclerArrayAdapter<RevenueBean> {

    /**
     * Config object passed in by the caller, held for the adapter's lifetime.
     */
    JSONObject json;

    public String text1;

    public RevenueAdapter(Context context, JSONObject json) {
        super(context);
        this.json = json;
        text1 = JsonUtil.getJsonData(json, "text1");


    }

    /**
     * This adapter has only one row layout, so every view type gets the same holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<RevenueBean> {

        /**
         * These initializers run right after super(...) has inflated item_dis_reve, so the $
         * lookups find the views of that row.
         */
        TextViewGradient tvName = (TextViewGradient) $(R.id.tv_name);
        TextView tvOrder = (TextView) $(R.id.tv_order);
        TextView tvPrice = (TextView) $(R.id.tv_price);

        public ViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_dis_reve);
            // The gradient scope and black colour are set once per holder, not on every bind.
            tvName.setGradientScope(800);
            tvName.setColor(Color.parseColor("#000000"));

        }

        @Override
        public void setData(RevenueBean data) {
            super.setData(data);
            tvName.setText(data.description);
            tvOrder.setText(data.created);
            // Money is shown as received with "+" in front, so "12.50" becomes "+12.50" and a null
            // money becomes "+null".
            tvPrice.setText("+" + data.money);

        }
    }


}
