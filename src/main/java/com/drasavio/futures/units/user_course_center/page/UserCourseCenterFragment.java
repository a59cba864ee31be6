/*
 * Builds the course-centre tab from the unit's page data. onConstructUnitData fills the top bar,
 * the my-courses strip and the banner. It then walks data.course_order, loads each course from the
 * p.course pool, drops courses of another subject, tags each course and picks its status, and
 * replaces the adapter's rows. The page is built with constructUnitData() once the activity
 * exists, from LOCAL data when the tab is shown again or on reload, and from SERVER on pull to
 * refresh. mycourse, liveArr and the list-click command are kept from the last build for the click
 * handlers.
 */
package com.drasavio.futures.units.user_course_center.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.ButterKnife;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.liantigou.pdu.Pdu;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.CourseBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.adapter.UserCourseCenterAdapter;
import com.drasavio.futures.ui.base.BaseMainFragment;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The course-centre tab of the main page (unit user_course_center): a banner, the "my courses"
 * strip (opens MyCourseActivity with the page data data.mycourse and the courses live now,
 * data.live) and the catalogue of the subject's courses (data.course_order, p.course), each with
 * its status: free, owned, for an identity, or its price; pull to refresh asks the server again.
 */
public class UserCourseCenterFragment extends BaseMainFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnItemClickListener {
    TextView tvTitle;
    TextView tvSubtitle;
    ImageView ivArrowR;
    LinearLayout llCourseArea;
    RecyclerView ervCourse;
    LinearLayout fragmentUserCourseCenter;
    BGABanner homebanner;
    View underline;
    SwipeRefreshLayout srl;
    ScrollView scrollView;
    FrameLayout fl;
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;

