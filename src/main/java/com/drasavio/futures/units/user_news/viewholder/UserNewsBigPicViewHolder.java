/*
 * Binds one UserNewsBean into the large-picture news row. The field initializers look up the row's
 * views once the base holder has inflated item_user_news_big, and the constructor then applies
 * fixed theme colours and font sizes. setData fills the texts and starts a Glide image load each
 * time the row is bound, so a recycled holder keeps its styling and only its content is replaced.
 */
package com.drasavio.futures.units.user_news.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_news.model.UserNewsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserNewsBigPicViewHolder extends BaseViewHolder<UserNewsBean> {
    /**
     * Java runs field initializers right after the super constructor returns, so $() searches the
     * layout the base holder has already inflated.
     */
    TextView tvTitle = $(R.id.tv_title);
    TextView tvSummary = $(R.id.tv_summary);
    TextView tvTimeKey = $(R.id.tv_time_key);
    TextView tvTime = $(R.id.tv_time);
    TextView tvViewCountKey = $(R.id.tv_view_count_key);
    TextView tvViewCount = $(R.id.tv_view_count);
    LinearLayout llContainer = $(R.id.ll_container);
    ImageView ivImg = $(R.id.iv_img);

    public UserNewsBigPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_news_big);
        tvTitle.setTextColor(Style.black1);
        llContainer.setBackgroundColor(Style.white1);
        // Only the title uses style size 28; every other text in the row uses 24.
        tvTitle.setTextSize(SkbApp.style.fontsize(28,false));
        tvSummary.setTextColor(Style.gray2);
        tvSummary.setTextSize(SkbApp.style.fontsize(24,false));
        // The two key labels get colour and size here, but setData never sets their text.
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
        super.setData(data);
        tvTitle.setText(data.title);
        tvSummary.setText(data.summary);
        tvTime.setText(data.issue_time);
        tvViewCount.setText(data.view_counts);
        // A new Glide load is issued on every bind and targets the same ImageView, so a recycled
        // row receives the new item's image.
        Glide.with(ivImg.getContext()).load(data.img).into(ivImg);
    }
}
