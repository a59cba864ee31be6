/*
 * Shows a course detail screen and lets the user act on it. initData caches scaled font sizes, the
 * back-icon URL and the screen height, and initView uses them to style the bound views, wire the
 * tag clicks and build a bottom PopupWindow of exercise options. doBusiness starts
 * constructUnitData, and its result arrives in onConstructUnitData, which fills the header,
 * notice, tags and ViewPager from the unit JSON and the "p.course.<no>" data node. Clicking an
 * exercise in the exercise-list fragment opens the popup, whose options run the do-exercise
 * command or open a confirm dialog that leads to a "reset_data" API call. Command types, params
 * and confirm settings stored in onConstructUnitData are read later by the click handlers, so
 * those handlers depend on that callback having run first.
 */
package com.drasavio.futures.units.user_course.page;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.PopOptionsBtnBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.pdu.widget.Confirm;
import com.drasavio.futures.ui.adapter.PopOptionsAdapter;
import com.drasavio.futures.ui.adapter.RotateTransformation;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_course.adapter.UserCourseSGPagerAdapter;
import com.drasavio.futures.units.user_course.model.CourseAreaBean;
import com.drasavio.futures.units.user_course.model.CourseBtnBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.drasavio.futures.utils.CommonUtil.bindImgWithColor;
import static com.drasavio.futures.utils.CommonUtil.genClickEventJson;
import static com.drasavio.futures.utils.DensityUtil.dp2px;
import static com.drasavio.futures.utils.DrawableUtil.bitmap2drawable;
import static com.drasavio.futures.utils.DrawableUtil.createColorStateListSelected;
import static com.drasavio.futures.utils.DrawableUtil.tintDrawable;
import static com.drasavio.futures.utils.JsonUtil.getJsonData;
import static com.drasavio.futures.utils.JsonUtil.toJSONArray;
import static com.drasavio.futures.utils.JsonUtil.toJSONObject;

/**
 * Serves as the item-click listener of the popup's option list and as the exercise-list fragment's
 * click listener, so both callbacks feed the same popup flow.
 */
public class UserCourseDetailActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener ,UserCourseExerListFragment.ExerListOnClickListener{