    /**
     * The inflated root; it is assigned once per onCreateView and returned as the fragment's view.
     */
    private View view;
    private UserCourseCenterAdapter adapter;
    /**
     * Raw data.mycourse text and the live course numbers from the last build. The my-courses click
     * passes both to MyCourseActivity unchanged, so before the first build they are still null.
     */
    private String mycourse;
    private String[] liveArr;
    /**
     * Command and param run when a course row is tapped, read from data.area_list.cmd_listclick.
     * onItemClick writes the tapped course's number into the param before running it.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root is not given layout params from a
        // container here.
        view = inflater.inflate(R.layout.fragment_user_course_center, null);
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        llTopbarLeft.setVisibility(View.INVISIBLE);
        llTopbarRight.setVisibility(View.INVISIBLE);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setTextColor(Style.gray1);
        fragmentUserCourseCenter.setBackgroundColor(Style.gray5);
        llCourseArea.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        tvTitle.setTextColor(Style.gray1);
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvSubtitle.setTextColor(Style.gray2);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
        ervCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The course list takes no nested scrolling of its own, so scrolling is left to the views
        // around it.
        ervCourse.setNestedScrollingEnabled(false);
        adapter = new UserCourseCenterAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        ervCourse.setAdapter(adapter);
        srl.setOnRefreshListener(this);
        // The my-courses strip opens MyCourseActivity with the unit and the two values kept from
        // the last build.
        llCourseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCourseActivity.class);
                intent.putExtra("unit", activity.baseUnit);
                intent.putExtra("mycourse", mycourse);
                intent.putExtra("liveArr", liveArr);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First build of the page. It uses the no-argument form, unlike the LOCAL and SERVER calls
        // below.
        constructUnitData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible again, the page is rebuilt from local data. This makes
        // the list follow the pool and settings as they are now, such as a changed
        // p.user.setting.subject.
        if (!hidden) {
            constructUnitData(LOCAL);
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh asks for SERVER data; the spinner is stopped when that answer arrives in
        // onConstructUnitData.
        constructUnitData(SERVER);
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
        // Only a server answer ends the refresh spinner, so a local rebuild during a pull leaves
        // the spinner running.
        if (fromServer) {
            srl.setRefreshing(false);
        }
        JSONObject json = JsonUtil.toJSONObject(unitData);
        // Data that does not parse leaves the whole page, list included, as the previous build
        // left it.
        if (json == null) {
            return;
        }
        tvTopbarTitle.setText(JsonUtil.getJsonData(json, "data.topbar.title"));
        tvTitle.setText(JsonUtil.getJsonData(json, "data.area_course.title"));
        tvSubtitle.setText(JsonUtil.getJsonData(json, "data.area_course.subtitle"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(json, "data.area_course.icon")),
                Style.gray3, ivArrowR);
        mycourse = JsonUtil.getJsonData(json, "data.mycourse");
        JSONArray live = JsonUtil.toJSONArray(JsonUtil.getJsonData(json, "data.live"));
        // liveArr is never null: a missing data.live gives an empty array. Both the intent extra
        // and the isLive check below rely on that.
        liveArr = live == null ? new String[0] : live.toArray(new String[0]);
        initBanner(JsonUtil.toJSONArray(JsonUtil.getJsonData(json, "data.banner")));

        // area_list holds the texts and icons shared by every row: the tags, the participants
        // label, the live label and the three status texts.
        JSONObject areaList = JsonUtil.toJSONObject(JsonUtil.getJsonData(json, "data.area_list"));
        cmdListClickCmdType = JsonUtil.getJsonData(areaList, "cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(areaList, "cmd_listclick.param");
        String text1 = JsonUtil.getJsonData(areaList, "status_text.text1");
        String text2 = JsonUtil.getJsonData(areaList, "status_text.text2");
        String text3 = JsonUtil.getJsonData(areaList, "status_text.text3");
        String participantsLabel = JsonUtil.getJsonData(areaList, "participants.label");
        // The user's subject setting, used below to filter the catalogue.
        String subject = Pdu.dp.get("p.user.setting.subject");
        JSONArray order = JsonUtil.toJSONArray(JsonUtil.getJsonData(json, "data.course_order"));
        List<CourseBean> courses = new ArrayList<>();
        // A missing or unparsable course_order simply gives an empty list.
        for (int i = 0; order != null && i < order.size(); i++) {
            // Each number in the order names a pool node p.course.<no>. A node that is absent or
            // does not parse gives null and is skipped.
            CourseBean course = JsonUtil.toJSONObject(Pdu.dp.get("p.course." + order.getString(i)), CourseBean.class);
            // With a non-empty subject setting, only courses whose subject_key contains it are
            // kept. A course with no subject_key is dropped in that case. When the setting is
            // empty, nothing is filtered.
            if (course == null || (!subject.equals("") && (course.subject_key == null || !course.subject_key.contains(subject)))) {
                continue;
            }
            course.couponIcon = SkbApp.style.iconStr(JsonUtil.getJsonData(areaList, "tags.coupon.icon"));
            course.couponLabel = JsonUtil.getJsonData(areaList, "tags.coupon.label");
            course.expressIcon = SkbApp.style.iconStr(JsonUtil.getJsonData(areaList, "tags.express.icon"));
            course.expressLabel = JsonUtil.getJsonData(areaList, "tags.express.label");
            course.participantsLabel = participantsLabel;
            // view_number is read from the same pool node again, as raw JSON, for the participants
            // count.
            course.particNum = JsonUtil.getJsonData(JsonUtil.toJSONObject(Pdu.dp.get("p.course." + course.no)), "view_number");
            // A course is shown as live when its number is one of the data.live entries.
            course.isLive = Arrays.asList(liveArr).contains(course.no);
            course.liveLabel = JsonUtil.getJsonData(areaList, "live.label");
            // The order of the checks matters. A course that checkVirtualGoods reports is given
            // status 4 and text2 even if it is free or tied to an identity. Only after that are
            // free (2, text1) and identity (3) tested.
            if (CommonUtil.checkVirtualGoods("course", course.no)) {
                course.status = 4;
                course.statusText = text2;
            } else if ("free".equals(course.usability)) {
                course.status = 2;
                course.statusText = text1;
            } else if ("identity".equals(course.usability)) {
                course.status = 3;
                // Identity label: the name of pool node p.identity.<associated_no> followed by
                // text3.
                course.statusText = Pdu.dp.get("p.identity." + course.associated_no + ".name") + text3;
            } else {
                // A priced course shows the amount of its first case marked defaultX. For example,
                // cases [{amount 99}, {amount 199, defaultX}] give "￥199". With no default case,
                // statusText keeps its parsed value.
                course.status = 1;
                for (int j = 0; course.case_list != null && j < course.case_list.size(); j++) {
                    if (course.case_list.get(j).defaultX) {
                        course.statusText = "￥" + course.case_list.get(j).amount;
                        break;
                    }
                }
            }
            courses.add(course);
        }
        // Clearing before addAll makes each build replace the rows instead of adding to them.
        adapter.clear();
        adapter.addAll(courses);
    }

    /**
     * The banner's pictures; a tap runs the picture's command.
     */
    private void initBanner(final JSONArray datas) {
        // With no banner entries the banner is hidden and no adapter or delegate is set.
        if (datas == null || datas.isEmpty()) {
            homebanner.setVisibility(View.GONE);
            return;
        }
        // imgs follows the order of datas, so a banner position also indexes datas in the click
        // delegate.
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            imgs.add(datas.getJSONObject(i).getString("img"));
        }
        homebanner.setVisibility(View.VISIBLE);
        homebanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Pictures load through the application context held by SkbApp, not the fragment.
                Glide.with(SkbApp.getmContext()).load(model).into(itemView);
            }
        });
        homebanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The tapped picture's entry supplies click.cmdType and click.param for
                // Pdu.cmd.run.
                JSONObject data = datas.getJSONObject(position);
                Pdu.cmd.run(getActivity(), JsonUtil.getJsonData(data, "click.cmdType"), JsonUtil.getJsonData(data, "click.param"));
            }
        });
        // Autoplay is on only with two or more pictures; a single picture stays still.
        homebanner.setAutoPlayAble(imgs.size() > 1);
        homebanner.setData(imgs, null);
    }

    @Override
    public void onItemClick(int position) {
        // The tapped row's course number replaces options.constructParam.no in the stored param.
        // The result is stored back, so each later tap rewrites the same node.
        CourseBean course = adapter.getItem(position);
        cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", course.no);
        Pdu.cmd.run(getActivity(), cmdListClickCmdType, cmdListClickParam);
    }

    @Override
    public void reload(String action) {
        constructUnitData(LOCAL);
    }
}
