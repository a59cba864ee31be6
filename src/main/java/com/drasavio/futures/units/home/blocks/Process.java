/*
 * Builds the home study-progress block from model and stored user data. setUI colours the block,
 * draws the progress rule through setProcess, fills a three-cell stats grid through setGridView,
 * and wires the progress view and the replace icon to commands. setProcess and getQuestionsDone
 * both add up done counts from the enabled question sets plus the chapter-exercise record for the
 * subject. setTimes asks the user_portfolio API for the watched-video count and patches the third
 * grid cell when the answer comes. setUI always returns true.
 */
package com.drasavio.futures.units.home.blocks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.home.adapter.HomeProcessAdapter;
import com.drasavio.futures.units.home.model.HomeProcessBean;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Process {


    public static boolean setUI(HomeHolder.ProcessViewHolder vh, Activity context, String style, JSONObject model) {
        vh.Line.setBackgroundColor(Style.themeA1);

        // The same subject drives the progress rule, the grid counts and the enabled question-set
        // list.
        String subject = Pdu.dp.get("p.user.setting.subject");
        List<QuestionSetBean> questionSetList = CommonUtil.getEnableQuestionSetList(subject);
        setProcess(vh, context, questionSetList, subject);
        JSONObject area_overview = model.getJSONObject("area_overview");
        setGridView(vh, context, subject, area_overview);
        String process_title = JsonUtil.getJsonData(model, "title");
        vh.tvCourse.setText(process_title);
        String replace_icon_path = JsonUtil.getJsonData(model, "area_icon.icon");
        String replace_icon = SkbApp.style.iconStr(replace_icon_path);
        CommonUtil.bindImgWithColor(replace_icon, Style.themeA1, vh.ivReplace);
        String course_cmdtype = JsonUtil.getJsonData(model, "area_process.cmd_click.cmdType");
        String course_param = JsonUtil.getJsonData(model, "area_process.cmd_click.param");
        vh.dashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //cmdtype：要执行的command命令，param:命令的参数
                Pdu.cmd.run(context, course_cmdtype, course_param);
            }
        });
        String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        JSONObject jsonObject = Pdu.dp.getJsonObject("p.home_block.study." + subjectgroup + ".click");

        // The replace icon is shown only when a click config exists under
        // p.home_block.study.<subjectgroup>.click. The listener checks for null again, so a click
        // without a config does nothing.
        if (jsonObject != null) {
            vh.ivReplace.setVisibility(View.VISIBLE);
        } else {
            vh.ivReplace.setVisibility(View.GONE);
        }
        vh.ivReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jsonObject != null) {
                    String cmdtype = JsonUtil.getJsonData(jsonObject, "cmdType");
                    String param = JsonUtil.getJsonData(jsonObject, "param");
                    Pdu.cmd.run(context, cmdtype, param);
                }
            }
        });
        return true;
    }

    /*进度尺*/
    private static void setProcess(HomeHolder.ProcessViewHolder vh, Context context, List<QuestionSetBean> list, String subject) {
        vh.dashView.setFirstProgressColor(Style.themeA1);
        vh.dashView.setFirstProgressWidth(1.0F);
        vh.dashView.setMaxProgressColor(Style.gray4);
        vh.dashView.setMaxProgressWidth(1.0F);
        vh.dashView.setDotColor(Style.themeA1);
        vh.dashView.setDotDiameter(4.0F);

        String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");

        JSONObject subjectJSONObject = JsonUtil.toJSONObject(Pdu.dp.get("p.subject"));
        int total = 0;//总题量
        int done = 0;//做过的题量
        // total and done start as sums of questiontotal and done over the enabled question sets.
        for (int i = 0; i < list.size(); i++) {
            QuestionSetBean questionSetBean = list.get(i);
            int questiontotal = questionSetBean.questiontotal;
            int d = questionSetBean.done;
            total += questiontotal;
            done += d;
        }
        // Next, total gains the questiontotal of the first entry in p.subject under the current
        // subjectgroup whose key matches subject. Failing that, it gains the questiontotal of the
        // first child whose key matches. flag carries a child match out so the outer loop stops
        // too, and with no match nothing is added.
        if (subjectJSONObject != null) {
            JSONArray jsonArray = subjectJSONObject.getJSONArray(subjectgroup);
            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (TextUtils.equals(subject, jsonObject.getString("key"))) {
                    total += jsonObject.getIntValue("questiontotal");
                    break;
                } else {
                    boolean flag = false;
                    JSONArray array = jsonObject.getJSONArray("child");
                    for (int j = 0; array != null && j < array.size(); j++) {
                        JSONObject object = array.getJSONObject(j);
                        if (TextUtils.equals(subject, object.getString("key"))) {
                            total += object.getIntValue("questiontotal");
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        break;
                    }
                }
            }
        }

        JSONObject obj = JsonUtil.toJSONObject(Pdu.dp.get("p.user.process.exercise.chapter.subject." + subject));

        int value = 0;

        if (obj != null) {
            int de = obj.getIntValue("done");
            // The percentage is rounded half up. For example, done 30 from the sets plus de 10
            // with total 160 gives 40*100/160 = 25.0, plus 0.5 is 25.5, cast to 25. Likewise 100
            // of 300 gives 33.83, cast to 33. When the chapter record is missing, value stays 0.
            value = (int) (((done + de) * 100f / total) + 0.5f);
        }
        // Values above 100 are reset to 0. With total 0 the float division gives infinity or NaN.
        // The cast turns these into Integer.MAX_VALUE or 0, so the shown progress is 0 either way.
        value = value > 100 ? 0 : value;

        vh.dashView.setFirstProgress(value);
    }

    private static void setGridView(HomeHolder.ProcessViewHolder vh, Activity context, String subject, JSONObject model) {
        int day = getDays();
        int question = getQuestionsDone(subject);
        // time stays 0 here; the real count only arrives through setTimes.
        int time = 0;
        String daysLabel = JsonUtil.getJsonData(model, "days.text");
        String daysTitle = JsonUtil.getJsonData(model, "days.btn.label");
        String daysName = JsonUtil.getJsonData(model, "days.btn.cmd_click.cmdType");
        String daysParam = JsonUtil.getJsonData(model, "days.btn.cmd_click.param");
        String questionsLabel = JsonUtil.getJsonData(model, "questions.text");
        String questionsTitle = JsonUtil.getJsonData(model, "questions.btn.label");
        String questionsName = JsonUtil.getJsonData(model, "questions.btn.cmd_click.cmdType");
        String questionsParam = JsonUtil.getJsonData(model, "questions.btn.cmd_click.param");
        String timesLabel = JsonUtil.getJsonData(model, "times.text");
        String timesTitle = JsonUtil.getJsonData(model, "times.btn.label");
        String timesName = JsonUtil.getJsonData(model, "times.btn.cmd_click.cmdType");
        String timesParam = JsonUtil.getJsonData(model, "times.btn.cmd_click.param");
        final List<HomeProcessBean> list = new ArrayList();
        // Cells are built in a fixed order: 0 is days since registration, 1 is questions done, 2
        // is videos watched. The click listener and setTimes rely on these indexes. With an empty
        // subject, cells 1 and 2 show a bare "0" without their label.
        for (int i = 0; i < 3; i++) {
            HomeProcessBean bean = new HomeProcessBean();
            switch (i) {
                case 0:
                    bean.title = daysTitle;
                    bean.num = day + daysLabel;
                    bean.cmdtype = daysName;
                    bean.cmdparam = daysParam;
                    break;
                case 1:
                    bean.title = questionsTitle;
                    if (subject.equals("")) {
                        bean.num = 0 + "";
                    } else {
                        bean.num = question + questionsLabel;
                    }
                    bean.cmdtype = questionsName;
                    bean.cmdparam = questionsParam;
                    break;
                case 2:
                    bean.title = timesTitle;
                    if (subject.equals("")) {
                        bean.num = 0 + "";
                    } else {
                        bean.num = time + timesLabel;
                    }
                    bean.cmdtype = timesName;
                    bean.cmdparam = timesParam;
                    break;
            }
            list.add(bean);
        }
        HomeProcessAdapter adapter = new HomeProcessAdapter(context, list);
        vh.gridView.setAdapter(adapter);
        // The videos cell shows 0 until user_portfolio/get_vod_times answers.
        setTimes(context, subject.equals("") ? null : list.get(2), timesLabel, adapter);
        vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each cell runs the command type and parameter read from its own btn.cmd_click
                // entry in model.
                Pdu.cmd.run(context, list.get(i).cmdtype, list.get(i).cmdparam);
            }
        });
    }

    //获取注册天数
    public static int getDays() {
        int d = 0;
        try {
            String registerdate = Pdu.dp.get("p.user.profile.register");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The register date is parsed as yyyy-MM-dd, meaning midnight in the default time
            // zone, and the elapsed days are rounded up. Checking at noon on the registration day
            // gives 0.5 days, shown as 1; exactly two days later gives 2. Any exception, such as a
            // date that fails to parse, is caught and the method returns 0.
            long regisTime = sdf.parse(registerdate).getTime();
            // 当前时间

            long currentTime = System.currentTimeMillis();

            // 日期差 相差毫秒数
            long diff = currentTime - regisTime;

            //转化成天
            d = (int) Math.ceil(diff * 1f / 1000 / 60 / 60 / 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    //最新题目量
    public static int getQuestionsDone(String subject) {
        // Sums done over the enabled sets for subject, then adds the chapter record's done when
        // present. These are the same sources as the numerator in setProcess.
        int questions = 0;
        List<QuestionSetBean> list = CommonUtil.getEnableQuestionSetList(subject);
        for (QuestionSetBean bean : list) {
            int done = bean.done;
            questions += done;
        }
        JSONObject obj = JsonUtil.toJSONObject(Pdu.dp.get("p.user.process.exercise.chapter.subject." + subject));
        if (obj != null) {
            int done = obj.getIntValue("done");
            questions += done;
        }
        LogUtil.e("最后练题数量：：：：" + questions);
        return questions;
    }

    //已观看课程数量
    public static int setTimes(Activity context, final HomeProcessBean bean, final String label, final HomeProcessAdapter adapter) {
        // The one-element array lets the anonymous callback write the count, since a captured
        // local must be effectively final.
        final int[] times = {0};
        new Api("user_portfolio", "get_vod_times", "", new ApiCallBack() {
            @Override
            public void onResponse(String arg0, boolean arg1) {
                JSONObject json = JsonUtil.toJSONObject(arg0);
                // An unparsable response or rt.s false leaves everything unchanged, and onError
                // does nothing. On success the count is read from rt.d.data.times.
                if (json == null) return;
                JSONObject rt = json.getJSONObject("rt");
                boolean s = rt.getBooleanValue("s");
                if (s) {
                    JSONObject d = rt.getJSONObject("d");
                    JSONObject data = d.getJSONObject("data");
                    times[0] = data.getIntValue("times");
                    // The answer comes after the grid is built: the cell (when given) shows it then.
                    if (bean != null) {
                        bean.num = times[0] + label;
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String arg0) {
            }
        }, context).request();
        // Returns whatever times[0] holds when request() returns; the callback updates the cell.
        return times[0];
    }
}
