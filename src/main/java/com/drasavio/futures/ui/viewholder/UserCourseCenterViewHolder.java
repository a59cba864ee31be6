/*
 * Binds one course card: name, cover image, summary, status text, participant count, a live badge
 * and coupon or express tags. bindView finds the views and applies fixed colors and sizes once per
 * holder, and setData fills content and visibility on each bind. The two constructors differ only
 * in the optional list; when it is given, setData reads the item from that list at the holder's
 * adapter position instead of using the passed item.
 */
package com.drasavio.futures.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.CourseBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.DrawableUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public class UserCourseCenterViewHolder extends BaseViewHolder<CourseBean> {

    View iconLine;
    TextView title, tvBuys, tvCoupon, tvExpress, tvLiveStatus, tvIntro, tvPrice;
    ImageView ivPic, ivCoupon, ivExpress;
    LinearLayout llItemUserCourseCenter, llTags;
    View v1;
    /**
     * When non-null and non-empty, this list supplies the data for each bind, indexed by
     * getAdapterPosition(), so its order must match the adapter's.
     */
    List<CourseBean> list;

    public UserCourseCenterViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_course_center);
        bindView();
    }

    public UserCourseCenterViewHolder(ViewGroup parent, List<CourseBean> list) {
        super(parent, R.layout.item_user_course_center);
        this.list = list;
        bindView();
    }

    private void bindView() {
        //view bind
        iconLine = $(R.id.icon_line);

        title = $(R.id.title);
        tvLiveStatus = $(R.id.tv_live_status);
        ivPic = $(R.id.iv_pic);
        tvIntro = $(R.id.tv_intro);
        tvPrice = $(R.id.tv_price);
        tvBuys = $(R.id.tv_buys);
        ivCoupon = $(R.id.iv_coupon);
        tvCoupon = $(R.id.tv_coupon);
        ivExpress = $(R.id.iv_express);
        tvExpress = $(R.id.tv_express);

        llItemUserCourseCenter = $(R.id.ll_item_user_course_center);
        llTags = $(R.id.ll_tags);

        // Rounded white card background; 20.0F is the radius passed to generateDrawable.
        Drawable drawable = DrawableUtil.generateDrawable(Style.white1, 20.0F);
        llItemUserCourseCenter.setBackground(drawable);

        iconLine.setBackgroundColor(Style.themeA1);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(30, false));
        tvLiveStatus.setTextColor(Style.red1);
        tvLiveStatus.setTextSize(SkbApp.style.fontsize(28, false));
        tvIntro.setTextColor(Style.gray1);
        tvIntro.setTextSize(SkbApp.style.fontsize(24, false));
        tvPrice.setTextColor(Style.themeA1);
        tvPrice.setTextSize(SkbApp.style.fontsize(30, false));
        tvCoupon.setTextColor(Style.gray2);
        tvCoupon.setTextSize(SkbApp.style.fontsize(22, false));
        tvExpress.setTextColor(Style.gray2);
        tvExpress.setTextSize(SkbApp.style.fontsize(22, false));
        tvBuys.setTextColor(Style.gray2);
        tvBuys.setTextSize(SkbApp.style.fontsize(22, false));
    }

    @Override
    public void setData(CourseBean data) {
        super.setData(data);
        if (list != null && list.size() > 0) {
            // Replaces the passed item with the list entry at this holder's position; the position
            // must lie within the list's range.
            data = list.get(getAdapterPosition());
        }
        title.setText(data.name);
        Glide.with(SkbApp.getmContext()).load(data.img).into(ivPic);
        tvIntro.setText(data.summary);
        // An empty summary collapses with GONE so the card takes no space for it.
        if (tvIntro.getText().toString().equals(""))
            tvIntro.setVisibility(View.GONE);
        else
            tvIntro.setVisibility(View.VISIBLE);
        tvPrice.setText(data.statusText);
        // With no participant number and no list, the raw label is shown; with a list and no
        // number, tvBuys is left with whatever text it already has.
        if (data.particNum == null) {
            if (list == null) {
                tvBuys.setText(data.participantsLabel);
            }
        } else {
            // The label carries a "-" placeholder for the count, e.g. "- joined" with particNum
            // "120" becomes "120 joined".
            tvBuys.setText(data.participantsLabel.replace("-", data.particNum));
        }
        if (data.isLive) {
            tvLiveStatus.setVisibility(View.VISIBLE);
            tvLiveStatus.setText(data.liveLabel);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between live and other courses.
            tvLiveStatus.setVisibility(View.INVISIBLE);
        }
        // Tags are shown only for status 1; otherwise the whole tag row is hidden with its space
        // kept, while inside the row each absent tag collapses with GONE.
        if (data.status == 1) {
            llTags.setVisibility(View.VISIBLE);
            if (data.coupon) {
                ivCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setVisibility(View.VISIBLE);
                Glide.with(SkbApp.getmContext()).load(data.couponIcon).into(ivCoupon);
                tvCoupon.setText(data.couponLabel);
            } else {
                ivCoupon.setVisibility(View.GONE);
                tvCoupon.setVisibility(View.GONE);
            }
            if (data.express) {
                ivExpress.setVisibility(View.VISIBLE);
                tvExpress.setVisibility(View.VISIBLE);
                Glide.with(SkbApp.getmContext()).load(data.expressIcon).into(ivExpress);
                tvExpress.setText(data.expressLabel);
            } else {
                ivExpress.setVisibility(View.GONE);
                tvExpress.setVisibility(View.GONE);
            }
        } else {
            llTags.setVisibility(View.INVISIBLE);
        }
    }
}
