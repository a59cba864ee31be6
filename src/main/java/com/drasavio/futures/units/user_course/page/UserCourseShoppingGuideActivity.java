/*
 * Shows a course's purchase guide page: course info and tags, an optional prompt, tabbed intro
 * pages, and a bottom buy bar whose text and button command depend on whether the user is already
 * qualified. onConstructUnitData reads page settings from the unit data under "data.pages.buy" and
 * the course record from Pdu.dp under "p.course.<no>", then fills the views. It also fills the
 * case list inside a popup and the fragment pager. Picking a case in the popup sets caseId and the
 * price text, and the buy button later sends them. initView must build ervCase and popupWindow
 * before onConstructUnitData, onClick or onItemClick use them.
 */
package com.drasavio.futures.units.user_course.page;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.IntroBean;
import com.drasavio.futures.model.ShoppingGuideCaseBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.adapter.RotateTransformation;
import com.drasavio.futures.ui.adapter.ShoppingGuideCaseAdapter;
import com.drasavio.futures.ui.adapter.ShoppingGuidePagerAdapter;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.widgets.ScrollableHelper;
import com.drasavio.futures.widgets.ScrollableLayout;
import com.drasavio.futures.widgets.StateButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on rows of the case list shown in the popup, so it is registered as that list
 * adapter's item click listener.
 */
public class UserCourseShoppingGuideActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.blank_line_underline)
    View blankLineUnderline;
    @BindView(R.id.blank_line)
    View blankLine;
    @BindView(R.id.blank_line_topline)
    View blankLineTopline;
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.ll_prompt_bg)
    LinearLayout llPromptBg;
    @BindView(R.id.area_buy_underline)
    View areaBuyUnderline;
    @BindView(R.id.tv_buy_info)
    TextView tvBuyInfo;
    @BindView(R.id.iv_arrow_t)
    ImageView ivArrowT;
    @BindView(R.id.ll_area_buy_left)
    LinearLayout llAreaBuyLeft;
    @BindView(R.id.tv_buy_info2)
    TextView tvBuyInfo2;
    @BindView(R.id.ll_area_buy_left2)
    LinearLayout llAreaBuyLeft2;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;
    @BindView(R.id.ll_area_buy)
    LinearLayout llAreaBuy;
    @BindView(R.id.tv_subtitlev)
    View tv_subtitlev;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.activity_user_course_shopping_guide)
    RelativeLayout activityUserCourseShoppingGuide;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;

    /**
     * Created on the first load that has intro pages; later loads only pass new data to it, so the
     * ViewPager keeps the same adapter.
     */
    private ShoppingGuidePagerAdapter guidePagerAdapter;
    /**
     * Case list built in initView from view_case_list; it is the popup's content and is never
     * added to the activity layout.
     */
    private EasyRecyclerView ervCase;
    private ShoppingGuideCaseAdapter caseAdapter;
    private PopupWindow popupWindow;
    /**
     * The sp values come from the app style's font scale and go to setTextSize; the px values are
     * the same sizes in pixels, because AbsoluteSizeSpan in setAreaBuyInfo takes pixels.
     */
    private int px24, sp24, px36, sp36, sp32, px22, sp22;
    private String back_url;

    /**
     * Course's associated_no; the buy button sends it as "no" or "product", and an empty value is
     * sent as null.
     */
    private String productNo = "";
    /**
     * Id of the most recently chosen case, set only by setAreaBuyInfo and sent as "case" when an
     * unqualified user buys a non-identity course.
     */
    private String caseId = "";
    /**
     * Currency prefix put in front of every price in setAreaBuyInfo and passed to the case adapter
     * when it is created.
     */
    private String area_case_currency = "";
    private String topbar_btn_left_cmdType; //返回cmd指令
    private String topbar_btn_left_param;   //返回参数
    /**
     * Course usability read from the course record; the code branches on "free" and "identity",
     * and any other value falls into the default paths.
     */
    private String usability;
    /**
     * Chosen in onConstructUnitData from the "can_use", "identity" or "product" branch of the buy
     * button config, and run by onClick.
     */
    private String buy_btn_right_cmdType; //购买参数解析
    private String buy_btn_right_param;   //购买参数解析
    /**
     * Result of the course qualification check for course "no"; it decides both the buy bar layout
     * and what the buy button does.
     */
    private boolean isQualified;
    /**
     * Course number taken from the unit's constructParam; it keys the course record and is sent by
     * submit_user_virtual_goods.
     */
    private String no;
    /**
     * Set only when the user is qualified; otherwise it keeps its earlier value, which onClick
     * reads only while isQualified is true.
     */
    private boolean isExistVirtualGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_shopping_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Font sizes are scaled by the app style once here, so every view and span in this page
        // uses the same scaled values.
        sp22 = SkbApp.style.fontsize(22, false);
        sp24 = SkbApp.style.fontsize(24, false);
        sp32 = SkbApp.style.fontsize(32, false);
        sp36 = SkbApp.style.fontsize(36, false);
        px22 = DensityUtil.sp2px(this, sp22);
        px24 = DensityUtil.sp2px(this, sp24);
        px36 = DensityUtil.sp2px(this, sp36);

        // The generic back icon is reused as the buy bar's arrow; initView rotates it and tints
        // it.
        back_url = SkbApp.style.icon("back");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        // sp36 is the style-scaled title size; the plain 36 passed to fontsize is the base value
        // before scaling.
        tvTopbarTitle.setTextSize(sp36);

        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);

        activityUserCourseShoppingGuide.setBackgroundColor(Style.gray6);
        llAreaInfo.setBackgroundColor(Style.white1);

        tvTitle.setTextSize(sp32);
        tvTitle.setTextColor(Style.gray1);

        tvSubtitle.setTextSize(sp24);
        tvSubtitle.setTextColor(Style.gray2);

        tvLabel1.setTextSize(sp22);
        tvLabel1.setTextColor(Style.gray2);
        tvLabel2.setTextSize(sp22);
        tvLabel2.setTextColor(Style.gray2);

        tvPrompt.setTextSize(sp22);
        tvPrompt.setTextColor(Style.gray1);

        tvBuyInfo2.setTextSize(sp36);
        tvBuyInfo2.setTextColor(Style.red1);

        blankLineTopline.setBackgroundColor(Style.gray4);
        blankLine.setBackgroundColor(Style.gray6);
        llPrompt.setBackgroundColor(Style.gray6);
        blankLineUnderline.setBackgroundColor(Style.gray4);

        areaBuyUnderline.setBackgroundColor(Style.gray4);
        llAreaBuy.setBackgroundColor(Style.white1);

        stlLabel.setBackgroundColor(Style.white1);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        // Tabs show gray1 text normally and the theme color when selected, matching the indicator
        // color set just above.
        ColorStateList colorStateList = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        stlLabel.setDefaultTabTextColor(colorStateList);
        // Only onPageSelected does work: it makes the fragment of the newly shown page the scroll
        // target of the ScrollableLayout, so scrolling hands off to the visible page. Each
        // fragment in the list must implement ScrollableContainer or the cast throws.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                slRoot.getHelper()
                        .setCurrentScrollableContainer(
                                (ScrollableHelper.ScrollableContainer) guidePagerAdapter.getmFragmentList().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Colors for the button states as StateButton orders them; the second and third states
        // share themeA2 and themeA3.
        btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnBuy.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        // Rotating the back icon by 90 degrees turns it into the arrow shown next to the price;
        // the bitmap is then tinted gray2 before being set.
        RequestOptions options1 = new RequestOptions();
        options1.transform(new RotateTransformation(this, 90));

        Glide.with(SkbApp.getmContext())
                .asBitmap()
                .load(back_url)
                .apply(options1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Drawable bitmap = DrawableUtil.bitmap2drawable(resource);
                        bitmap = DrawableUtil.tintDrawable(bitmap, Style.gray2);
                        ivArrowT.setImageDrawable(bitmap);
                    }
                });

        // The case list is fixed at half the screen height. For example, on a 1920 pixel tall
        // display it is 960 pixels tall, whatever the number of cases.
        int screen_height = getWindowManager().getDefaultDisplay().getHeight();

        View view = View.inflate(this, R.layout.view_case_list, null);

        ervCase = (EasyRecyclerView) view.findViewById(R.id.erv_case);
        ervCase.setBackgroundColor(Style.white1);
        // RelativeLayout params are used here because the list sits inside the inflated
        // view_case_list layout.
        ervCase.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (screen_height * 0.5f)));
        ervCase.setLayoutManager(new LinearLayoutManager(this));
        // A 0.5dp gray divider; with setDrawHeaderFooter(true) it is also drawn around the header
        // added in onConstructUnitData.
        DividerDecoration dividerDecoration = new DividerDecoration(Style.gray4, DensityUtil.dp2px(this, 0.5f), 0, 0);
        dividerDecoration.setDrawHeaderFooter(true);
        ervCase.addItemDecoration(dividerDecoration);
        //声明一个弹出框
        popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT,  //设置layout在PopupWindow中显示的宽度
                RelativeLayout.LayoutParams.WRAP_CONTENT);  //设置layout在PopupWindow中显示的高度

        // 设置背景 在加点击事件的时候，setOutsideTouchable和setFocusable这两个属性必须被设置，要不然不会起作用。
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        //设置popupWindow外面可以点击，点击了会关闭popupWindow
        popupWindow.setFocusable(true);
        //设置popupWindow是否能点击
        popupWindow.setOutsideTouchable(true);
        // Named animation style from resources used when the popup opens and closes.
        popupWindow.setAnimationStyle(R.style.setting_anim);

        //popup消失的事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // Keeps up to five pages on each side of the current one alive, so intro fragments are not
        // destroyed and rebuilt while the user switches tabs.
        vpContent.setOffscreenPageLimit(5);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean isLocal, String tag) {
        // Declared final because the case list header's anonymous ItemView reads it when the
        // header view is created.
        final String area_case_title;
        String area_case_icon;
        JSONObject rootObj = JsonUtil.toJSONObject(unitData);
        //顶bar部分
        topbar_btn_left_cmdType = JsonUtil.getJsonData(rootObj, "data.pages.buy.topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(rootObj, "data.pages.buy.topbar.btn_left.cmd_click.param");
        String topbar_title = JsonUtil.getJsonData(rootObj, "data.pages.buy.topbar.title");
        tvTopbarTitle.setText(topbar_title);
        String btn_left_icon = JsonUtil.getJsonData(rootObj, "data.pages.buy.topbar.btn_left.icon");
        String iconStrl = SkbApp.style.iconStr(btn_left_icon);
        String btn_right_icon = JsonUtil.getJsonData(rootObj, "data.pages.buy.topbar.btn_right.icon");
        String iconStrr = SkbApp.style.iconStr(btn_right_icon);
        CommonUtil.bindImgWithColor(iconStrl, Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(iconStrr, Style.gray2, ivTopbarRight);

        // The unit's constructParam gives the course number; the course record in Pdu.dp is stored
        // under "p.course." followed by it.
        String data = unit.constructParam;
        JSONObject constructParam = JsonUtil.toJSONObject(data);
        no = JsonUtil.getJsonData(constructParam, "no");

        JSONObject data1 = JsonUtil.toJSONObject(Pdu.dp.get("p.course." + no));
        if (data1 != null) {
            productNo = JsonUtil.getJsonData(data1, "associated_no");
            String name = JsonUtil.getJsonData(data1, "name");
            tvTitle.setText(name);
            String subtitle = JsonUtil.getJsonData(data1, "subtitle");
            tvSubtitle.setText(subtitle);

            // An empty subtitle hides its text view and shows tv_subtitlev in its place; nothing
            // here makes the subtitle visible again.
            if (subtitle.equals("")) {
                tvSubtitle.setVisibility(View.GONE);
                tv_subtitlev.setVisibility(View.VISIBLE);
            }

            // Coupon and express each show their own tag icon and label from the page config. A
            // false flag hides that tag's pair of views.
            boolean coupon = data1.getBooleanValue("coupon");
            if (coupon) {
                tvLabel1.setVisibility(View.VISIBLE);
                ivIcon1.setVisibility(View.VISIBLE);
                String icon = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_info.tags.coupon.icon");
                String iconStr = SkbApp.style.iconStr(icon);
                String label = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_info.tags.coupon.label");
                tvLabel1.setText(label);
                CommonUtil.bindImgWithColor(iconStr, Style.gray2, ivIcon1);
            } else {
                tvLabel1.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
            }
            boolean express = data1.getBooleanValue("express");
            if (express) {
                tvLabel2.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.VISIBLE);
                String icon = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_info.tags.express.icon");
                String iconStr = SkbApp.style.iconStr(icon);
                String label = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_info.tags.express.label");
                tvLabel2.setText(label);
                CommonUtil.bindImgWithColor(iconStr, Style.gray2, ivIcon2);
            } else {
                tvLabel2.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
            }
            // The whole tag row is hidden only when neither tag is shown, so no empty row is left.
            if (coupon == false && express == false) {
                llCoupon.setVisibility(View.GONE);
            } else {
                llCoupon.setVisibility(View.VISIBLE);
            }

            // A non-empty prompt replaces the three plain blank separator lines. Its background
            // image is loaded asynchronously and set on llPromptBg once Glide delivers the bitmap.
            String prompt = data1.getString("prompt");
            if (!TextUtils.isEmpty(prompt)) {
                llPrompt.setVisibility(View.VISIBLE);
                blankLineTopline.setVisibility(View.GONE);
                blankLine.setVisibility(View.GONE);
                blankLineUnderline.setVisibility(View.GONE);
                tvPrompt.setText(prompt);
                String icon_prompt = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_info.prompt.icon_prompt");
                String iconStr_prompt = SkbApp.style.iconStr(icon_prompt);
                String icon_backgroud = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_info.prompt.icon_backgroud");
                String iconStr_backgroud = SkbApp.style.iconStr(icon_backgroud);
                CommonUtil.bindImgWithColor(iconStr_prompt, Style.themeA1, ivPrompt);
                Glide.with(SkbApp.getmContext())
                        .asBitmap()
                        .load(iconStr_backgroud)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                    transition) {
                                Drawable bitmap = DrawableUtil.bitmap2drawable(resource);
                                llPromptBg.setBackground(bitmap);
                            }
                        });
            }

            //购买区域部分
            area_case_title = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_case.title");
            area_case_icon = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_case.icon");
            area_case_currency = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_case.currency");

            // The adapter is made once, on the first load, with the icon and currency of that
            // load. Later loads only refresh it and keep those first values.
            if (caseAdapter == null) {
                caseAdapter = new ShoppingGuideCaseAdapter(this, area_case_icon, area_case_currency);
                ervCase.setAdapter(caseAdapter);
            } else {
                caseAdapter.notifyDataSetChanged();
            }

            // The header is removed before one is added, so repeated loads (reload or a successful
            // submit) leave exactly one title header above the cases.
            caseAdapter.setOnItemClickListener(this);
            caseAdapter.removeAllHeader();
            caseAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View view = View.inflate(parent.getContext(), R.layout.view_header_case, null);
                    TextView tv_head_title = (TextView) view.findViewById(R.id.tv_head_title);
                    tv_head_title.setText(area_case_title);
                    tv_head_title.setTextColor(Style.black1);
                    tv_head_title.setTextSize(SkbApp.style.fontsize(36, false));
                    return view;
                }

                @Override
                public void onBindView(View headerView) {
                    ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                }
            });

            //tab部分
            JSONArray intro = data1.getJSONArray("intro");
            List<IntroBean> introBeans = intro.toJavaList(IntroBean.class);

            // The tab strip is shown only when there are at least two intro pages; a single page
            // is shown without tabs.
            if (introBeans.size() <= 1) {
                stlLabel.setVisibility(View.GONE);
            } else {
                stlLabel.setVisibility(View.VISIBLE);
            }

            // The first page's fragment is set as the scroll target here, because the page change
            // listener in initView runs only when the selected page changes. With no pages, the
            // ScrollableLayout is told not to intercept touches.
            if (introBeans.size() > 0) {
                if (guidePagerAdapter == null) {
                    guidePagerAdapter = new ShoppingGuidePagerAdapter(getSupportFragmentManager(),
                            introBeans);
                    vpContent.setAdapter(guidePagerAdapter);
                } else {
                    guidePagerAdapter.setNewData(introBeans);
                }

                // Binding the tab strip again after setNewData lets it rebuild its tabs from the
                // current pages.
                stlLabel.setViewPager(vpContent);

                //默认展示第一个
                slRoot.getHelper()
                        .setCurrentScrollableContainer(
                                (ScrollableHelper.ScrollableContainer) guidePagerAdapter.getmFragmentList().get(0));
            } else {
                slRoot.requestScrollableLayoutDisallowInterceptTouchEvent(true);
            }

            //底栏部分
            usability = JsonUtil.getJsonData(data1, "usability");
            String area_buy_btn_right = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_buy.btn_right");
            String area_buy_text_left = JsonUtil.getJsonData(rootObj, "data.pages.buy.area_buy.text_left");
            JSONObject btn_right = JsonUtil.toJSONObject(area_buy_btn_right);
            JSONObject text_left = JsonUtil.toJSONObject(area_buy_text_left);
            String can_use_text1 = JsonUtil.getJsonData(text_left, "can_use.text1");
            String can_use_text2 = JsonUtil.getJsonData(text_left, "can_use.text2");
            String can_use_text3 = JsonUtil.getJsonData(text_left, "can_use.text3");

            // The buy bar has four outcomes. Qualified with virtual goods shows the "has_buy"
            // label. Qualified without them uses the "can_use" command. Unqualified with identity
            // usability uses the "identity" command. Any other unqualified case uses the "product"
            // command and the case list.
            isQualified = CommonUtil.checkQualification("course", no);
            if (isQualified) {
                isExistVirtualGoods = CommonUtil.checkVirtualGoods("course", no);
                if (isExistVirtualGoods) {
                    llAreaBuyLeft.setVisibility(View.INVISIBLE);
                    llAreaBuyLeft2.setVisibility(View.VISIBLE);
                    // Free courses keep the earlier info text here; other usability values show
                    // text3.
                    if (!"free".equals(usability)) {
                        setAreaBuyInfo2(can_use_text3);
                    }
                    String buyBtnLabel = JsonUtil.getJsonData(btn_right, "has_buy.label");
                    btnBuy.setText(buyBtnLabel);
                } else {
                    llAreaBuyLeft.setVisibility(View.INVISIBLE);
                    llAreaBuyLeft2.setVisibility(View.VISIBLE);
                    buy_btn_right_cmdType = JsonUtil.getJsonData(btn_right, "can_use.cmd_click.cmdType");
                    buy_btn_right_param = JsonUtil.getJsonData(btn_right, "can_use.cmd_click.param");
                    String buyBtnLabel = JsonUtil.getJsonData(btn_right, "can_use.label");
                    btnBuy.setText(buyBtnLabel);

                    // Only "free" and "identity" set the info text; any other usability leaves
                    // tvBuyInfo2 as it was.
                    switch (usability) {
                        case "free":
                            setAreaBuyInfo2(can_use_text1);
                            break;
                        case "identity":
                            // The identity's name is looked up by productNo and joined to text2
                            // with no separator. For example, name "Gold" with text2 " members
                            // only" gives "Gold members only".
                            setAreaBuyInfo2(Pdu.dp.get("p.identity." + productNo + ".name") +
                                    can_use_text2);
                            break;
                    }
                }
            } else {
                //没资格
                if ("identity".equals(usability)) {
                    //没有资格
                    llAreaBuyLeft.setVisibility(View.INVISIBLE);
                    llAreaBuyLeft2.setVisibility(View.VISIBLE);
                    setAreaBuyInfo2(Pdu.dp.get("p.identity." + productNo + ".name") +
                            can_use_text2);

                    // These fields decide what onClick sends, and the button builds "no" from
                    // productNo for this usability.
                    buy_btn_right_cmdType = JsonUtil.getJsonData(btn_right, "identity.cmd_click.cmdType");
                    buy_btn_right_param = JsonUtil.getJsonData(btn_right, "identity.cmd_click.param");
                    String buyBtnLabel = JsonUtil.getJsonData(btn_right, "identity.label");
                    btnBuy.setText(buyBtnLabel);
                } else {
                    //没购买
                    llAreaBuyLeft.setVisibility(View.VISIBLE);
                    llAreaBuyLeft2.setVisibility(View.INVISIBLE);
                    // The adapter is cleared and refilled from the course's case_list. Each case
                    // flagged defaultX goes through setAreaBuyInfo, so if several are flagged, the
                    // last one sets caseId and the price. If none is flagged, caseId and the price
                    // text keep their earlier values.
                    String case_list = JsonUtil.getJsonData(data1, "case_list");
                    if (!TextUtils.isEmpty(case_list)) {
                        JSONArray jsonArray = JsonUtil.toJSONArray(case_list);
                        List<ShoppingGuideCaseBean> shoppingGuideCaseBeans = jsonArray.toJavaList(ShoppingGuideCaseBean.class);
                        caseAdapter.clear();
                        caseAdapter.addAll(shoppingGuideCaseBeans);

                        for (ShoppingGuideCaseBean shoppingGuideCaseBean : shoppingGuideCaseBeans) {
                            if (shoppingGuideCaseBean.defaultX) {
                                setAreaBuyInfo(shoppingGuideCaseBean);
                            }
                        }
                    }
                    buy_btn_right_cmdType = JsonUtil.getJsonData(btn_right, "product.cmd_click.cmdType");
                    buy_btn_right_param = JsonUtil.getJsonData(btn_right, "product.cmd_click.param");
                    String buyBtnLabel = JsonUtil.getJsonData(btn_right, "product.label");
                    btnBuy.setText(buyBtnLabel);
                }
            }
        }
    }

    /**
     * Builds the styled price line in tvBuyInfo and records the case id. With currency "¥", amount
     * "12.50" and shortname "Basic", the text becomes "¥12.50  Basic": "¥" at px24, "12" at px36,
     * "." at px24 and "50" at px22, all red, then "  Basic" in gray at px24.
     */
    private void setAreaBuyInfo(ShoppingGuideCaseBean data) {
        LogUtil.e("读取信息：" + data.toString());

        // This id is what the buy button sends as "case", so the visible price always matches the
        // case that gets bought.
        caseId = data.id;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        int start1 = builder.length();
        builder.append(area_case_currency);
        builder.setSpan(new AbsoluteSizeSpan(px24), start1, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Style.red1), start1, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // split takes a regular expression, so the dot is escaped. An amount without a dot gives
        // one part and only the large integer part is shown. A part after any further dot is drawn
        // in the small style again.
        String[] split = data.amount.split("\\.");
        for (int i = 0; i < split.length; i++) {
            int start2 = builder.length();
            if (i == 0) {
                builder.append(split[i]);
                builder.setSpan(new AbsoluteSizeSpan(px36), start2, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start2, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(".");
                builder.setSpan(new AbsoluteSizeSpan(px24), start2, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start2, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int start3 = builder.length();
                builder.append(split[i]);
                builder.setSpan(new AbsoluteSizeSpan(px22), start3, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start3, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        int start4 = builder.length();
        // Two spaces separate the price from the short name; the short name's span starts after
        // them.
        builder.append("  " + data.shortname);
        builder.setSpan(new AbsoluteSizeSpan(px24), start4, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Style.gray2), start4, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Logs the plain text of the built line, without its spans.
        LogUtil.e("信息：" + builder.toString());

        tvBuyInfo.setText(builder);
    }

    @Override
    public void reload(String cacheKey) {
        constructUnitData(LOCAL);

        if (isQualified && !"identity".equals(usability)) {
            Intent intent = new Intent(this, UserCourseDetailActivity.class);
            // "type" is added to constructParam only for the started activity; the original string
            // is put back right after starting it, so this page's own unit keeps its earlier
            // parameters.
            String originalParam = this.unit.constructParam;
            JSONObject constructParam = JsonUtil.toJSONObject(this.unit.constructParam);
            constructParam.put("type", isQualified);
            this.unit.constructParam = constructParam.toJSONString();
            intent.putExtra("unit", this.unit);
            startActivityForResult(intent, 1);
            this.unit.constructParam = originalParam;
        }
    }

    /**
     * One handler serves the top-left back button, the top-right share button, the buy button and
     * the price area, which opens the case popup.
     */
    @OnClick({R.id.ll_topbar_Left, R.id.ll_topbar_right, R.id.btn_buy, R.id.ll_area_buy_left})
    public void onClick(View view) {
        JSONObject jsonOptions;
        JSONObject pduData = new JSONObject();
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.ll_topbar_right:
                // Sharing is skipped when no share config exists. The title template's "[title]"
                // is replaced by the shown course title; for example, "Learn [title]" with
                // "Options" becomes "Learn Options".
                JSONObject share_item = Pdu.dp.getJsonObject("c.other.share_config.share_questionset");
                if (share_item != null) {
                    String title = share_item.getString("title");
                    String course_title = title.replace("[title]", tvTitle.getText().toString());
                    String data = unit.constructParam;
                    JSONObject constructParam = JsonUtil.toJSONObject(data);
                    String associated_no = JsonUtil.getJsonData(constructParam, "no");

                    jsonOptions = new JSONObject();
                    jsonOptions.put("title", course_title);
                    jsonOptions.put("description", share_item.getString("content"));
                    jsonOptions.put("thumbUrl", share_item.getString("img"));
                    // The share link is built from the config URL and the course number taken from
                    // constructParam.
                    jsonOptions.put("shareUrl", CommonUtil.spellShareUrl(this, share_item.getString("url"),
                            associated_no));

                    pduData.put("widget", "share_page");
                    pduData.put("options", jsonOptions);

                    // The share page is opened as a widget through the same command runner as the
                    // other buttons.
                    Pdu.cmd.run(this, "openWidget", pduData.toJSONString());
                }
                break;
            case R.id.ll_area_buy_left:
                // Tapping the price area toggles the popup. Showing it anchored to the bottom of
                // the root layout also dims the window to half alpha, and the dismiss listener set
                // in initView restores it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(activityUserCourseShoppingGuide, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.5f;
                    getWindow().setAttributes(params);
                }
                break;
            case R.id.btn_buy:
                // For unqualified users the stored command param is parsed and its
                // options.constructParam is filled in before running. Identity courses get "no"
                // set to productNo; other courses get "product" set to productNo and "case" set to
                // caseId. An empty productNo is stored as null.
                if (isQualified == false) {
                    JSONObject jsonObject = JsonUtil.toJSONObject(buy_btn_right_param);
                    if (jsonObject != null) {
                        JSONObject options = jsonObject.getJSONObject("options");
                        JSONObject constructParam = options.getJSONObject("constructParam");
                        if ("identity".equals(usability)) {
                            constructParam.put("no", TextUtils.isEmpty(productNo) ? null : productNo);
                        } else {
                            constructParam.put("product", TextUtils.isEmpty(productNo) ? null : productNo);
                            constructParam.put("case", caseId);
                        }
                        // The command gets the modified JSON, not the original param string, so
                        // the chosen product and case reach the buy flow.
                        String data1 = jsonObject.toJSONString();
                        Pdu.cmd.run(this, buy_btn_right_cmdType, data1);
                    }
                } else {
                    //有资格,并且已经存在虚拟商品,则跳转到详情页
                    if (isExistVirtualGoods) {
                        Intent intent = new Intent(this, UserCourseDetailActivity.class);
                        // As in reload, constructParam gains "type" only for the started detail
                        // activity and is restored once it has started.
                        String originalParam = this.unit.constructParam;
                        JSONObject data = JsonUtil.toJSONObject(this.unit.constructParam);
                        data.put("type", isQualified);
                        this.unit.constructParam = data.toJSONString();
                        intent.putExtra("unit", this.unit);
                        startActivityForResult(intent, 1);
                        this.unit.constructParam = originalParam;
                    } else {
                        //有资格,并且没存在虚拟商品,则执行购买指令
                        Pdu.cmd.run(this, buy_btn_right_cmdType, buy_btn_right_param);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A popup still showing is dismissed so its window does not outlive the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Keeps exactly one case selected: every defaultX flag is cleared, the clicked case is
     * flagged, then the price line and caseId are updated, the list is redrawn to show the new
     * selection, and the popup closes, which also restores the window alpha.
     */
    @Override
    public void onItemClick(int position) {
        List<ShoppingGuideCaseBean> shoppingGuideCaseBeans = caseAdapter.getAllData();
        for (ShoppingGuideCaseBean shoppingGuideCaseBean : shoppingGuideCaseBeans) {
            shoppingGuideCaseBean.defaultX = false;
        }

        ShoppingGuideCaseBean shoppingGuideCaseBean = shoppingGuideCaseBeans.get(position);
        shoppingGuideCaseBean.defaultX = true;

        setAreaBuyInfo(shoppingGuideCaseBean);

        caseAdapter.notifyDataSetChanged();

        popupWindow.dismiss();
    }

    /**
     * The single place that sets the text on the right-hand info line, which shows when the price
     * area is hidden.
     */
    public void setAreaBuyInfo2(String data) {
        tvBuyInfo2.setText(data);
    }

    /**
     * Submits a virtual goods request for this course and shows loading until either callback ends
     * it. The activity passed in must be this class or the cast throws. On success the page is
     * rebuilt from local data; on failure the message in rt.d.msg is shown in an alert.
     */
    public void submit_user_virtual_goods(final Activity activity) {
        final UserCourseShoppingGuideActivity shoppingGuideActivity = (UserCourseShoppingGuideActivity) activity;

        Map<String, Object> map = new HashMap<>();
        map.put("no", shoppingGuideActivity.no);

        // The request body holds only the course number, for example {"no":"C100"}.
        final String json = new JSONObject(map).toJSONString();
        Api api = new Api(shoppingGuideActivity.unit.unitKey,
                "submit_user_virtual_goods", json, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean isLocalData) {
                shoppingGuideActivity.loading.finish();
                JSONObject parseObject = JsonUtil.toJSONObject(data);
                JSONObject rt = parseObject.getJSONObject("rt");
                boolean s = rt.getBooleanValue("s");
                if (s) {
                    // A successful submit rebuilds the page from local data, which brings the buy
                    // bar up to date with the new purchase state.
                    shoppingGuideActivity.constructUnitData(UserCourseShoppingGuideActivity.LOCAL);
                } else {
                    JSONObject d = rt.getJSONObject("d");
                    String msg2 = d.getString("msg");
                    Alert.open(msg2);
                }
            }

            @Override
            public void onError(String e) {
                // On an error only the loading indicator is closed; no message is shown.
                shoppingGuideActivity.loading.finish();
            }
        }, this);
        shoppingGuideActivity.loading.start();
        api.request();
    }

    @Override
    public void onBackPressed() {
        // Back runs the same configured command as the top-left button instead of the default
        // finish, so both exits behave the same.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
}
