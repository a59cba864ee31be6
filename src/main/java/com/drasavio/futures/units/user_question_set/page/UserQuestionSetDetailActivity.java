/*
 * Builds the detail screen for one question set: a coloured header with progress figures, an
 * optional notice, tabbed pages of exercises, and a bottom popup of actions for the chosen
 * exercise. After BaseActivity has run the view setup, onConstructUnitData reads the page layout
 * JSON and the stored question-set record. It fills the header, stores the command type/param
 * pairs the buttons run later, builds or refreshes the pager, and totals the per-volume counts on
 * a background thread. An exercise click records its id, opens the popup and rewrites the
 * do-exercise param. The popup items then either run that command or confirm and post a reset for
 * the same id. Scrolling fades the top bar from transparent to solid using the header height
 * measured after the first layout.
 */
package com.drasavio.futures.units.user_question_set.page;

import android.animation.ArgbEvaluator;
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
import android.view.ViewTreeObserver;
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
import com.drasavio.futures.model.PopOptionsBtnBean;
import com.drasavio.futures.model.QVArrangeBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.pdu.widget.Confirm;
import com.drasavio.futures.ui.adapter.PopOptionsAdapter;
import com.drasavio.futures.ui.adapter.RotateTransformation;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_course.model.CourseAreaBean;
import com.drasavio.futures.units.user_question_set.adapter.QuestionSGPagerAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.drasavio.futures.widgets.ObservableScrollView;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the scroll listener, the popup list's item listener and the exercise list's click
 * listener, so every callback that changes the shared fields runs through this one instance.
 */
