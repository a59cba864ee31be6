/*
 * Binds one UserCenterBtnBean to a settings or profile row. The constructor applies Style colors
 * and font sizes once. setData then picks the divider, loads an optional tinted leading icon and
 * fills the trailing area according to data.type. Trailing content comes from the bean's subtext
 * resolved through Pdu.dp, the school and grade stored under p.user.profile, the subject from
 * CommonUtil, or the isDark flag in the config SharedPreferences. Because holders are recycled,
 * each asynchronous icon load is tied to the bind that started it by a token kept in the icon
 * view's tag.
 */
package com.drasavio.futures.units.user_center.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.adapter.GlideCircleTransform;
import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.drasavio.futures.widgets.switchbutton.SwitchButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCenterSettingAndInfoViewHolder extends BaseViewHolder<UserCenterBtnBean> {
    private final LinearLayout ll_container;
    private final ImageView iv_order_icon;
    private final TextView tv_title;
    private final TextView tv_subtitle;
    private final ImageView iv_arrow_r;
    private final ImageView iv_sub_icon;
    private final SwitchButton switch_btn;
    /**
     * underline is shown for the last row of a group (isEnd) and underline2 for every other row,
     * so exactly one of them is visible after setData.
     */
    private final View underline;
    private final View underline2;

    public UserCenterSettingAndInfoViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_user_center_info_btn);
        ll_container = $(R.id.ll_container);
        iv_order_icon = $(R.id.iv_order_icon);
        tv_title = $(R.id.tv_title);
        tv_subtitle = $(R.id.tv_subtitle);
        iv_arrow_r = $(R.id.iv_arrow_r);
        iv_sub_icon = $(R.id.iv_sub_icon);
        switch_btn = $(R.id.switch_btn);
        underline = $(R.id.underline);
        underline2 = $(R.id.underline2);

        // These colors and sizes do not depend on the bean, so they are applied once when the
        // holder is created and last through every rebind.
        ll_container.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        underline2.setBackgroundColor(Style.gray4);
        tv_title.setTextColor(Style.gray1);
        tv_title.setTextSize(SkbApp.style.fontsize(32, false));
        tv_subtitle.setTextColor(Style.gray2);
        tv_subtitle.setTextSize(SkbApp.style.fontsize(28, false));
    }

    @Override
    public void setData(final UserCenterBtnBean data) {

        if (data.isEnd) {
            underline.setVisibility(View.VISIBLE);
            underline2.setVisibility(View.GONE);
        } else {
            underline.setVisibility(View.GONE);
            underline2.setVisibility(View.VISIBLE);
        }


        // With no icon, the tag is cleared as well as the view hidden. A load still pending from
        // an earlier bind of this recycled holder then fails its token check and cannot show a
        // stale icon.
        if (data.icon==null) {
            iv_order_icon.setTag(null);
            iv_order_icon.setVisibility(View.GONE);
        } else {
            iv_order_icon.setVisibility(View.VISIBLE);
            // A fresh token is made for each bind, and only the callback created in this same bind
            // holds it, so the newest bind wins when loads finish out of order.
            final Object token = new Object();
            iv_order_icon.setTag(token);

            String icon=data.icon;

            // iconStr turns the icon value into the string Glide loads. The request uses the
            // application context, so it follows the application lifecycle rather than this row's.
            String url = SkbApp.style.iconStr(icon);
            Glide.with(SkbApp.getmContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (iv_order_icon.getTag() != token) {
                                return;
                            }
                            Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                            // The bitmap is tinted to Style.gray1, the same color the title uses,
                            // so the icon and the label match.
                            drawable = DrawableUtil.tintDrawable(drawable, Style.gray1);
                            iv_order_icon.setImageDrawable(drawable);
                        }
                    });
        }
        tv_title.setText(data.label);


        String type = data.type;
        // Both optional trailing widgets are hidden first, so each case below only has to turn on
        // what it shows.
        iv_sub_icon.setVisibility(View.GONE);
        switch_btn.setVisibility(View.GONE);
        switch (type){
            case "portrait":
                iv_arrow_r.setVisibility(View.VISIBLE);
                iv_sub_icon.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.GONE);

                // The avatar skips both the disk and memory caches, so each bind fetches the image
                // again. GlideCircleTransform crops it to a circle.
                String avatarUrl=Pdu.dp.str(data.subtext);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .transform(new GlideCircleTransform(iv_sub_icon.getContext()));
                Glide.with(SkbApp.getmContext())
                        .load(avatarUrl).apply(requestOptions).into(iv_sub_icon);
                break;

            case "school":
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);

                // The subtitle is built from the stored school id and grade id by searching
                // p.school_grade. A matching school gives its name, and each matching child grade
                // appends "-" and that grade's name. Example: sid "3" matches
                // {id:"3",name:"North",child:[{id:"7",name:"Grade 2"}]} and gid "7" gives
                // "North-Grade 2". With no grade match the result is only "North", and with no
                // school match the subtitle is empty.
                String sid = Pdu.dp.get("p.user.profile.school");
                String gid = Pdu.dp.get("p.user.profile.grade");
                String name="";
                String sub_name="";
                JSONArray schoolArray=Pdu.dp.getJsonArray("p.school_grade");

                for (int i = 0; i < schoolArray.size(); i++) {
                    if(sid.equals(schoolArray.getJSONObject(i).getString("id"))){
                        name=schoolArray.getJSONObject(i).getString("name");

                        for (int j = 0; j < schoolArray.getJSONObject(i).getJSONArray("child").size(); j++) {
                            if(gid.equals(schoolArray.getJSONObject(i).getJSONArray("child").getJSONObject(j).getString("id"))){
                                sub_name=schoolArray.getJSONObject(i).getJSONArray("child").getJSONObject(j).getString("name");
                                name=name+"-"+sub_name;
                            }
                        }

                    }
                }
                tv_subtitle.setText(name);
                break;
            case "logout":
                break;
            case "password":
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.GONE);
                break;
            case "pattern":
                switch_btn.setTintColor(Style.themeA1);
                // The switch reflects the isDark flag in the private config preferences, which is
                // false when it was never stored.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                boolean isDark = sharedPreferences.getBoolean("isDark", false);
                switch_btn.setChecked(isDark);
                switch_btn.setVisibility(View.VISIBLE);
                // The listener hands the new state to ScreenUtils.setDarkMode. Because of the
                // cast, the holder's context must be an Activity.
                switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        ScreenUtils.setDarkMode((Activity)getContext(), isChecked);
                    }
                });
                break;
            case "subject":
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);
                SubjectBean subjectBean= CommonUtil.getSubject();
                // When no subject is returned, the subtitle text is left as it was.
                if(subjectBean!=null){
                    tv_subtitle.setText(subjectBean.name);
                }
                break;
            case "nickname":
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);
                String nickText=Pdu.dp.str(data.subtext);
                tv_subtitle.setText(nickText);
                break;
            case "mobile":
                iv_arrow_r.setVisibility(View.VISIBLE);
                tv_subtitle.setVisibility(View.VISIBLE);
                String subText= Pdu.dp.str(data.subtext);
                tv_subtitle.setText(subText);
                break;
            // normal shows the arrow and the subtext but leaves the subtitle's visibility
            // unchanged. The default case below does the same and also forces the subtitle
            // visible.
            case "normal":
                iv_arrow_r.setVisibility(View.VISIBLE);
                String subTxt= Pdu.dp.str(data.subtext);
                tv_subtitle.setText(subTxt);
                break;
            default:
                iv_arrow_r.setVisibility(View.VISIBLE);
                String subTxt1= Pdu.dp.str(data.subtext);
                tv_subtitle.setText(subTxt1);
                tv_subtitle.setVisibility(View.VISIBLE);
                break;
        }

    }
}
