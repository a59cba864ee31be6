/*
 * Adapter for a horizontal gallery of product pictures in one order. Each row loads a product's
 * image with Glide. A tap is passed to an optional listener with the row's current adapter
 * position.
 */
package com.drasavio.futures.units.user_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_order.model.UserOrderListBean;

import java.util.List;

/**
 * The pictures of an order's products in a row (an order of more than one product).
 */
public class OrderGalleryAdapter extends RecyclerView.Adapter<OrderGalleryAdapter.GalleryHolder> {
    private final Context context;
    private final List<UserOrderListBean.ProductsBean> products;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener mItemClickListener;

    public OrderGalleryAdapter(Context context, List<UserOrderListBean.ProductsBean> products) {
        this.context = context;
        this.products = products;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryHolder(LayoutInflater.from(context).inflate(R.layout.item_order_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(final GalleryHolder holder, int position) {
        // A new click listener is set on each bind, so a recycled view does not keep the previous
        // row's handler.
        Glide.with(context).load(products.get(position).getImg()).into(holder.iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // stays right if rows move in between.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null product list counts as zero rows.
        return products == null ? 0 : products.size();
    }

    static class GalleryHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        GalleryHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_goods);
        }
    }
}
