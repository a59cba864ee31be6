/*
 * Binds one shopping-guide amount option: the title is the currency prefix plus the amount, the
 * subtitle is the name, and a theme-tinted marker icon is shown only for the default option. The
 * icon and currency come from the constructor and stay fixed for the holder's life.
 */
package com.drasavio.futures.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.ShoppingGuideCaseBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.CommonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserQuestionSetSGHolder extends BaseViewHolder<ShoppingGuideCaseBean> {
    private final TextView tv_title;
    private final TextView tv_subtitle;
    private final ImageView iv_icon;
    private final String area_case_currency;
    private final String area_case_icon;

    public UserQuestionSetSGHolder(ViewGroup parent, String area_case_icon, String area_case_currency) {
        super(parent, R.layout.item_user_quesiont_set_sg);
        // The icon name is resolved to its address once per holder rather than on every bind.
        this.area_case_icon = SkbApp.style.iconStr(area_case_icon);
        this.area_case_currency = area_case_currency;
        tv_title = $(R.id.tv_title);
        tv_subtitle = $(R.id.tv_subtitle);
        iv_icon = $(R.id.iv_icon);
        //style
        tv_title.setTextColor(Style.gray1);
        tv_subtitle.setTextColor(Style.gray1);
    }

    @Override
    public void setData(ShoppingGuideCaseBean data) {
        super.setData(data);
        // With currency "$" and amount 30 the title reads "$30".
        tv_title.setText(area_case_currency + data.amount);
        tv_subtitle.setText(data.name);
        //是否默认展示
        if (data.defaultX) {
            //展示
            iv_icon.setVisibility(View.VISIBLE);
            CommonUtil.bindImgWithColor(area_case_icon, Style.themeA1, iv_icon);
        } else {
            //不展示
            iv_icon.setVisibility(View.INVISIBLE);
        }
    }
}