public class UserQuestionSetDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener,
        RecyclerArrayAdapter.OnItemClickListener, UserQuestionExerListFragment.ExerListOnClickListener {
    @BindView(R.id.title_bar_underline)
    View title_bar_underline;
    @BindView(R.id.rl_head_top)
    RelativeLayout rlHeadTop;
    @BindView(R.id.ll_head_left)
    LinearLayout llHeadLeft;
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.ll_head_right)
    LinearLayout llHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;

    @BindView(R.id.activity_question_set_detail)
    RelativeLayout activityQuestionSetDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.iv_top_right)
    ImageView ivTopRight;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;

    @BindView(R.id.tv_label_left1)
    TextView tvLabelLeft1;
    @BindView(R.id.tv_label_left1_sub)
    TextView tvLabelLeft1Sub;
    @BindView(R.id.tv_label_left2)
    TextView tvLabelLeft2;
    @BindView(R.id.tv_label_middle1)
    TextView tvLabelMiddle1;
    @BindView(R.id.tv_label_middle1_sub)
    TextView tvLabelMiddle1Sub;
    @BindView(R.id.tv_label_middle2)
    TextView tvLabelMiddle2;
    @BindView(R.id.tv_label_right1)
    TextView tvLabelRight1;
    @BindView(R.id.tv_label_right1_sub)
    TextView tvLabelRight1Sub;
    @BindView(R.id.tv_label_right2)
    TextView tvLabelRight2;
    @BindView(R.id.ll_label_right)
    LinearLayout llLabelRight;

    @BindView(R.id.iv_notice_icon)
    ImageView ivNoticeIcon;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.iv_notice_arrow)
    ImageView ivNoticeArrow;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Shared by onScrollChanged to blend each top-bar colour channel by channel.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Stays 0 until the first global layout of the header. The scroll listener is attached only
     * after that, so onScrollChanged never runs with the unmeasured value.
     */
    private int headerHeight;
    /**
     * Icon URL loaded for the notice arrow, rotated per notice state.
     */
    private String back_url;//返回按钮图标
    /**
     * Command run by both the head-left button and the system back key, filled from
     * btn_left.cmd_click.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;

    private int screenHeight;
    private TextView tvPopTitle;
    private PopupWindow popupWindow;
    private PopOptionsAdapter popOptionsAdapter;
    /**
     * Command for the popup's "doexercise" item. onExerListClick rewrites doexerParam with the
     * selected exercise id before the item can be tapped.
     */
    private String doexerCmdType;
    private String doexerParam;
    /**
     * Command behind the right progress label (ll_label_right).
     */
    private String btn3_cmdType;
    private String btn3_param;
    /**
     * Type and join key of the optional discussion group. Only the "qq" type is acted on in
     * onClick.
     */
    private String discussionGroupType;
    private String discussionGroupValue;
    /**
     * Title and button JSON for the reset confirmation dialog, taken from
     * data.pages.detail.confirm.
     */
    private String confirmTitle;
    private String confirmBtns;
    /**
     * Id of the exercise last clicked in the list. Both the do-exercise param and the reset
     * request use it.
     */
    private String qvNo;
    /**
     * Exercise list fragment taken from the pager adapter. It may be null, so every use checks it
     * first.
     */
    private UserQuestionExerListFragment questionExerListFragment;
    private QuestionSGPagerAdapter pagerAdapter;
    /**
     * Totals summed over all volumes on the main thread. They are reset before each run so a
     * reload does not add to old values.
     */
    private int allConsolidate;
    private int allDone;
    private int allWrong;
    private int allQuestiontotal;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_question_set_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the URL is resolved here. It is loaded later with a rotation for the notice arrow.
        back_url = SkbApp.style.icon("back");
        // Screen height is kept to size the popup's option list as a fraction of it.
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // 绑定 ButterKnife
        ButterKnife.bind(this, view);
        // 根布局背景
        activityQuestionSetDetail.setBackgroundColor(Style.white1);
        // Header texts are white because they sit on the coloured or image background set in
        // onConstructUnitData. Sizes come from the app's style scale.
        tvTitle.setTextColor(Style.white1);
        tvTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvSubtitle.setTextColor(Style.white1);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(28, false));
        tvValidity.setAlpha(0.3f);
        tvValidity.setTextColor(Style.white1);
        tvValidity.setTextSize(SkbApp.style.fontsize(28, false));
        tvHeadRight.setTextColor(Style.white1);
        tvHeadRight.setTextSize(SkbApp.style.fontsize(20, false));

        tvLabelLeft2.setTextColor(Style.white1);
        tvLabelLeft2.setTextSize(SkbApp.style.fontsize(24, false));
        tvLabelMiddle2.setTextColor(Style.white1);
        tvLabelMiddle2.setTextSize(SkbApp.style.fontsize(24, false));
        tvLabelRight2.setTextColor(Style.white1);
        tvLabelRight2.setTextSize(SkbApp.style.fontsize(24, false));
        tvLabelLeft1.setTextColor(Style.white1);
        tvLabelLeft1Sub.setTextColor(Style.white1);
        tvLabelMiddle1.setTextColor(Style.white1);
        tvLabelMiddle1Sub.setTextColor(Style.white1);
        tvLabelRight1.setTextColor(Style.white1);
        tvLabelRight1Sub.setTextColor(Style.white1);
        tvNoticeTitle.setTextSize(SkbApp.style.fontsize(24, false));
        tvNoticeTitle.setTextColor(Style.gray1);
        tvNoticeContent.setTextSize(SkbApp.style.fontsize(22, false));
        tvNoticeContent.setTextColor(Style.gray2);
        tvNoticeContent.setBackgroundColor(Style.gray6);
        underline.setBackgroundColor(Style.gray4);

        // The three large figures use the largest size, and their "%"/"/total" suffixes a smaller
        // one.
        tvLabelLeft1.setTextSize(SkbApp.style.fontsize(48, false));
        tvLabelLeft1Sub.setTextSize(SkbApp.style.fontsize(24, false));
        tvLabelMiddle1.setTextSize(SkbApp.style.fontsize(48, false));
        tvLabelMiddle1Sub.setTextSize(SkbApp.style.fontsize(24, false));
        tvLabelRight1.setTextSize(SkbApp.style.fontsize(48, false));
        tvLabelRight1Sub.setTextSize(SkbApp.style.fontsize(24, false));

        // The header height is only known after layout, so it is read in a one-shot global layout
        // listener.
        flHeaderContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //避免重复回调，这里用完就移除
                flHeaderContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Must be set before the scroll listener below, because onScrollChanged divides by
                // this value to get the fade fraction.
                headerHeight = flHeaderContainer.getHeight();
                //这里因为要拿到header的高度所以先在此监听了
                scrollview.setScrollViewListener(UserQuestionSetDetailActivity.this);
            }
        });
        tv_head_title.setTextSize(SkbApp.style.fontsize(36, false));
        // The int 0x00ffffff has alpha 0, so the head title starts fully transparent and only
        // appears as onScrollChanged fades it in.
        tv_head_title.setTextColor(0xffffff);
        //渲染公告箭头图标
        RequestOptions requestOptions = new RequestOptions();
        // A 270-degree rotation is the same transform onClick uses when the notice content is
        // collapsed, so the arrow starts in that state.
        requestOptions.transform(new RotateTransformation(this, 270));
        // Loads asynchronously. The tinted drawable is set only when the bitmap arrives.
        Glide.with(SkbApp.getmContext()).asBitmap().load(back_url).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                Drawable src = DrawableUtil.tintDrawable(drawable, Style.gray2);
                ivNoticeArrow.setImageDrawable(src);
            }
        });

        stlLabel.setBackgroundColor(Style.white1);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        // Tab text is gray1 normally and themeA1 when selected, matching the indicator colour.
        ColorStateList colorStateList = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        stlLabel.setDefaultTabTextColor(colorStateList);
        //设置pop
        View popView = View.inflate(this, R.layout.view_pop_exer_options, null);
        LinearLayout llTitleContainer = (LinearLayout) popView.findViewById(R.id.ll_title_container);
        tvPopTitle = (TextView) popView.findViewById(R.id.tv_pop_title);
        EasyRecyclerView ercLeftOptions = (EasyRecyclerView) popView.findViewById(R.id.erv_btn);
        llTitleContainer.setBackgroundColor(Style.white1);
        tvPopTitle.setTextColor(Style.gray2);
        tvPopTitle.setTextSize(SkbApp.style.fontsize(28, false));
        ercLeftOptions.setLayoutManager(new LinearLayoutManager(this));
        // The option list is fixed at 15% of the screen height, for example 288 px on a 1920 px
        // screen. Extra items scroll inside it.
        ercLeftOptions.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (screenHeight * 0.15f)));
        // One-pixel gray4 dividers, inset 44 dp from the left and not at all from the right.
        ercLeftOptions.addItemDecoration(new DividerDecoration(Style.gray4, 1, DensityUtil.dp2px(this, 44),
                0));
        // Creates and attaches the adapter on the first pass. If one already exists, it only
        // redraws it.
        if (popOptionsAdapter == null) {
            popOptionsAdapter = new PopOptionsAdapter(this);
            ercLeftOptions.setAdapter(popOptionsAdapter);
        } else {
            popOptionsAdapter.notifyDataSetChanged();
        }
        // Item taps are routed to onItemClick, which looks up the bean by position.
        popOptionsAdapter.setOnItemClickListener(this);

        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A semi-transparent black background. Setting a background drawable is also what lets
        // outside touches dismiss the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Focusable and outside-touchable, so the back key or a tap outside closes the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);

        // Undoes the 0.5 window dimming that showPopWin applies, whatever way the popup was
        // closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Keeps up to five pages on each side alive, so tab switches do not destroy the exercise
        // list fragment this activity holds a reference to.
        vpContent.setOffscreenPageLimit(5);
    }


    @Override
    public void doBusiness() {
        // Starts the unit's data construction. Its result is handled in onConstructUnitData.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String output, boolean isFromNet, String apiResult) {
        // The JSON is the page layout. apiResult is read separately, and only for the expiry text.
        JSONObject json = JsonUtil.toJSONObject(output);

        // The confirm title and buttons are kept as strings for Confirm.open in onItemClick.
        if (json != null) {
            JSONObject dataJson = json.getJSONObject("data");
            JSONObject pagesJson = dataJson.getJSONObject("pages");
            JSONObject detailJson = pagesJson.getJSONObject("detail");
            JSONObject confirmJson = detailJson.getJSONObject("confirm");
            confirmTitle = confirmJson.getString("title");
            JSONArray confirmBtnsJsonArray = confirmJson.getJSONArray("btns");
            confirmBtns = confirmBtnsJsonArray.toJSONString();
        }
        // 获取区域信息
        String area_info = JsonUtil.getJsonData(json, "data.pages.detail.area_info");
        //左侧选项
        JSONObject areaListJson = JsonUtil.toJSONObject(JsonUtil.getJsonData(json, "data.pages.detail.area_list"));
        // Without area_list, the popup options and the do-exercise command keep their previous
        // values.
        if (areaListJson != null) {
            JSONObject leftOptionJson = areaListJson.getJSONObject("area_left");
            JSONArray btnListJsonArray = leftOptionJson.getJSONArray("btn_list");
            List<PopOptionsBtnBean> popOptionsBtnBeen = btnListJsonArray.toJavaList(PopOptionsBtnBean.class);

            // The list is cleared first so that running this again on reload replaces the options
            // instead of appending to them.
            popOptionsAdapter.clear();
            popOptionsAdapter.addAll(popOptionsBtnBeen);
            //开始做题
            JSONObject rightOptionJson = areaListJson.getJSONObject("area_right");
            JSONObject doexerciseJson = rightOptionJson.getJSONObject("btn_doexercise");
            // doexerParam is a JSON string. It is left unchanged when the button has no param
            // object.
            if (doexerciseJson != null) {
                JSONObject doexerCmd_click = doexerciseJson.getJSONObject("cmd_click");
                doexerCmdType = doexerCmd_click.getString("cmdType");
                JSONObject doexerParamJsonObject = doexerCmd_click.getJSONObject("param");
                if (doexerParamJsonObject != null) {
                    doexerParam = doexerParamJsonObject.toJSONString();
                }
            }
        }
        JSONObject areaInfoJson = JsonUtil.toJSONObject(area_info);
        // 背景色
        String backgroundColorStr = JsonUtil.getJsonData(areaInfoJson, "color");
        // Pdu.dp.str is applied only to a non-empty value, so an absent colour goes straight to
        // the theme fallback below.
        if (!TextUtils.isEmpty(backgroundColorStr)) {
            backgroundColorStr = Pdu.dp.str(backgroundColorStr);
        }
        // A non-empty value is parsed as a colour string for both the status bar and the header.
        // Without one (missing or empty), the theme colour is used.
        if (!TextUtils.isEmpty(backgroundColorStr)) {
            StatusBarUtil.setColor(this, Color.parseColor(backgroundColorStr));
            flHeaderContainer.setBackgroundColor(Color.parseColor(backgroundColorStr));
        } else {
            StatusBarUtil.setColor(this, Style.themeA1);
            flHeaderContainer.setBackgroundColor(Style.themeA1);
        }
        // 背景图片
        String background = JsonUtil.getJsonData(areaInfoJson, "background");
        //渲染顶部背景图片
        String bottom = SkbApp.style.iconStr(background);
        // Asynchronous. The header keeps only its colour until the bitmap arrives.
        Glide.with(SkbApp.getmContext()).asBitmap().load(bottom).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                llHeaderContainer.setBackground(drawable);
            }
        });
        //点击左上角返回按钮的动作
        topbar_btn_left_cmdType = JsonUtil.getJsonData(areaInfoJson, "btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(areaInfoJson, "btn_left.cmd_click.param");
        //渲染左上角的icon图标
        String left_icon = JsonUtil.getJsonData(areaInfoJson, "btn_left.icon");
        String header_icon = SkbApp.style.iconStr(left_icon);
        CommonUtil.bindImgWithColor(header_icon, Style.white1, ivHeadLeft);
        //渲染顶部ICON
        String rightIcon = JsonUtil.getJsonData(json, "data.pages.detail.topbar.btn_right.icon");
        String rignt_icon = SkbApp.style.iconStr(rightIcon);
        CommonUtil.bindImgWithColor(rignt_icon, Style.white1, ivTopRight);
        //文字
        String btn_validityTemp = JsonUtil.getJsonData(areaInfoJson, "area_expiry.text");
        if (isFromNet) {
            JSONObject restOfApiResult = JsonUtil.toJSONObject(apiResult).getJSONObject("rt");
            if (restOfApiResult.getBooleanValue("s")) {
                JSONObject d = restOfApiResult.getJSONObject("d");
                if (d != null) {
                    String qsExpiry = d.getString("expiry");
                    if (!TextUtils.isEmpty(qsExpiry)) {
                        //有效期
                        tvValidity.setVisibility(View.VISIBLE);
                        String validity = btn_validityTemp + qsExpiry;
                        tvValidity.setText(validity);
                    }
                }
            }
        }
        //渲染进度区标签
        String label_left_2 = JsonUtil.getJsonData(areaInfoJson, "area_process.btn1.label");
        String label_middle_2 = JsonUtil.getJsonData(areaInfoJson, "area_process.btn2.label");
        String label_right_2 = JsonUtil.getJsonData(areaInfoJson, "area_process.btn3.label");
        //绑定数据
        btn3_cmdType = JsonUtil.getJsonData(areaInfoJson, "area_process.btn3.cmd_click.cmdType");
        btn3_param = JsonUtil.getJsonData(areaInfoJson, "area_process.btn3.cmd_click.param");
        tvLabelLeft2.setText(label_left_2);
        tvLabelMiddle2.setText(label_middle_2);
        tvLabelRight2.setText(label_right_2);

        // The question set record is looked up by the "no" value in the unit's construct param.
        // Its name feeds both the large title and the top-bar title that fades in on scroll.
        JSONObject constructParam_json = JsonUtil.toJSONObject(unit.constructParam);
        String constructParam_no = JsonUtil.getJsonData(constructParam_json, "no");
        JSONObject questionSetNo_json = JsonUtil.toJSONObject(Pdu.dp.get("p.question_set." + constructParam_no));
        String name = JsonUtil.getJsonData(questionSetNo_json, "name");
        tvTitle.setText(name);
        tv_head_title.setText(name);

        String subTitle = JsonUtil.getJsonData(questionSetNo_json, "subtitle");
        tvSubtitle.setText(subTitle);
        //讨论群入口
        String discussion_GroupJson_str = JsonUtil.getJsonData(questionSetNo_json, "discussion_group");
        // An empty discussion_group hides the right head button with INVISIBLE, not GONE, so the
        // top bar layout does not shift.
        if (!TextUtils.isEmpty(discussion_GroupJson_str)) {
            ivHeadRight.setVisibility(View.VISIBLE);
            tvHeadRight.setVisibility(View.VISIBLE);
            JSONObject discussion_GroupJson = JsonUtil.toJSONObject(discussion_GroupJson_str);
            String type_str = JsonUtil.getJsonData(discussion_GroupJson, "type");
            discussionGroupType = type_str;
            String value_androidkey_str = JsonUtil.getJsonData(discussion_GroupJson, "value.androidkey");
            discussionGroupValue = value_androidkey_str;
            String icon = "";
            // The icon depends on the group type. For any type other than "qq" or "weixin" it
            // stays "" before being resolved by iconStr.
            switch (discussionGroupType) {
                case "qq":
                    String icon_qq_img = JsonUtil.getJsonData(areaInfoJson, "btn_right.icon_qq");
                    icon = icon_qq_img;
                    break;
                case "weixin":
                    String icon_weixin_img = JsonUtil.getJsonData(areaInfoJson, "btn_right.icon_weixin");
                    icon = icon_weixin_img;
                    break;
            }
            icon = SkbApp.style.iconStr(icon);
            CommonUtil.bindImgWithColor(icon, Style.white1, ivHeadRight);

            String label_btn_right = JsonUtil.getJsonData(areaInfoJson, "btn_right.label");
            tvHeadRight.setText(label_btn_right);
            String type_discussion_Group = JsonUtil.getJsonData(areaInfoJson, "btn_right.type");
        }else {
            ivHeadRight.setVisibility(View.INVISIBLE);
            tvHeadRight.setVisibility(View.INVISIBLE);
        }

        String notice = JsonUtil.getJsonData(questionSetNo_json, "notice");
        // The notice block is shown only when the record has a notice. Its title and content come
        // from that record, and its icon from the page layout.
        if (!TextUtils.isEmpty(notice)) {
            llNotice.setVisibility(View.VISIBLE);
            JSONObject noticeJson = JsonUtil.toJSONObject(notice);
            String notice_title = noticeJson.getString("title");
            String notice_content = noticeJson.getString("content");
            tvNoticeTitle.setText(notice_title);
            tvNoticeContent.setText(notice_content);
            String notice_img = JsonUtil.getJsonData(json, "data.pages.detail.area_notice.icon");
            notice_img = SkbApp.style.iconStr(notice_img);
            CommonUtil.bindImgWithColor(notice_img, Style.gray2, ivNoticeIcon);
        } else {
            llNotice.setVisibility(View.GONE);
        }
        //ViewPage部分
        //1分区数据准备
        List<CourseAreaBean> courseAreaBeen = JsonUtil.toJSONArray(JsonUtil.getJsonData(questionSetNo_json
                , "area_list")).toJavaList(CourseAreaBean.class);
        //2准备数据
        //提取第二页布局
        String exerList = JsonUtil.getJsonData(json, "data.pages.detail.area_list");
        String exerExamdoexam = JsonUtil.getJsonData(json, "data.pages.detail.area_exam_doexam");
        // The layout of the exercise list area and of the exam area are bundled into one JSON
        // string, under "question_set" and "exam_doexam", for the pager adapter.
        JSONObject topBarJson = new JSONObject();
        topBarJson.put("question_set", JsonUtil.toJSONObject(exerList));
        topBarJson.put("exam_doexam", JsonUtil.toJSONObject(exerExamdoexam));

        // The adapter is created once with the unit key, set number and layout. Later runs only
        // pass new tab data through setNewData.
        if (pagerAdapter == null) {
            pagerAdapter = new QuestionSGPagerAdapter(getSupportFragmentManager(), courseAreaBeen
                    ,  unit.unitKey, constructParam_no, topBarJson.toJSONString(), "qs");
            vpContent.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setNewData(courseAreaBeen);
        }
        // The tab strip is bound to the pager again on every run, so the tabs match the current
        // adapter data.
        stlLabel.setViewPager(vpContent);
        //注意在所有pager都要将点击传递过去
        //因此要在activity中找到questErListFragment
        questionExerListFragment = pagerAdapter.getQuestionExerListFragment();
        if (questionExerListFragment != null) {
            questionExerListFragment.setExerListOnClickListener(this);
        }
        // Load the per-volume counts off the main thread and total them on it. An empty no gives
        // an empty list and all totals 0.
        Observable.create(new Observable.OnSubscribe<List<QVArrangeBean>>() {
            @Override
            public void call(Subscriber<? super List<QVArrangeBean>> subscriber) {
                List<QVArrangeBean> qvArrangeBeans;
                if (!TextUtils.isEmpty(constructParam_no)) {
                    qvArrangeBeans = CommonUtil.getQVArrangeList(constructParam_no);
                } else {
                    qvArrangeBeans = new ArrayList<QVArrangeBean>();
                }
                subscriber.onNext(qvArrangeBeans);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<QVArrangeBean>>() {
                    @Override
                    public void call(List<QVArrangeBean> qvArrangeBeans) {
                        // Reset the totals before summing. reload runs this again, and the counts
                        // would otherwise add on top of the previous run. The sums are built and
                        // read only on the main thread.
                        allConsolidate = 0;
                        allDone = 0;
                        allWrong = 0;
                        allQuestiontotal = 0;
                        for (int i = 0; i < qvArrangeBeans.size(); i++) {
                            QVArrangeBean qvArrangeBean = qvArrangeBeans.get(i);
                            allConsolidate += qvArrangeBean.consolidate;
                            allDone += qvArrangeBean.done;
                            allWrong += qvArrangeBean.wrong;
                            allQuestiontotal += qvArrangeBean.questiontotal;

                        }
                        // Rounds the done percentage half up. For example, 37 done out of 120
                        // gives 30.83 + 0.5, cast to 31. With a total of 0 and nothing done, 0/0.0
                        // is NaN, which the int cast turns into 0.
                        int percentAndFraction = (int) ((allDone * 100.0 / allQuestiontotal) + 0.5);
                        // The left label shows the percentage, the middle shows done/total, and
                        // the right shows consolidate/wrong.
                        tvLabelLeft1.setText("" + percentAndFraction);
                        tvLabelLeft1Sub.setText("%");
                        tvLabelMiddle1.setText("" + allDone);
                        tvLabelMiddle1Sub.setText("/" + allQuestiontotal);
                        tvLabelRight1.setText("" + allConsolidate);
                        tvLabelRight1Sub.setText("/" + allWrong);
                    }
                });
    }

    @Override
    public void reload(String dataKey) {
        // Rebuilds the page from local data only. Network-only parts such as the expiry text are
        // not refreshed by this path.
        constructUnitData(LOCAL);
        // The list is refreshed separately because the pager adapter only receives new tab data on
        // a rebuild.
        if (questionExerListFragment != null) {
            //刷新时重新获取列表数据
            questionExerListFragment.refreshList();
        }
    }

    @OnClick({R.id.ll_notice, R.id.ll_head_left, R.id.ll_head_right, R.id.ll_top_right, R.id.ll_label_right})
    public void onClick(View view) {
        // Every case reads fields filled by onConstructUnitData, so each button only works after
        // that has run.
        switch (view.getId()) {
            case R.id.ll_head_left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.ll_head_right:
                // Only a "qq" group has a join action here. Any other type does nothing on tap.
                if ("qq".equals(discussionGroupType)) {
                    joinQQGroup(discussionGroupValue);
                }
                break;
            case R.id.ll_top_right:
                //点击分享
                JSONObject shareConfig = Pdu.dp.getJsonObject("c.other.share_config.share_questionset");
                // Sharing is silently skipped when no share config exists. The "[title]"
                // placeholder in the configured title is replaced with the title currently shown.
                if (shareConfig != null) {
                    String title = shareConfig.getString("title").replace("[title]", tvTitle.getText
                            ().toString());
                    JSONObject constructParam_json = JsonUtil.toJSONObject(unit.constructParam);
                    String constructParam_no = JsonUtil.getJsonData(constructParam_json, "no");

                    JSONObject options = new JSONObject();
                    options.put("title", title);
                    options.put("description", shareConfig.getString("content"));
                    options.put("thumbUrl", shareConfig.getString("img"));
                    // The share URL is built from the configured URL and the same set number used
                    // for the record lookup.
                    String shareUrl = CommonUtil.spellShareUrl(this, shareConfig.getString("url"),
                            constructParam_no);
                    options.put("shareUrl", shareUrl);
                    JSONObject param = new JSONObject();
                    param.put("widget", "share_page");
                    param.put("options", options);
                    Pdu.cmd.run(this, "openWidget", param.toJSONString());
                }

                break;
            case R.id.ll_notice:
                // Toggles the notice. When collapsing, the underline appears and the arrow turns
                // to 270 degrees. When expanding, the underline hides and the arrow turns to 90
                // degrees. The icon is reloaded each time with the new rotation.
                if (tvNoticeContent.isShown()) {
                    underline.setVisibility(View.VISIBLE);
                    tvNoticeContent.setVisibility(View.GONE);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.transform(new RotateTransformation(this, 270));
                    Glide.with(SkbApp.getmContext()).asBitmap().load(back_url).apply
                            (requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                transition) {
                            Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                            Drawable src = DrawableUtil.tintDrawable(drawable, Style.gray2);
                            ivNoticeArrow.setImageDrawable(src);
                        }
                    });
                } else {
                    underline.setVisibility(View.GONE);
                    tvNoticeContent.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.transform(new RotateTransformation(this, 90));
                    Glide.with(SkbApp.getmContext()).asBitmap().load(back_url).apply
                            (requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                transition) {
                            Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                            Drawable src = DrawableUtil.tintDrawable(drawable, Style.gray2);
                            ivNoticeArrow.setImageDrawable(src);
                        }
                    });
                }
                break;
            case R.id.ll_label_right:
                // Uses whatever command was stored last. Before onConstructUnitData runs, both
                // values are still null.
                Pdu.cmd.run(this, btn3_cmdType, btn3_param);
                break;
        }
    }

    /**
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean joinQQGroup(String key) {
        // The group key is appended to the end of an already percent-encoded URL parameter.
        Intent intent = new Intent();

        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq" +
                ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // When no installed app handles the URI, startActivity throws. The catch then shows an
            // alert and the method returns false.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            Alert.open("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity by itself. It only runs
        // the configured left-button command, the same as tapping ll_head_left.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity is destroyed is dismissed, so it is not left
        // attached to the finishing window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int scrollX, int scrollY, int
            oldScrollX, int oldScrollY) {
        int topTitleAlpha;
        int topTitleLeft;
        int topTitleRight;
        int topTitleUnderline;

        // At the top, the bar background, title and underline are transparent and the left icon is
        // white. Past the header height, they take their solid colours.
        if (scrollY <= 0) {
            topTitleAlpha = 0x00ffffff;
            topTitleLeft = Style.white1;
            topTitleRight = 0x00ffffff;
            topTitleUnderline = 0x00ffffff;
        } else if (scrollY > headerHeight) {
            topTitleAlpha = Style.white1;
            topTitleLeft = Style.gray2;
            topTitleRight = Style.gray2;
            topTitleUnderline = Style.gray4;
        } else {
            // Only reached when 0 < scrollY <= headerHeight, so headerHeight is at least 1 here.
            // For example, with headerHeight 400 and scrollY 100, each colour is a quarter of the
            // way from its start colour to its end colour.
            float scale = (float) scrollY / headerHeight;

            topTitleAlpha = (int) evaluator.evaluate(scale, 0x00ffffff, Style.white1);//背景由透明--白
            topTitleLeft = (int) evaluator.evaluate(scale, Style.white1, Style.gray2);//图标由白--灰
            topTitleRight = (int) evaluator.evaluate(scale, 0x00ffffff, Style.gray2);//标题由透明--灰
            topTitleUnderline = (int) evaluator.evaluate(scale, 0x00ffffff, Style
                    .gray4);//顶部标题下面由透明--灰色的线
        }
        rlHeadTop.setBackgroundColor(topTitleAlpha);
        // The current drawable is retinted on every scroll event. It is skipped until the icon has
        // loaded.
        Drawable drawable = ivHeadLeft.getDrawable();
        if (drawable != null) {
            Drawable src = DrawableUtil.tintDrawable(drawable, topTitleLeft);
            ivHeadLeft.setImageDrawable(src);
        }

        title_bar_underline.setBackgroundColor(topTitleUnderline);
        tv_head_title.setTextColor(topTitleRight);
    }

    @Override
    public void onExerListClick(String qvid, String title) {
        // The id is stored first, because both the reset request and the param rewrite below use
        // it.
        qvNo = qvid;
        tvPopTitle.setText(title);
        showPopWin();

        // 修改doexerParam参数，设置传入的constructParam参数
        doexerParam = Pdu.dp.updateNode(doexerParam, "options.constructParam.qvid", qvNo);
    }


    /**
     * Casts the given activity to this class and runs the reset on it. Any other activity type
     * throws a ClassCastException.
     */
    public void reset_data(Activity activity) {
        UserQuestionSetDetailActivity userQuestionSetDetailActivity = (UserQuestionSetDetailActivity)
                activity;
        userQuestionSetDetailActivity.postRestData();
    }

    private void postRestData() {
        // The popup is closed before the request, so its dismiss listener clears the window
        // dimming.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        JSONObject reqData = new JSONObject();
        reqData.put("qvid", qvNo);
        loading.start();
        // Posts the selected exercise id to the unit's "reset_data" API. The loading indicator
        // stops in both callbacks. The message in rt.d is always shown, and the list is refreshed
        // only when rt.s is true.
        new Api(unit.unitKey, "reset_data", reqData.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String output, boolean isFromNet) {
                loading.finish();
                JSONObject joOutput = JsonUtil.toJSONObject(output);
                if (joOutput != null) {
                    JSONObject rt = joOutput.getJSONObject("rt");
                    String d_msg = rt.getJSONObject("d").getString("msg");
                    boolean isChaned = rt.getBooleanValue("s");
                    Alert.open(d_msg);
                    if (isChaned) {
                        if (questionExerListFragment != null) {
                            questionExerListFragment.refreshList();
                        }
                    }
                } else {
                    // A null parse of the response shows a fixed busy message instead of rt.d.msg.
                    Alert.open("服务器忙");
                }
            }

            @Override
            public void onError(String dr) {
                loading.finish();
                Alert.open(dr);
            }
        }, this).request();
    }

    @Override
    public void onItemClick(int position) {
        // Items are matched by their type string. "doexercise" runs the stored command and closes
        // the popup. "reset_data" only opens the confirmation dialog, with the popup still open.
        PopOptionsBtnBean popOptionsBtnBeen = (PopOptionsBtnBean) popOptionsAdapter.getItem(position);

        String type = popOptionsBtnBeen.type;
        switch (type) {
            case "doexercise":
                Pdu.cmd.run(this, doexerCmdType, doexerParam);
                popupWindow.dismiss();
                break;
            case "reset_data":
                Confirm.open(this, confirmTitle, "", confirmBtns);
                break;
        }
    }

    private void showPopWin() {
        // Tapping while the popup is open closes it, so clicking an exercise a second time acts as
        // a toggle.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(activityQuestionSetDetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Dims the window to 0.5 after 300 ms on the main thread. The isShowing check stops it
            // from dimming a popup that was already closed, whose dismiss listener has already
            // restored full alpha.
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io
                    ()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (popupWindow.isShowing()) {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 0.5f;
                        getWindow().setAttributes(lp);
                    }
                }
            });
        }

    }

}
