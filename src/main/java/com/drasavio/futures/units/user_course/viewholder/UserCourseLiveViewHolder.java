/*
 * Binds one live-course entry to a row with an icon, a time, a title, a status line and connector
 * lines. The constructor parses a JSON array of style entries and sets the fixed line colors and
 * text sizes. setData picks the style entry at index live_status, which supplies the colors, the
 * icon and the status text. It also shows or hides the top and bottom lines by the row's position
 * in the adapter.
 */
package com.drasavio.futures.units.user_course.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_course.model.UserCourseLiveBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCourseLiveViewHolder extends BaseViewHolder<UserCourseLiveBean> {
    private final ImageView ivIcon;
    private final TextView tvTime;
    private final TextView tvTitle;
    private final TextView tvStatus;
    private final View topLine;
    private final View bottomLine;
    private final View underline;


    /**
     * Parsed once per holder and indexed by live_status, so it needs an entry for every status
     * value that can occur.
     */
    private final JSONArray styleJsonArr;
    /**
     * Holds the resolved icon color of the last bound item.
     */
    private String iconColor;

    public UserCourseLiveViewHolder(ViewGroup parent, String style_json) {
        super(parent, R.layout.item_user_course_live);

        this.styleJsonArr = JsonUtil.toJSONArray(style_json);

        ivIcon = $(R.id.iv_icon);
        tvTime = $(R.id.tv_time);
        tvTitle = $(R.id.tv_title);
        tvStatus = $(R.id.tv_status);
        topLine = $(R.id.top_line);
        bottomLine = $(R.id.bottom_line);
        underline = $(R.id.underline);
        topLine.setBackgroundColor(Style.gray4);
        bottomLine.setBackgroundColor(Style.gray4);
        underline.setBackgroundColor(Style.gray4);

        tvTime.setTextSize(SkbApp.style.fontsize(24, false));
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvStatus.setTextSize(SkbApp.style.fontsize(24, false));
    }

    @Override
    public void setData(UserCourseLiveBean beanData) {
        super.setData(beanData);

        // Example with three items: position 0 hides the top line, position 2 hides the bottom
        // line, and position 1 shows both.
        int position = getAdapterPosition();
        int itemCount = getOwnerAdapter().getItemCount();
        if (itemCount >= 2) {
            //a. Edge positions by both lines.
            if (position == 0) {  //First item.
                //hide top line((top_line))
                topLine.setVisibility(View.INVISIBLE);
                //show bottom line((bottom_line))
                bottomLine.setVisibility(View.VISIBLE);
            } else if (position == itemCount - 1) { //Last item.
                //show top line((top_line))
                topLine.setVisibility(View.VISIBLE);
                //hide bottom line((bottom_line))
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                //b.  Center positions by all line.
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            // With zero or one item, both connector lines are hidden.
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.INVISIBLE);
        }


        // live_status is a zero-based index, so status 3 selects the fourth style entry.
        JSONObject styleJson = styleJsonArr.getJSONObject(beanData.live_status);
        String color1 = styleJson.getString("color1");
        // Each color is resolved through Pdu.dp.str before Color.parseColor, which throws
        // IllegalArgumentException on an unparsable value.
        color1 = Pdu.dp.str(color1);
        String color2 = styleJson.getString("color2");
        color2 = Pdu.dp.str(color2);
        String color3 = styleJson.getString("color3");
        color3 = Pdu.dp.str(color3);
        iconColor = styleJson.getString("icon_color");
        iconColor = Pdu.dp.str(iconColor);
        String icon = styleJson.getString("icon");

        CommonUtil.bindImgWithColor(
                SkbApp.style.iconStr(icon),
                Color.parseColor(iconColor),
                new ImageView[]{ivIcon});

        tvTime.setTextColor(Color.parseColor(color1));
        tvTitle.setTextColor(Color.parseColor(color2));
        tvStatus.setTextColor(Color.parseColor(color3));

        tvTime.setText(beanData.time);
        tvTitle.setText(beanData.title);
        int live_status = beanData.live_status;
        // Status 3 prefixes vod_time; a positive vod_lastaction is shown as a percentage, e.g.
        // vod_time "45:00", text2 T and 60 give "45:00  T:60%", while 0 gives "45:00  " followed
        // by text1.
        if (3 == live_status) {
            String text1 = styleJson.getString("text1");
            String text2 = styleJson.getString("text2");
            if (beanData.vod_lastaction > 0) {
                tvStatus.setText(beanData.vod_time + "  " + text2 + ":" + beanData.vod_lastaction + "%");
            } else {
                tvStatus.setText(beanData.vod_time + "  " + text1);
            }
        } else {
            // Every other status shows only text1 from its own style entry.
            String text1 = styleJson.getString("text1");
            tvStatus.setText(text1);
        }
    }
}
