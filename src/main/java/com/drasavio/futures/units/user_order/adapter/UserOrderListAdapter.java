/*
 * Adapts a list of orders for a `RecyclerView`. Each row shows time, status and a price prefixed
 * with a currency. Below that it shows either one product's image and name, or a horizontal
 * gallery when an order holds more than one product. Labels, currency and the clock icon come from
 * the `list_info` JSON string passed to the constructor. Every holder parses that string again and
 * stores the currency and icon on the adapter, where all holders share them. Taps on a row or on
 * any gallery item go to the single `OnItemClickListener` with the row's adapter position.
 */
package com.drasavio.futures.units.user_order.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_order.model.UserOrderListBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserOrderListAdapter extends RecyclerArrayAdapter<UserOrderListBean> {
    /**
     * JSON text read for the keys `text_time`, `text_total`, `currency` and `icon_time`.
     */
    private String list_info;
    private OnItemClickListener mItemClickListener;
    /**
     * Written by each holder's constructor and read in `setData`. Holders overwrite them with the
     * same values because they all parse the same `list_info`.
     */
    private String timeUrl;
    private String currency;

    public UserOrderListAdapter(Context context, String list_info) {
        super(context);
        this.list_info = list_info;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new UserOrderListHolder(parent);
    }

    /**
     * Row and gallery clicks call this listener directly, so it must be set before rows can be
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class UserOrderListHolder extends BaseViewHolder<UserOrderListBean> {

        /**
         * These field initialisers run right after `super(parent, R.layout.item_user_order)`
         * returns and before the constructor body, so the layout is already inflated when `$()`
         * looks up each id.
         */
        ImageView iv = $(R.id.iv);
        ImageView ivGoods = $(R.id.iv_goods);
        TextView tvTimeLabel = $(R.id.tv_time_label);
        TextView tvTime = $(R.id.tv_time);
        TextView tvStatus = $(R.id.tv_status);
        TextView tvGoodsName = $(R.id.tv_goods_name);
        TextView tvPriceLabel = $(R.id.tv_price_label);
        TextView tvPrice = $(R.id.tv_price);
        LinearLayout llGoods = $(R.id.ll_goods);
        LinearLayout llView = $(R.id.ll_view);
        FrameLayout flView = $(R.id.fl_view);
        RecyclerView rvGoods = $(R.id.rv_goods);

        public UserOrderListHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_order);
            tvTimeLabel.setTextColor(Style.gray1);
            tvTime.setTextColor(Style.gray1);
            tvPriceLabel.setTextColor(Style.gray1);
            tvStatus.setTextColor(Style.themeA1);
            tvPrice.setTextColor(Style.themeA1);

            tvTimeLabel.setTextSize(SkbApp.style.fontsize(28,false));
            tvTime.setTextSize(SkbApp.style.fontsize(32,false));
            tvStatus.setTextSize(SkbApp.style.fontsize(32,false));
            tvPrice.setTextSize(SkbApp.style.fontsize(36,false));

            // Labels get a full-width colon appended. For example, a `text_total` of "Total"
            // becomes "Total：".
            JSONObject object = JsonUtil.toJSONObject(list_info);
            tvTimeLabel.setText(object.getString("text_time")+"：");
            tvPriceLabel.setText(object.getString("text_total")+"：");
            currency = object.getString("currency");
            timeUrl = SkbApp.style.iconStr(object.getString("icon_time"));
            CommonUtil.bindImgWithColor(timeUrl,Style.gray3 , iv);

            // The horizontal layout manager is attached once per holder, while a new gallery
            // adapter is set on each bind.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGoods.setLayoutManager(manager);
            rvGoods.setFocusableInTouchMode(false);
            rvGoods.requestFocus();
        }



        @Override
        public void setData(final UserOrderListBean data) {
            super.setData(data);
            tvTime.setText(data.getTime());
            tvStatus.setText(data.getStatus());
            // The currency text is prepended to the amount, so "¥" and "12.50" show as "¥12.50".
            tvPrice.setText(currency + data.getAmount());

            // Orders with two or more products use the gallery. The else branch reads `get(0)`, so
            // the product list must hold at least one item, or it throws
            // `IndexOutOfBoundsException`.
            if (data.getProducts().size() > 1) {
                llGoods.setVisibility(View.GONE);
                rvGoods.setVisibility(View.VISIBLE);
                OrderGalleryAdapter orderGalleryAdapter = new OrderGalleryAdapter(getContext(), data.getProducts());
                rvGoods.setAdapter(orderGalleryAdapter);
                //添加点击事件
                orderGalleryAdapter.setOnItemClickListener(new OrderGalleryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The gallery's own item position is ignored. The row's position is
                        // reported, so a tap on any product acts like a tap on the whole order.
                        mItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                });
            } else {
                llGoods.setVisibility(View.VISIBLE);
                rvGoods.setVisibility(View.GONE);
                Glide.with(getContext()).load(data.getProducts().get(0).getImg()).into(ivGoods);
                tvGoodsName.setText(data.getProducts().get(0).getName());
            }

            // The listener is replaced on every bind. `getAdapterPosition` is read at click time,
            // so it reflects the row's current position.
            llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

        }
    }
}
