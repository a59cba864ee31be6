/*
 * Binds one UserNewsBean into the text-only news row inflated from item_user_news_no. The
 * constructor styles the views once with theme colours and font sizes. setData writes the title,
 * summary, issue time and view count on each bind, and there is no image view or image load.
 */
package com.drasavio.futures.units.user_news.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_news.model.UserNewsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserNewsNoPicViewHolder extends BaseViewHolder<UserNewsBean> {
    /**
     * These initializers run after the super constructor has inflated the layout, so each $()
     * lookup finds its view.
     */
    TextView tvTitle = $(R.id.tv_title);
    TextView tvSummary = $(R.id.tv_summary);
    TextView tvTimeKey = $(R.id.tv_time_key);
    TextView tvTime = $(R.id.tv_time);
    TextView tvViewCountKey = $(R.id.tv_view_count_key);
    TextView tvViewCount = $(R.id.tv_view_count);
    LinearLayout llContainer = $(R.id.ll_container);

    public UserNewsNoPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_news_no);
        llContainer.setBackgroundColor(Style.white1);
        tvTitle.setTextColor(Style.black1);
        // The title uses style size 28 and the remaining texts use 24, the same as in the picture
        // rows.
        tvTitle.setTextSize(SkbApp.style.fontsize(28,false));
        tvSummary.setTextColor(Style.gray2);
        tvSummary.setTextSize(SkbApp.style.fontsize(24,false));
        tvTimeKey.setTextColor(Style.gray3);
        tvTimeKey.setTextSize(SkbApp.style.fontsize(24,false));
        tvTime.setTextColor(Style.gray2);
        tvTime.setTextSize(SkbApp.style.fontsize(24,false));
        tvViewCountKey.setTextColor(Style.gray3);
        tvViewCountKey.setTextSize(SkbApp.style.fontsize(24,false));
        tvViewCount.setTextColor(Style.gray2);
        tvViewCount.setTextSize(SkbApp.style.fontsize(24,false));
    }

    @Override
    public void setData(UserNewsBean data) {
        // Only the four value texts change per item, and the key labels keep whatever text they
        // already have.
        super.setData(data);
        tvTitle.setText(data.title);
        tvSummary.setText(data.summary);
        tvTime.setText(data.issue_time);
        tvViewCount.setText(data.view_counts);
    }
}
