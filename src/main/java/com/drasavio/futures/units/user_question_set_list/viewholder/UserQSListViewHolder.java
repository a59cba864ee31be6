/*
 * Binds one QuestionSetBean to a recyclable row. The constructor finds the views and applies the
 * styling that never changes: a white background with radius 20 and fixed colors and font sizes
 * from SkbApp.style. setData fills the texts for each item and sets every visibility on each call,
 * because a reused holder still carries the previous item's state.
 */
package com.drasavio.futures.units.user_question_set_list.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.DrawableUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * One row of the question-set list: name, summary, its status text (the list sets status 1 price,
 * 2 free, 3 identity, 4 owned) and, for one on sale (status 1), its coupon and express tags.
 */
public class UserQSListViewHolder extends BaseViewHolder<QuestionSetBean> {
    private final TextView tvTitle;
    private final TextView tvSummary;
    private final TextView tvStatus;
    private final LinearLayout llTags;
    private final ImageView ivCoupon;
    private final TextView tvCoupon;
    private final ImageView ivExpress;
    private final TextView tvExpress;

    /**
     * Everything styled here is independent of the item; the status text color is the exception
     * and is set per item in setData.
     */
    public UserQSListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_qs_list);
        tvTitle = $(R.id.tv_title);
        tvSummary = $(R.id.tv_summary);
        tvStatus = $(R.id.tv_status);
        llTags = $(R.id.ll_tags);
        ivCoupon = $(R.id.iv_coupon);
        tvCoupon = $(R.id.tv_coupon);
        ivExpress = $(R.id.iv_express);
        tvExpress = $(R.id.tv_express);
        LinearLayout llItem = $(R.id.ll_item_qs);
        llItem.setBackground(DrawableUtil.generateDrawable(Style.white1, 20.0F));
        tvTitle.setTextColor(Style.black1);
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvSummary.setTextColor(Style.gray2);
        tvSummary.setTextSize(SkbApp.style.fontsize(24, false));
        tvStatus.setTextSize(SkbApp.style.fontsize(28, false));
        tvCoupon.setTextColor(Style.gray2);
        tvCoupon.setTextSize(SkbApp.style.fontsize(22, false));
        tvExpress.setTextColor(Style.gray2);
        tvExpress.setTextSize(SkbApp.style.fontsize(22, false));
    }

    @Override
    public void setData(QuestionSetBean data) {
        super.setData(data);
        tvTitle.setText(data.name);
        tvSummary.setText(data.summary);
        // A null or empty summary is hidden so it takes no space in the row.
        tvSummary.setVisibility(data.summary == null || data.summary.isEmpty() ? View.GONE : View.VISIBLE);
        tvStatus.setText(data.statusText);
        // Status 1 is drawn in red1 and status 4 in gray2; any other value, including 2, 3 or an
        // unknown one, gets themeA1.
        tvStatus.setTextColor(data.status == 1 ? Style.red1 : data.status == 4 ? Style.gray2 : Style.themeA1);
        // Example: status 1 with coupon true and express false shows the tag row with the coupon
        // icon and label and hides the express pair. Every visibility is set in both branches so a
        // reused row never keeps tags from an earlier item.
        if (data.status == 1 && (data.coupon || data.express)) {
            llTags.setVisibility(View.VISIBLE);
            ivCoupon.setVisibility(data.coupon ? View.VISIBLE : View.GONE);
            tvCoupon.setVisibility(data.coupon ? View.VISIBLE : View.GONE);
            ivExpress.setVisibility(data.express ? View.VISIBLE : View.GONE);
            tvExpress.setVisibility(data.express ? View.VISIBLE : View.GONE);
            // Icon and label are loaded only for a tag that is shown; a hidden tag keeps its old
            // content but stays gone.
            if (data.coupon) {
                Glide.with(SkbApp.getmContext()).load(data.couponIcon).into(ivCoupon);
                tvCoupon.setText(data.couponLabel);
            }
            if (data.express) {
                Glide.with(SkbApp.getmContext()).load(data.expressIcon).into(ivExpress);
                tvExpress.setText(data.expressLabel);
            }
        } else {
            // Any status other than 1, or neither tag set, hides the whole tag row; its children
            // are left as they were.
            llTags.setVisibility(View.GONE);
        }
    }
}