    @BindView(R.id.ll_head_left)
    LinearLayout llHeadLeft;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.ll_head_right)
    LinearLayout llHeadRight;

    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.iv_notice_icon)
    ImageView ivNoticeIcon;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.iv_notice_arrow)
    ImageView ivNoticeArrow;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.iv_cache)
    ImageView ivCache;
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    @BindView(R.id.activity_user_course_detail)
    LinearLayout activityUserCourseDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Replaced by a new adapter on every onConstructUnitData; the tag click handler reads beans
     * from it by position.
     */
    private MyTagAdapter tagAdapter;
    private UserCourseSGPagerAdapter pagerAdapter;
    /**
     * Built once in initView and reused; showPopWin toggles it, and its dismiss listener restores
     * full window alpha.
     */
    private PopupWindow popupWindow;

    /**
     * Scaled text sizes from SkbApp.style.fontsize, set in initData before initView applies them
     * to the views.
     */
    private int sp20;
    private int sp22;
    private int sp28;
    private int sp36;
    private int sp24;
    /**
     * Icon URL for "back"; it is loaded rotated by 270 or 90 degrees to draw the notice arrow in
     * its two states.
     */
    private String back_url;
    private PopOptionsAdapter popOptionsAdapter;
    private TextView tvPopTitle;
    /**
     * Id of the last clicked exercise row, sent as "qvid" in the reset request.
     */
    private String qvNo;
    /**
     * Command run by the "doexercise" popup option; doexerParam has its
     * options.constructParam.qvid overwritten on every exercise click.
     */
    private String doexerCmdType;
    private String doexerParam;
    /**
     * Command of the top-left header button, also run by onBackPressed.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;
    /**
     * Type and androidkey value of the course's discussion group; of the possible types, only "qq"
     * does anything on click.
     */
    private String discussionGroupType;
    private String discussionGroupValue;
    private UserCourseExerListFragment courseExerListFragment;
    /**
     * Title and buttons JSON passed to Confirm.open when the "reset_data" option is tapped.
     */
    private String confirmTitle;
    private String confirmBtns;
    /**
     * Command of the cache button; the course number is written into its param at click time.
     */
    private String cacheCmdParam;
    private String cacheCmdType;
    private String cache_label;
    private String cache_icon;
    /**
     * Screen height in pixels, used to size the popup's option list.
     */
    private int screenHeight;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        sp20 = SkbApp.style.fontsize(20, false);
        sp22 = SkbApp.style.fontsize(22, false);
        sp24 = SkbApp.style.fontsize(24, false);
        sp28 = SkbApp.style.fontsize(28, false);
        sp36 = SkbApp.style.fontsize(36, false);
        back_url = SkbApp.style.icon("back");
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Binding has to happen before any bound field is touched, because all the styling below
        // uses those fields.
        ButterKnife.bind(this, contentView);

        activityUserCourseDetail.setBackgroundColor(Style.white1);

        tvTitle.setTextColor(Style.white1);
        tvTitle.setTextSize(sp36);
        tvSubtitle.setTextColor(Style.white1);
        tvSubtitle.setTextSize(sp28);
        // Drawn at 30% opacity; onConstructUnitData makes it visible only when a non-empty expiry
        // arrives.
        tvValidity.setAlpha(0.3f);
        tvValidity.setTextColor(Style.white1);
        tvValidity.setTextSize(sp28);
        tvHeadRight.setTextColor(Style.white1);
        tvHeadRight.setTextSize(sp20);
        tvCache.setTextColor(Style.white1);
        tvCache.setTextSize(sp20);

        tvNoticeTitle.setTextSize(sp24);
        tvNoticeTitle.setTextColor(Style.gray1);
        tvNoticeContent.setTextSize(sp22);
        tvNoticeContent.setTextColor(Style.gray2);
        tvNoticeContent.setBackgroundColor(Style.gray6);
        underline.setBackgroundColor(Style.gray4);

        // Sets the arrow's starting look. onClick repeats the same rotate-and-tint load, using 270
        // when it hides the notice content and 90 when it shows it.
        RequestOptions options = new RequestOptions();
        options.transform(new RotateTransformation(this, 270));
        // The application context is used for the load; the SimpleTarget gets the bitmap
        // asynchronously, turns it into a Drawable and tints it gray2 before setting it.
        Glide.with(SkbApp.getmContext()).asBitmap().load(back_url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable1 = bitmap2drawable(resource);
                Drawable drawable2 = tintDrawable(drawable1, Style.gray2);
                ivNoticeArrow.setImageDrawable(drawable2);
            }
        });

        stlLabel.setBackgroundColor(Style.white1);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        // Unselected tab text uses gray1 and the selected tab uses themeA1, matching the indicator
        // color.
        ColorStateList colorStateList = createColorStateListSelected(Style.gray1, Style.themeA1);
        stlLabel.setDefaultTabTextColor(colorStateList);

        // Only tags of type "webview" react; every other type falls through, and the handler
        // returns false for every tag.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                CourseBtnBean bean = tagAdapter.getItem(position);
                switch (bean.type) {
                    case "webview":
                        // Builds {"constructParam":{"wv":{"url":content,"model":"url"}}}, wraps it
                        // with genClickEventJson for the "user_webview" unit and runs "openUnit"
                        // with it.
                        Map<String, Object> wv_map = new HashMap<>();
                        wv_map.put("url", bean.content);
                        wv_map.put("model", "url");
                        JSONObject wv_constructParam = new JSONObject();
                        wv_constructParam.put("wv", new JSONObject(wv_map));

                        JSONObject openUnit_constructParam = new JSONObject();
                        openUnit_constructParam.put("constructParam", wv_constructParam);
                        String cmdParam = genClickEventJson("user_webview", openUnit_constructParam, "");
                        Pdu.cmd.run(UserCourseDetailActivity.this, "openUnit", cmdParam);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Popup content is a title row above a list of option buttons; tvPopTitle is kept so each
        // exercise click can set the title.
        View popContentView = View.inflate(this, R.layout.view_pop_exer_options, null);
        LinearLayout ll_title_container = popContentView.findViewById(R.id.ll_title_container);
        tvPopTitle = popContentView.findViewById(R.id.tv_pop_title);
        EasyRecyclerView erv_btn = popContentView.findViewById(R.id.erv_btn);

        ll_title_container.setBackgroundColor(Style.white1);
        tvPopTitle.setTextColor(Style.gray2);
        tvPopTitle.setTextSize(SkbApp.style.fontsize(28, false));

        erv_btn.setLayoutManager(new LinearLayoutManager(this));
        /*高度，总高度的15%*/
        erv_btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(screenHeight * 0.15f)));
        // Gray4 divider 1 pixel high, with 44dp and 0 as its two paddings.
        DividerDecoration image_text_decoration = new DividerDecoration(Style.gray4, 1, dp2px(this, 44), 0);
        erv_btn.addItemDecoration(image_text_decoration);
        // On the first initView the adapter is null, so it is created and attached here; the else
        // branch only runs if initView runs again on the same instance.
        if (popOptionsAdapter == null){
            popOptionsAdapter = new PopOptionsAdapter(this);
            erv_btn.setAdapter(popOptionsAdapter);
        } else {
            popOptionsAdapter.notifyDataSetChanged();
        }
        // Taps on option rows are routed to onItemClick.
        popOptionsAdapter.setOnItemClickListener(this);

        popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The semi-transparent black background, together with focusable and outside-touchable,
        // lets a tap outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);
        // Undoes the 0.5 dim from showPopWin whenever the popup closes, whatever route closed it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // Keeps up to five pages on each side of the current one instead of recreating their
        // fragments on swipe.
        vpContent.setOffscreenPageLimit(5);
    }

    @Override
    public void doBusiness() {
        // constructUnitData comes from BaseActivity, and its result comes back through
        // onConstructUnitData.
        constructUnitData();
    }

    @Override
    public void reload(String source) {
        // The live and vod fragments are fetched from the pager adapter, and the exercise fragment
        // comes from the reference saved in onConstructUnitData; any of them that is null is
        // skipped.
        if (pagerAdapter != null){
            UserCourseLiveListFragment courseLiveListFragment = pagerAdapter.getCourseLiveListFragment();
            if (courseLiveListFragment != null){
                courseLiveListFragment.refreshList();
            }
            UserCourseVodListFragment courseVodListFragment = pagerAdapter.getCourseVodListFragment();
            if (courseVodListFragment != null){
                courseVodListFragment.refreshList();
            }
        }
        if (courseExerListFragment != null){
            courseExerListFragment.refreshList();
        }
    }

    @Override
    public void onConstructUnitData(String dataUnitStr, boolean needPost, String payloadResult) {
        // object holds the whole unit JSON, and the dot-separated paths below are read from it
        // with getJsonData.
        JSONObject object = toJSONObject(dataUnitStr);
        String area_info = getJsonData(object, "data.pages.detail.area_info");

        /*弹出操作项*/
        JSONObject area_list = toJSONObject(getJsonData(object, "data.pages.detail.area_list.question_set"));
        // When a question_set area exists, area_left.btn_list fills the popup options, confirm
        // supplies the reset dialog, and area_right.btn_doexercise supplies the do-exercise
        // command; doexerParam is only replaced when a param object is present.
        if (area_list != null){
            JSONObject area_left = area_list.getJSONObject("area_left");
            List<PopOptionsBtnBean> btn_list = area_left.getJSONArray("btn_list").toJavaList(PopOptionsBtnBean.class);
            // Clearing first means a repeated callback replaces the options instead of appending
            // to them.
            popOptionsAdapter.clear();
            popOptionsAdapter.addAll(btn_list);

            JSONObject confirm = area_list.getJSONObject("confirm");
            confirmTitle = confirm.getString("title");
            confirmBtns = confirm.getJSONArray("btns").toJSONString();

            JSONObject area_right = area_list.getJSONObject("area_right");
            JSONObject btn_doexercise = area_right.getJSONObject("btn_doexercise");
            if (btn_doexercise != null){
                JSONObject cmd_click = btn_doexercise.getJSONObject("cmd_click");
                doexerCmdType = cmd_click.getString("cmdType");
                JSONObject param = cmd_click.getJSONObject("param");
                if (param != null){
                    doexerParam = param.toJSONString();
                }
            }
        }

        JSONObject area_info_json = toJSONObject(area_info);

        String color = getJsonData(area_info_json, "color");
        // The raw color passes through Pdu.dp.str before parsing. Color.parseColor throws on an
        // unparseable string, and the catch logs it so the rest of the setup still runs.
        String color_str = Pdu.dp.str(color);
        try {
            StatusBarUtil.setColor(this, Color.parseColor(color_str));
            flHeaderContainer.setBackgroundColor(Color.parseColor(color_str));
        }catch (Exception e){
            LogUtil.e("UserCourseDetailActivity  颜色设置失败");
        }

        // The header background image loads asynchronously and may arrive after the rest of the
        // screen is filled.
        String background = getJsonData(area_info_json, "background");
        String background_url = SkbApp.style.iconStr(background);
        Glide.with(SkbApp.getmContext()).asBitmap().load(background_url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable2 = bitmap2drawable(resource);
                llHeaderContainer.setBackground(drawable2);
            }
        });

        // Stored for the left header button and for onBackPressed.
        topbar_btn_left_cmdType = getJsonData(area_info_json, "btn_left.cmd_click.cmdType");
        topbar_btn_left_param = getJsonData(area_info_json, "btn_left.cmd_click.param");
        String headIconLeft = getJsonData(area_info_json, "btn_left.icon");
        headIconLeft = SkbApp.style.iconStr(headIconLeft);
        bindImgWithColor(headIconLeft, Style.white1, ivHeadLeft);

        // This icon is read from the topbar node of the unit JSON, not from area_info.
        String data_str = getJsonData(object, "data.pages.detail.topbar.btn_right.icon");
        data_str = SkbApp.style.iconStr(data_str);
        bindImgWithColor(data_str, Style.white1, ivShare);

        // label is a prefix. The validity line shows only when needPost is true, rt.s is true and
        // rt.d.expiry is non-empty; for example label "Valid: " and expiry "30 days" show "Valid:
        // 30 days".
        String label = getJsonData(area_info_json, "area_expiry.text");
        if (needPost){
            JSONObject payloadResultObj = JsonUtil.toJSONObject(payloadResult);
            JSONObject rt = payloadResultObj.getJSONObject("rt");
            // getBooleanValue gives false when "s" is missing, so an absent flag skips the expiry.
            Boolean s = rt.getBooleanValue("s");
            if (s){
                JSONObject d = rt.getJSONObject("d");
                if (d != null){
                    String expiry = d.getString("expiry");
                    if (!TextUtils.isEmpty(expiry)){
                        tvValidity.setVisibility(View.VISIBLE);
                        tvValidity.setText(label + expiry);
                    }
                }
            }
        }

        // unit comes from BaseActivity; its constructParam holds the course number "no", which
        // keys the course node, so no "12" reads "p.course.12".
        String constructParam = unit.constructParam;
        JSONObject constructParamJson = toJSONObject(constructParam);
        String no = getJsonData(constructParamJson, "no");
        JSONObject course = toJSONObject(Pdu.dp.get("p.course." + no));
        String name = getJsonData(course, "name");
        tvTitle.setText(name);
        String subtitle = getJsonData(course, "subtitle");
        tvSubtitle.setText(subtitle);

        //discussion_group
        String discussion_group = getJsonData(course, "discussion_group");
        // The right header button shows only when the course has a discussion_group. The icon key
        // depends on the type ("weixin" or "qq"), and any other type leaves the icon empty.
        if (!TextUtils.isEmpty(discussion_group)){
            JSONObject discussion_group_json = toJSONObject(discussion_group);
            discussionGroupType = getJsonData(discussion_group_json, "type");
            discussionGroupValue = getJsonData(discussion_group_json, "value.androidkey");
            String icon = "";
            switch (discussionGroupType) {
                case "weixin":
                    icon = getJsonData(area_info_json, "btn_right.icon_weixin");
                    break;
                case "qq":
                    icon = getJsonData(area_info_json, "btn_right.icon_qq");
                    break;
                default:
                    break;
            }

            String icon_url = SkbApp.style.iconStr(icon);
            bindImgWithColor(icon_url, Style.white1, ivHeadRight);

            String label1 = getJsonData(area_info_json, "btn_right.label");
            tvHeadRight.setText(label1);
            llHeadRight.setVisibility(View.VISIBLE);
        } else {
            llHeadRight.setVisibility(View.GONE);
        }

        /*课程缓存*/
        cache_label = getJsonData(area_info_json, "btn_cache.label");
        // The cache button's label, icon and command are read again on each callback, so a later
        // callback replaces them.
        tvCache.setText(cache_label);
        cache_icon = getJsonData(area_info_json, "btn_cache.icon");
        cache_icon = SkbApp.style.iconStr(cache_icon);
        bindImgWithColor(cache_icon, Style.white1, ivCache);
        cacheCmdParam = getJsonData(area_info_json, "btn_cache.cmd_click.param");
        cacheCmdType = getJsonData(area_info_json, "btn_cache.cmd_click.cmdType");

        /*btns_list*/
        String btns_list = getJsonData(course, "btns_list");
        List<CourseBtnBean> tagList = new ArrayList<>();
        // The empty list from the line above is replaced by the parsed one. When a
        // course-introduce button exists, it is appended so it shows as the last tag.
        tagList = toJSONArray(btns_list).toJavaList(CourseBtnBean.class);
        String btn_course_introduce_str = getJsonData(object, "data.pages.detail.area_info.btn_course_introduce");
        LogUtil.e("课程介绍：：" + btn_course_introduce_str);
        if (!TextUtils.isEmpty(btn_course_introduce_str)) {
            JSONObject btn_course_introduce_json = toJSONObject(btn_course_introduce_str);
            CourseBtnBean bean = new CourseBtnBean();
            bean.label = btn_course_introduce_json.getString("label");
            bean.type = btn_course_introduce_json.getString("type");
            bean.icon = btn_course_introduce_json.getString("icon");
            bean.content = btn_course_introduce_json.getString("content");
            tagList.add(bean);
        }
        // A new adapter is created each time so the tags reflect the latest data.
        tagAdapter = new MyTagAdapter(tagList);
        tagFlowLayout.setAdapter(tagAdapter);

        String notice = getJsonData(course, "notice");
        // The notice block shows only when the course has a notice; its icon comes from the unit
        // JSON's area_notice, not from the course.
        if(!TextUtils.isEmpty(notice)){
            llNotice.setVisibility(View.VISIBLE);
            JSONObject notice_json = toJSONObject(notice);
            String title = notice_json.getString("title");
            String content = notice_json.getString("content");
            tvNoticeTitle.setText(title);
            tvNoticeContent.setText(content);

            String iv_notice_icon = getJsonData(object, "data.pages.detail.area_notice.icon");
            bindImgWithColor(SkbApp.style.iconStr(iv_notice_icon), Style.gray2, ivNoticeIcon);
        }else{
            llNotice.setVisibility(View.GONE);
        }

        /*area_list*/
        String area_list_str = getJsonData(course, "area_list");
        List<CourseAreaBean> area_list_beans = toJSONArray(area_list_str).toJavaList(CourseAreaBean.class);
        // With zero or one area there is nothing to switch between, so the tab strip is hidden.
        if (area_list_beans.size() <= 1){
            /*如果只有一个，就隐藏标签*/
            stlLabel.setVisibility(View.GONE);
        } else {
            stlLabel.setVisibility(View.VISIBLE);
        }
        // The first callback creates the pager adapter with the areas, unit key, course number,
        // raw area_list JSON and "cs"; later callbacks only pass the new area beans through
        // setNewData.
        if (pagerAdapter == null){
            String area_list_json = getJsonData(object, "data.pages.detail.area_list");
            pagerAdapter = new UserCourseSGPagerAdapter(getSupportFragmentManager(), area_list_beans, unit.unitKey, no, area_list_json, "cs");
            vpContent.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setNewData(area_list_beans);
        }
        // The tab layout is rebound after the adapter is set or updated so the tabs match its
        // pages.
        stlLabel.setViewPager(vpContent);
        // The exercise fragment is given this activity as its listener so a tap on an exercise row
        // reaches onExerListClick.
        courseExerListFragment = pagerAdapter.getCourseExerListFragment();
        if (courseExerListFragment != null){
            courseExerListFragment.setExerListOnClickListener(this);
        }
    }

    @OnClick({R.id.ll_head_left, R.id.ll_head_right, R.id.ll_notice, R.id.ll_cache, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head_left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.ll_head_right:
                // Only a "qq" group has a click action; other types do nothing.
                if ("qq".equals(discussionGroupType)) {
                    joinQQGroup(discussionGroupValue);
                }
                break;
            case R.id.ll_notice:
                // isShown is true while the content is visible, so this branch collapses it, shows
                // the underline and loads the 270-degree arrow; the else branch expands it and
                // loads the 90-degree arrow.
                if (tvNoticeContent.isShown()) {
                    RequestOptions options = new RequestOptions();
                    options.transform(new RotateTransformation(this, 270));
                    underline.setVisibility(View.VISIBLE);
                    tvNoticeContent.setVisibility(View.GONE);
                    Glide.with(SkbApp.getmContext()).asBitmap().load(back_url).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Drawable drawable1 = bitmap2drawable(resource);
                            Drawable drawable2 = tintDrawable(drawable1, Style.gray2);
                            ivNoticeArrow.setImageDrawable(drawable2);
                        }
                    });
                } else {
                    underline.setVisibility(View.GONE);
                    tvNoticeContent.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions();
                    options.transform(new RotateTransformation(this, 90));
                    Glide.with(SkbApp.getmContext()).asBitmap().load(back_url).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Drawable drawable1 = bitmap2drawable(resource);
                            Drawable drawable2 = tintDrawable(drawable1, Style.gray2);
                            ivNoticeArrow.setImageDrawable(drawable2);
                        }
                    });
                }
                break;
            case R.id.ll_cache:
                // The course number is re-read from unit.constructParam and written into
                // cacheCmdParam at options.constructParam.no before the command runs; the updated
                // string is stored back into the field.
                String constructParam = unit.constructParam;
                JSONObject constructParamJson = toJSONObject(constructParam);
                String no = getJsonData(constructParamJson, "no");
                cacheCmdParam = Pdu.dp.updateNode(cacheCmdParam, "options.constructParam.no", no);
                Pdu.cmd.run(this, cacheCmdType, cacheCmdParam);
                break;
            case R.id.ll_share:
                JSONObject object = Pdu.dp.getJsonObject("c.other.share_config.share_course");
                // Share needs the share_course config node, and without it the click does nothing.
                if (object != null){
                    String constructParam1 = unit.constructParam;
                    JSONObject constructParamJson1 = toJSONObject(constructParam1);
                    String no1 = getJsonData(constructParamJson1, "no");

                    String content = object.getString("content");

                    String course_name = tvTitle.getText().toString();
                    // The config's "[title]" placeholder is replaced with the displayed course
                    // title, so "Learn [title]" with title "Math" becomes "Learn Math".
                    content = content.replace("[title]", course_name);

                    JSONObject options = new JSONObject();
                    options.put("title", object.getString("title"));
                    options.put("description", content);
                    options.put("thumbUrl", object.getString("img"));
                    // The share link comes from CommonUtil.spellShareUrl, which gets the
                    // configured url and the course number.
                    options.put("shareUrl", CommonUtil.spellShareUrl(this, object.getString("url"), no1));

                    JSONObject params = new JSONObject();
                    params.put("widget", "share_page");
                    params.put("options", options);
                    // Runs "openWidget" with {"widget":"share_page","options":{title, description,
                    // thumbUrl, shareUrl}}.
                    Pdu.cmd.run(this, "openWidget", params.toJSONString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加入QQ群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回fals表示呼起失败
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // Appends the key to a fixed URI. startActivity throws ActivityNotFoundException when no
        // app handles the URI, which the catch turns into an alert.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            Alert.open("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    @Override
    public void onExerListClick(String qvNo, String qvName) {
        // Saves the id for a later reset, titles the popup with the exercise name and shows it,
        // then writes the id into doexerParam at options.constructParam.qvid. showPopWin toggles,
        // so if the popup was already open this call closes it.
        this.qvNo = qvNo;
        tvPopTitle.setText(qvName);
        showPopWin();
        doexerParam = Pdu.dp.updateNode(doexerParam, "options.constructParam.qvid", qvNo);
    }

    @Override
    public void onBackPressed() {
        // Back runs the same command as the left header button instead of calling super, so
        // leaving the screen depends on that command.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }

    public void reset_data(Activity activity) {
        // Casts its argument to this class, so callers must pass a UserCourseDetailActivity or a
        // ClassCastException is thrown.
        UserCourseDetailActivity userCourseDetailActivity = (UserCourseDetailActivity)activity;
        userCourseDetailActivity.postRestData();
    }

    private void postRestData() {
        // Dismissing first also restores the window alpha through the dismiss listener.
        if (popupWindow != null)
            popupWindow.dismiss();
        JSONObject json = new JSONObject();
        json.put("qvid", qvNo);
        // loading comes from BaseActivity, and it is finished in both onResponse and onError.
        loading.start();
        Api api = new Api(unit.unitKey, "reset_data", json.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean cacheUsed) {
                loading.finish();
                JSONObject resultJson = toJSONObject(result);
                if (resultJson != null) {
                    // For a parsed response, rt.d.msg is shown whether or not it succeeded, and
                    // the exercise list refreshes only when rt.s is true; an unparseable result
                    // shows a busy alert.
                    JSONObject rt = resultJson.getJSONObject("rt");
                    JSONObject d = rt.getJSONObject("d");
                    String msg = d.getString("msg");
                    Boolean s = rt.getBooleanValue("s");
                    Alert.open(msg);
                    if (s){
                        if (courseExerListFragment != null){
                            courseExerListFragment.refreshList();
                        }
                    }
                } else {
                    Alert.open("服务器忙");
                }
            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open(error);
            }
        }, this);
        // The request runs asynchronously, and the callbacks above fire once it completes.
        api.request();
    }

    @Override
    public void onItemClick(int position) {
        PopOptionsBtnBean bean = popOptionsAdapter.getItem(position);
        // "doexercise" runs the stored command and closes the popup. "reset_data" opens the
        // confirm dialog and leaves the popup open until postRestData dismisses it.
        switch (bean.type){
            case "doexercise":
                Pdu.cmd.run(this, doexerCmdType, doexerParam);
                popupWindow.dismiss();
                break;
            case "reset_data":
                Confirm.open(this, confirmTitle, "", confirmBtns);
                break;
            default:
                break;
        }
    }

    /**
     * Renders each CourseBtnBean as an item_course_tag view with a white-tinted background and
     * white label; the icon is hidden when bean.icon is empty.
     */
    private class MyTagAdapter extends TagAdapter<CourseBtnBean> {

        public MyTagAdapter(List<CourseBtnBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CourseBtnBean bean) {
            // A new view is inflated for every call, with no view reuse.
            View view = View.inflate(UserCourseDetailActivity.this, R.layout.item_course_tag, null);
            Drawable background = view.getBackground();
            /*setBackground*/
            background = tintDrawable(background, Style.white1);
            view.setBackground(background);
            ImageView iv_icon = view.findViewById(R.id.iv_icon);
            TextView tv_text = view.findViewById(R.id.tv_text);
            tv_text.setTextColor(Style.white1);
            tv_text.setTextSize(SkbApp.style.fontsize(24, false));
            tv_text.setText(bean.label);
            if (TextUtils.isEmpty(bean.icon)){
                iv_icon.setVisibility(View.GONE);
            } else {
                iv_icon.setVisibility(View.VISIBLE);
                String icon = SkbApp.style.iconStr(bean.icon);
                bindImgWithColor(icon, Style.white1, iv_icon);
            }
            return view;
        }
    }

    private void showPopWin() {
        // Works as a toggle: a call while the popup is showing only dismisses it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow.showAtLocation(activityUserCourseDetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // After 300 ms, on an io timer observed on the main thread, the window is dimmed to 0.5
        // only if the popup is still showing, so closing it sooner leaves the window undimmed.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (popupWindow.isShowing()) {
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 0.5f;
                            getWindow().setAttributes(params);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A PopupWindow still showing when its Activity is destroyed leaks its window, so it is
        // dismissed here.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
