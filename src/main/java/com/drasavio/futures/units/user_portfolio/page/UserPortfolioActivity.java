/*
 * Builds a record page from a server-supplied page config together with locally stored user data
 * read through Pdu.dp. initView binds and styles the views and installs an empty course adapter,
 * and both doBusiness and reload call constructUnitData. onConstructUnitData takes the "data"
 * object of the result, stores the click commands in fields, and fills the overview, the progress
 * grid and the course list in that order. Every tap runs a command through Pdu.cmd with a type and
 * parameter taken from the config, and where a tapped item is involved it sets
 * options.constructParam.no to that item's no. The video count alone comes from a separate request
 * and arrives after the rest.
 */
package com.drasavio.futures.units.user_portfolio.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.CourseBean;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.home.adapter.HomeProcessAdapter;
import com.drasavio.futures.units.home.blocks.Process;
import com.drasavio.futures.units.home.model.HomeProcessBean;
import com.drasavio.futures.units.user_portfolio.adapter.UserPortfolioAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning record of the current subject: days studied (since registering), questions done
 * (chapter practice and the question sets held) and course videos watched
 * (user_portfolio/get_vod_times), as the home's progress block counts them; the progress of the
 * chapter practice and of each question set held; the courses held with the videos watched of
 * each. The title is the subject: a tap there changes it.
 */
