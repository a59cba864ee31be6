/*
 * Fills the home chapter-practice block. It reads button labels and commands from the block JSON,
 * styles the views, then looks up the current subject's chapter-exercise record in the Pdu store.
 * With a record, setRecord shows the recorded point and its time, and the start button continues
 * at that point. Without one, setNorecord shows the first group and its first child from the
 * subject's point tree, and the button starts there. Both helpers pick a two-level layout when a
 * group and a chapter name are both known, and a single-level layout otherwise. The method always
 * returns true.
 */
package com.drasavio.futures.units.home.blocks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;

/**
 * 首页章节练习
 */

public class ExerChapter {
    /**
     * Binds labels, styles and both click listeners. Whether the start button continues or begins
     * is fixed here, at bind time, from whether a record exists.
     */
    public static boolean setUI(final HomeHolder.ExerViewHolder holder, final Context context, final JSONObject jsonObject) {

        boolean is_continue = false;
        //标题
        String title = jsonObject.getString("title");
        holder.tvTitle.setText(title);
        holder.tvTitle.setTextColor(Style.black1);

        //点击事件
        final String beginLabel = JsonUtil.getJsonData(jsonObject, "content.btn_right.label_begin");
        String continueLabel = JsonUtil.getJsonData(jsonObject, "content.btn_right.label_continue");
        final String conCmdType = JsonUtil.getJsonData(jsonObject, "content.btn_right.cmd_click.cmdType");
        final String conParam = JsonUtil.getJsonData(jsonObject, "content.btn_right.cmd_click.param");
        JsonUtil.getJsonData(jsonObject, "content.text");
        //点击查看全部
        final String allLabel = JsonUtil.getJsonData(jsonObject, "content.btn_bottom.label");
        final String allCmdType = JsonUtil.getJsonData(jsonObject, "content.btn_bottom.cmd_click.cmdType");
        final String allParam = JsonUtil.getJsonData(jsonObject, "content.btn_bottom.cmd_click.param");

        //设置样式
        holder.btnStart.setTextSize(SkbApp.style.fontsize(32, false));
        // The same colours are given for all three states, so the button looks the same whether
        // pressed or not.
        holder.btnStart.setStateBackgroundColor(Style.gray5, Style.gray5, Style.gray5);
        holder.btnStart.setStateTextColor(Style.gray4, Style.gray4, Style.gray4);
        holder.btnStart.setTextColor(Style.themeA1);
        holder.tvTime.setTextColor(Style.gray9);
        holder.tvSubject.setTextColor(Style.gray2);
        holder.tvSubjectGroup.setTextColor(Style.black1);
        //获得当前考试类别
        final String subject = Pdu.dp.get("p.user.setting.subject");
        // Records are stored per subject, so after the subject changes this is null and the block
        // falls back to the start state.
        final JSONObject recordObj = Pdu.dp.getJsonObject("p.user.record.exercise.chapter." + subject);

        //判断是否为大纲切换无记录
        if (recordObj != null) {
            is_continue = true;
            setRecord(holder, context, subject, recordObj);
            holder.btnStart.setText(continueLabel);
            // The view-all text and colour are set only when a record exists. Without one, tvAll
            // keeps whatever text it already had.
            holder.tvAll.setText(allLabel);
            holder.tvAll.setTextColor(Style.themeA1);

        } else {
            setNorecord(holder, context, subject);
            holder.btnStart.setText(beginLabel);
        }
        //查看全部的点击事件
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, allCmdType, allParam);
            }
        });

        // Copied to a final local so the anonymous listener can capture it. recordObj is non-null
        // whenever this flag is true.
        final boolean finalIs_continue = is_continue;
        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIs_continue) {
                    //继续
                    String param = Pdu.dp.updateNode(conParam, "options.constructParam.point", recordObj.getString("point"));
                    Pdu.cmd.run(context, conCmdType, param);
                } else {
                    //开始学习
                    //获得当前大纲下所有分组信息
                    JSONArray pointArray = Pdu.dp.getJsonArray("p.point." + subject);
                    JSONObject pointFirst = pointArray.getJSONObject(0);
                    JSONArray child = pointFirst.getJSONArray("child");
                    String key = "";
                    if (child.size() > 0) {
                        key = child.getJSONObject(0).getString("key");
                    } else {
                        key = pointFirst.getString("key");
                    }
                    String param = Pdu.dp.updateNode(conParam, "options.constructParam.point", key);
                    Pdu.cmd.run(context, conCmdType, param);

                }
            }
        });
        return true;
    }

    /**
     * Shows the record row for an existing record. It reads the recorded point and time, finds the
     * point in the subject's two-level point tree, and lays out the row from what it finds.
     */
    private static void setRecord(HomeHolder.ExerViewHolder holder, Context context, String subject, JSONObject json) {
        String time = json.getString("time");
        String point = json.getString("point");

        holder.llDot.setVisibility(View.VISIBLE);
        holder.llRecord.setVisibility(View.VISIBLE);
        holder.tvAll.setVisibility(View.VISIBLE);

        // The second dot and the no-record text are hidden in both the record and no-record
        // states.
        holder.ivDot2.setVisibility(View.GONE);
        holder.tvNoRecord.setVisibility(View.GONE);

        String subjectGroup = "";
        String subjectName = "";
        Drawable round_ = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null), Style.themeA1);
        holder.ivAdd.setImageDrawable(round_);
        holder.line.setBackgroundColor(Style.themeA1);
        // Default dot drawable. It is replaced below in both layout branches.
        Drawable genRoundDrawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        holder.ivDot.setImageDrawable(genRoundDrawable);

        //获取当前章节的信息
        //获得当前大纲下所有分组信息
        JSONArray pointArray = Pdu.dp.getJsonArray("p.point." + subject);
        // A match at the top level fills only the group name. A match among a group's children
        // fills both the group name and the chapter name. The inner break leaves only the child
        // loop, so the scan goes on through later groups, and a later match would overwrite the
        // names.
        for (int index = 0; index < pointArray.size(); index++) {
            JSONObject pointFirst = pointArray.getJSONObject(index);
            if (pointFirst.getString("key").equals(point)) {
                subjectGroup = pointFirst.getString("name");
                break;
            } else {
                //二级目录中判断是否相符
                JSONArray pointSecond = pointFirst.getJSONArray("child");
                for (int index2 = 0; index2 < pointSecond.size(); index2++) {
                    JSONObject second = pointSecond.getJSONObject(index2);
                    if (second.getString("key").equals(point)) {
                        subjectGroup = pointFirst.getString("name");
                        subjectName = second.getString("name");
                        break;
                    }
                }

            }
        }

        // When no point matched, tvSubjectGroup keeps its previous text.
        if (!subjectGroup.equals(""))
            holder.tvSubjectGroup.setText(subjectGroup);

        // Single-level layout, used when the point matched at the top level or did not match at
        // all (then tvSubject shows an empty string). The group row is made INVISIBLE so it keeps
        // its space, the dot loses its top margin and uses the level_null icon, and the line is
        // 16dp.
        if (subjectName.equals("") || subjectGroup.equals("")) {
            holder.tvSubject.setText(subjectGroup);
            holder.tvSubjectGroup.setVisibility(View.INVISIBLE);
            holder.line.setVisibility(View.INVISIBLE);
            holder.ivAdd.setVisibility(View.INVISIBLE);
            // The casts require llDot to sit in a RelativeLayout and line in a LinearLayout. Any
            // other parent throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.llDot.setLayoutParams(layoutParams);
            Drawable genRoundDrawable2 = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.level_null, null), Style.themeA1);
            holder.ivDot.setImageDrawable(genRoundDrawable2);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            layoutParams1.height = DensityUtil.dp2px(context, 16);
            holder.line.setLayoutParams(layoutParams1);
            holder.tvSubject.setTextColor(Style.black1);

        } else {
            // Two-level layout: the chapter name goes under a visible group row, the dot gets a
            // 10dp top margin and a round themed drawable, and the connecting line is 20dp.
            holder.tvSubject.setVisibility(View.VISIBLE);
            holder.tvSubject.setText(subjectName);
            holder.tvSubjectGroup.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(context, 10), 0, 0);
            holder.llDot.setLayoutParams(layoutParams);
            Drawable genRoundDrawable2 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.ivDot.setImageDrawable(genRoundDrawable2);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            layoutParams1.height = DensityUtil.dp2px(context, 20);
            holder.line.setLayoutParams(layoutParams1);
            holder.tvSubject.setTextColor(Style.gray2);
        }

        // Only the record state shows a time.
        holder.tvTime.setText(time);
        holder.tvTime.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as setRecord, but with no stored point. It shows the first group of the
     * subject's point tree and that group's first child, and hides the time row.
     */
    private static void setNorecord(HomeHolder.ExerViewHolder holder, Context context, String subject) {
        holder.llDot.setVisibility(View.VISIBLE);
        holder.llRecord.setVisibility(View.VISIBLE);
        holder.tvAll.setVisibility(View.VISIBLE);

        holder.ivDot2.setVisibility(View.GONE);
        holder.tvNoRecord.setVisibility(View.GONE);

        String subjectGroup = "";
        String subjectName = "";
        Drawable round_ = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null), Style.themeA1);
        holder.ivAdd.setImageDrawable(round_);
        holder.line.setBackgroundColor(Style.themeA1);
        Drawable genRoundDrawable = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        holder.ivDot.setImageDrawable(genRoundDrawable);

        //获得当前大纲下所有分组信息
        JSONArray pointArray = Pdu.dp.getJsonArray("p.point." + subject);
        // Requires at least one top-level point for the subject, since index 0 is read without a
        // size check.
        JSONObject pointFirst = pointArray.getJSONObject(0);
        subjectGroup = pointFirst.getString("name");
        JSONArray pointSecond = pointFirst.getJSONArray("child");
        // A first group with no children leaves subjectName empty, which selects the single-level
        // layout below.
        if (pointSecond.size() > 0)
            subjectName = pointSecond.getJSONObject(0).getString("name");

        if (!subjectGroup.equals(""))
            holder.tvSubjectGroup.setText(subjectGroup);

        // Same single-level and two-level rules as in setRecord, with the same margins, icons and
        // line heights.
        if (subjectName.equals("") || subjectGroup.equals("")) {
            holder.tvSubject.setText(subjectGroup);
            holder.tvSubjectGroup.setVisibility(View.INVISIBLE);
            holder.line.setVisibility(View.INVISIBLE);
            holder.ivAdd.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.llDot.setLayoutParams(layoutParams);
            Drawable genRoundnull = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.level_null, null), Style.themeA1);
            holder.ivDot.setImageDrawable(genRoundnull);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            layoutParams1.height = DensityUtil.dp2px(context, 16);
            holder.line.setLayoutParams(layoutParams1);
            holder.tvSubject.setTextColor(Style.black1);

        } else {
            holder.tvSubject.setVisibility(View.VISIBLE);
            holder.tvSubject.setText(subjectName);
            holder.tvSubjectGroup.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(context, 10), 0, 0);
            holder.llDot.setLayoutParams(layoutParams);
            Drawable genRoundDrawable2 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.ivDot.setImageDrawable(genRoundDrawable2);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            layoutParams1.height = DensityUtil.dp2px(context, 20);
            holder.line.setLayoutParams(layoutParams1);
            holder.tvSubject.setTextColor(Style.gray2);

        }

        // Hidden because there is no record time to show.
        holder.tvTime.setVisibility(View.GONE);
    }


}
