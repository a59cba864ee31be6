/*
 * Binds shop product records to list rows, loading the product and cart icons with Glide and
 * showing the current price, the struck-out old price and an optional purchase count. Each row's
 * cart button flips between the "add" and "added" icons and reports the change to the one listener
 * set through setOnItemCartListener. The row's starting cart state comes from ShoppingcartUtil's
 * item count for the product number.
 */
package com.drasavio.futures.units.shop_productlist.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.shop_productlist.model.ProductListBean;
import com.drasavio.futures.utils.ShoppingcartUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ProductListAdapter extends RecyclerArrayAdapter<ProductListBean> {

    /**
     * Fallback image shown when a product image fails to load; setData(Drawable) can replace it
     * for rows bound later.
     */
    Drawable drawable;

    public ProductListAdapter(Context context, Drawable drawable) {
        super(context);
        this.drawable = drawable;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductListHolder(parent);
    }



    class ProductListHolder extends BaseViewHolder<ProductListBean> {
        /**
         * Tracks whether this row currently shows the product as in the cart; setData resets it on
         * every bind, so recycled rows take the new product's state.
         */
        boolean isClick=false;
        View view;
        TextView tv_desc;
        TextView tv_price;
        TextView tv_title;
        ImageView iv;
        ImageView iv_car;
        FrameLayout fl_car;
        TextView tv_old_price, tv_buy_num;
        int sp24 = SkbApp.style.fontsize(24, false);

        public ProductListHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_list);
            view = $(R.id.view);
            tv_desc = $(R.id.tv_desc);
            tv_price = $(R.id.tv_price);
            tv_price.setTextColor(Style.themeA1);
            tv_title = $(R.id.tv_title);
            iv = $(R.id.iv);
            iv_car = $(R.id.iv_car);
            fl_car = $(R.id.fl_car);
            tv_old_price = $(R.id.tv_old_price);
            tv_buy_num = $(R.id.tv_buy_num);

        }

        @Override
        public void setData(ProductListBean data) {
            super.setData(data);
            view.setBackgroundColor(Style.gray5);

            // Price text is the currency string followed by the amount, e.g. "$" and "9.90" give
            // "$9.90".
            tv_price.setText(data.currency + data.getAmount());
            tv_title.setText(data.getName());

            RequestOptions options = new RequestOptions();
            options.error(drawable);
            Glide.with(SkbApp.getmContext()).load(data.getImg()).apply(options).into(iv);
            tv_desc.setText(data.getSummary());
            // A count of zero means the product is not in the cart, so the "add" icon is shown;
            // any other count shows the "added" icon.
            if (ShoppingcartUtil.getInstance().getitemcount(data.getNo()) == 0) {
                Glide.with(SkbApp.getmContext()).load(data.add_shoppingcart).into(iv_car);
                isClick=false;
            }else{
                Glide.with(SkbApp.getmContext()).load(data.added_shoppingcart).into(iv_car);
                isClick=true;
            }

            // The icon changes at once and the listener gets the row's data position with add true
            // or false; setOnItemCartListener must be called before any click, as
            // mItemCartListener is used without a check.
            fl_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClick==false) {
                        Glide.with(SkbApp.getmContext()).load(data.added_shoppingcart).into(iv_car);
                        mItemCartListener.onItemCart(v, getDataPosition(), true);
                    } else {
                        Glide.with(SkbApp.getmContext()).load(data.add_shoppingcart).into(iv_car);
                        mItemCartListener.onItemCart(v, getDataPosition(), false);
                    }
                    isClick=!isClick;
                }
            });

            // With a non-empty buyNums, every "-" in buyLabel is replaced by it, e.g. label "-
            // sold" and nums "12" give "12 sold"; otherwise the count view is hidden.
            if (!data.buyNums.equals("")) {
                tv_buy_num.setVisibility(View.VISIBLE);
                String buylabel = data.buyLabel;
                tv_buy_num.setText(buylabel.replace("-", data.buyNums));
            } else {
                tv_buy_num.setVisibility(View.GONE);
            }

            tv_old_price.setText(data.currency + data.getAmount_original());
            tv_old_price.getPaint().setAntiAlias(true);//抗锯齿
            // setFlags replaces the paint flags with anti-aliasing plus strike-through, so the
            // original price shows crossed out.
            tv_old_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setData(Drawable drawable) {
        this.drawable = drawable;
    }

    public interface OnItemCartListener {
        void onItemCart(View view, int position,boolean add);
    }

    private OnItemCartListener mItemCartListener;

    public void setOnItemCartListener(OnItemCartListener itemCartListener) {
        this.mItemCartListener = itemCartListener;
    }


}
