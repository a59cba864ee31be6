/*
 * Shows one lesson from its unit data. doBusiness starts constructUnitData, and
 * onConstructUnitData sets the top bar, the lesson title and the status text, then builds the
 * label tabs. A server answer whose rt.s is false raises an alert with rt.d.msg, but the page is
 * still filled from unitData. The top bar's left command is kept from the data and run by both the
 * left button and the back key.
 */
package com.drasavio.futures.units.user_course_live.page;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import cn.net.liantigou.pdu.Pdu;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.UserCourseVideoLabelBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.adapter.UserCourseVodPagerAdapter;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * A live lesson or a replay (unit user_course_live, constructParam {id}): the lesson's title and
 * state where the player would be (the app holds no player), and the tabs of its labels
 * (UserCourseVodPagerAdapter: catalogue, handouts, chat room).
 */
public class UserCourseLiveActivity extends BaseActivity {
    private ImageView ivTopbarLeft;
    private TextView tvTopbarTitle;
    private TextView tvLessonTitle;
    private TextView tvLessonStatus;
    private SmartTabLayout stlLabel;
    private ViewPager vpContent;
    /**
     * Left-button command and param from data.topbar.btn_left.cmd_click, shared by the button and
     * onBackPressed.
     */
    private String btnLeftCmdType;
    private String btnLeftParam;
    /**
     * Created by the first build that has labels and kept afterwards.
     */
    private UserCourseVodPagerAdapter pagerAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_live;
    }

    /**
     * Nothing is read from the bundle; the lesson comes from the unit data.
     */
    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ivTopbarLeft = contentView.findViewById(R.id.iv_topbar_left);
        tvTopbarTitle = contentView.findViewById(R.id.tv_topbar_title);
        tvLessonTitle = contentView.findViewById(R.id.tv_lesson_title);
        tvLessonStatus = contentView.findViewById(R.id.tv_lesson_status);
        stlLabel = contentView.findViewById(R.id.stl_label);
        vpContent = contentView.findViewById(R.id.vp_content);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.gray1);
        // The player area only gets a black background.
        contentView.findViewById(R.id.fl_player).setBackgroundColor(Style.black1);
        tvLessonTitle.setTextColor(Style.white1);
        tvLessonTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvLessonStatus.setTextColor(Style.white1);
        tvLessonStatus.setTextSize(SkbApp.style.fontsize(24, false));
        stlLabel.setBackgroundColor(Style.white1);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        stlLabel.setDefaultTabTextColor(DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1));
        // The left button runs the stored command rather than finishing the activity itself.
        contentView.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(UserCourseLiveActivity.this, btnLeftCmdType, btnLeftParam);
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
        // A lesson the server refuses (a course the user does not hold) says why.
        JSONObject rt = fromServer ? JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(content), "rt")) : null;
        // Only an explicit s of false raises the alert; an rt without s, or a local build, shows
        // nothing.
        if (rt != null && rt.containsKey("s") && !rt.getBooleanValue("s")) {
            Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
        }
        JSONObject json = JsonUtil.toJSONObject(unitData);
        btnLeftCmdType = JsonUtil.getJsonData(json, "data.topbar.btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(json, "data.topbar.btn_left.cmd_click.param");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(json, "data.topbar.btn_left.icon")),
                Style.gray2, ivTopbarLeft);
        JSONObject lesson = JsonUtil.toJSONObject(JsonUtil.getJsonData(json, "data.lesson"));
        tvTopbarTitle.setText(JsonUtil.getJsonData(lesson, "course_name"));
        tvLessonTitle.setText(JsonUtil.getJsonData(lesson, "title"));
        tvLessonStatus.setText(JsonUtil.getJsonData(lesson, "status_text"));
        JSONArray labels = JsonUtil.toJSONArray(JsonUtil.getJsonData(json, "data.labels"));
        // Tabs are built only once. Later builds update the texts, but the tab set and the course
        // number and name given to the pager stay as first loaded.
        if (labels != null && pagerAdapter == null) {
            pagerAdapter = new UserCourseVodPagerAdapter(getSupportFragmentManager(),
                    labels.toJavaList(UserCourseVideoLabelBean.class),
                    JsonUtil.getJsonData(lesson, "course_no"), JsonUtil.getJsonData(lesson, "course_name"));
            vpContent.setAdapter(pagerAdapter);
            // The tab strip is bound after the pager has its adapter, so it can read the page
            // titles.
            stlLabel.setViewPager(vpContent);
        }
    }

    @Override
    public void reload(String action) {
        // Reload redraws from local data without a server call.
        constructUnitData(LOCAL);
    }

    @Override
    public void onBackPressed() {
        // Back runs the left-button command; the default handling is not called.
        Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
    }
}
