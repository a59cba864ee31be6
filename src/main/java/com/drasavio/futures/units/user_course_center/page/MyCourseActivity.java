/*
 * Shows the user's courses, built from a page-config JSON string and from course data in Pdu.dp.
 * initData takes the config string and the live course numbers from the Bundle. initView binds and
 * styles the top bar and creates the list adapter, which setPageData needs. doBusiness calls
 * setPageData, which reads the top-bar command, the title, the icon, the empty view and the
 * list-click command. It then builds one CourseBean per course number, marks live ones and
 * replaces the adapter contents. The top-left button and the back key both run the stored left
 * command, and an item click writes the course number into the list-click param before running it.
 */
package com.drasavio.futures.units.user_course_center.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.CourseBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.adapter.UserCourseCenterAdapter;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {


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
    @BindView(R.id.erv_my_course)
    EasyRecyclerView ervMyCourse;
    @BindView(R.id.activity_my_course)
    LinearLayout activityMyCourse;

    /**
     * Raw page JSON from the Bundle, parsed in setPageData.
     */
    private String mycourse;
    /**
     * Command type and param shared by onClick and onBackPressed.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    /**
     * Course numbers to flag as live; null when the Bundle has no such array.
     */
    private String[] liveArr;
    private UserCourseCenterAdapter adapter;
    /**
     * cmdListClickParam is rewritten on each item click, see onItemClick.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;

    @Override
    public void initData(Bundle bundle) {
        // Bundle getters return null for missing keys, so both fields may be null.
        mycourse = bundle.getString("mycourse");
        liveArr = bundle.getStringArray("liveArr");
    }

    @Override
    public void initView(final Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);

        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        llTopbarLeft.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the right slot's space, so the title layout stays the
        // same.
        llTopbarRight.setVisibility(View.INVISIBLE);

        activityMyCourse.setBackgroundColor(Style.gray5);
        ervMyCourse.setBackgroundColor(Style.gray5);

        ervMyCourse.setLayoutManager(new LinearLayoutManager(this));
        // 12 dp gap between items, converted to pixels for the decoration.
        ervMyCourse.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(this, 12.0F)));
        adapter = new UserCourseCenterAdapter(this);
        ervMyCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        setPageData(mycourse);
    }

    public void setPageData(String pageJsonStr) {
        JSONObject json = JsonUtil.toJSONObject(pageJsonStr);
        // getJsonData takes dotted paths into nested objects.
        btn_left_cmdType = JsonUtil.getJsonData(json, "topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(json, "topbar.btn_left.cmd_click.param");
        String topbar_title = JsonUtil.getJsonData(json, "topbar.title");
        tvTopbarTitle.setText(topbar_title);
        String topbar_left_iconStr = JsonUtil.getJsonData(json, "topbar.btn_left.icon");
        topbar_left_iconStr = SkbApp.style.iconStr(topbar_left_iconStr);
        CommonUtil.bindImgWithColor(
                topbar_left_iconStr,
                Style.gray2,
                new ImageView[]{ivTopbarLeft});

        // area_list is read as a string and parsed again so that its sub-keys can be read.
        String area_list = JsonUtil.getJsonData(json, "area_list");
        JSONObject area_list_json = JsonUtil.toJSONObject(area_list);

        String noitem = JsonUtil.getJsonData(area_list_json, "noitem");
        // Registered as the list's empty view, built from the "noitem" config.
        View emptyView = CommonUtil.getEmptyView(noitem);
        ervMyCourse.setEmptyView(emptyView);

        cmdListClickCmdType = JsonUtil.getJsonData(area_list_json, "cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(area_list_json, "cmd_listclick.param");

        String live_label = JsonUtil.getJsonData(area_list_json, "live.label");
        String status_text_text1 = JsonUtil.getJsonData(area_list_json, "status_text.text1");
        String status_text_text2 = JsonUtil.getJsonData(area_list_json, "status_text.text2");
        String status_text_text3 = JsonUtil.getJsonData(area_list_json, "status_text.text3");

        String tags_coupon_icon = JsonUtil.getJsonData(area_list_json, "tags.coupon.icon");
        tags_coupon_icon = SkbApp.style.iconStr(tags_coupon_icon);
        String tags_coupon_label = JsonUtil.getJsonData(area_list_json, "tags.coupon.label");
        String tags_express_icon = JsonUtil.getJsonData(area_list_json, "tags.express.icon");
        tags_express_icon = SkbApp.style.iconStr(tags_express_icon);
        String tags_express_label = JsonUtil.getJsonData(area_list_json, "tags.express.label");

        // The array holds course numbers, and each one is looked up below under "p.course." plus
        // the number.
        JSONArray array = JsonUtil.toJSONArray(Pdu.dp.get("p.user.virtual_goods.course"));
        List<CourseBean> courseList = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {
            String no = array.getString(i);
            //a. Get course items from Dp     p.course.no
            String courseBeanStr = Pdu.dp.get("p.course." + no);
            // Numbers whose stored entry is the empty string are skipped, so the list can be
            // shorter than the array.
            if (!courseBeanStr.equals("")) {
                CourseBean courseBean = JsonUtil.toJSONObject(courseBeanStr, CourseBean.class);
                courseBean.liveLabel = live_label;
                courseBean.couponIcon = tags_coupon_icon;
                courseBean.couponLabel = tags_coupon_label;
                courseBean.expressIcon = tags_express_icon;
                courseBean.expressLabel = tags_express_label;
                // Every course gets status 4 and status_text.text2, plus the same live label and
                // tag icons and labels.
                courseBean.status = 4;
                courseBean.statusText = status_text_text2;
                courseList.add(courseBean);
            }
        }

        //b. Get live state
        if (liveArr != null) {
            // Nested scan over liveArr and courseList; isLive is only ever set to true here, so
            // courses not listed keep the value parsing gave them.
            for (int i = 0; i < liveArr.length; i++) {
                String active = liveArr[i];
                for (int j = 0; j < courseList.size(); j++) {
                    CourseBean course = courseList.get(j);
                    // Compares by course number; a number repeated in liveArr just sets true
                    // again.
                    if (course.no.equals(active)) {
                        course.isLive = true;
                    }
                }
            }
        }

        //c. Refresh list every time
        adapter.clear();
        // The clear before addAll makes repeated calls replace the list instead of appending.
        adapter.addAll(courseList);
    }

    /**
     * Wired to the top-left container's click by the binding class.
     */
    public void onClick() {
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    public void onItemClick(int position) {
        CourseBean item = adapter.getItem(position);
        // The result replaces the stored param, so each click builds on the previous one; clicking
        // course "A" and then "B" leaves options.constructParam.no at "B".
        this.cmdListClickParam = Pdu.dp.updateNode(this.cmdListClickParam, "options.constructParam.no", item.no);
        Pdu.cmd.run(this, cmdListClickCmdType, cmdListClickParam);
    }

    @Override
    public void onConstructUnitData(String packData, boolean isCache, String errMsg) {
    }

    @Override
    public void reload(String repack) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_course;
    }

    @Override
    public void onBackPressed() {
        // Runs the same command as the top-left button; super.onBackPressed is not called, so the
        // default back handling does not happen here.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

}
