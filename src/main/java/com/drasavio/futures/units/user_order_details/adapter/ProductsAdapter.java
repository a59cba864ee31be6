/*
 * Renders one row per ProductsBean, loading the picture with Glide and building the text lines
 * from each row's values plus a currency and labels parsed once from a JSON config. Rows have no
 * click handling.
 */
package com.drasavio.futures.units.user_order_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_order_details.model.ProductsBean;
import com.drasavio.futures.utils.JsonUtil;

import java.util.List;

/**
 * The order's products: picture, name, price, quantity and how it is delivered. The currency and
 * labels come from the page's area_products (currency, text_count, text_express).
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductHolder> {
    private final Context mContext;
    private final List<ProductsBean> list;
    private final String currency;
    private final String textCount;
    private final String textExpress;

    public ProductsAdapter(Context context, List<ProductsBean> list, String areaProducts) {
        this.mContext = context;
        this.list = list;
        // Parsed in the constructor, so every row uses the same currency and labels.
        JSONObject config = JsonUtil.toJSONObject(areaProducts);
        currency = JsonUtil.getJsonData(config, "currency");
        textCount = JsonUtil.getJsonData(config, "text_count");
        textExpress = JsonUtil.getJsonData(config, "text_express");
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        ProductsBean bean = list.get(position);
        // Glide loads asynchronously, and binding a recycled row starts a new request into the
        // same ImageView that replaces the request for its earlier item.
        Glide.with(mContext).load(bean.img).into(holder.iv);
        holder.tvName.setText(bean.name);
        // The currency is prefixed with no separator, so currency "$" and amount "12.50" show
        // "$12.50".
        holder.tvPrice.setText(currency + bean.amount);
        // The count and delivery lines put a full-width colon between label and value.
        holder.tvCount.setText(textCount + "：" + bean.count);
        holder.tvExpress.setText(textExpress + "：" + bean.express);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvName;
        TextView tvPrice;
        TextView tvCount;
        TextView tvExpress;

        ProductHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvExpress = (TextView) view.findViewById(R.id.tv_express);
            // Text colors depend only on the style, so they are applied once when the holder is
            // created.
            tvName.setTextColor(Style.black1);
            tvPrice.setTextColor(Style.themeA1);
            tvCount.setTextColor(Style.gray2);
            tvExpress.setTextColor(Style.gray2);
        }
    }
}
