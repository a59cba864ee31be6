/*
 * Shows the purchase guide for one question set, whose number "no" comes from the unit's construct
 * parameter. initData converts font sizes and checks qualification, initView styles the views and
 * builds a popup that holds the case list, and onConstructUnitData fills the page from two JSON
 * sources. Those sources are the page config under data.pages.buy and the question set record kept
 * in Pdu.dp. That method also picks one of four buy-area modes from isQualified,
 * isExistVirtualGoods and usability. It stores the chosen case and the buy command in fields that
 * onClick reads when the buy button is pressed. reload rechecks qualification, re-renders from
 * local data and may open the detail screen.
 */
package com.drasavio.futures.units.user_question_set.page;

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

public class UserQuestionSetShoppingGuideActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener{

    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    ImageView ivTopbarMiddle;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.iv_arrow_t)
    ImageView ivArrowT;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_subtitlev)
    View tv_subtitlev;
    @BindView(R.id.blank_line_topline)
    View blankLineTopline;
    @BindView(R.id.ll_prompt_bg)
    LinearLayout llPromptBg;
    @BindView(R.id.iv_icon_prompt)
    ImageView ivPrompt;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.blank_line_underline)
    View blankLineUnderline;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.slroot)
    ScrollableLayout slRoot;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.ll_area_buy)
    LinearLayout llAreaBuy;
    @BindView(R.id.tv_buy_info1)
    TextView tvBuyInfo;
    @BindView(R.id.ll_area_buy_left)
    LinearLayout llAreaBuyLeft;
    @BindView(R.id.ll_area_buy_left2)
    LinearLayout llAreaBuyLeft2;
    @BindView(R.id.tv_buy_info2)
    TextView tvBuyInfo2;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;
    @BindView(R.id.blank_line)
    View blankLine;
    @BindView(R.id.area_buy_underline)
    View areaBuyUnderline;
    @BindView(R.id.activity_question_set_shopping_guide)
    RelativeLayout activityQuestionSetShoppingGuide;
    /**
     * Pixel sizes for the price spans, filled in initData; setAreaBuyInfo reads them, so it must
     * not run before initData.
     */
    private int px22;
    private int px24;
    private int px36;
    private EasyRecyclerView ervCase;
    private PopupWindow popupWindow;
    /**
     * The top-left command and its param, both set in onConstructUnitData; the back button and
     * onBackPressed run them, and both are null until data has been loaded.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;
    /**
     * Currency prefix from area_case.currency; it is passed to the case adapter and put at the
     * start of the price line.
     */
    private String area_case_currency = "";
    /**
     * The question set's associated_no, used as the identity key in Pdu.dp lookups and sent as
     * "no" or "product" when buying.
     */
    private String productNo="" ;


    private ShoppingGuideCaseAdapter caseAdapter;
    private ShoppingGuidePagerAdapter guidePagerAdapter;
    /**
     * Id of the case whose price is on the buy line; it is sent as "case" on a product purchase
     * and stays empty until a default or clicked case is applied.
     */
    private String caseId = "";
    /**
     * Buy command and param; three of the four buy-area modes set them, while the virtual-goods
     * mode leaves them at their last values.
     */
    private String buy_btn_right_cmdType;
    private String buy_btn_right_param;
    private String back_url;
    private String no;
    /**
     * The "usability" value from the question set record; the code branches only on "free" and
     * "identity".
     */
    private String usability;
    private boolean isQualified;
    /**
     * Computed only when the user is qualified; otherwise it keeps whatever value it had before.
     */
    private boolean isExistVirtualGoods;

    @Override
    public void initData(Bundle bundle) {
        // Style sizes for design units 22, 24 and 36, converted once to pixels because
        // AbsoluteSizeSpan takes pixel sizes.
        int sp22 = SkbApp.style.fontsize(22, false);
        int sp24 = SkbApp.style.fontsize(24, false);
        int sp36 = SkbApp.style.fontsize(36, false);
        px22 = DensityUtil.sp2px(this, sp22);
        px24 = DensityUtil.sp2px(this, sp24);
        px36 = DensityUtil.sp2px(this, sp36);
        back_url = SkbApp.style.icon("back");
        // The question set number read from the construct parameter; reload, the Pdu.dp lookups
        // and the virtual-goods submit all key on it.
        String jsonData = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
        no = jsonData;
        isQualified = CommonUtil.checkQualification("question_set", jsonData);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Views must be bound before any of the styling below touches them.
        ButterKnife.bind(this, view);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityQuestionSetShoppingGuide.setBackgroundColor(Style.gray6);
        llAreaInfo.setBackgroundColor(Style.white1);
        tvTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvTitle.setTextColor(Style.gray1);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
        tvSubtitle.setTextColor(Style.gray2);
        tvLabel1.setTextSize(SkbApp.style.fontsize(22, false));
        tvLabel1.setTextColor(Style.gray2);
        tvLabel2.setTextSize(SkbApp.style.fontsize(22, false));
        tvLabel2.setTextColor(Style.gray2);
        tvBuyInfo2.setTextSize(SkbApp.style.fontsize(36, false));
        tvBuyInfo2.setTextColor(Style.red1);
        blankLineTopline.setBackgroundColor(Style.gray4);
        blankLine.setBackgroundColor(Style.gray6);
        llPrompt.setBackgroundColor(Style.gray6);
        blankLineUnderline.setBackgroundColor(Style.gray4);
        areaBuyUnderline.setBackgroundColor(Style.gray4);
        llAreaBuy.setBackgroundColor(Style.white1);
        stlLabel.setBackgroundColor(Style.white1);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        // Selected tab text uses themeA1 and the others use gray1.
        ColorStateList colorStateLists = DrawableUtil.createColorStateListSelected(
                Style.gray1, Style.themeA1);
        stlLabel.setDefaultTabTextColor(colorStateLists);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // When the page changes, the ScrollableLayout is given the visible fragment as its
                // scroll container, so nested scrolling follows that page; every fragment in the
                // adapter list is cast to ScrollableContainer.
                slRoot.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) UserQuestionSetShoppingGuideActivity.this.guidePagerAdapter.getmFragmentList().get(position));
            }
        });
        btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnBuy.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        // The back icon is rotated 90 degrees and tinted gray2, then used as the arrow beside the
        // case selector.
        RequestOptions options = new RequestOptions();
        options.transform(new RotateTransformation(this, 90.0f));
        Glide.with(SkbApp.getmContext())
                .asBitmap().load(back_url)
                .apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                Drawable drawable1 = DrawableUtil.tintDrawable(drawable, Style.gray2);
                ivArrowT.setImageDrawable(drawable1);
            }
        });
        WindowManager wm = this.getWindowManager();
        // The case list is half the screen height, for example 960 px on a 1920 px tall display.
        int height = wm.getDefaultDisplay().getHeight();
        View view1 = View.inflate(this, R.layout.view_case_list, null);
        ervCase = (EasyRecyclerView) view1.findViewById(R.id.erv_case);
        ervCase.setBackgroundColor(Style.white1);
        ervCase.setLayoutParams(new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (height * 0.5f)));
        ervCase.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray4, DensityUtil.dp2px(this, 0.5f), 0, 0);
        itemDecoration.setDrawHeaderFooter(true);
        ervCase.addItemDecoration(itemDecoration);

        // The background drawable is a semi-transparent fill, and with focusable and
        // outside-touchable set, a touch outside the popup can dismiss it.
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);
        // Undoes the 0.5 window dimming applied in onClick, whichever way the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // Keeps up to five pages on each side alive, so the fragments looked up by position in the
        // page listener stay attached.
        vpContent.setOffscreenPageLimit(5);
    }

    @Override
    public void doBusiness() {
        // Only requests the unit data; the page content is filled in onConstructUnitData.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String data, boolean isLoadFromCache, String time) {
        // jsonObject is the page config, read by "data.pages.buy..." paths; the question set
        // record is read separately from Pdu.dp below.
        JSONObject jsonObject = JsonUtil.toJSONObject(data);
        topbar_btn_left_cmdType = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.cmd_click.param");
        String buy_topbar_title = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.title");
        tvTopbarTitle.setText(buy_topbar_title);
        String btn_left = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.icon");
        String topbar_btn_left = SkbApp.style.iconStr(btn_left);
        String btn_right = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.btn_right.icon");
        String topbar_btn_right = SkbApp.style.iconStr(btn_right);

        // The top bar is set up before the record lookup, so it works even when the early return
        // below is taken.
        CommonUtil.bindImgWithColor(topbar_btn_left, Style.gray2, new ImageView[]{ivTopbarLeft});
        CommonUtil.bindImgWithColor(topbar_btn_right, Style.gray2, new ImageView[]{ivTopbarRight});

        // Record key is "p.question_set." followed by the set number; when it is missing, the
        // info, tabs and buy area keep their previous state.
        String questionSet = Pdu.dp.get("p.question_set." + no);
        JSONObject jsonObject1 = JsonUtil.toJSONObject(questionSet);
        if (jsonObject1==null){
            return;
        }
        productNo = JsonUtil.getJsonData(jsonObject1, "associated_no");
        String title = JsonUtil.getJsonData(jsonObject1, "name");
        tvTitle.setText(title);
        String subtitle = JsonUtil.getJsonData(jsonObject1, "subtitle");
        tvSubtitle.setText(subtitle);
        // An empty subtitle hides its text view and shows the tv_subtitlev view in its place.
        if (subtitle.equals("")) {
            tvSubtitle.setVisibility(View.GONE);
            tv_subtitlev.setVisibility(View.VISIBLE);
        }
        //优惠券
        boolean coupon = jsonObject1.getBooleanValue("coupon");

        // Each tag shows a label and an icon together, both taken from the page config; the tag
        // row below is hidden only when both flags are false.
        if (coupon) {
            tvLabel1.setVisibility(View.VISIBLE);
            ivIcon1.setVisibility(View.VISIBLE);
            String coupon_icon = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.tags.coupon.icon");
            String coupon_icon_text = SkbApp.style.iconStr(coupon_icon);
            String label = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.tags.coupon.label");
            tvLabel1.setText(label);
            CommonUtil.bindImgWithColor(coupon_icon_text, Style.gray2, new ImageView[]{ivIcon1});
        } else {
            tvLabel1.setVisibility(View.GONE);
            ivIcon1.setVisibility(View.GONE);
        }
        //包邮
        boolean express = jsonObject1.getBooleanValue("express");

        if (express) {
            tvLabel2.setVisibility(View.VISIBLE);
            ivIcon2.setVisibility(View.VISIBLE);
            String express_icon = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.tags.express.icon");
            String express_icon_text = SkbApp.style.iconStr(express_icon);
            String label2 = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.tags.express.label");
            tvLabel2.setText(label2);
            CommonUtil.bindImgWithColor(express_icon_text, Style.gray2, new ImageView[]{ivIcon2});
        } else {
            tvLabel2.setVisibility(View.GONE);
            ivIcon2.setVisibility(View.GONE);
        }

        if (!coupon && !express) {
            llCoupon.setVisibility(View.GONE);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
        }

        // A non-empty prompt shows the prompt block and hides the three separator lines; literal
        // backslash-n pairs become real line breaks, so "a\nb" as text shows on two lines.
        String prompt = jsonObject1.getString("prompt");
        if (!TextUtils.isEmpty(prompt)) {
            llPrompt.setVisibility(View.VISIBLE);
            blankLineTopline.setVisibility(View.GONE);
            blankLine.setVisibility(View.GONE);
            blankLineUnderline.setVisibility(View.GONE);
            tvPrompt.setText(prompt.replace("\\n", "\n"));
            String intsro_icon = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.prompt.icon_prompt");
            String intsro_icon_iconStr = SkbApp.style.iconStr(intsro_icon);
            String intsro_icon_background = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.prompt.icon_backgroud");
            String intsro_icon_background_iconStr = SkbApp.style.iconStr(intsro_icon_background);

            CommonUtil.bindImgWithColor(intsro_icon_iconStr, Style.themeA1, new ImageView[]{ivPrompt});
            // The prompt background image loads asynchronously and is set on the block only when
            // the bitmap is ready.
            Glide.with(SkbApp.getmContext())
                    .asBitmap().load(intsro_icon_background_iconStr)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                            llPromptBg.setBackground(drawable);
                        }
                    });
        }

        String area_case_title = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_case.title");
        String icon_case_icon = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_case.icon");
        String currency = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_case.currency");
        area_case_currency = currency;

        // The adapter is created once with the icon and currency of the first load; later loads
        // only notify it, so new icon or currency values do not reach it.
        if (caseAdapter == null) {
            caseAdapter = new ShoppingGuideCaseAdapter(this, icon_case_icon, area_case_currency);
            ervCase.setAdapter(caseAdapter);
        } else {
            caseAdapter.notifyDataSetChanged();
        }

        caseAdapter.setOnItemClickListener(this);
        // The old header is removed before adding the new one, so repeated loads never stack
        // headers.
        caseAdapter.removeAllHeader();
        caseAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View inflate = View.inflate(parent.getContext(), R.layout.view_header_case, null);
                TextView tvHeadTitle = (TextView) inflate.findViewById(R.id.tv_head_title);
                // Uses area_case_title captured from this load.
                tvHeadTitle.setText(area_case_title);
                tvHeadTitle.setTextColor(Style.black1);
                tvHeadTitle.setTextSize(SkbApp.style.fontsize(36,false));
                return inflate;
            }

            @Override
            public void onBindView(View headerView) {
                ((ViewGroup)headerView).requestDisallowInterceptTouchEvent(true);
            }
        });

        JSONArray intro = jsonObject1.getJSONArray("intro");
        List<IntroBean> introBeens = intro.toJavaList(IntroBean.class);
        // Tabs are shown only when there are two or more intro pages.
        if (introBeens.size() <= 1) {
            stlLabel.setVisibility(View.GONE);
        } else {
            stlLabel.setVisibility(View.VISIBLE);
        }
        if (introBeens.size() > 0) {
            // The pager adapter is created on the first load and given new data afterwards; the
            // scroll container is then set to fragment 0.
            if (guidePagerAdapter == null) {
                guidePagerAdapter = new ShoppingGuidePagerAdapter(getSupportFragmentManager(), introBeens);
                vpContent.setAdapter(guidePagerAdapter);
            } else {
                guidePagerAdapter.setNewData(introBeens);
            }
            stlLabel.setViewPager(vpContent);
            slRoot.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) guidePagerAdapter.getmFragmentList().get(0));
        } else {
            // With no intro pages, the ScrollableLayout is called with true instead of being given
            // a container.
            slRoot.requestScrollableLayoutDisallowInterceptTouchEvent(true);
        }

        JSONObject jsonObject2 = JsonUtil.toJSONObject(questionSet);
        usability = JsonUtil.getJsonData(jsonObject2, "usability");

        // The right-button config and the left-text config are each parsed; the left text holds
        // three can_use texts for the info line.
        String area_buy_right_btn = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_buy.btn_right");
        String area_buy_text_left = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_buy.text_left");
        JSONObject object = JsonUtil.toJSONObject(area_buy_right_btn);
        JSONObject object1 = JsonUtil.toJSONObject(area_buy_text_left);
        String canUse1 = JsonUtil.getJsonData(object1, "can_use.text1");
        String canUse2 = JsonUtil.getJsonData(object1, "can_use.text2");
        String canUse3 = JsonUtil.getJsonData(object1, "can_use.text3");
        // Four modes: qualified with virtual goods shows has_buy; qualified without them uses
        // can_use; not qualified with identity uses identity; everything else shows the case
        // picker with the product command.
        if (isQualified) {
            isExistVirtualGoods = CommonUtil.checkVirtualGoods("question_set", no);
            if (isExistVirtualGoods) {
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);
                // text3 is shown unless usability is "free"; no buy command is stored here,
                // because onClick opens the detail screen in this mode.
                if (!"free".equals(usability)) {
                    setAreaBuyInfo2(canUse3);
                }
                String has_buy = JsonUtil.getJsonData(object, "has_buy.label");
                btnBuy.setText(has_buy);
            } else {
                //不是虚拟商品
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);
                // "free" shows text1, and "identity" shows the identity name followed by text2;
                // for example, name "Member" and text2 " access" give "Member access".
                switch (usability) {
                    case "free":
                        setAreaBuyInfo2(canUse1);
                        break;
                    case "identity":
                        setAreaBuyInfo2(Pdu.dp.get("p.identity." + productNo + ".name") + canUse2);
                        break;
                    default:
                        break;
                }
                buy_btn_right_cmdType = JsonUtil.getJsonData(object, "can_use.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(object, "can_use.cmd_click.param");
                String label = JsonUtil.getJsonData(object, "can_use.label");
                btnBuy.setText(label);
            }
        } else {

            if ("identity".equals(usability)) {
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);
                setAreaBuyInfo2(Pdu.dp.get("p.identity." + productNo + ".name") + canUse2);
                buy_btn_right_cmdType = JsonUtil.getJsonData(object, "identity.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(object, "identity.cmd_click.param");
                String label = JsonUtil.getJsonData(object, "identity.label");
                btnBuy.setText(label);
            } else {

                // In case picker mode the price line replaces the second info line; INVISIBLE
                // keeps the hidden view's layout space.
                llAreaBuyLeft.setVisibility(View.VISIBLE);
                llAreaBuyLeft2.setVisibility(View.INVISIBLE);
                String case_list = JsonUtil.getJsonData(jsonObject2, "case_list");
                if (!TextUtils.isEmpty(case_list)) {
                    JSONArray array = JsonUtil.toJSONArray(case_list);
                    List<ShoppingGuideCaseBean> ShoppingGuideCaseBean = array.toJavaList(ShoppingGuideCaseBean.class);
                    // Replaces rather than appends, so reloading does not duplicate cases.
                    caseAdapter.clear();
                    caseAdapter.addAll(ShoppingGuideCaseBean);
                    // Each case marked default rewrites the price line, so the last such case
                    // wins; if none is marked, caseId and the price text keep their previous
                    // values.
                    for (int i = 0; i < ShoppingGuideCaseBean.size(); i++) {
                        ShoppingGuideCaseBean shoppingGuideCaseBean = ShoppingGuideCaseBean.get(i);
                        if (shoppingGuideCaseBean.defaultX) {
                            setAreaBuyInfo(shoppingGuideCaseBean);
                        }
                    }
                }
                buy_btn_right_cmdType = JsonUtil.getJsonData(object, "product.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(object, "product.cmd_click.param");
                String label = JsonUtil.getJsonData(object, "product.label");
                btnBuy.setText(label);
            }
        }

    }

    /**
     * Builds the price line and records the case id, so the buy request always matches the case
     * shown. Red currency at 24 px, integer part at 36 px, "." at 24 px and fraction at 22 px,
     * then two spaces and the short name in gray at 24 px. For example, currency "$", amount
     * "19.90" and short name "Basic" render as a small "$", a large "19", a small ".90" and "
     * Basic".
     */
    private void setAreaBuyInfo(ShoppingGuideCaseBean bean) {
        caseId = bean.id;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        builder.append(area_case_currency);
        builder.setSpan(new AbsoluteSizeSpan(px24), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Style.red1), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // split takes a regex, so the dot is escaped; an amount without a dot gives only the
        // integer part.
        String[] amount = bean.amount.split("\\.");
        for (int i = 0; i < amount.length; i++) {
            int start1 = builder.length();
            if (i == 0) {
                builder.append(amount[i]);
                builder.setSpan(new AbsoluteSizeSpan(px36), start1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                builder.append(".");
                builder.setSpan(new AbsoluteSizeSpan(px24), start1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int start2 = builder.length();
                builder.append(amount[i]);
                builder.setSpan(new AbsoluteSizeSpan(px22), start2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }

        int start3 = builder.length();
        builder.append("  "+bean.shortname);
        builder.setSpan(new AbsoluteSizeSpan(px24), start3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Style.gray2), start3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvBuyInfo.setText(builder);
    }

    @Override
    public void reload(String reloadParam) {
        // Qualification is recomputed before re-rendering from local data, so the buy area
        // reflects a purchase that just happened.
        isQualified = CommonUtil.checkQualification("question_set", no);
        constructUnitData(LOCAL);
        if (isQualified) {
            // When qualified and usability is not "identity", opens the detail screen with "type"
            // set in its construct parameter.
            if (!"identity".equals(usability)) {
                Intent intent = new Intent(this, UserQuestionSetDetailActivity.class);
                // The construct parameter is swapped in only for the launch and restored after
                // startActivityForResult, so this screen keeps its original parameter.
                String originalParam = unit.constructParam;
                JSONObject constructParam = JsonUtil.toJSONObject(unit.constructParam);
                constructParam.put("type", isQualified);
                unit.constructParam = constructParam.toJSONString();
                intent.putExtra("unit", unit);
                startActivityForResult(intent, 1);
                unit.constructParam = originalParam;
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_question_set_shopping_guide;
    }

    /**
     * Dispatches top-bar, case-picker and buy-button clicks by view id.
     */
    @OnClick({R.id.ll_topbar_Left, R.id.ll_topbar_right, R.id.ll_area_buy_left, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.ll_topbar_right:
                // Share settings come from Pdu.dp; a missing config makes the click do nothing.
                JSONObject shareParam = Pdu.dp.getJsonObject("c.other.share_config.share_questionset");

                if (shareParam != null) {
                    // "[title]" in the configured title is replaced by the displayed title, and
                    // the share URL is built from the configured url and the set number.
                    String title =  shareParam.getString("title").replace("[title]",tvTitle.getText().toString());
                    String content = shareParam.getString("content");
                    String pic = shareParam.getString("img");
                    String url = shareParam.getString("url");
                    String no_user = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam),"no");
                    String shareMessage = CommonUtil.spellShareUrl(this, url, no_user);
                    JSONObject options = new JSONObject();
                    options.put("title", title);
                    options.put("description", content);
                    options.put("thumbUrl", pic);
                    options.put("shareUrl", shareMessage);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("widget", "share_page");
                    jsonObject.put("options", options);
                    Pdu.cmd.run(this, "openWidget", jsonObject.toJSONString());
                }

                break;

            case R.id.ll_area_buy_left:
                // Toggles the case popup; showing it dims the window to half alpha, and the
                // dismiss listener restores it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(activityQuestionSetShoppingGuide, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                }
                break;

            case R.id.btn_buy:
                // Qualified with virtual goods opens the detail screen, as reload does; qualified
                // without them runs the stored command unchanged; not qualified patches the stored
                // param first.
                if (isQualified) {
                    if (isExistVirtualGoods) {
                        Intent intent = new Intent(this, UserQuestionSetDetailActivity.class);
                        String originalParam = unit.constructParam;
                        JSONObject constructParam = JsonUtil.toJSONObject(unit.constructParam);
                        constructParam.put("type", isQualified);
                        unit.constructParam = constructParam.toJSONString();
                        intent.putExtra("unit", unit);
                        startActivityForResult(intent, 1);
                        unit.constructParam = originalParam;
                    } else {
                        Pdu.cmd.run(this, buy_btn_right_cmdType, buy_btn_right_param);
                    }

                } else {
                    JSONObject jsonObject = JsonUtil.toJSONObject(buy_btn_right_param);
                    // With no stored param, for example before any data has loaded, the click is
                    // ignored.
                    if (jsonObject == null) {
                        return;
                    }
                    JSONObject options = jsonObject.getJSONObject("options");
                    JSONObject constructParam = options.getJSONObject("constructParam");
                    // Identity purchases send the product number as "no"; product purchases send
                    // it as "product" along with the selected caseId. An empty product number is
                    // sent as null.
                    if ("identity".equals(usability)) {
                        constructParam.put("no", !TextUtils.isEmpty(productNo) ? productNo:null);
                    } else {
                        constructParam.put("product", !TextUtils.isEmpty(productNo) ? productNo:null);
                        constructParam.put("case", caseId);
                    }
                    String param = jsonObject.toJSONString();
                    Pdu.cmd.run(this, buy_btn_right_cmdType, param);
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup so its window does not outlive the activity.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Single selection: every case's default flag is cleared and only the clicked one is set,
        // then the price line, caseId and list are refreshed and the popup closes.
        List<ShoppingGuideCaseBean> allData = caseAdapter.getAllData();
        for (ShoppingGuideCaseBean allBeen : allData) {
            allBeen.defaultX = false;
        }
        ShoppingGuideCaseBean bean = allData.get(position);
        bean.defaultX = true;

        setAreaBuyInfo(bean);
        caseAdapter.notifyDataSetChanged();
        popupWindow.dismiss();

    }

    /**
     * Sets the second left info text; it is used by every mode except the case picker.
     */
    public void setAreaBuyInfo2(String canUse1) {
        tvBuyInfo2.setText(canUse1);
    }

    @Override
    public void onBackPressed() {
            // The back key runs the same command as the top-left button instead of the default
            // finish.
            Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }

    /**
     * Sends the set number to the "submit_user_virtual_goods" API under this unit's key, with
     * loading shown until a response or error. The activity argument must be this class, since it
     * is cast.
     */
    public void submit_user_virtual_goods(Activity activity){
        final UserQuestionSetShoppingGuideActivity shoppingGuideActivity = (UserQuestionSetShoppingGuideActivity) activity;
        Map<String, Object> map = new HashMap<>();
        map.put("no", shoppingGuideActivity.no);
        JSONObject jsonObject = new JSONObject(map);
        String constructParamUnitApi = jsonObject.toJSONString();
        Api api = new Api(shoppingGuideActivity.unit.unitKey, "submit_user_virtual_goods", constructParamUnitApi, new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean isLoadFromCache) {
                shoppingGuideActivity.loading.finish();
                JSONObject jsonObject1 = JsonUtil.toJSONObject(response);
                // A true "s" in "rt" re-renders from local data; otherwise the message at rt.d.msg
                // is shown in an alert.
                JSONObject rt = jsonObject1.getJSONObject("rt");
                boolean s = rt.getBooleanValue("s");
                if (s){
                    shoppingGuideActivity.constructUnitData(LOCAL);
                }else{
                    Alert.open(rt.getJSONObject("d").getString("msg"));

                }

            }

            @Override
            public void onError(String msg) {
                // Errors only end the loading state; the page is left unchanged.
                shoppingGuideActivity.loading.finish();
            }
        }, this);
        shoppingGuideActivity.loading.start();
        api.request();

    }
}
