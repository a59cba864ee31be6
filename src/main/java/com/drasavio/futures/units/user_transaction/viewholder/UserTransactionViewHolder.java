/*
 * Binds one transaction row: label, optional subtitle and amount text, with the amount colored
 * from the bean when a color string is present. The label follows that color only when it resolves
 * exactly to Style.red1. Otherwise it stays gray1. Text sizes are fixed once per holder. Colors
 * are reset on every bind because the row may be reused.
 */
package com.drasavio.futures.units.user_transaction.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_transaction.model.UserTransactionAreaBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserTransactionViewHolder extends BaseViewHolder<UserTransactionAreaBean> {
    private final TextView tv_label = (TextView) $(R.id.tv_label);
    private final TextView tv_subtitle = (TextView) $(R.id.tv_subtitle);
    private final TextView tv_amount = (TextView) $(R.id.tv_amount);

    public UserTransactionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_transaction);
        // One size is computed here and shared by all three text views, so they always match.
        float textSize = SkbApp.style.fontsize(28, false);
        tv_label.setTextSize(textSize);
        tv_subtitle.setTextSize(textSize);
        tv_amount.setTextSize(textSize);

    }

    @Override
    public void setData(UserTransactionAreaBean data) {
        tv_label.setText(data.label);
        tv_amount.setText(data.amount);
        // INVISIBLE rather than GONE keeps the subtitle's space, so rows with and without a
        // subtitle keep the same layout.
        if (data.subtitle!=null) {
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setText(data.subtitle);
        } else {
            tv_subtitle.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(data.color)) {
            // The color string goes through Pdu.dp.str before parsing. Color.parseColor throws
            // IllegalArgumentException if the result is not a color it recognizes.
            int color = Color.parseColor(Pdu.dp.str(data.color));
            tv_amount.setTextColor(color);
            // This is an exact int comparison, so any shade other than Style.red1 leaves the label
            // gray1.
            if(Style.red1 == color){
                tv_label.setTextColor(Style.red1);
            }else{
                tv_label.setTextColor(Style.gray1);
            }
        } else {
            // Both colors are set explicitly, so a reused holder does not keep a previous item's
            // red.
            tv_amount.setTextColor(Style.black1);
            tv_label.setTextColor(Style.gray1);
        }
    }
}
