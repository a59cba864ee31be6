/*
 * Binds cart products to rows that have quantity, delete and row-click controls. Every tap is
 * handed back to the page through four listener interfaces, and the adapter never changes the data
 * itself. Each row shows the name, the currency plus the amount, and the count. The add and reduce
 * icon URLs are read from item 0, so all rows share item 0's icons. Each product image has a
 * placeholder image, and that placeholder is itself fetched by URL first.
 */
package com.drasavio.futures.units.shop_cart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.shop_productlist.model.ProductListBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * desc:购物车adapter
 */


public class ShopCartAdapter extends RecyclerArrayAdapter<ProductListBean> {
    /**
     * Placeholder image URL, built from the configured noimg name through the app style's iconStr.
     */
    String noImgUrl;
    private OnItemAddListener mItemAddListener;
    private OnItemRedeceListener mItemRedeceListener;
    private OnItemDeleteListener mItemDeleteListener;
    private OnClickListener mClickListener;
    /**
     * Last placeholder drawable that was loaded. It is shared by all rows and overwritten on each
     * bind.
     */
    private Drawable NoImgDrawable;

    public ShopCartAdapter(Context context, String noimg) {
        super(context);
        this.noImgUrl = SkbApp.style.iconStr(noimg);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, and viewType is not consulted.
        return new ProductAddHolder(parent);
    }

    public void setOnItemAddListener(OnItemAddListener mItemAddListener) {
        this.mItemAddListener = mItemAddListener;
    }

    public void setOnItemRedeceListener(OnItemRedeceListener mItemRedeceListener) {
        this.mItemRedeceListener = mItemRedeceListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener mItemDeleteListener) {
        this.mItemDeleteListener = mItemDeleteListener;
    }

    public void setOnClickListener(OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }




    class ProductAddHolder extends BaseViewHolder<ProductListBean> {
        TextView tv_num;
        TextView tv_name;
        TextView tv_price;
        ImageView iv_add;
        ImageView iv_redece;
        ImageView iv;
        LinearLayout ll_delete;
        RelativeLayout rl_view;
        FrameLayout fl_add;
        FrameLayout fl_redece;
        public ProductAddHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_cart);
            tv_num = $(R.id.tv_num);
            tv_name = $(R.id.tv_name);
            tv_price = $(R.id.tv_price);
            iv_add = $(R.id.iv_add);
            iv_redece = $(R.id.iv_redece);
            iv = $(R.id.iv);
            ll_delete = $(R.id.ll_delete);
            rl_view = $(R.id.rl_view);
            fl_add = $(R.id.fl_add);
            fl_redece = $(R.id.fl_redece);

            // The add icon URL is read from item 0, so the adapter must hold at least one item
            // when a holder is created. The add icon is tinted black once here and is not changed
            // per row.
            CommonUtil.bindImgWithColor(getAllData().get(0).addNum, Style.black1, new ImageView[]{iv_add});

            tv_price.setTextColor(Style.themeA1);
            tv_price.setTextSize(SkbApp.style.fontsize(32, false));
            tv_num.setTextSize(SkbApp.style.fontsize(30, false));

            tv_num.setTextColor(Style.black1);
        }

        @Override
        public void setData(final ProductListBean data) {
            super.setData(data);

            tv_name.setText(data.getName());
            // The price shows the amount of one unit, not the amount times the count. For example,
            // currency "$" and amount "12.50" give "$12.50".
            tv_price.setText(data.currency + data.getAmount());
            tv_num.setText(String.valueOf(data.count));
            // The placeholder is fetched first as a bitmap and then set as the error image of the
            // product load. The product image therefore only starts loading after the placeholder
            // load ends. finalOptions is the same object as options.
            final RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            final RequestOptions finalOptions = options;
            Glide.with(getContext()).asBitmap().load(noImgUrl).
                    apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    NoImgDrawable = DrawableUtil.bitmap2drawable(resource);
                    finalOptions.error(NoImgDrawable);
                    Glide.with(SkbApp.getmContext()).load(data.getImg()).
                            apply(finalOptions).into(iv);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // If the placeholder cannot be loaded, the product image is still loaded, just
                    // without an error image.
                    Glide.with(SkbApp.getmContext()).load(data.getImg()).
                            apply(finalOptions).into(iv);
                }
            });
            // Count 1 grays the reduce icon, which matches the page ignoring reduce taps at that
            // count. Any other count draws it black.
            if (data.count == 1) {
                CommonUtil.bindImgWithColor(getAllData().get(0).redeceNum, Style.gray2, new ImageView[]{iv_redece});
            } else {
                CommonUtil.bindImgWithColor(getAllData().get(0).redeceNum, Style.black1, new ImageView[]{iv_redece});
            }

            fl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the count bound at setData time. The page computes the new count from
                    // it, so the row must be rebound after each change.
                    mItemAddListener.onItemAdd(v, getDataPosition(), data.count);

                }
            });

            fl_redece.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemRedeceListener.onItemRedece(v, getDataPosition(), data.count);

                }
            });

            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed, and the page removes the item itself.
                    mItemDeleteListener.onItemDelete(v, getDataPosition());
                }
            });

            rl_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onClick(v, getDataPosition());
                }
            });
        }
    }

    /**
     * Callbacks the page implements. position is the adapter data position, and count is the
     * quantity shown in that row.
     */
    public interface OnItemAddListener {
        void onItemAdd(View view, int position, int count);
    }

    public interface OnItemRedeceListener {
        void onItemRedece(View view, int position, int count);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }


    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
