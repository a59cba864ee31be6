/*
 * Renders a plain user-center menu row that has only a title and an optional underline. The
 * constructor applies fixed background, text color and size from Style, and setData sets the title
 * and the underline visibility on each bind.
 */
package com.drasavio.futures.units.user_center.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCenterBtnViewHolder2 extends BaseViewHolder<UserCenterBtnBean> {
    private final LinearLayout ll_container = $(R.id.ll_container);
    private final TextView tv_title = $(R.id.tv_title);
    private final View underline = $(R.id.underline);

    public UserCenterBtnViewHolder2(ViewGroup parent) {
        super(parent, R.layout.item_user_center_btn2);

        ll_container.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        tv_title.setTextColor(Style.gray1);
        tv_title.setTextSize(SkbApp.style.fontsize(32, false));
    }

    @Override
    public void setData(UserCenterBtnBean data) {
        // Both branches set the visibility, so a recycled holder cannot keep the underline state
        // of its previous row.
        if (data.isEnd) {
            underline.setVisibility(View.VISIBLE);
        } else {
            underline.setVisibility(View.GONE);
        }

        tv_title.setText(data.label);
    }
}
