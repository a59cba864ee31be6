/*
 * Builds the home-page course block. It reads the title, currency prefix, count suffix and click
 * command from the block JSON. It then collects course IDs from the Pdu data store: for the
 * current subject, or, when no subject is set, for every subject in the user's subject group,
 * dropping repeated course numbers. Each course record becomes a HomeCourseBean, and a page of up
 * to ten beans, starting at the static index, is shown in the holder's list view. The static list
 * is shared with the item-click listener, so each call replaces what earlier listeners read.
 */
package com.drasavio.futures.units.home.blocks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.adapter.HomeCourseAdapter;
import com.drasavio.futures.units.home.model.HomeCourseBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页课程模块
 */

public class Course {
    /**
     * Page of beans handed to the adapter. It is cleared and refilled on every setUI call, and the
     * click listener indexes into it by row position, so it must hold exactly what the adapter
     * shows.
     */
    public static List<HomeCourseBean> list = new ArrayList<>();
    /**
     * Start offset of the page within the assembled course list. setUI reads it but never changes
     * it. If it is at or past the list size, the page comes out empty and the block is hidden.
     */
    public static int index = 0;

    /**
     * Returns true only when at least one course lands on the page. The "replace" button is bound
     * in every case.
     */
    public static boolean setUI(final HomeHolder.CourseViewHolder holder, final Context context, JSONObject jsonObject) {
        boolean result = false;
        holder.tvReplace.setTextColor(Style.gray2);


        //标题
        String title = JsonUtil.getJsonData(jsonObject, "title");
        holder.tvTitle.setText(title);
        //获得内容
        String currency = JsonUtil.getJsonData(jsonObject, "list.currency");
        String text = JsonUtil.getJsonData(jsonObject, "list.text");


        //获得点击事件
        final String cmdType = JsonUtil.getJsonData(jsonObject, "list.cmd_click.cmdType");
        final String param = JsonUtil.getJsonData(jsonObject, "list.cmd_click.param");

        //获得当前考试类别
        String subject = Pdu.dp.get("p.user.setting.subject");

        //组装课程列表
        JSONArray jsonArray = new JSONArray();
        List<HomeCourseBean> courseBeans = new ArrayList<>();

        // A set subject needs one lookup under its own key. An empty subject falls back to every
        // subject in the user's subject group.
        if (!subject.equals("")) {
            jsonArray = Pdu.dp.getJsonArray("p.home_block.course." + subject);

            // This loop variable shadows the static index field, so inside the loop index is the
            // position in the ID array, not the page offset.
            for (int index = 0; index < jsonArray.size(); index++) {
                JSONObject course = Pdu.dp.getJsonObject("p.course." + jsonArray.getString(index));
                // IDs with no course record in the store are skipped, so there can be fewer beans
                // than IDs.
                if (course == null) {
                    continue;
                }
                HomeCourseBean homeCourseBean = new HomeCourseBean();
                // Free courses get the fixed free label. Any other course takes the amount of the
                // first case_list entry with the currency prefix in front, e.g. prefix "¥" and
                // amount "99" give "¥99".
                if (course.getString("usability").equals("free")) {
                    homeCourseBean.price = "免费";
                } else {
                    //价格
                    JSONArray case_list = course.getJSONArray("case_list");
                    String amount = case_list.getJSONObject(0).getString("amount");
                    homeCourseBean.price = currency + amount;
                }
                //图片
                homeCourseBean.img = course.getString("home_img");
                //课程名字
                homeCourseBean.name = course.getString("name");
                //编号
                homeCourseBean.no = course.getString("no");
                //学员数量
                homeCourseBean.num = course.getString("view_number") + text;

                courseBeans.add(homeCourseBean);

            }
        } else {
            String group = Pdu.dp.get("p.user.setting.subjectgroup");
            JSONArray array = Pdu.dp.getJsonArray("p.subject." + group);
            // A missing group array ends this loop at once and leaves courseBeans empty.
            for (int index = 0; array != null && index < array.size(); index++) {
                JSONObject json = array.getJSONObject(index);
                String key = json.getString("key");
                jsonArray = Pdu.dp.getJsonArray("p.home_block.course." + key);
                for (int index2 = 0; index2 < jsonArray.size(); index2++) {
                    JSONObject course = Pdu.dp.getJsonObject("p.course." + jsonArray.getString(index2));
                    if (course == null) {
                        continue;
                    }
                    HomeCourseBean homeCourseBean = new HomeCourseBean();
                    if (course.getString("usability").equals("free")) {
                        homeCourseBean.price = "免费";
                    } else {
                        //价格
                        JSONArray case_list = course.getJSONArray("case_list");
                        String amount = case_list.getJSONObject(0).getString("amount");
                        homeCourseBean.price = currency + amount;
                    }
                    //图片
                    homeCourseBean.img = course.getString("home_img");
                    //课程名字
                    homeCourseBean.name = course.getString("name");
                    //编号
                    String no = course.getString("no");
                    homeCourseBean.no = no;
                    //学员数量
                    homeCourseBean.num = course.getString("view_number") + text;

                    //去重添加
                    boolean isAdd = true;
                    // Linear scan over the beans gathered so far. A course listed under several
                    // subjects of the group is added once, at its first-seen position, so the
                    // order follows the group's subject order.
                    for (int index3 = 0; index3 < courseBeans.size(); index3++) {
                        if (courseBeans.get(index3).no.equals(no)) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd)
                        courseBeans.add(homeCourseBean);
                }
            }
        }

        //组装每页数据
        list.clear();
        // The end of the page is capped at the list size, e.g. index 0 with 25 courses gives max
        // 10, and index 0 with 4 courses gives max 4.
        int max = index + 10 <= courseBeans.size() ? index + 10 : courseBeans.size();
        // The start is written as Course.index because the local loop variable of the same name
        // would otherwise shadow the field.
        for (int index = Course.index; index < max; index++) {
            list.add(courseBeans.get(index));
        }

        if (list.size() > 0) {
            result = true;
            CommonUtil.setRvVisibility(true, holder.llView);
            // A new adapter is built over the shared static list on each call.
            HomeCourseAdapter homeCourseAdapter = new HomeCourseAdapter(context, list);
            holder.listView.setAdapter(homeCourseAdapter);
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The clicked row's course number replaces options.constructParam.no in the
                    // block's click param before the command runs, so one template serves every
                    // row.
                    String param1 = Pdu.dp.updateNode(param, "options.constructParam.no", list.get(position).no);
                    //跳转详情
                    Pdu.cmd.run(context, cmdType, param1);

                }
            });
        } else {
            // With no courses the list area is hidden, and the method returns false.
            CommonUtil.setRvVisibility(false, holder.llView);
        }
        holder.llReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开课程中心
                String click_json = CommonUtil.genClickEventJson("user_course_center", null, "");
                // Opens the course-center unit with its construct type forced to "main".
                String param1 = Pdu.dp.updateNode(click_json, "options.constructParam.type", "main");
                Pdu.cmd.run(context, "openUnit", param1);
            }
        });
        return result;
    }


}
