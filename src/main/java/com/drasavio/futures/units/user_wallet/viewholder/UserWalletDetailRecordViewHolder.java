/*
 * Fills one wallet record row. The constructor inflates the row layout and applies fixed colors
 * and font sizes, and setData writes the bean's description, signed amount and created time.
 */
package com.drasavio.futures.units.user_wallet.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_wallet.model.UserWalletDetailRecordBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 钱包明细记录列表项
 */
public class UserWalletDetailRecordViewHolder extends BaseViewHolder<UserWalletDetailRecordBean> {

    private final TextView tv_money;
    private final TextView tv_time;
    private final TextView tv_title;

    public UserWalletDetailRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_wallet_detail_record);
        LinearLayout ll_container = $(R.id.ll_container);
        tv_title = $(R.id.tv_title);
        tv_money = $(R.id.tv_money);
        tv_time = $(R.id.tv_time);
        ll_container.setBackgroundColor(Style.white1);
        tv_title.setTextColor(Style.black1);
        tv_time.setTextColor(Style.gray2);
        tv_title.setTextSize(SkbApp.style.fontsize(30, false));
        tv_money.setTextSize(SkbApp.style.fontsize(30, false));
        tv_time.setTextSize(SkbApp.style.fontsize(24, false));
    }

    @Override
    public void setData(UserWalletDetailRecordBean bean) {
        tv_title.setText(bean.description);
        // amount must be numeric text, because Float.parseFloat throws on anything else, including
        // null.
        float money = Float.parseFloat(bean.amount);
        String format = String.format("%.2f", money);
        String amount = format.toString();
        // The formatted value already carries its minus sign, so only non-negative amounts get a
        // plus: "-12.5" shows as -12.50 in red, "3" as +3.00 in green and zero as +0.00 in green.
        if (money < 0) {
            tv_money.setText(""+amount);
            tv_money.setTextColor(Style.red1);
        } else {
            tv_money.setText("+" + amount);
            tv_money.setTextColor(Style.green1);
        }
        tv_time.setText(bean.created);
    }
}
