/*
 * Renders one user-center menu row from a UserCenterBtnBean. The row holds an optional tinted
 * icon, a title, and a right-hand area that shows a portrait image, the current subject name, a
 * message count badge or a plain text value. The constructor sets fixed colors and sizes once.
 * setData runs on each bind and resets visibility and content for every branch, because recycled
 * holders keep state from the row they showed last.
 */
package com.drasavio.futures.units.user_center.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCenterBtnViewHolder extends BaseViewHolder<UserCenterBtnBean> {

    private final LinearLayout ll_container = $(R.id.ll_container);
    private final ImageView iv_order_icon = $(R.id.iv_order_icon);
    private final TextView tv_title = $(R.id.tv_title);
    private final TextView tv_subtitle = $(R.id.tv_subtitle);
    private final ImageView iv_arrow_r = $(R.id.iv_arrow_r);
    private final FrameLayout fl_sub_container = $(R.id.fl_sub_container);
    private final ImageView iv_sub_icon = $(R.id.iv_sub_icon);
    private final View underline = $(R.id.underline);
    private String num;
    /**
     * Pending Glide target for the left icon, kept so a later bind can cancel it.
     */
    private SimpleTarget<Bitmap> iconTarget;

    public UserCenterBtnViewHolder(ViewGroup parent, Context c, String num) {
        super(parent, R.layout.item_user_center_btn);
        ll_container.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        tv_title.setTextColor(Style.gray1);
        tv_title.setTextSize(SkbApp.style.fontsize(32, false));
        tv_subtitle.setTextSize(SkbApp.style.fontsize(28, false));
        this.num = num;
    }

    @Override
    public void setData(UserCenterBtnBean data) {
        // The underline shows only when the bean's isEnd flag is set. It is set on both branches
        // so a recycled row cannot keep the old visibility.
        if (data.isEnd) {
            underline.setVisibility(View.VISIBLE);
        } else {
            underline.setVisibility(View.GONE);
        }

        // Clearing the previous request stops a bitmap from an earlier bind from arriving late and
        // overwriting this row's icon.
        if (null != iconTarget) {
            Glide.with(SkbApp.getmContext()).clear(iconTarget);
            iconTarget = null;
        }
        if (null == data.icon) {
            iv_order_icon.setVisibility(View.GONE);
        } else {
            iv_order_icon.setVisibility(View.VISIBLE);
            String s = data.icon;
            String url = SkbApp.style.iconStr(s);
            iconTarget = Glide.with(SkbApp.getmContext()).asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                            Drawable d = DrawableUtil.bitmap2drawable(resource);
                            // Every loaded icon is recolored to gray1 before display, whatever its
                            // source colors.
                            d = DrawableUtil.tintDrawable(d, Style.gray1);
                            iv_order_icon.setImageDrawable(d);
                        }
                    });
        }

        tv_title.setText(data.label);
        if (null == data.subtext) {
            // INVISIBLE rather than GONE keeps the right-hand area's space, so titles line up
            // whether or not a subtext exists.
            fl_sub_container.setVisibility(View.INVISIBLE);
        } else {
            fl_sub_container.setVisibility(View.VISIBLE);
            // The subtext key is resolved through the data store. For portrait rows the resolved
            // value is loaded as an image URL, and for other rows it becomes the text.
            String label = Pdu.dp.str(data.subtext);
            if ("portrait".equals(data.type)) {
                iv_sub_icon.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.GONE);
                Glide.with(SkbApp.getmContext()).load(label).into(iv_sub_icon);
            } else {
                iv_sub_icon.setVisibility(View.GONE);
                tv_subtitle.setVisibility(View.VISIBLE);
                // Subject rows ignore the resolved label and show the name from
                // CommonUtil.getSubject instead.
                if ("subject".equals(data.type)) {//科目
                    SubjectBean subjectBean = CommonUtil.getSubject();
                    if (null != subjectBean) {
                        tv_subtitle.setText(subjectBean.name);
                    }
                    tv_subtitle.setTextColor(Style.gray2);
                    tv_subtitle.setBackground(null);
                } else if ("message".equals(data.type)) {//消息
                    tv_subtitle.setText(data.num);
                    tv_subtitle.setTextColor(Style.white1);
                    // A count of "" or "0" shows no red circle, while, for example, "3" is drawn
                    // in white on the red circle background.
                    if (data.num.equals("") || data.num.equals("0")) {
                        tv_subtitle.setBackground(null);
                    } else {
                        tv_subtitle.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.shape_red_circle));
                    }
                } else {
                    // Any other type shows the resolved label as plain gray text with no
                    // background.
                    tv_subtitle.setText(label);
                    tv_subtitle.setTextColor(Style.gray2);
                    tv_subtitle.setBackground(null);
                }
            }
        }
    }
}
