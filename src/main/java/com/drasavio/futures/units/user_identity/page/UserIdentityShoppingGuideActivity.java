/*
 * Shows a purchase guide page for an identity product whose number is read from the unit's
 * construct parameter. initData turns base font sizes into pixel sizes and checks qualification.
 * initView styles the views, links the pager to the scrollable root and builds a popup that holds
 * the case list. doBusiness starts constructUnitData, and its callback onConstructUnitData reads
 * the cached product JSON and the page JSON, then fills either the detail layout (qualified) or
 * the buy layout (not qualified). Picking a case in the popup sets caseId and the price line,
 * which the buy button sends along when not qualified, and reload re-checks qualification before
 * rebuilding from the server.
 */
package com.drasavio.futures.units.user_identity.page;

import android.annotation.SuppressLint;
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

import java.util.List;

import static com.drasavio.futures.SkbApp.style;
import static com.drasavio.futures.pdu.utils.Style.black1;
import static com.drasavio.futures.pdu.utils.Style.gray1;
import static com.drasavio.futures.pdu.utils.Style.gray2;
import static com.drasavio.futures.pdu.utils.Style.gray4;
import static com.drasavio.futures.pdu.utils.Style.gray6;
import static com.drasavio.futures.pdu.utils.Style.red1;
import static com.drasavio.futures.pdu.utils.Style.themeA1;
import static com.drasavio.futures.pdu.utils.Style.themeA2;
import static com.drasavio.futures.pdu.utils.Style.themeA3;
import static com.drasavio.futures.pdu.utils.Style.white1;

/**
 * Implements the item click listener so that taps on rows of the case list inside the popup reach
 * onItemClick.
 */
public class UserIdentityShoppingGuideActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

    RelativeLayout activityUserIdentity;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarMiddle;
    ImageView ivTopbarRight;
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    ImageView ivPrompt;
    TextView tvPrompt;
    LinearLayout llPrompt;
    View blankLine;
    LinearLayout llAreaBuyLeft;
    TextView tvText1, tvText2;
    TextView tvBuyInfo;
    StateButton btnBuy;
    LinearLayout llAreaBuy;
    SmartTabLayout stlLabel;
    ViewPager vpContent;
    TextView tvSubtitle;
    LinearLayout llAreaInfo;
    TextView tvTitle;
    TextView tvLabel1;
    TextView tvLabel2;
    ImageView ivIcon1;
    ImageView ivIcon2;
    TextView tvTopbarTitle;
    View topbarUnderline;
    RelativeLayout barLayout;
    @BindView(R.id.tv_topbarRight)
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;

    /**
     * Command type and JSON parameter run by the buy button; onConstructUnitData fills them from
     * different JSON paths depending on isQualified.
     */
    private String buy_btn_right_cmdType;
    private String buy_btn_right_param;
    ImageView ivArrowT;
    @BindView(R.id.tv_subtitlev)
    View tv_subtitlev;
    @BindView(R.id.ll_promptBg)
    LinearLayout llPromptBg;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout slRoot;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.blank_line_topline)
    View blankLineTopline;
    @BindView(R.id.blank_line_underline)
    View blankLineUnderline;
    @BindView(R.id.ll_middle_type_1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type_2)
    LinearLayout llMiddleType2;
    @BindView(R.id.area_buy_underline)
    View areaBuyUnderline;

    /**
     * Both adapters are created lazily on the first data callback and reused when the data is
     * rebuilt.
     */
    private ShoppingGuideCaseAdapter userQuestionSetSGAdapter;
    private ShoppingGuidePagerAdapter userQuestionSetSGPagerAdapter;

    /**
     * Inflated from its own layout and shown only inside popupWindow, not in the activity layout.
     */
    private EasyRecyclerView ervCase;
    /**
     * Pixel text sizes for the spans of the price line built in setAreaBuyInfo, computed once in
     * initData.
     */
    private int px22;
    private int px24;
    private int px36;
    private PopupWindow popupWindow;

    @BindView(R.id.ll_area_buy_left2)
    LinearLayout llAreaBuyLeft2;
    /**
     * Stays empty until a default case or a tapped case sets it; onClick sends it as "case" when
     * not qualified.
     */
    private String productNo = "";
    private String caseId = "";
    /**
     * Product number from the construct parameter; it is both the qualification key and part of
     * the cache key "p.identity." + no.
     */
    private String no;
    /**
     * Chooses between the detail branch and the buy branch in onConstructUnitData and the two
     * buy-button paths in onClick; reload recomputes it.
     */
    private boolean isQualified;


    @Override
    public int bindLayout() {
        return R.layout.activity_user_identity_shopping_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base sizes go through style.fontsize before the sp to px conversion, so the span
        // sizes follow the same scaling as the setTextSize calls in initView.
        int i = style.fontsize(22, false);
        int i1 = style.fontsize(24, false);
        int i2 = style.fontsize(36, false);
        px22 = DensityUtil.sp2px(this, i);
        px24 = DensityUtil.sp2px(this, i1);
        px36 = DensityUtil.sp2px(this, i2);

        JSONObject jsonObject = JsonUtil.toJSONObject(unit.constructParam);
        no = JsonUtil.getJsonData(jsonObject, "no");
        // The result decides which sub-page of the page JSON is used and which parts of the buy
        // area are visible.
        isQualified = CommonUtil.checkQualification("identity", no);

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Must run first, because every view access below relies on the bound fields.
        ButterKnife.bind(this, contentView);

        tvTopbarTitle.setTextSize(style.fontsize(36, false));


        barLayout.setBackgroundColor(white1);
        topbarUnderline.setBackgroundColor(gray4);

        activityUserIdentity.setBackgroundColor(gray6);
        llAreaInfo.setBackgroundColor(white1);


        tvTitle.setTextSize(style.fontsize(32, false));
        tvTitle.setTextColor(gray1);

        tvSubtitle.setTextSize(style.fontsize(24, false));
        tvSubtitle.setTextColor(gray2);

        tvLabel1.setTextSize(style.fontsize(22, false));
        tvLabel1.setTextColor(gray2);


        tvLabel2.setTextSize(style.fontsize(22, false));
        tvLabel2.setTextColor(gray2);


        tvText1.setTextSize(style.fontsize(36, false));
        tvText1.setTextColor(red1);


        tvText2.setTextSize(style.fontsize(24, false));
        tvText2.setTextColor(gray2);


        blankLineTopline.setBackgroundColor(gray4);
        blankLine.setBackgroundColor(gray6);
        llPrompt.setBackgroundColor(gray6);
        blankLineUnderline.setBackgroundColor(gray4);


        areaBuyUnderline.setBackgroundColor(gray4);
        llAreaBuy.setBackgroundColor(white1);
        stlLabel.setBackgroundColor(white1);

        // Selected tab text and indicator use themeA1, unselected tab text uses gray1.
        stlLabel.setSelectedIndicatorColors(themeA1);
        ColorStateList colorStateList = DrawableUtil.createColorStateListSelected(gray1, themeA1);
        stlLabel.setDefaultTabTextColor(colorStateList);


        // Keeps the ScrollableLayout pointed at the fragment of the selected page, so nested
        // scrolling follows the visible page; the cast requires each pager fragment to be a
        // ScrollableContainer.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager adapter exists here because pages can only be selected after
                // onConstructUnitData has set it on vpContent.
                slRoot.getHelper().setCurrentScrollableContainer(
                        (ScrollableHelper.ScrollableContainer) userQuestionSetSGPagerAdapter.getmFragmentList().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Normal state uses themeA1 background with white text, the other two states use themeA2
        // background with themeA3 text.
        btnBuy.setStateBackgroundColor(themeA1, themeA2, themeA2);
        btnBuy.setStateTextColor(white1, themeA3, themeA3);

        // The back icon is rotated by 90 degrees, tinted gray2 and shown in ivArrowT once Glide
        // delivers the bitmap asynchronously.
        String url = SkbApp.style.icon("back");
        RequestOptions options = new RequestOptions();
        RotateTransformation rotateTransformation = new RotateTransformation(this, 90);
        options.transform(rotateTransformation);
        Glide.with(SkbApp.getmContext()).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable bitmap2drawable = DrawableUtil.bitmap2drawable(resource);
                Drawable drawable = DrawableUtil.tintDrawable(bitmap2drawable, gray2);
                ivArrowT.setImageDrawable(drawable);
            }
        });


        // The case list gets half the display height; a 1920 px tall display gives a 960 px list.
        int height = getWindowManager().getDefaultDisplay().getHeight();

        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_case_list, null);
        ervCase = view.findViewById(R.id.erv_case);
        ervCase.setBackgroundColor(white1);
        int height1 = (int) (height * 0.5f);
        ervCase.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height1));
        ervCase.setLayoutManager(new LinearLayoutManager(this));
        // A 0.5 dp gray4 divider with no side insets, also drawn around headers and footers so the
        // title header is separated from the first case.
        DividerDecoration dividerDecoration = new DividerDecoration(gray4, DensityUtil.dp2px(this, 0.5f), 0, 0);
        dividerDecoration.setDrawHeaderFooter(true);
        ervCase.addItemDecoration(dividerDecoration);

        // Full width, and height wraps the list, so the popup is as tall as the fixed list height.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background together with outside touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Focusable, so the back key closes the popup before it reaches onBackPressed.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);
        // Restores window alpha to 1.0, undoing the 0.5 dim set when onClick shows the popup; it
        // runs for every kind of dismissal, whether outside touch, item click or the toggle.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

    }


    /**
     * Command of the top-bar left button, used by both the top-bar click and onBackPressed; read
     * from whichever sub-page was chosen.
     */
    private String topbar_btn_left_cmdType, topbar_btn_left_param;

    @Override
    public void doBusiness() {
        // The result arrives in onConstructUnitData.
        constructUnitData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onConstructUnitData(String page, boolean isRtOk, String rtJson) {
        JSONObject pageJson = JsonUtil.toJSONObject(page);

        // Product data comes from the Pdu.dp store, not from the page; when it does not parse to
        // an object the method returns before any view is filled.
        String cache = Pdu.dp.get("p.identity." + no);
        JSONObject productJson = JsonUtil.toJSONObject(cache);
        if (productJson == null) {
            return;
        }
        productNo = JsonUtil.getJsonData(productJson, "associated_no");
        String name = JsonUtil.getJsonData(productJson, "name");
        tvTitle.setText(name);

        String subtitle = JsonUtil.getJsonData(productJson, "subtitle");
        tvSubtitle.setText(subtitle);
        // With an empty subtitle the text is hidden and tv_subtitlev is shown in its place.
        if (subtitle.equals("")) {
            tvSubtitle.setVisibility(View.GONE);
            tv_subtitlev.setVisibility(View.VISIBLE);
        }

        JSONObject jsonObject;

        // The local page is replaced by the chosen sub-page string (detail or buy), which the
        // top-bar code after this branch reads again.
        if(isQualified){

            llTags.setVisibility(View.GONE);
            llAreaBuyLeft.setVisibility(View.GONE);
            llAreaBuyLeft2.setVisibility(View.VISIBLE);

            String pages = "data.pages.detail";
            page = JsonUtil.getJsonData(pageJson, pages);
            jsonObject = JsonUtil.toJSONObject(page);

            String key = "area_buy.text_left.text1";
            String text1 = JsonUtil.getJsonData(jsonObject, key);
            String key2 = "area_buy.text_left.text2";
            String text2 = JsonUtil.getJsonData(jsonObject, key2);

            tvText1.setText(text1);
            // When the runtime result reports s as true, expiry is appended directly after text2
            // with no separator; otherwise text2 is shown alone.
            if(isRtOk){
                JSONObject rtJsonObject = JsonUtil.toJSONObject(rtJson);
                JSONObject rtData = rtJsonObject.getJSONObject("rt");
                boolean b = rtData.getBooleanValue("s");
                if (b) {
                    JSONObject d = rtData.getJSONObject("d");
                    String expiry = d.getString("expiry");
                    tvText2.setText(text2 + expiry);
                } else {
                    tvText2.setText(text2);
                }
            }else {
                tvText2.setText(text2);
            }

            // In the detail sub-page the command sits at btn_right.cmd_click, while the buy
            // sub-page nests it under btn_right.product.
            String key3 = "area_buy.btn_right";
            String btn_right = JsonUtil.getJsonData(jsonObject, key3);
            JSONObject btn_right_jsonObject = JsonUtil.toJSONObject(btn_right);
            String cmd_click = "cmd_click.cmdType";
            buy_btn_right_cmdType = JsonUtil.getJsonData(btn_right_jsonObject, cmd_click);
            String param = "cmd_click.param";
            buy_btn_right_param = JsonUtil.getJsonData(btn_right_jsonObject, param);
            String s = JsonUtil.getJsonData(btn_right_jsonObject, "label");
            btnBuy.setText(s);


        }else {
            llTags.setVisibility(View.VISIBLE);
            llAreaBuyLeft.setVisibility(View.VISIBLE);
            llAreaBuyLeft2.setVisibility(View.GONE);

            String pages = "data.pages.buy";
            page = JsonUtil.getJsonData(pageJson, pages);
            jsonObject = JsonUtil.toJSONObject(page);

            // getBooleanValue gives false when the key is absent, so a missing flag hides its tag.
            boolean coupon = productJson.getBooleanValue("coupon");
            if (coupon) {
                tvLabel1.setVisibility(View.VISIBLE);
                ivIcon1.setVisibility(View.VISIBLE);
                String key = "area_info.tags.coupon.icon";
                String couponIcon = JsonUtil.getJsonData(jsonObject, key);
                couponIcon = style.iconStr(couponIcon);
                String key2 = "area_info.tags.coupon.label";
                String couponLabel = JsonUtil.getJsonData(jsonObject, key2);
                tvLabel1.setText(couponLabel);
                CommonUtil.bindImgWithColor(couponIcon, gray2, ivIcon1);
            } else {
                tvLabel1.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
            }

            // Same pattern as the coupon tag, using the express icon and label.
            boolean express = productJson.getBooleanValue("express");

            if (express) {
                tvLabel2.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.VISIBLE);
                String key = "area_info.tags.express.icon";
                String couponIcon = JsonUtil.getJsonData(jsonObject, key);
                couponIcon = style.iconStr(couponIcon);
                String key2 = "area_info.tags.express.label";
                String couponLabel = JsonUtil.getJsonData(jsonObject, key2);
                tvLabel2.setText(couponLabel);
                CommonUtil.bindImgWithColor(couponIcon, gray2, ivIcon2);
            } else {
                tvLabel2.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
            }

            // Hides the whole tag row when neither tag is shown, overriding the VISIBLE set at the
            // start of this branch.
            if (!coupon && !express) {
                llTags.setVisibility(View.GONE);
            } else {
                llTags.setVisibility(View.VISIBLE);
            }

            // A missing prompt becomes empty, so the equals check below cannot fail on null.
            String prompt = productJson.getString("prompt");
            if (prompt == null) {
                prompt = "";
            }
            // A non-empty prompt shows the prompt box and hides the three separator lines around
            // it.
            if (!prompt.equals("")) {
                llPrompt.setVisibility(View.VISIBLE);
                blankLineTopline.setVisibility(View.GONE);
                blankLine.setVisibility(View.GONE);
                blankLineUnderline.setVisibility(View.GONE);
                // Turns literal backslash-n sequences from the data into real line breaks.
                prompt = prompt.replace("\\n", "\n");
                tvPrompt.setText(prompt);
                // Read from pageJson with the full path, which points to the same buy sub-page
                // used as jsonObject.
                String key1 = "data.pages.buy.area_info.prompt.icon_prompt";
                String icon_prompt = JsonUtil.getJsonData(pageJson, key1);
                icon_prompt = style.iconStr(icon_prompt);

                String key2 = "data.pages.buy.area_info.prompt.icon_backgroud";
                String icon_backgroud = JsonUtil.getJsonData(pageJson, key2);
                icon_backgroud = style.iconStr(icon_backgroud);

                CommonUtil.bindImgWithColor(icon_prompt, themeA1, ivPrompt);

                // The prompt background is loaded asynchronously and set on llPromptBg when ready.
                Glide.with(SkbApp.getmContext()).asBitmap().load(icon_backgroud).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Drawable bitmap2drawable = DrawableUtil.bitmap2drawable(resource);
                        llPromptBg.setBackground(bitmap2drawable);
                    }
                });
            }
            String key1 = "area_case.title";
            String area_case_title = JsonUtil.getJsonData(jsonObject, key1);
            String key2 = "area_case.icon";
            String caseIcon = JsonUtil.getJsonData(jsonObject, key2);
            String key3 = "area_case.currency";
            String currency = JsonUtil.getJsonData(jsonObject, key3);

            // Icon and currency are passed only on creation, so later reloads keep those from the
            // first load and just refresh the list.
            if (userQuestionSetSGAdapter == null) {
                userQuestionSetSGAdapter = new ShoppingGuideCaseAdapter(this, caseIcon, currency);
                ervCase.setAdapter(userQuestionSetSGAdapter);
            } else {
                userQuestionSetSGAdapter.notifyDataSetChanged();
            }

            userQuestionSetSGAdapter.setOnItemClickListener(this);

            // Removing old headers first keeps repeated loads from stacking duplicate title
            // headers.
            userQuestionSetSGAdapter.removeAllHeader();
            userQuestionSetSGAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View headerView = View.inflate(parent.getContext(), R.layout.view_header_case, null);

                    TextView tvHeadTitle = headerView.findViewById(R.id.tv_head_title);
                    tvHeadTitle.setText(area_case_title);
                    tvHeadTitle.setTextColor(black1);
                    tvHeadTitle.setTextSize(style.fontsize(36, false));
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {
                    ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                }
            });

            // An empty or missing case list leaves the adapter contents and caseId as they were.
            String caseList = JsonUtil.getJsonData(productJson, "case_list");

            if (!TextUtils.isEmpty(caseList)) {
                List<ShoppingGuideCaseBean> list = JsonUtil.toJSONArray(caseList).toJavaList(ShoppingGuideCaseBean.class);
                // Clear then addAll replaces the list instead of appending to it.
                userQuestionSetSGAdapter.clear();
                userQuestionSetSGAdapter.addAll(list);

                // Each case flagged default calls setAreaBuyInfo, so with several flagged the last
                // one decides caseId and the price line; with none flagged both stay unchanged.
                for (ShoppingGuideCaseBean bean : list) {
                    if (bean.defaultX) {
                        setAreaBuyInfo(bean);
                    }
                }
            }

            String key4 = "area_buy.btn_right";
            String btn_right = JsonUtil.getJsonData(jsonObject, key4);
            JSONObject btn_right_jsonObject = JsonUtil.toJSONObject(btn_right);
            String cmd_click = "product.cmd_click.cmdType";
            buy_btn_right_cmdType = JsonUtil.getJsonData(btn_right_jsonObject, cmd_click);
            String param = "product.cmd_click.param";
            buy_btn_right_param = JsonUtil.getJsonData(btn_right_jsonObject, param);
            String s = JsonUtil.getJsonData(btn_right_jsonObject, "product.label");
            btnBuy.setText(s);
        }

        // page now holds the detail or buy sub-page, so the top-bar keys are read relative to it.
        jsonObject = JsonUtil.toJSONObject(page);
        String key = "topbar.btn_left.cmd_click.cmdType";
        topbar_btn_left_cmdType = JsonUtil.getJsonData(jsonObject, key);

        key = "topbar.btn_left.cmd_click.param";
        topbar_btn_left_param = JsonUtil.getJsonData(jsonObject, key);

        key = "topbar.title";
        String title = JsonUtil.getJsonData(jsonObject, key);
        tvTopbarTitle.setText(title);

        key = "topbar.btn_left.icon";
        String topbar_leftIcon = JsonUtil.getJsonData(jsonObject, key);
        topbar_leftIcon = style.iconStr(topbar_leftIcon);

        CommonUtil.bindImgWithColor(topbar_leftIcon, gray2, ivTopbarLeft);


        JSONArray intro = productJson.getJSONArray("intro");
        List<IntroBean> introBeans = intro.toJavaList(IntroBean.class);

        // The tab strip is shown only with two or more intro pages; with one page the pager alone
        // is shown.
        if (introBeans.size() <= 1) {
            stlLabel.setVisibility(View.GONE);
        } else {
            stlLabel.setVisibility(View.VISIBLE);
        }


        if (introBeans.size() > 0) {
            if (userQuestionSetSGPagerAdapter == null) {
                userQuestionSetSGPagerAdapter = new ShoppingGuidePagerAdapter(getSupportFragmentManager(), introBeans);
                vpContent.setAdapter(userQuestionSetSGPagerAdapter);
            } else {
                userQuestionSetSGPagerAdapter.setNewData(introBeans);
            }
            stlLabel.setViewPager(vpContent);

            // The first fragment is set as the scroll container directly, because onPageSelected
            // does not fire for the initial page.
            slRoot.getHelper().setCurrentScrollableContainer(
                    (ScrollableHelper.ScrollableContainer) userQuestionSetSGPagerAdapter.getmFragmentList().get(0));
        } else {
            // Without intro pages there is no scroll container, so the ScrollableLayout is told
            // not to intercept touches.
            slRoot.requestScrollableLayoutDisallowInterceptTouchEvent(true);
        }


    }

    @Override
    public void reload(String id) {
        // Qualification is read again before the rebuild, so a changed state switches between the
        // detail and buy layouts.
        isQualified = CommonUtil.checkQualification("identity", no);
        constructUnitData(SERVER);
    }


    /**
     * Sets caseId and builds the red price text plus a gray short name. Example: amount "128.50"
     * and shortname "A" give "￥128.50  A", with ￥ at px24, "128" at px36, "." at px24, "50" at
     * px22, and "  A" at px24 in gray2. An amount without a dot shows only the integer part, and
     * each further dot-separated part is added as another "." at px24 followed by the part at
     * px22.
     */
    private void setAreaBuyInfo(ShoppingGuideCaseBean bean) {
        caseId = bean.id;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Starts at 0 and, before each append, marks where the next styled segment begins.
        int length = ssb.length();
        ssb.append("￥");
        ssb.setSpan(new AbsoluteSizeSpan(px24), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(red1), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String[] split = bean.amount.split("\\.");
        for (int i = 0; i < split.length; i++) {
            length = ssb.length();
            if (i == 0) {
                ssb.append(split[i]);
                ssb.setSpan(new AbsoluteSizeSpan(px36), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(red1), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {

                ssb.append(".");
                ssb.setSpan(new AbsoluteSizeSpan(px24), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(red1), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                length = ssb.length();
                ssb.append(split[i]);
                ssb.setSpan(new AbsoluteSizeSpan(px22), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(red1), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        length = ssb.length();
        // Two leading spaces separate the short name from the price.
        String shortname = "  " + bean.shortname;
        ssb.append(shortname);
        ssb.setSpan(new AbsoluteSizeSpan(px24), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(gray2), length, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBuyInfo.setText(ssb);
    }

    @OnClick({R.id.ll_topbar_Left, R.id.btn_buy, R.id.ll_area_buy_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // When not qualified the parameter is parsed, options.constructParam gets
                // "product" (null when productNo is empty) and "case" = caseId, and it is
                // serialized again; fastjson's default serialization drops the null product key.
                if(!isQualified){
                    JSONObject jsonObject = JsonUtil.toJSONObject(buy_btn_right_param);
                    // A missing or unparsable parameter makes the click do nothing.
                    if(jsonObject == null){
                        return;
                    }
                    JSONObject options = jsonObject.getJSONObject("options");
                    JSONObject constructParam = options.getJSONObject("constructParam");
                    constructParam.put("product", TextUtils.isEmpty(productNo) ? null : productNo);
                    constructParam.put("case", caseId);
                    String json = jsonObject.toJSONString();
                    Pdu.cmd.run(this, buy_btn_right_cmdType, json);
                }else {
                    // When qualified, the detail-page command runs with its parameter unchanged.
                    Pdu.cmd.run(this, buy_btn_right_cmdType, buy_btn_right_param);
                }

                break;
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.ll_area_buy_left:
                // Acts as a toggle: a second tap closes the popup.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // Shown at the bottom of the root layout while the window is dimmed to 0.5;
                    // the dismiss listener set in initView restores it.
                    popupWindow.showAtLocation(activityUserIdentity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        List<ShoppingGuideCaseBean> allData = userQuestionSetSGAdapter.getAllData();
        for (ShoppingGuideCaseBean bean : allData) {
            bean.defaultX = false;
        }
        ShoppingGuideCaseBean shoppingGuideCaseBean = allData.get(position);
        shoppingGuideCaseBean.defaultX = true;
        setAreaBuyInfo(shoppingGuideCaseBean);
        userQuestionSetSGAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup window from staying attached after the activity is
        // destroyed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the same command as the top-bar left button, and super is not called, so the
        // activity does not finish by default.
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
}
