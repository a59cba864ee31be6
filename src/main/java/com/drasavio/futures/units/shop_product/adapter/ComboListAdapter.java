/*
 * Lists the entries of a package as numbered rows showing each entry's name and amount, prefixed
 * with the currency text given to the constructor. The adapter makes one holder type per row,
 * inflated from item_combo_list with all three texts in the gray1 style color, and setData fills
 * it.
 */
package com.drasavio.futures.units.shop_product.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.shop_productlist.model.ProductListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 套餐包含适配器
 */

public class ComboListAdapter extends RecyclerArrayAdapter<ProductListBean.PackageContentBean> {
    /**
     * Put before every amount as given; it is not formatted or spaced.
     */
    private String currency;
    public ComboListAdapter(Context context, String currency) {
        super(context);
        this.currency=currency;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComboListHolder(parent);
    }

    class ComboListHolder extends BaseViewHolder<ProductListBean.PackageContentBean> {
        TextView tv_position=$(R.id.tv_position);
        TextView tv_name=$(R.id.tv_name);
        TextView tv_price=$(R.id.tv_price);
        /**
         * Colors are set once per holder here rather than in setData, because a recycled holder
         * keeps them across rebinds.
         */
        public ComboListHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_combo_list);
            tv_price.setTextColor(Style.gray1);
            tv_position.setTextColor(Style.gray1);
            tv_name.setTextColor(Style.gray1);
        }

        @Override
        public void setData(ProductListBean.PackageContentBean data) {
            super.setData(data);
            // getDataPosition is zero-based, so the first entry reads "1、", the second "2、".
            tv_position.setText((getDataPosition()+1)+"、");
            tv_name.setText(data.getName());
            // Plain string concatenation, so a currency of "$" and an amount of 30 show as "$30".
            tv_price.setText(currency+data.getAmount());
        }
    }
}
