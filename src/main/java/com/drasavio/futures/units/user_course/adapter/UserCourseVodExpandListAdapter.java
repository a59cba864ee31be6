/*
 * Feeds an expandable list: the course's top-level nodes are the groups, and each node's child
 * list gives its rows. The constructor reads the tab's icon, its two progress labels and its click
 * command once. The two view methods style each row from Style and SkbApp.style, and for every
 * video row they show the watched percent in a donut and bind a tap on the exercise frame to play.
 * play writes the tapped id into the command's parameters before running it, and setNewData swaps
 * the list and redraws.
 */
package com.drasavio.futures.units.user_course.adapter;

import android.app.Activity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.net.liantigou.pdu.Pdu;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_course.model.UserCourseVodBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.DonutProgress;
import java.util.List;

/**
 * The video tab of a course's detail page: videos (type 1) and folders of videos, each video with
 * its length and the percent watched. A video's play button runs the tab's command (cmd_click)
 * with its id in options.constructParam.id.
 */
public class UserCourseVodExpandListAdapter extends BaseExpandableListAdapter {
    /**
     * Not final, because setNewData replaces it; it may be null, which getGroupCount treats as
     * empty.
     */
    private List<UserCourseVodBean> list;
    private Activity activity;
    private String iconUrl;
    private String text1;
    private String text2;
    private String cmdType;
    /**
     * After the first tap, this holds what play assigned back into it rather than the original
     * cmd_click.param.
     */
    private String param;

    /**
     * json: the tab's page data, {icon, text1 (not watched), text2 (watched), cmd_click}.
     */
    public UserCourseVodExpandListAdapter(List<UserCourseVodBean> list, Activity activity, String json) {
        this.list = list;
        this.activity = activity;
        JSONObject jsonObject = JsonUtil.toJSONObject(json);
        // The raw icon value goes through SkbApp.style.iconStr once here and is reused for every
        // video row's exercise button.
        iconUrl = SkbApp.style.iconStr(JsonUtil.getJsonData(jsonObject, "icon"));
        text1 = JsonUtil.getJsonData(jsonObject, "text1");
        text2 = JsonUtil.getJsonData(jsonObject, "text2");
        cmdType = JsonUtil.getJsonData(jsonObject, "cmd_click.cmdType");
        param = JsonUtil.getJsonData(jsonObject, "cmd_click.param");
    }

    /**
     * process 0 shows the length and text1; any other value shows text2 and the percent, so time
     * "12:30" with process 40 gives "12:30  " + text2 + ":40%", with two spaces after the time.
     */
    private String progressText(String time, int process) {
        return time + "  " + (process == 0 ? text1 : text2 + ":" + process + "%");
    }

    /**
     * Called only from the click listeners set in getGroupView and getChildView, with the id
     * captured when that row was last bound.
     */
    private void play(String id) {
        param = Pdu.dp.updateNode(param, "options.constructParam.id", id);
        Pdu.cmd.run(activity, cmdType, param);
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A node whose child list is null reports no rows.
        List<UserCourseVodBean.ChildBean> child = list.get(groupPosition).child;
        return child == null ? 0 : child.size();
    }

    @Override
    public UserCourseVodBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public UserCourseVodBean.ChildBean getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are reused across groups of both types, so each branch below sets the visibility of
        // all four toggled views instead of relying on the inflated defaults.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_vod_lv0, null);
        }
        final UserCourseVodBean bean = getGroup(groupPosition);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        TextView tvSubtitle = convertView.findViewById(R.id.tv_subtitle);
        ImageView ivDot = convertView.findViewById(R.id.iv_dot);
        ImageView ivDot2 = convertView.findViewById(R.id.iv_dot2);
        LinearLayout llDot = convertView.findViewById(R.id.ll_dot);
        FrameLayout flExercise = convertView.findViewById(R.id.fl_exercise);
        DonutProgress donutProcess = convertView.findViewById(R.id.donut_process);
        tvTitle.setText(bean.name);
        tvTitle.setTextColor(Style.gray1);
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvSubtitle.setTextColor(Style.gray2);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
        convertView.findViewById(R.id.underline).setBackgroundColor(Style.gray4);
        // Type 1 is a single video: it shows a small round dot, its progress and the exercise
        // frame, and it hides the bottom line.
        if (bean.type == 1) {
            ivDot2.setVisibility(View.VISIBLE);
            llDot.setVisibility(View.INVISIBLE);
            ivDot2.setImageDrawable(DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3)));
            tvSubtitle.setText(progressText(bean.time, bean.process));
            flExercise.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
            donutProcess.setProgress(bean.process);
            donutProcess.setFinishedStrokeColor(Style.themeA1);
            CommonUtil.bindImgWithColor(iconUrl, Style.themeA1, (ImageView) convertView.findViewById(R.id.iv_doexercise));
            // A new listener is set on each bind, so a reused row plays the video it now shows and
            // not the one it first showed.
            flExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(bean.id);
                }
            });
        } else {
            // Any other type is a folder: the subtitle shows number_text, the exercise frame is
            // hidden, and the dot uses round_sub when expanded and round_add when collapsed,
            // tinted with the theme color.
            ivDot2.setVisibility(View.INVISIBLE);
            llDot.setVisibility(View.VISIBLE);
            tvSubtitle.setText(bean.number_text);
            flExercise.setVisibility(View.INVISIBLE);
            ivDot.setImageDrawable(DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(),
                    isExpanded ? R.drawable.round_sub : R.drawable.round_add, null), Style.themeA1));
            // The bottom line appears only under an expanded folder, where it separates the header
            // from its video rows.
            convertView.findViewById(R.id.bottom_line).setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_vod_lv1, null);
        }
        final UserCourseVodBean.ChildBean child = getChild(groupPosition, childPosition);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        TextView tvSubtitle = convertView.findViewById(R.id.tv_subtitle);
        DonutProgress donutProcess = convertView.findViewById(R.id.donut_process);
        tvTitle.setText(child.name);
        tvTitle.setTextColor(Style.gray1);
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        // Child rows are always drawn as videos; their type field is not read here.
        tvSubtitle.setText(progressText(child.time, child.process));
        tvSubtitle.setTextColor(Style.gray2);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
        convertView.findViewById(R.id.fl_container).setBackgroundColor(Style.gray6);
        ((ImageView) convertView.findViewById(R.id.iv_dot)).setImageDrawable(
                DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3)));
        donutProcess.setProgress(child.process);
        donutProcess.setFinishedStrokeColor(Style.themeA1);
        CommonUtil.bindImgWithColor(iconUrl, Style.themeA1, (ImageView) convertView.findViewById(R.id.iv_doexercise));
        // Rebound on every call for the same reuse reason as in getGroupView, with the id of the
        // row now shown.
        convertView.findViewById(R.id.fl_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(child.id);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Keeps the passed list itself, with no copy, and redraws.
     */
    public void setNewData(List<UserCourseVodBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