public class UserPortfolioActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_days1)
    TextView tvDays1;
    @BindView(R.id.tv_days2)
    TextView tvDays2;
    @BindView(R.id.tv_questions1)
    TextView tvQuestions1;
    @BindView(R.id.tv_questions2)
    TextView tvQuestions2;
    @BindView(R.id.tv_times1)
    TextView tvTimes1;
    @BindView(R.id.tv_times2)
    TextView tvTimes2;
    @BindView(R.id.underline1)
    View underline1;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.grid_progress)
    GridView gridProgress;
    @BindView(R.id.underline2)
    View underline2;
    @BindView(R.id.iv_left3)
    ImageView ivLeft3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.erv_course)
    EasyRecyclerView ervCourse;
    @BindView(R.id.activity_user_portfolio)
    LinearLayout activityUserPortfolio;

    /**
     * Command pairs from the config, filled by onConstructUnitData and read by onClick and
     * onBackPressed; they stay null until a config with data has arrived.
     */
    private String btn_left_cmdType, btn_left_param;
    private String subjectswitch_cmdType, subjectswitch_param;
    /**
     * The course tap command, into whose parameter onItemClick writes the tapped course's no.
     */
    private String course_cmdType, course_param;
    /**
     * Created once in initView and refilled by setCourses on each config load.
     */
    private UserPortfolioAdapter courseAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_portfolio;
    }

    /**
     * Nothing is read here, because all content comes from the config load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binding must run first, since every styling call below uses the bound fields.
        ButterKnife.bind(this, view);
        // Shows the first middle variant of the top bar and hides the second.
        llMiddleType1.setVisibility(View.VISIBLE);
        llMiddleType2.setVisibility(View.GONE);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserPortfolio.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        // Gives the three section titles the same color and size, and the two loops below do the
        // same for the three figures and their three labels.
        for (TextView title : new TextView[]{tvTitle1, tvTitle2, tvTitle3}) {
            title.setTextColor(Style.black1);
            title.setTextSize(SkbApp.style.fontsize(30, false));
        }
        for (TextView num : new TextView[]{tvDays1, tvQuestions1, tvTimes1}) {
            num.setTextColor(Style.black1);
            num.setTextSize(SkbApp.style.fontsize(32, false));
        }
        for (TextView label : new TextView[]{tvDays2, tvQuestions2, tvTimes2}) {
            label.setTextColor(Style.themeA1);
            label.setTextSize(SkbApp.style.fontsize(24, false));
        }
        underline1.setBackgroundColor(Style.gray4);
        underline2.setBackgroundColor(Style.gray4);
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        // Rows are added later, so the list stays empty until setCourses runs.
        courseAdapter = new UserPortfolioAdapter(this);
        courseAdapter.setOnItemClickListener(this);
        ervCourse.setAdapter(courseAdapter);
    }

    @Override
    public void doBusiness() {
        // Loads the page config, and nothing is drawn from it until onConstructUnitData receives
        // it.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String result, boolean success, String content) {
        // Without a data object the method returns, which leaves the commands null and the texts
        // styled but empty.
        final JSONObject data = JsonUtil.getJSONObject(JsonUtil.toJSONObject(result), "data");
        if (data == null) {
            return;
        }
        // The commands are kept in fields because the taps that use them come later.
        btn_left_cmdType = JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.param");
        subjectswitch_cmdType = JsonUtil.getJsonData(data, "topbar.subjectswitch.cmd_click.cmdType");
        subjectswitch_param = JsonUtil.getJsonData(data, "topbar.subjectswitch.cmd_click.param");
        course_cmdType = JsonUtil.getJsonData(data, "course.cmd_listclick.cmdType");
        course_param = JsonUtil.getJsonData(data, "course.cmd_listclick.param");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.subjectswitch.icon")), Style.gray2, ivTopbarMiddle);
        SubjectBean subjectBean = CommonUtil.getSubject();
        // The current subject's name takes priority, and the config title is used only when no
        // subject is set.
        tvTopbarTitle.setText(subjectBean != null ? subjectBean.name : JsonUtil.getJsonData(data, "topbar.title"));

        // This subject key selects the chapter record, the question sets and the courses below, so
        // all three sections follow the same subject.
        String subject = Pdu.dp.get("p.user.setting.subject");
        // The overview: the same figures as the home's progress block.
        tvTitle1.setText(JsonUtil.getJsonData(data, "overview.title"));
        // Figure and unit are concatenated, so a count of 12 with text "d" shows "12d".
        tvDays1.setText(Process.getDays() + JsonUtil.getJsonData(data, "overview.days.text"));
        tvDays2.setText(JsonUtil.getJsonData(data, "overview.days.label"));
        tvQuestions1.setText(Process.getQuestionsDone(subject) + JsonUtil.getJsonData(data, "overview.questions.text"));
        tvQuestions2.setText(JsonUtil.getJsonData(data, "overview.questions.label"));
        tvTimes2.setText(JsonUtil.getJsonData(data, "overview.times.label"));
        // Seeds the cell with 0 and fills in the real count only when the request answers.
        vodTimes(JsonUtil.getJsonData(data, "overview.times.text"));

        // Both of these read stored user data, so they show what was saved locally at the moment
        // the config arrived.
        setProgress(data, subject);
        setCourses(data, subject);
    }

    /** The videos watched, which the server counts (the cell shows 0 until it answers). */
    private void vodTimes(final String text) {
        // 0 + text is string concatenation, so with text " videos" the cell reads "0 videos" until
        // the answer arrives.
        tvTimes1.setText(0 + text);
        new Api("user_portfolio", "get_vod_times", "", new ApiCallBack() {
            @Override
            public void onResponse(String content, boolean flag) {
                // Only an answer whose rt.s is true updates the cell; a failed or malformed answer
                // leaves the 0 in place.
                JSONObject rt = JsonUtil.getJSONObject(JsonUtil.toJSONObject(content), "rt");
                if (rt != null && rt.getBooleanValue("s")) {
                    tvTimes1.setText(JsonUtil.getJsonData(rt, "d.data.times") + text);
                }
            }

            // Errors are ignored, so the cell keeps showing 0.
            @Override
            public void onError(String msg) {
            }
        }, this).request();
    }

    /**
     * A cell for the chapter practice and one for each question set held: the share of its
     * questions done. A cell's tap runs its command (the set's with its no).
     */
    private void setProgress(JSONObject data, String subject) {
        tvTitle2.setText(JsonUtil.getJsonData(data, "progress.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "progress.icon")), Style.themeA1, ivLeft2);
        final List<HomeProcessBean> cells = new ArrayList<>();
        // The chapter cell is always added, and when no chapter record exists for the subject it
        // shows 0%.
        JSONObject chapter = Pdu.dp.getJsonObject("p.user.process.exercise.chapter.subject." + subject);
        HomeProcessBean chapterCell = new HomeProcessBean();
        chapterCell.title = JsonUtil.getJsonData(data, "progress.chapter.label");
        chapterCell.num = percent(chapter == null ? 0 : chapter.getIntValue("done"),
                chapter == null ? 0 : chapter.getIntValue("questiontotal"));
        chapterCell.cmdtype = JsonUtil.getJsonData(data, "progress.chapter.cmd_click.cmdType");
        chapterCell.cmdparam = JsonUtil.getJsonData(data, "progress.chapter.cmd_click.param");
        cells.add(chapterCell);
        // All the set cells share one command type and one parameter template, and only the no
        // differs between them.
        String setCmdType = JsonUtil.getJsonData(data, "progress.cmd_listclick.cmdType");
        String setParam = JsonUtil.getJsonData(data, "progress.cmd_listclick.param");
        for (QuestionSetBean set : CommonUtil.getEnableQuestionSetList(subject)) {
            HomeProcessBean cell = new HomeProcessBean();
            // Uses the short name when there is one and falls back to the full name when it is
            // null or empty.
            cell.title = TextUtils.isEmpty(set.shortname) ? set.name : set.shortname;
            cell.num = percent(set.done, set.questiontotal);
            cell.cmdtype = setCmdType;
            // Each cell gets setParam with options.constructParam.no set to this set's no, so the
            // command knows which set was tapped.
            cell.cmdparam = Pdu.dp.updateNode(setParam, "options.constructParam.no", set.no);
            cells.add(cell);
        }
        gridProgress.setAdapter(new HomeProcessAdapter(this, cells));
        gridProgress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cells, the same list that was handed to the adapter, and the
                // list is final so that the listener can read it.
                Pdu.cmd.run(UserPortfolioActivity.this, cells.get(position).cmdtype, cells.get(position).cmdparam);
            }
        });
    }

    /** Done over total in percent, rounded down (0 without questions). */
    private static String percent(int done, int total) {
        // Integer division rounds down, so 7 of 30 gives 700 / 30 = 23, shown as "23%"; a total of
        // zero gives "0%" instead of a division by zero. done * 100 stays within int only while
        // done is at most 21,474,836.
        return (total == 0 ? 0 : done * 100 / total) + "%";
    }

    /**
     * The courses held (p.user.virtual_goods.course) of the subject, each with the videos watched
     * (p.user.process.vod.&lt;no&gt;) where the row shows its status.
     */
    private void setCourses(JSONObject data, String subject) {
        tvTitle3.setText(JsonUtil.getJsonData(data, "course.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "course.icon")), Style.themeA1, ivLeft3);
        List<CourseBean> courses = new ArrayList<>();
        // Holds the nos of the courses held, and a null array means none, which leaves the list
        // empty.
        JSONArray owned = Pdu.dp.getJsonArray("p.user.virtual_goods.course");
        for (int i = 0; owned != null && i < owned.size(); i++) {
            // Each no is looked up at p.course.<no>, and a missing entry gives null and is
            // skipped.
            CourseBean course = JsonUtil.toJSONObject(Pdu.dp.getJsonObject("p.course." + owned.getString(i)), CourseBean.class);
            // A course is kept only if its subject_key contains the current subject key.
            if (course != null && course.subject_key != null && course.subject_key.contains(subject)) {
                JSONArray watched = Pdu.dp.getJsonArray("p.user.process.vod." + course.no);
                // The template's [n] is replaced by the number of watched entries, so "[n]
                // watched" with 3 entries gives "3 watched"; a course with no record counts as 0.
                course.statusText = JsonUtil.getJsonData(data, "course.watched").replace("[n]", String.valueOf(watched == null ? 0 : watched.size()));
                courses.add(course);
            }
        }
        // Shown, with the config's noitem text, when no course matches.
        ervCourse.setEmptyView(CommonUtil.getEmptyView(JsonUtil.getJsonData(data, "course.noitem")));
        // Clearing before addAll makes a reload replace the rows instead of appending duplicates.
        courseAdapter.clear();
        courseAdapter.addAll(courses);
    }

    @Override
    public void onItemClick(int position) {
        // Writes the tapped course's no into the course command's parameter before running it.
        Pdu.cmd.run(this, course_cmdType, Pdu.dp.updateNode(course_param, "options.constructParam.no", courseAdapter.getItem(position).no));
    }

    @Override
    public void reload(String param) {
        // The param is ignored, and the page rebuilds through constructUnitData with LOCAL.
        constructUnitData(LOCAL);
    }

    @OnClick({R.id.ll_topbar_Left, R.id.fl_topbar_middle})
    public void onClick(View view) {
        // The left area runs the back command and the middle area runs the subject-switch command.
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
                break;
            case R.id.fl_topbar_middle:
                Pdu.cmd.run(this, subjectswitch_cmdType, subjectswitch_param);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does only what the left button's command does.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }
}
