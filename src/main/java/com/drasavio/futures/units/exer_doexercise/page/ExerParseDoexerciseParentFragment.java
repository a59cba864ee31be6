/*
 * Shows the answer-review view of one question group: each question gets its own page with the
 * options, the correct answer and the user's answer, the explanation, knowledge-point tags and
 * notes, and an optional tabbed area for shared reading material sits above the pages. The first
 * argument is a JSON string whose uiList holds one entry per page and whose optional qdInfo holds
 * the material tabs. startBindData runs initView and then initData once. Two pages are built at
 * first, and loadNextPage adds one more after each settled swipe through genChildView, which calls
 * initChildView for styling and then initChildData for content. ChildPagerClick keeps each page's
 * favorite and consolidate state and writes changes back through activity.setSubmitData.
 * listChildView and childViewHolderList grow together in page order; the adapter reads the first
 * and refreshFontSize reads the second.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.KonwledgeModel;
import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerMaterialPagerAdapter;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerNoteAdapter;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerciseChildPagerAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerCommonBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerQuestionsBean;
import com.drasavio.futures.units.exer_doexercise.model.NoteBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.widgets.DraweeSpan;
import com.drasavio.futures.widgets.DraweeTextView;
import com.drasavio.futures.widgets.ExerChildViewPager;
import com.drasavio.futures.widgets.WrapHeightViewPager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Depends on the base class for activity, the host that supplies font sizes, icon URLs, screen
 * size and per-question submit data, and for the flags isViewInitiated, isStartBindData and
 * isDataInitiated that startBindData checks.
 */
public class ExerParseDoexerciseParentFragment extends ExerParseBaseFragment {
    /**
     * Bundle keys for the two newInstance arguments: the group JSON string and the index of the
     * page to open first.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Public so other classes can reach the page pager; curChildPagerPos is kept in step by the
     * page-change listener added in initView.
     */
    public ExerChildViewPager vpChildContent;
    public int curChildPagerPos = 0;
    protected boolean isCreate = false;
    private View mView;
    private TabLayout material_tablayout;
    private WrapHeightViewPager material_viewpager;
    private FrameLayout fl_material_container;
    private FrameLayout tablayout_container;
    private View tablayout_underline;
    private FrameLayout flContainer, flLoading;
    private LinearLayout llPageContent;
    private LinearLayout buttom_tuodong;
    private ExerciseChildPagerAdapter childPagerAdapter;
    private JSONArray uiList;
    private String mParam1;
    /**
     * One material text view per qdInfo tab, in tab order, so refreshFontSize can resize the
     * material text along with the question pages.
     */
    private List<DraweeTextView> tvMaterialContentList = new ArrayList<>();
    private List<ExerNoteAdapter> noteAdapterList = new ArrayList<>();
    private List<List<String>> multipleAnswerListOfList = new ArrayList<>();
    /**
     * One JSON string per uiList entry; the index equals the page index, and the size is the total
     * page count that loadNextPage builds toward.
     */
    private List<String> listChildData;
    /**
     * Built page views, always the first N entries of listChildData in the same order; this list
     * is handed to the pager adapter, so the pager only ever shows pages built so far.
     */
    private List<View> listChildView = new ArrayList<>();
    private List<TextView> textViewList;
    private String btn_consolidate_text1;
    private String btn_consolidate_text2;
    private int id_position;
    private String favoriteActiveUrl;
    private String favoriteUrl;
    private String questionUrl;
    private String writenoteUrl;
    private int lastChildPagePos = 0;

    /**
     * Font sizes copied from the host in initView; the two dynamic sizes are read again in
     * refreshFontSize, while the fixed ones keep the values from the first copy.
     */
    private int sp24;
    private int sp28;
    private int sp30;
    private int sp32;
    private int sp30dynamic;
    private int sp28dynamic;
    /**
     * Screen width less 24dp; builderText uses it as the widest an inline image may be drawn.
     */
    private int screentWidthNoPadding;
    /**
     * Height of the material area at its first layout, before it is capped at 40% of the screen.
     */
    private int flMaterialContainerInitHeight;
    /**
     * 60% and 40% of the screen height: the upper limit while dragging the material area, and the
     * cap on its initial height.
     */
    private int screenHeightPercent6;
    private int screenHeightPercent4;
    /**
     * Position for which the idle-state handling last ran; it starts at 0, the page shown first,
     * so an idle event without a page change does nothing.
     */
    private int tempChildPagePos = 0;

    /**
     * Single-choice option icons, indexed 0 to 6 for option keys A to G, then 7 for key "t" and 8
     * for key "f"; image_true and image_false follow the same order.
     */
    private int[] image_default = {R.drawable.answer_a, R.drawable.answer_b, R.drawable.answer_c,
            R.drawable.answer_d, R.drawable.answer_e, R.drawable.answer_f, R.drawable.answer_g,
            R.drawable.npd_1, R.drawable.npd_2};

    private int[] image_true = {R.drawable.r_1, R.drawable.r_2, R.drawable.r_3,
            R.drawable.r_4, R.drawable.r_5, R.drawable.r_6, R.drawable.r_7, R.drawable.rpd_1, R.drawable.rpd_2};

    private int[] image_false = {R.drawable.w_1, R.drawable.w_2, R.drawable.w_3,
            R.drawable.w_4, R.drawable.w_5, R.drawable.w_6, R.drawable.w_7, R.drawable.wpd_1, R.drawable.wpd_2};

    /**
     * Multiple-choice icon sets, indexed from 0 for option A in the same order as the
     * single-choice arrays.
     */
    private int[] image_duoxuan_false = {R.drawable.dc_1, R.drawable.dc_2, R.drawable.dc_3,
            R.drawable.dc_4, R.drawable.dc_5, R.drawable.dc_6, R.drawable.dc_7};

    private int[] image_duoxuan_tAndf = {R.drawable.ddc_1, R.drawable.ddc_2, R.drawable.ddc_3,
            R.drawable.ddc_4, R.drawable.ddc_5, R.drawable.ddc_6, R.drawable.ddc_7};

    private int[] image_duoxuan_true = {R.drawable.dr_1, R.drawable.dr_2, R.drawable.dr_3,
            R.drawable.dr_4, R.drawable.dr_5, R.drawable.dr_6, R.drawable.dr_7};

    /**
     * Holders of every built page in build order, so index i matches listChildView index i;
     * refreshFontSize walks this list.
     */
    private List<ChildViewHolder> childViewHolderList = new ArrayList<>();

    private int[] image_duoxuan_default = {R.drawable.dn_1, R.drawable.dn_2, R.drawable.dn_3,
            R.drawable.dn_4, R.drawable.dn_5, R.drawable.dn_6, R.drawable.dn_7};

    /**
     * param1 is the group JSON string read in initData; param2 becomes id_position, the page to
     * jump to when the host's qd_position is not negative.
     */
    public static ExerParseDoexerciseParentFragment newInstance(String param1, int param2) {
        ExerParseDoexerciseParentFragment fragment = new ExerParseDoexerciseParentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mParam1 stays null and id_position stays 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            id_position = getArguments().getInt(ARG_PARAM2, 0);
        }
        // Set once here and never cleared in this class.
        isCreate = true;
    }

    @Override
    protected View getSuccessView() {
        // Inflated without a parent; the base class decides where the returned view goes.
        mView = View.inflate(activity, R.layout.fragment_exer_doexercise_parent, null);
        llPageContent = (LinearLayout) mView.findViewById(R.id.ll_page_content);
        flContainer = (FrameLayout) mView.findViewById(R.id.fl_container);
        flLoading = (FrameLayout) mView.findViewById(R.id.fl_loading);
        buttom_tuodong = (LinearLayout) mView.findViewById(R.id.buttom_tuodong);
        vpChildContent = (ExerChildViewPager) mView.findViewById(R.id.vp_child_content);
        material_tablayout = (TabLayout) mView.findViewById(R.id.material_tablayout);
        material_viewpager = (WrapHeightViewPager) mView.findViewById(R.id.material_viewpager);
        fl_material_container = (FrameLayout) mView.findViewById(R.id.fl_material_container);
        tablayout_underline = (View) mView.findViewById(R.id.tablayout_underline);
        tablayout_container = (FrameLayout) mView.findViewById(R.id.tablayout_container);

        // Colors come from the app Style at runtime, so these calls override whatever the layout
        // declares.
        flLoading.setBackgroundColor(Style.white1);
        flContainer.setBackgroundColor(Style.white1);
        material_tablayout.setBackgroundColor(Style.white1);
        material_tablayout.setTabTextColors(Style.gray1, Style.themeA1);
        material_tablayout.setSelectedTabIndicatorColor(Style.themeA1);
        tablayout_container.setBackgroundColor(Style.white1);
        tablayout_underline.setBackgroundColor(Style.gray4);
        fl_material_container.setBackgroundColor(Style.gray5);
        return mView;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void startBindData() {
        // Binding happens once: the view must exist, binding must have been requested, the
        // fragment must be attached, and isDataInitiated must still be false, which the last step
        // sets.
        if (isViewInitiated && isStartBindData && !isDataInitiated && isAdded()) {
            // The loading overlay is shown and hidden within this one synchronous call, so both
            // visibility swaps happen in the same main-thread pass.
            llPageContent.setVisibility(View.INVISIBLE);
            flLoading.setVisibility(View.VISIBLE);
            // initView must run before initData, because initData relies on the pager listener,
            // the screen-size limits and the tab-to-pager link that initView sets up.
            initView();
            initData();
            flLoading.setVisibility(View.INVISIBLE);
            llPageContent.setVisibility(View.VISIBLE);
            isDataInitiated = true;
        }
    }

    private void initView() {
        // Copies the host's font sizes and icon URLs once; genChildView and initChildData read
        // these copies for every page.
        sp24 = activity.sp24;
        sp28 = activity.sp28;
        sp30 = activity.sp30;
        sp32 = activity.sp32;
        sp30dynamic = activity.sp30dynamic;
        sp28dynamic = activity.sp28dynamic;
        favoriteActiveUrl = activity.favoriteActiveUrl;
        favoriteUrl = activity.favoriteUrl;
        questionUrl = activity.questionUrl;
        writenoteUrl = activity.writenoteUrl;
        vpChildContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the previous and current positions are recorded here; page building waits
                // for the idle state, so it never runs in the middle of a swipe.
                lastChildPagePos = curChildPagerPos;
                curChildPagerPos = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        LogUtil.i("viewpager空闲状态");
                        //这个方法多次调用，只在一页滑动完毕时加载下一页
                        if (tempChildPagePos == curChildPagerPos) return;
                        tempChildPagePos = curChildPagerPos;
                        // Any settled move to a new position, backward as well as forward, builds
                        // at most one more page, then reapplies the dynamic font sizes in case the
                        // host changed them.
                        loadNextPage();
                        refreshFontSize();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        LogUtil.i("viewpager拖动状态");
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        LogUtil.i("viewpager沉降状态");
                        break;
                }
            }
        });
        // Example: a screen height of 2000 gives a 1200 drag limit and an 800 initial cap.
        screenHeightPercent6 = (int) (activity.screenHeight * 0.6);
        screenHeightPercent4 = (int) (activity.screenHeight * 0.4);
        screentWidthNoPadding = activity.screentWidth - DensityUtil.dp2px(activity, 24.0F);
        // A drag handle: movement under 9 raw pixels still counts as a tap, and anything longer
        // resizes the material area.
        buttom_tuodong.setOnTouchListener(new StackViewTouchListener(buttom_tuodong, 9));
        // Links the tabs to the material pager before initData gives that pager its adapter; the
        // loop that sets custom tab views in initData relies on tabs existing for each material
        // page.
        material_tablayout.setupWithViewPager(material_viewpager);
        material_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void loadNextPage() {
        // Builds at most one page past those already built. Example: with 2 of 5 pages built, only
        // index 2 passes the test, so 3 pages are built afterwards; when every page is built,
        // nothing happens and the adapter is left alone.
        int initedPageNum = listChildView.size();
        int sumPageNum = listChildData.size();
        if (initedPageNum < sumPageNum) {
            //每次滑动后最多加载多少页
            int maxLoadPageNum = 1;
            for (int pageIndex = 0; pageIndex < sumPageNum; pageIndex++) {
                if (pageIndex >= initedPageNum && maxLoadPageNum > 0) {
                    maxLoadPageNum--;
                    View childView = genChildView(new ChildViewHolder(), listChildData.get(pageIndex), pageIndex);
                    listChildView.add(childView);
                }
            }
            // The adapter is given the whole built list again and told to redraw, so the new page
            // becomes swipeable.
            childPagerAdapter.setData(listChildView);
            childPagerAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        listChildData = new ArrayList<>();
        // The argument JSON must carry a uiList array; qdInfo may be absent, and that decides
        // whether the material area is shown.
        uiList = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList");
        JSONArray qdInfo = JsonUtil.toJSONObject(mParam1).getJSONArray("qdInfo");
        //子布局数据初始化
        for (int i = 0; i < uiList.size(); i++) {
            JSONObject jsonObject = uiList.getJSONObject(i);
            String childData = jsonObject.toJSONString();
            listChildData.add(childData);
        }
        //资料展示区数据初始化
        if (qdInfo != null) {
            fl_material_container.setVisibility(View.VISIBLE);
            String label[] = new String[qdInfo.size()];
            String text[] = new String[qdInfo.size()];
            // label and text are parallel arrays: entry i gives the tab title and the body of
            // material page i.
            for (int i = 0; i < qdInfo.size(); i++) {
                JSONObject jsonObject = qdInfo.getJSONObject(i);
                label[i] = jsonObject.getString("label");
                text[i] = jsonObject.getString("text");
            }
            List<View> pagerViews = new ArrayList<>();
            for (int i = 0; i < text.length; i++) {
                // One inflated page per material entry; its text view is also kept in
                // tvMaterialContentList for later font changes.
                View fragment = View.inflate(activity, R.layout.fragment_exer_material, null);
                DraweeTextView tvMaterialContent = (DraweeTextView) fragment.findViewById(R.id.tv_material_content);
                tvMaterialContentList.add(tvMaterialContent);
                tvMaterialContent.setContent(builderText(text[i]));
                tvMaterialContent.setOnImageClickListener(new ImageClickListener());
                tvMaterialContent.setTextSize(SkbApp.style.fontsize(30, false));
                pagerViews.add(fragment);
            }

            ExerMaterialPagerAdapter adapter = new ExerMaterialPagerAdapter(pagerViews, label);
            material_viewpager.setAdapter(adapter);
            // Measures the pager with unspecified constraints (a spec value of 0 means
            // UNSPECIFIED), so it has a measured size before the first layout pass.
            material_viewpager.measure(0, 0);
            fl_material_container.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so the height check runs only on the first layout, and
                            // later drags of the area are not undone.
                            fl_material_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            flMaterialContainerInitHeight = fl_material_container.getHeight();
                            // Example: with an 800 cap, a first height of 950 is cut to 800, and a
                            // height of 600 is left as is.
                            if (flMaterialContainerInitHeight > screenHeightPercent4) {
                                ViewGroup.LayoutParams params = fl_material_container.getLayoutParams();
                                params.height = screenHeightPercent4;
                                fl_material_container.setLayoutParams(params);
                            }
                        }
                    });
            // Tabs get plain TextViews as custom views so their color can be set directly; only
            // the first tab starts in the theme color, since page 0 is shown first.
            textViewList = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(adapter.getPageTitle(i));
                textView.setTextSize(SkbApp.style.fontsize(32, false));
                textView.setGravity(Gravity.CENTER);
                if (0 == i) {
                    textView.setTextColor(Style.themeA1);
                } else {
                    textView.setTextColor(Style.black1);
                }
                textViewList.add(textView);
                material_tablayout.getTabAt(i).setCustomView(textView);
            }
            // Recolors every tab label on each selection: the selected one gets the theme color
            // and all others gray1.
            material_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabPos = tab.getPosition();
                    for (int i = 0; i < textViewList.size(); i++) {
                        if (i == tabPos) {
                            textViewList.get(i).setTextColor(Style.themeA1);
                        } else {
                            textViewList.get(i).setTextColor(Style.gray1);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            // Without qdInfo the material area takes no space, and textViewList and
            // tvMaterialContentList stay empty or unset.
            fl_material_container.setVisibility(View.GONE);
        }

        //子布局实例化数量控制
        for (int i = 0; i < listChildData.size(); i++) {
            // Only pages 0 and 1 are built up front; the rest are added one at a time by
            // loadNextPage. A group of one question builds a single page.
            if (i < 2) {
                View childView = genChildView(new ChildViewHolder(), listChildData.get(i), i);
                listChildView.add(childView);
            }
        }
        // The adapter is created on the first bind and reused afterwards; it always gets the same
        // listChildView instance.
        if (childPagerAdapter == null) {
            childPagerAdapter = new ExerciseChildPagerAdapter(listChildView);
            vpChildContent.setAdapter(childPagerAdapter);
        } else {
            childPagerAdapter.setData(listChildView);
            childPagerAdapter.notifyDataSetChanged();
        }
        // When qd_position is not negative, at least one more page is built, and more until
        // id_position is built, and the pager jumps to id_position without animation. ViewPager
        // clamps the target to the pages built so far.
        if (activity.qd_position >= 0) {
            loadNextPage();
            while (listChildView.size() <= id_position && listChildView.size() < listChildData.size()) {
                loadNextPage();
            }
            vpChildContent.setCurrentItem(id_position, false);
        }
    }

    private View genChildView(ChildViewHolder viewHolder, String childData, int position) {
        // The holder is registered before its views are bound, keeping childViewHolderList in the
        // same order as listChildView.
        childViewHolderList.add(viewHolder);
        View view = View.inflate(activity, R.layout.fragment_exer_doexercise, null);
        viewHolder.fragmentEoExercise = (FrameLayout) view.findViewById(R.id.fragment_do_exercise);
        viewHolder.llQvContainer = (LinearLayout) view.findViewById(R.id.ll_qv_container);
        viewHolder.tvGroup = (TextView) view.findViewById(R.id.tv_group);
        viewHolder.tvCurrentPos = (TextView) view.findViewById(R.id.tv_current_pos);
        viewHolder.tvSumPos = (TextView) view.findViewById(R.id.tv_sum_pos);
        viewHolder.tvQuestionContent = (DraweeTextView) view.findViewById(R.id.tv_question_content);
        viewHolder.llOrder = (LinearLayout) view.findViewById(R.id.ll_order);
        viewHolder.tvQuestionType = (TextView) view.findViewById(R.id.tv_question_type);
        viewHolder.tvConsolidate = (TextView) view.findViewById(R.id.tv_consolidate);
        viewHolder.flConsolidate = (FrameLayout) view.findViewById(R.id.fl_consolidate);
        viewHolder.flFavorite = (FrameLayout) view.findViewById(R.id.fl_favorite);
        viewHolder.underline = (View) view.findViewById(R.id.underline);
        viewHolder.ivFavorite = (ImageView) view.findViewById(R.id.iv_favorite);
        viewHolder.answerA = (ImageView) view.findViewById(R.id.answer_a);
        viewHolder.answerTextA = (TextView) view.findViewById(R.id.answer_text_a);
        viewHolder.linearAnswerA = (LinearLayout) view.findViewById(R.id.linear_answer_a);
        viewHolder.answerB = (ImageView) view.findViewById(R.id.answer_b);
        viewHolder.answerTextB = (TextView) view.findViewById(R.id.answer_text_b);
        viewHolder.linearAnswerB = (LinearLayout) view.findViewById(R.id.linear_answer_b);
        viewHolder.answerC = (ImageView) view.findViewById(R.id.answer_c);
        viewHolder.answerTextC = (TextView) view.findViewById(R.id.answer_text_c);
        viewHolder.linearAnswerC = (LinearLayout) view.findViewById(R.id.linear_answer_c);
        viewHolder.answerD = (ImageView) view.findViewById(R.id.answer_d);
        viewHolder.answerTextD = (TextView) view.findViewById(R.id.answer_text_d);
        viewHolder.linearAnswerD = (LinearLayout) view.findViewById(R.id.linear_answer_d);
        viewHolder.answerE = (ImageView) view.findViewById(R.id.answer_e);
        viewHolder.answerTextE = (TextView) view.findViewById(R.id.answer_text_e);
        viewHolder.linearAnswerE = (LinearLayout) view.findViewById(R.id.linear_answer_e);
        viewHolder.answerF = (ImageView) view.findViewById(R.id.answer_f);
        viewHolder.answerTextF = (TextView) view.findViewById(R.id.answer_text_f);
        viewHolder.linearAnswerF = (LinearLayout) view.findViewById(R.id.linear_answer_f);
        viewHolder.answerG = (ImageView) view.findViewById(R.id.answer_g);
        viewHolder.answerTextG = (TextView) view.findViewById(R.id.answer_text_g);
        viewHolder.linearAnswerG = (LinearLayout) view.findViewById(R.id.linear_answer_g);
        viewHolder.answerTrue = (ImageView) view.findViewById(R.id.answer_true);
        viewHolder.answerTextTrue = (TextView) view.findViewById(R.id.answer_text_true);
        viewHolder.linearAnswerTrue = (LinearLayout) view.findViewById(R.id.linear_answer_true);
        viewHolder.answerFalse = (ImageView) view.findViewById(R.id.answer_false);
        viewHolder.answerTextFalse = (TextView) view.findViewById(R.id.answer_text_false);
        viewHolder.linearAnswerFalse = (LinearLayout) view.findViewById(R.id.linear_answer_false);
        viewHolder.answerTextNo = (TextView) view.findViewById(R.id.answer_text_no);
        viewHolder.linearAnswerNo = (LinearLayout) view.findViewById(R.id.linear_answer_no);
        viewHolder.linearChoiceQuestion = (LinearLayout) view.findViewById(R.id.linear_choice_question);
        viewHolder.trueOrFalseQuestions = (LinearLayout) view.findViewById(R.id.true_or_false_questions);
        viewHolder.underline2 = (View) view.findViewById(R.id.underline2);
        viewHolder.underline3 = (View) view.findViewById(R.id.underline3);
        viewHolder.underline4 = (View) view.findViewById(R.id.underline4);
        viewHolder.underline5 = (View) view.findViewById(R.id.underline5);
        viewHolder.underline6 = (View) view.findViewById(R.id.underline6);
        viewHolder.underline7 = (View) view.findViewById(R.id.underline7);
        viewHolder.answerLine = (View) view.findViewById(R.id.answer_line);
        viewHolder.middleWhiteSpace = (View) view.findViewById(R.id.middle_white_space);
        viewHolder.bottomWhiteSpace = (View) view.findViewById(R.id.bottom_white_space);

        viewHolder.tvCorrectAnswerTitle = (TextView) view.findViewById(R.id.tv_correct_answer_title);
        viewHolder.tvCorrectAnswer = (TextView) view.findViewById(R.id.tv_correct_answer);
        viewHolder.tvYourAnswerTitle = (TextView) view.findViewById(R.id.tv_your_answer_title);
        viewHolder.tvYourAnswer = (TextView) view.findViewById(R.id.tv_your_answer);

        viewHolder.tvParsemanTitle = (TextView) view.findViewById(R.id.tv_parseman_title);
        viewHolder.tvParsemanName = (TextView) view.findViewById(R.id.tv_parseman_name);
        viewHolder.tvParsemanContent = (DraweeTextView) view.findViewById(R.id.tv_parseman_content);
        viewHolder.tvNoteTitle = (TextView) view.findViewById(R.id.tv_note_title);

        viewHolder.llParseAnswerBg = (LinearLayout) view.findViewById(R.id.ll_parse_answer_bg);
        viewHolder.llBottomParse = (LinearLayout) view.findViewById(R.id.ll_bottom_parse);
        viewHolder.ivParsemanHead = (ImageView) view.findViewById(R.id.iv_parseman_head);

        viewHolder.ivQuestion = (ImageView) view.findViewById(R.id.iv_question);
        viewHolder.ivWriteNote = (ImageView) view.findViewById(R.id.iv_write_note);
        viewHolder.tflPointLabel = (TagFlowLayout) view.findViewById(R.id.tfl_point_label);
        viewHolder.llBottomNote = (LinearLayout) view.findViewById(R.id.ll_bottom_note);
        viewHolder.ervNote = (EasyRecyclerView) view.findViewById(R.id.erv_note);

        viewHolder.llShoppingLink = (LinearLayout) view.findViewById(R.id.ll_shopping_link);
        viewHolder.llTitleContainer = (LinearLayout) view.findViewById(R.id.ll_title_container);
        viewHolder.tvShoppingText = (TextView) view.findViewById(R.id.tv_shopping_text);
        viewHolder.tvShoppingButton = (TextView) view.findViewById(R.id.tv_shopping_button);
        viewHolder.scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        // Styling runs before content, so the text, icons and visibility that initChildData sets
        // are not overwritten by the default colors.
        initChildView(viewHolder);
        initChildData(viewHolder, childData, position);
        return view;
    }

    private void initChildView(ChildViewHolder viewHolder) {
        // Header and label sizes use the fixed sizes; option, question and explanation text use
        // the dynamic sizes that refreshFontSize can change later.
        viewHolder.tvParsemanTitle.setTextSize(sp24);
        viewHolder.tvConsolidate.setTextSize(sp24);
        viewHolder.tvGroup.setTextSize(sp28);
        viewHolder.tvCurrentPos.setTextSize(sp28);
        viewHolder.tvSumPos.setTextSize(sp28);
        viewHolder.tvQuestionType.setTextSize(sp28);
        viewHolder.tvCorrectAnswerTitle.setTextSize(sp28);
        viewHolder.tvYourAnswerTitle.setTextSize(sp28);
        viewHolder.tvParsemanName.setTextSize(sp28);
        viewHolder.answerTextA.setTextSize(sp28dynamic);
        viewHolder.answerTextB.setTextSize(sp28dynamic);
        viewHolder.answerTextC.setTextSize(sp28dynamic);
        viewHolder.answerTextD.setTextSize(sp28dynamic);
        viewHolder.answerTextE.setTextSize(sp28dynamic);
        viewHolder.answerTextF.setTextSize(sp28dynamic);
        viewHolder.answerTextG.setTextSize(sp28dynamic);
        viewHolder.answerTextTrue.setTextSize(sp28dynamic);
        viewHolder.answerTextFalse.setTextSize(sp28dynamic);
        viewHolder.answerTextNo.setTextSize(sp28dynamic);
        viewHolder.tvQuestionContent.setTextSize(sp30dynamic);
        viewHolder.tvParsemanContent.setTextSize(sp30dynamic);
        viewHolder.tvShoppingText.setTextSize(sp30);
        viewHolder.tvShoppingButton.setTextSize(sp30);
        viewHolder.tvNoteTitle.setTextSize(sp32);


        viewHolder.tvGroup.setTextColor(Style.gray1);
        viewHolder.tvCurrentPos.setTextColor(Style.green1);
        viewHolder.tvSumPos.setTextColor(Style.gray1);
        viewHolder.tvQuestionType.setTextColor(Style.gray1);
        viewHolder.tvQuestionContent.setTextColor(Style.gray1);
        viewHolder.tvCorrectAnswerTitle.setTextColor(Style.gray1);
        viewHolder.tvYourAnswerTitle.setTextColor(Style.gray1);
        viewHolder.tvCorrectAnswer.setTextColor(Style.green1);
        viewHolder.tvYourAnswer.setTextColor(Style.red1);
        viewHolder.fragmentEoExercise.setBackgroundColor(Style.white1);
        viewHolder.llQvContainer.setBackgroundColor(Style.white1);
        viewHolder.tvParsemanName.setTextColor(Style.gray1);
        viewHolder.tvParsemanTitle.setTextColor(Style.gray3);
        viewHolder.tvParsemanContent.setTextColor(Style.gray1);
        viewHolder.tvShoppingText.setTextColor(Style.gray1);
        viewHolder.tvShoppingButton.setTextColor(Style.themeA1);
        // Replacing the paint flags with UNDERLINE_TEXT_FLAG alone is why anti-aliasing is
        // switched on again on the next line.
        viewHolder.tvShoppingButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewHolder.tvShoppingButton.getPaint().setAntiAlias(true);//抗锯齿


        viewHolder.underline.setBackgroundColor(Style.gray4);
        viewHolder.underline2.setBackgroundColor(Style.gray4);
        viewHolder.underline3.setBackgroundColor(Style.gray4);
        viewHolder.underline4.setBackgroundColor(Style.gray4);
        viewHolder.underline5.setBackgroundColor(Style.gray4);
        viewHolder.underline6.setBackgroundColor(Style.gray4);
        viewHolder.underline7.setBackgroundColor(Style.gray4);
        viewHolder.llParseAnswerBg.setBackgroundColor(Style.gray6);
        viewHolder.answerTextA.setTextColor(Style.gray2);
        viewHolder.answerTextB.setTextColor(Style.gray2);
        viewHolder.answerTextC.setTextColor(Style.gray2);
        viewHolder.answerTextD.setTextColor(Style.gray2);
        viewHolder.answerTextE.setTextColor(Style.gray2);
        viewHolder.answerTextF.setTextColor(Style.gray2);
        viewHolder.answerTextG.setTextColor(Style.gray2);
        viewHolder.answerTextTrue.setTextColor(Style.gray2);
        viewHolder.answerTextFalse.setTextColor(Style.gray2);
        viewHolder.answerTextNo.setTextColor(Style.gray2);
        viewHolder.answerLine.setBackgroundColor(Style.white1);
        viewHolder.middleWhiteSpace.setBackgroundColor(Style.gray5);
        viewHolder.bottomWhiteSpace.setBackgroundColor(Style.gray5);
        viewHolder.tvConsolidate.setBackgroundResource(R.drawable.btn_consolidate_bg);

        viewHolder.llShoppingLink.setBackgroundColor(Style.white1);
        // The note list reports that it cannot scroll vertically, so it lays out all its rows and
        // the page's outer ScrollView does the scrolling.
        viewHolder.ervNote.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    //列表中的每一个子view，需要重新new()和添加数据
    private void initChildData(ChildViewHolder viewHolder, String childData, int position) {
        // Expects data with cur_question_index, group_size, answerStatusCode, question,
        // group_title, question_type, doexercise (with notearea, header and answerarea), note
        // (with self, other and more) and parseman; each chained getJSONObject assumes its level
        // is present.
        JSONObject childDataObj = JsonUtil.toJSONObject(childData);
        JSONObject data = childDataObj.getJSONObject("data");

        int currentPos = data.getIntValue("cur_question_index");
        int sumPos = data.getIntValue("group_size");
        int answerStatusCode = data.getIntValue("answerStatusCode");
        JSONObject qvObj = data.getJSONObject("question");
        String groupTitle = data.getString("group_title");
        String questionType = data.getString("question_type");
        ExerQuestionsBean exerQuestionsBean = JsonUtil.toJSONObject(qvObj, ExerQuestionsBean.class);
        String textNoselfnote = data.getJSONObject("doexercise").getJSONObject("notearea").getString("text_noselfnote");
        JSONObject selfObj = data.getJSONObject("note").getJSONObject("self");
        NoteBean selfBean = JsonUtil.toJSONObject(selfObj, NoteBean.class);
        // Per-question state kept by the host, looked up by question id: wstatus drives the
        // consolidate button, favorite the star, and answer the user's recorded choice.
        JSONObject submitDataObj = JsonUtil.toJSONObject(activity.getSubmitData(exerQuestionsBean.id));
        int wstatus = submitDataObj.getIntValue("wstatus");
        boolean isFavorite = submitDataObj.getBooleanValue("favorite");

        // Codes 0, 1 and 2 pick a white, green or red header background; any other code leaves the
        // layout's own background.
        switch (answerStatusCode) {
            case 0:
                viewHolder.llTitleContainer.setBackgroundColor(Style.white1);
                break;
            case 1:
                viewHolder.llTitleContainer.setBackgroundColor(Style.green2);
                break;
            case 2:
                viewHolder.llTitleContainer.setBackgroundColor(Style.red2);
                break;
        }
        // One handler per page holds that page's holder, wstatus, favorite flag, question and the
        // user's own note text, so taps on any of the page's buttons update only that page.
        ChildPagerClick pagerClick = new ChildPagerClick(viewHolder, wstatus, isFavorite, exerQuestionsBean, selfBean.c);
        viewHolder.flFavorite.setOnClickListener(pagerClick);
        viewHolder.flConsolidate.setOnClickListener(pagerClick);
        viewHolder.linearAnswerA.setOnClickListener(pagerClick);
        viewHolder.linearAnswerB.setOnClickListener(pagerClick);
        viewHolder.linearAnswerC.setOnClickListener(pagerClick);
        viewHolder.linearAnswerD.setOnClickListener(pagerClick);
        viewHolder.linearAnswerE.setOnClickListener(pagerClick);
        viewHolder.linearAnswerF.setOnClickListener(pagerClick);
        viewHolder.linearAnswerG.setOnClickListener(pagerClick);
        viewHolder.linearAnswerTrue.setOnClickListener(pagerClick);
        viewHolder.linearAnswerFalse.setOnClickListener(pagerClick);
        viewHolder.linearAnswerNo.setOnClickListener(pagerClick);
        viewHolder.tvShoppingButton.setOnClickListener(pagerClick);
        viewHolder.ivWriteNote.setOnClickListener(pagerClick);
        viewHolder.ivQuestion.setOnClickListener(pagerClick);
        viewHolder.tvGroup.setText(groupTitle);

        //布局序号，从1开始
        viewHolder.tvCurrentPos.setText(currentPos + 1 + "");
        // Example: cur_question_index 2 with group_size 5 shows "3" followed by "/5".
        viewHolder.tvSumPos.setText("/" + sumPos);
        viewHolder.tvQuestionType.setText(questionType);
        // The two button labels are read from the first page that has them and reused for every
        // later page, since they are stored in fields.
        if (TextUtils.isEmpty(btn_consolidate_text1)) {
            btn_consolidate_text1 = data.getJSONObject("doexercise").getJSONObject("header").getJSONObject("btn_consolidate").getString("text1");
        }
        if (TextUtils.isEmpty(btn_consolidate_text2)) {
            btn_consolidate_text2 = data.getJSONObject("doexercise").getJSONObject("header").getJSONObject("btn_consolidate").getString("text2");
        }
        // Shows or hides the consolidate button according to wstatus; only 1 and 3 show it.
        refreshConsolidateText(wstatus, viewHolder.tvConsolidate, viewHolder.flConsolidate);
        refreshFavoriteImg(isFavorite, viewHolder.ivFavorite);
        CommonUtil.bindImgWithColor(questionUrl, Style.gray2, viewHolder.ivQuestion);
        CommonUtil.bindImgWithColor(writenoteUrl, Style.green1, viewHolder.ivWriteNote);

        // Question text goes through builderText so that inline image tags become image spans;
        // taps on those images open the large preview.
        SpannableStringBuilder ssbBuilder = builderText(exerQuestionsBean.c.c);
        viewHolder.tvQuestionContent.setContent(ssbBuilder);
        viewHolder.tvQuestionContent.setOnImageClickListener(new ImageClickListener());

        // Option rows must be set up before showParse, which then swaps in the right, wrong or
        // combined icons over the defaults set here.
        initAnswerOptUI(exerQuestionsBean, viewHolder);

        JSONObject answerObj = submitDataObj.getJSONObject("answer");
        // A recorded answer supplies the user's choice a and a result r that must be an integer
        // string; with no record the page shows the "?" choice and r 0, so only the correct option
        // is marked.
        if (answerObj != null) { // (单选/多选/?)
            String a = answerObj.getString("a");
            int result = Integer.parseInt(answerObj.getString("r"));
            showParse(a, result, viewHolder, exerQuestionsBean, answerStatusCode);
        } else {
            String a = "?";
            showParse(a, 0, viewHolder, exerQuestionsBean, answerStatusCode);
        }
        JSONObject answerareaObj = data.getJSONObject("doexercise").getJSONObject("answerarea");
        String text1 = answerareaObj.getString("text1");
        String text2 = answerareaObj.getString("text2");
        viewHolder.tvCorrectAnswerTitle.setText(text1);
        viewHolder.tvYourAnswerTitle.setText(text2);

        // Maps the answer key to display text: "t" shows the text of the first option, "?" and "f"
        // show fixed labels, multiple choice swaps commas for "、" (for example "A,C" becomes
        // "A、C"), and any other key is shown as is.
        String correctAnswerText = "t".equals(exerQuestionsBean.a.a) ? exerQuestionsBean.a.opt.get(0).c :
                "?".equals(exerQuestionsBean.a.a) ? "不会" :
                        "f".equals(exerQuestionsBean.a.a) ? "错" :
                                "multiple".equals(exerQuestionsBean.t) ?
                                        exerQuestionsBean.a.a.replace(",", "、") : exerQuestionsBean.a.a;
        viewHolder.tvCorrectAnswer.setText(correctAnswerText);
        JSONObject parsemanObj = data.getJSONObject("parseman");
        String imgHead = parsemanObj.getString("portrait");
        // Loads the author portrait with the application context, so the request is not bound to
        // this fragment's lifecycle.
        Glide.with(SkbApp.getmContext()).load(imgHead).into(viewHolder.ivParsemanHead);
        String parsemanName = parsemanObj.getString("name");
        viewHolder.tvParsemanName.setText(parsemanName);
        String tvParsemanTitle = parsemanObj.getString("title");
        viewHolder.tvParsemanTitle.setText(tvParsemanTitle);

        viewHolder.tvParsemanContent.setText(exerQuestionsBean.p.c);
        SpannableStringBuilder parseBuilder = builderText(exerQuestionsBean.p.c);
        viewHolder.tvParsemanContent.setContent(parseBuilder);
        viewHolder.tvParsemanContent.setOnImageClickListener(new ImageClickListener());
        viewHolder.tvShoppingText.setText(activity.exerCommonBean.parse.shopping_text);
        viewHolder.tvShoppingButton.setText(activity.exerCommonBean.parse.shopping_btn);
        // Users with parse permission see the explanation; others see the purchase prompt in its
        // place.
        if (activity.isParsePermissions) {
            viewHolder.llShoppingLink.setVisibility(View.GONE);
            viewHolder.tvParsemanContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llShoppingLink.setVisibility(View.VISIBLE);
            viewHolder.tvParsemanContent.setVisibility(View.GONE);
        }
        // Knowledge-point names come from the stored point list of the user's current subject; the
        // array is wrapped as {"point": array} so it maps onto KonwledgeModel.
        String subject = Pdu.dp.get("p.user.setting.subject");
        JSONArray jsonArrayPoint = Pdu.dp.getJsonArray("p.point." + subject);
        Map<String, Object> objMap = new HashMap<>();
        objMap.put("point", jsonArrayPoint);
        KonwledgeModel konwledgeModel = JsonUtil.toJSONObject(new JSONObject(objMap), KonwledgeModel.class);
        List<String> tagList = new ArrayList<>();
        // Tags follow the order of the question's point keys; a key with no match adds nothing,
        // and a key matched by several points adds each of their names.
        for (String key : exerQuestionsBean.po) {
            for (PointBean pointBean : konwledgeModel.point) {
                if (key.equals(pointBean.key)) {
                    tagList.add(pointBean.name);
                }
            }
        }
        viewHolder.tflPointLabel.setAdapter(new PointLabelAdapter(tagList));
        String noteAreaTitle = data.getJSONObject("doexercise").getJSONObject("notearea").getString("title");
        viewHolder.tvNoteTitle.setText(noteAreaTitle);
        // Each page gets its own note adapter, kept in build order in noteAdapterList.
        ExerNoteAdapter exerNoteAdapter = new ExerNoteAdapter(activity, exerQuestionsBean.id, textNoselfnote);
        noteAdapterList.add(exerNoteAdapter);
        viewHolder.ervNote.setAdapter(exerNoteAdapter);


        JSONObject noteObj = JsonUtil.toJSONObject(childData).getJSONObject("data").getJSONObject("note");
        // The user's own note is put first and flagged isSelf, and the last entry is flagged
        // isEnd; with no other notes, the self note gets both flags.
        List<NoteBean> listOther = noteObj.getJSONArray("other").toJavaList(NoteBean.class);
        selfBean.isSelf = true;
        listOther.add(0, selfBean);
        List listAll = new ArrayList<>();
        for (int i = 0; i < listOther.size(); i++) {
            NoteBean noteBean = listOther.get(i);
            if (i == listOther.size() - 1) noteBean.isEnd = true;
            listAll.add(noteBean);
        }
        // When the server reports more notes, a plain empty string is appended after the notes;
        // the raw List type lets it sit alongside the NoteBean items.
        if (noteObj.getBooleanValue("more")) listAll.add("");
        exerNoteAdapter.addAll(listAll);
    }

    /**
     * Turns text with image tags into one spannable: text pieces are appended as they are, and
     * each tag becomes the placeholder "[img]" covered by an image span of the size worked out
     * below.
     */
    private SpannableStringBuilder builderText(String content) {
        List<String> listContent = this.trimTextContent(content);
        SpannableStringBuilder ssbBuilder = new SpannableStringBuilder();
        int top = DensityUtil.dp2px(activity, 0.0F);
        for (int i = 0; i < listContent.size(); i++) {
            String item = listContent.get(i);
            // trimTextContent returns tags as separate pieces, so a piece that starts with "[img"
            // is taken as a whole tag of the form "[img=...]".
            if (item.startsWith("[img")) {
                int spanStart = ssbBuilder.length();
                ssbBuilder.append("[img]");
                int spanEnd = ssbBuilder.length();
                // Cuts off the leading "[img=" (5 characters) and the trailing "]", leaving the
                // URL with an optional "(width,height)" group.
                String wh_url = item.substring(5, item.length() - 1);
                Matcher matcher = Pattern.compile("\\(\\d+,\\d+\\)").matcher(wh_url);
                // Without a "(w,h)" group the size falls back to 100 by 100, and the URL is used
                // as written.
                String wh = "(100,100)";
                if (matcher.find()) wh = matcher.group();
                String imgUrl = wh_url.replace(wh, "");
                wh = wh.substring(1, wh.length() - 1);
                String[] widthAndHeight = wh.split(",");
                int width = Integer.parseInt(widthAndHeight[0]);
                int height = Integer.parseInt(widthAndHeight[1]);
                float ratio = width * 1.0F / height;
                // Images are drawn at twice their stated width but never wider than
                // screentWidthNoPadding, with height kept in proportion. Example: (300,200) with a
                // 1056 limit gives 600 by 400; (800,400) gives 1056 by 528.
                width = width * 2 < screentWidthNoPadding ? width * 2 : screentWidthNoPadding;
                height = (int) (width / ratio);
                Object span = new DraweeSpan.Builder(imgUrl, true)
                        .setLayout(width, height)
                        .setMargin(0, top, 0)
                        .build();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the image span from spreading onto text appended
                // later.
                ssbBuilder.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ssbBuilder.append(item);
            }
        }
        return ssbBuilder;
    }

    //对文本进行分割处理，把图片标签单独分出
    private List<String> trimTextContent(String trim) {
        List<String> listResult = new ArrayList<>();
        List<String> listImg = new ArrayList<>();
        // ".." followed by a lazy ".*?" needs at least one character after "=" and stops at the
        // first "]", so "[img=]" is not taken as a tag.
        String regex = "\\[img=..*?\\]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(trim);
        while (matcher.find()) {
            listImg.add(matcher.group());
        }
        // String.split drops trailing empty pieces, and returns an empty array when the content is
        // nothing but tags, e.g. "[img=a][img=b]". The branch after the loop adds every image
        // that has no text piece before it.
        String[] listArray = trim.split("\\[img=..*?\\]");
        // Empty pieces, such as the one before a leading tag, are kept as empty strings so that
        // piece i is still followed by tag i.
        for (int i = 0; i < listArray.length; i++) {
            String item = listArray[i];
            if (!TextUtils.isEmpty(item)) {
                char firstChar = item.charAt(0);
                if (i > 0 && firstChar != '\n') item = '\n' + item;
                char endChar = item.charAt(item.length() - 1);
                if (i < listArray.length - 1 && endChar != '\n') item = item + '\n';
            }
            listResult.add(item);
            // Tag i always comes right after text piece i; once there are more pieces than tags,
            // the extra pieces are added with nothing after them.
            if (listImg.size() > 0 && listImg.size() > i) {
                listResult.add(listImg.get(i));
            }
        }
        if (listImg.size() > listArray.length) {
            for (int j = listArray.length; j < listImg.size(); j++) {
                listResult.add(listImg.get(j));
            }
        }
        return listResult;
    }

    /**
     * wstatus 1 shows the first label in gray, wstatus 3 shows the second in green, and any other
     * value hides the button, so ChildPagerClick only ever sees 1 or 3 from a tap.
     */
    private void refreshConsolidateText(int wstatus, TextView tv, FrameLayout flVisibility) {
        if (wstatus == 1) {
            flVisibility.setVisibility(View.VISIBLE);
            tv.setText(btn_consolidate_text1);
            tv.setTextColor(Style.gray2);
        } else if (wstatus == 3) {
            flVisibility.setVisibility(View.VISIBLE);
            tv.setText(btn_consolidate_text2);
            tv.setTextColor(Style.green1);
        } else {
            flVisibility.setVisibility(View.GONE);
        }
    }


    /**
     * Only options listed in the question's opt array get an icon, text, a visible row and a press
     * selector built from a white1 and a gray5 drawable; rows for absent keys keep their layout
     * state.
     */
    private void initAnswerOptUI(ExerQuestionsBean exerQuestionsBean, ChildViewHolder viewHolder) {
        Drawable selectDrawable = DrawableUtil.generateDrawable(Style.white1, 1.0F);
        Drawable pressDrawable = DrawableUtil.generateDrawable(Style.gray5, 1.0F);
        viewHolder.linearAnswerNo.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
        // Keys map to array slots as A to G to 0 to 6, "t" to 7 and "f" to 8; multiple-choice
        // questions take their icons from image_duoxuan_default and all others from image_default.
        for (int i = 0; i < exerQuestionsBean.a.opt.size(); i++) {
            ExerQuestionsBean.ABean.OptBean optBean = exerQuestionsBean.a.opt.get(i);
            switch (optBean.k) {
                case "A":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerA.setImageResource(image_duoxuan_default[0]);
                    } else {
                        viewHolder.answerA.setImageResource(image_default[0]);
                    }
                    viewHolder.answerTextA.setText(optBean.c);
                    viewHolder.linearAnswerA.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerA.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
                case "B":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerB.setImageResource(image_duoxuan_default[1]);
                    } else {
                        viewHolder.answerB.setImageResource(image_default[1]);
                    }
                    viewHolder.answerTextB.setText(optBean.c);
                    viewHolder.linearAnswerB.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerB.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
                case "C":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerC.setImageResource(image_duoxuan_default[2]);
                    } else {
                        viewHolder.answerC.setImageResource(image_default[2]);
                    }
                    viewHolder.answerTextC.setText(optBean.c);
                    viewHolder.linearAnswerC.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerC.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
                case "D":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerD.setImageResource(image_duoxuan_default[3]);
                    } else {
                        viewHolder.answerD.setImageResource(image_default[3]);
                    }
                    viewHolder.answerTextD.setText(optBean.c);
                    viewHolder.linearAnswerD.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerD.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
                case "E":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerE.setImageResource(image_duoxuan_default[4]);
                    } else {
                        viewHolder.answerE.setImageResource(image_default[4]);
                    }
                    viewHolder.answerTextE.setText(optBean.c);
                    viewHolder.linearAnswerE.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerE.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
                case "F":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerF.setImageResource(image_duoxuan_default[5]);
                    } else {
                        viewHolder.answerF.setImageResource(image_default[5]);
                    }
                    viewHolder.answerTextF.setText(optBean.c);
                    viewHolder.linearAnswerF.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerF.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
                case "G":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerG.setImageResource(image_duoxuan_default[6]);
                    } else {
                        viewHolder.answerG.setImageResource(image_default[6]);
                    }
                    viewHolder.answerTextG.setText(optBean.c);
                    viewHolder.linearAnswerG.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerG.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
                case "t":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerTrue.setImageResource(image_duoxuan_default[7]);
                    } else {
                        viewHolder.answerTrue.setImageResource(image_default[7]);
                    }
                    viewHolder.answerTextTrue.setText(optBean.c);
                    viewHolder.linearAnswerTrue.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerTrue.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
                case "f":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        viewHolder.answerFalse.setImageResource(image_duoxuan_default[8]);
                    } else {
                        viewHolder.answerFalse.setImageResource(image_default[8]);
                    }
                    viewHolder.answerTextFalse.setText(optBean.c);
                    viewHolder.linearAnswerFalse.setVisibility(View.VISIBLE);
                    viewHolder.linearAnswerFalse.setBackground(DrawableUtil.newSelector(selectDrawable, pressDrawable));
                    break;
            }
        }
    }


    /**
     * Opens the correction screen for one question, passing the host's unit and correction data
     * along with the question id.
     */
    private void openErrorCorrectionActivity(String qId) {
        Intent intent = new Intent(activity, ErrorCorrectionActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("qId", qId);
        intent.putExtra("correction", activity.correctionData);
        activity.startActivity(intent);
    }

    /**
     * Starts the note editor through the host activity with request code 7, so the result goes to
     * the activity's onActivityResult and not to this fragment.
     */
    private void openWriteNoteActivity(String qId, String noteContent) {
        Intent intent = new Intent(activity, WriteNoteActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("qId", qId);
        intent.putExtra("noteContent", noteContent);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Saves only the favorite flag; null and 0 are passed for the other submit fields.
     */
    private void changeFavoriteIcon(boolean isFavorite, String qId) {
        activity.setSubmitData(qId, null, isFavorite, 0);
    }

    /**
     * The view's tag holds the state most recently requested; a bitmap that arrives after a newer
     * request finds a different tag and is dropped. Example: tapping twice quickly asks for true
     * and then false, so the late true bitmap is ignored.
     */
    private void refreshFavoriteImg(final boolean isFavorite, final ImageView ivFavorite) {
        String iconUrl = isFavorite ? favoriteActiveUrl : favoriteUrl;
        ivFavorite.setTag(R.id.iv_favorite, isFavorite);
        Glide.with(SkbApp.getmContext()).asBitmap().load(iconUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (!Boolean.valueOf(isFavorite).equals(ivFavorite.getTag(R.id.iv_favorite))) return;
                Drawable tintDrawable = DrawableUtil.bitmap2drawable(resource);
                // The same downloaded icon is tinted yellow1 when marked and gray2 when not.
                tintDrawable = DrawableUtil.tintDrawable(tintDrawable, isFavorite ? Style.yellow1 : Style.gray2);
                ivFavorite.setImageDrawable(tintDrawable);
            }
        });
    }

    /**
     * Saves the new consolidate status together with the page's current favorite flag.
     */
    private void changeWstatus(int wstatus, String qId, boolean isFavorite) {
        activity.setSubmitData(qId, null, isFavorite, wstatus);
    }

    /**
     * Display text for the user's choice: "t" uses the text of the option keyed "t" (the last one
     * if several match), "f" a fixed label, "?" one of two fixed labels depending on whether
     * answerStatusCode is 0, and anything else the keys with commas turned into "、".
     */
    private void setYourAnswerText(String a, TextView tvYourAnswer, ExerQuestionsBean exerQuestionsBean, int answerStatusCode) {
        if ("t".equals(a)) {
            for (ExerQuestionsBean.ABean.OptBean optBean : exerQuestionsBean.a.opt) {
                if ("t".equals(optBean.k)) {
                    tvYourAnswer.setText(optBean.c);
                }
            }
        } else if ("f".equals(a)) {
            tvYourAnswer.setText("错");
        } else if ("?".equals(a)) {
            if (answerStatusCode == 0) {
                tvYourAnswer.setText("未作答");
            } else {
                tvYourAnswer.setText("不会");
            }
        } else {
            String replaceString = a.replace(",", "、");
            tvYourAnswer.setText(replaceString);
        }
    }

    /**
     * Puts a page in review mode: every option row is disabled, the explanation and note sections
     * are shown, the correct options get "true" icons, and when r is 0 the user's own choices are
     * marked as well.
     */
    public void showParse(String a, int r, ChildViewHolder childViewHolder, ExerQuestionsBean exerQuestionsBean, int answerStatusCode) {

        setYourAnswerText(a, childViewHolder.tvYourAnswer, exerQuestionsBean, answerStatusCode);
        childViewHolder.linearAnswerA.setEnabled(false);
        childViewHolder.linearAnswerB.setEnabled(false);
        childViewHolder.linearAnswerC.setEnabled(false);
        childViewHolder.linearAnswerD.setEnabled(false);
        childViewHolder.linearAnswerE.setEnabled(false);
        childViewHolder.linearAnswerF.setEnabled(false);
        childViewHolder.linearAnswerG.setEnabled(false);
        childViewHolder.linearAnswerNo.setEnabled(false);
        childViewHolder.linearAnswerTrue.setEnabled(false);
        childViewHolder.linearAnswerFalse.setEnabled(false);
        childViewHolder.llBottomParse.setVisibility(View.VISIBLE);
        childViewHolder.llBottomNote.setVisibility(View.VISIBLE);
        if (exerQuestionsBean == null) {
            return;
        }
        // A multiple-choice answer is a comma list such as "A,C"; each listed key gets its
        // multiple-choice "true" icon.
        if ("multiple".equals(exerQuestionsBean.t)) {
            String[] answerTrue = exerQuestionsBean.a.a.split(",");
            for (int i = 0; i < answerTrue.length; i++) {
                switch (answerTrue[i]) {
                    case "A":
                        childViewHolder.answerA.setImageResource(image_duoxuan_true[0]);
                        break;
                    case "B":
                        childViewHolder.answerB.setImageResource(image_duoxuan_true[1]);
                        break;
                    case "C":
                        childViewHolder.answerC.setImageResource(image_duoxuan_true[2]);
                        break;
                    case "D":
                        childViewHolder.answerD.setImageResource(image_duoxuan_true[3]);
                        break;
                    case "E":
                        childViewHolder.answerE.setImageResource(image_duoxuan_true[4]);
                        break;
                    case "F":
                        childViewHolder.answerF.setImageResource(image_duoxuan_true[5]);
                        break;
                    case "G":
                        childViewHolder.answerG.setImageResource(image_duoxuan_true[6]);
                        break;
                    case "t":
                        childViewHolder.answerTrue.setImageResource(image_duoxuan_true[7]);
                        break;
                    case "f":
                        childViewHolder.answerFalse.setImageResource(image_duoxuan_true[8]);
                        break;
                }
            }
        } else {
            switch (exerQuestionsBean.a.a) {
                case "A":
                    childViewHolder.answerA.setImageResource(image_true[0]);
                    break;
                case "B":
                    childViewHolder.answerB.setImageResource(image_true[1]);
                    break;
                case "C":
                    childViewHolder.answerC.setImageResource(image_true[2]);
                    break;
                case "D":
                    childViewHolder.answerD.setImageResource(image_true[3]);
                    break;
                case "E":
                    childViewHolder.answerE.setImageResource(image_true[4]);
                    break;
                case "F":
                    childViewHolder.answerF.setImageResource(image_true[5]);
                    break;
                case "G":
                    childViewHolder.answerG.setImageResource(image_true[6]);
                    break;
                case "t":
                    childViewHolder.answerTrue.setImageResource(image_true[7]);
                    break;
                case "f":
                    childViewHolder.answerFalse.setImageResource(image_true[8]);
                    break;
            }
        }
        //r: 0是错1是对
        if (r == 0) {
            // Example: correct "A,C" and user "A,B" with r 0 leave C on image_duoxuan_true[2], put
            // A on image_duoxuan_tAndf[0] because it is both picked and correct, and put B on
            // image_duoxuan_false[1].
            if ("multiple".equals(exerQuestionsBean.t)) {
                String[] answerTrue = exerQuestionsBean.a.a.split(",");
                // For multiple choice, the user's picks come from the answer string a, split on
                // commas.
                List<String> listAnswer = Arrays.asList(a.split(","));
                for (int j = 0; j < listAnswer.size(); j++) {
                    String userTrue = listAnswer.get(j);
                    boolean isTrue = false;
                    for (int i = 0; i < answerTrue.length; i++) {
                        if (userTrue.equals(answerTrue[i])) {
                            isTrue = true;
                        }
                    }
                    switch (userTrue) {
                        case "A":
                            childViewHolder.answerA.setImageResource(isTrue ? image_duoxuan_tAndf[0] : image_duoxuan_false[0]);
                            break;
                        case "B":
                            childViewHolder.answerB.setImageResource(isTrue ? image_duoxuan_tAndf[1] : image_duoxuan_false[1]);
                            break;
                        case "C":
                            childViewHolder.answerC.setImageResource(isTrue ? image_duoxuan_tAndf[2] : image_duoxuan_false[2]);
                            break;
                        case "D":
                            childViewHolder.answerD.setImageResource(isTrue ? image_duoxuan_tAndf[3] : image_duoxuan_false[3]);
                            break;
                        case "E":
                            childViewHolder.answerE.setImageResource(isTrue ? image_duoxuan_tAndf[4] : image_duoxuan_false[4]);
                            break;
                        case "F":
                            childViewHolder.answerF.setImageResource(isTrue ? image_duoxuan_tAndf[5] : image_duoxuan_false[5]);
                            break;
                        case "G":
                            childViewHolder.answerG.setImageResource(isTrue ? image_duoxuan_tAndf[6] : image_duoxuan_false[6]);
                            break;
                        case "t":
                            childViewHolder.answerTrue.setImageResource(isTrue ? image_duoxuan_tAndf[7] : image_duoxuan_false[7]);
                            break;
                        case "f":
                            childViewHolder.answerFalse.setImageResource(isTrue ? image_duoxuan_tAndf[8] : image_duoxuan_false[8]);
                            break;
                    }
                }
            } else {
                // For a single choice, the user's key gets the wrong icon; a "?" answer matches no
                // case, so only the correct option stays marked.
                switch (a) {
                    case "A":
                        childViewHolder.answerA.setImageResource(image_false[0]);
                        break;
                    case "B":
                        childViewHolder.answerB.setImageResource(image_false[1]);
                        break;
                    case "C":
                        childViewHolder.answerC.setImageResource(image_false[2]);
                        break;
                    case "D":
                        childViewHolder.answerD.setImageResource(image_false[3]);
                        break;
                    case "E":
                        childViewHolder.answerE.setImageResource(image_false[4]);
                        break;
                    case "F":
                        childViewHolder.answerF.setImageResource(image_false[5]);
                        break;
                    case "G":
                        childViewHolder.answerG.setImageResource(image_false[6]);
                        break;
                    case "t":
                        childViewHolder.answerTrue.setImageResource(image_false[7]);
                        break;
                    case "f":
                        childViewHolder.answerFalse.setImageResource(image_false[8]);
                        break;
                }
            }
        }
    }

    /**
     * Reapplies the host's current dynamic sizes to the material text and to every built page; it
     * does nothing before any page exists or once the fragment has no activity.
     */
    public void refreshFontSize() {
        if (activity == null || childViewHolderList.size() <= 0) {
            return;
        }
        sp30dynamic = activity.sp30dynamic;
        sp28dynamic = activity.sp28dynamic;
        for (int i = 0; i < tvMaterialContentList.size(); i++) {
            tvMaterialContentList.get(i).setTextSize(sp30dynamic);
        }
        for (int i = 0; i < childViewHolderList.size(); i++) {
            ChildViewHolder viewHolder = childViewHolderList.get(i);
            viewHolder.tvQuestionContent.setTextSize(sp30dynamic);
            viewHolder.tvParsemanContent.setTextSize(sp30dynamic);
            viewHolder.answerTextA.setTextSize(sp28dynamic);
            viewHolder.answerTextB.setTextSize(sp28dynamic);
            viewHolder.answerTextC.setTextSize(sp28dynamic);
            viewHolder.answerTextD.setTextSize(sp28dynamic);
            viewHolder.answerTextE.setTextSize(sp28dynamic);
            viewHolder.answerTextF.setTextSize(sp28dynamic);
            viewHolder.answerTextG.setTextSize(sp28dynamic);
            viewHolder.answerTextTrue.setTextSize(sp28dynamic);
            viewHolder.answerTextFalse.setTextSize(sp28dynamic);
            viewHolder.answerTextNo.setTextSize(sp28dynamic);
        }
    }

    /**
     * Click handler shared by all the buttons of one page; wstatus and isFavorite are its own
     * copies, changed on each tap and then sent to the host.
     */
    public class ChildPagerClick implements View.OnClickListener {
        private ChildViewHolder childViewHolder;
        private int wstatus;
        private boolean isFavorite;
        private ExerQuestionsBean exerQuestionsBean;
        private String noteContent;

        public ChildPagerClick(ChildViewHolder childViewHolder, int wstatus, boolean isFavorite, ExerQuestionsBean exerQuestionsBean, String noteContent) {
            this.childViewHolder = childViewHolder;
            this.wstatus = wstatus;
            this.isFavorite = isFavorite;
            this.exerQuestionsBean = exerQuestionsBean;
            this.noteContent = noteContent;
            // One empty list is appended per handler, and a handler is built for every generated
            // page, so these lists grow in page-build order.
            multipleAnswerListOfList.add(new ArrayList<String>());
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fl_consolidate:
                    // Toggles between 1 and 3; both values keep the button visible, so repeated
                    // taps alternate its label and color.
                    if (wstatus == 1) {
                        wstatus = 3;
                    } else if (wstatus == 3) {
                        wstatus = 1;
                    }
                    refreshConsolidateText(wstatus, childViewHolder.tvConsolidate, childViewHolder.flConsolidate);
                    changeWstatus(wstatus, exerQuestionsBean.id, isFavorite);
                    break;
                case R.id.fl_favorite:
                    // The icon updates at once from local state, while the host is told
                    // separately, without waiting for a reply.
                    isFavorite = !isFavorite;
                    refreshFavoriteImg(isFavorite, childViewHolder.ivFavorite);
                    changeFavoriteIcon(isFavorite, exerQuestionsBean.id);
                    break;
                case R.id.iv_question:
                    openErrorCorrectionActivity(exerQuestionsBean.id);
                    break;
                case R.id.iv_write_note:
                    openWriteNoteActivity(exerQuestionsBean.id, noteContent);
                    break;
                case R.id.tv_shopping_button:
                    // Runs the host's configured command for the purchase button; with no command
                    // configured the tap does nothing.
                    ExerCommonBean.ParseBean.CmdClickBean cmd_click = activity.exerCommonBean.parse.cmd_click;
                    if (cmd_click != null) {
                        String cmdType = cmd_click.cmdType;
                        String unitKey = cmd_click.param.unitKey;
                        String action = cmd_click.param.action;
                        String options = CommonUtil.genClickEventJson(unitKey, cmd_click.param.options, action);
                        Pdu.cmd.run(activity, cmdType, options);
                    }
                    break;
            }
        }
    }


    /**
     * One tag view per knowledge-point name, styled with the tag background and the small font.
     */
    public class PointLabelAdapter extends TagAdapter<String> {
        public PointLabelAdapter(List<String> dataList) {
            super(dataList);
        }

        @Override
        public View getView(FlowLayout parent, int position, String data) {
            TextView textView = new TextView(activity);
            textView.setTextSize(SkbApp.style.fontsize(24, false));
            textView.setTextColor(Style.gray1);
            textView.setBackgroundResource(R.drawable.tag_bg);
            textView.setText(data);
            return textView;
        }
    }

    /**
     * Holds every view of one question page so that initChildView, initChildData, showParse and
     * refreshFontSize can reach them without looking up ids again.
     */
    class ChildViewHolder {
        FrameLayout fragmentEoExercise;
        LinearLayout llQvContainer;
        TextView tvGroup;
        TextView tvCurrentPos;
        TextView tvSumPos;
        DraweeTextView tvQuestionContent;
        LinearLayout llOrder;
        TextView tvQuestionType;
        TextView tvConsolidate;
        FrameLayout flConsolidate;
        FrameLayout flFavorite;
        View underline;
        ImageView ivFavorite;
        ImageView answerA;
        TextView answerTextA;
        LinearLayout linearAnswerA;
        ImageView answerB;
        TextView answerTextB;
        LinearLayout linearAnswerB;
        ImageView answerC;
        TextView answerTextC;
        LinearLayout linearAnswerC;
        ImageView answerD;
        TextView answerTextD;
        LinearLayout linearAnswerD;
        ImageView answerE;
        TextView answerTextE;
        LinearLayout linearAnswerE;
        ImageView answerF;
        TextView answerTextF;
        LinearLayout linearAnswerF;
        ImageView answerG;
        TextView answerTextG;
        LinearLayout linearAnswerG;
        ImageView answerTrue;
        TextView answerTextTrue;
        LinearLayout linearAnswerTrue;
        ImageView answerFalse;
        TextView answerTextFalse;
        LinearLayout linearAnswerFalse;
        TextView answerTextNo;
        LinearLayout linearAnswerNo;
        LinearLayout linearChoiceQuestion;
        LinearLayout trueOrFalseQuestions;
        View underline2;
        View underline3;
        View underline4;
        View underline5;
        View underline6;
        View underline7;
        View answerLine;
        View middleWhiteSpace;
        View bottomWhiteSpace;
        //答案框
        TextView tvCorrectAnswerTitle;
        TextView tvCorrectAnswer;
        TextView tvYourAnswerTitle;
        TextView tvYourAnswer;
        //解析框
        TextView tvParsemanTitle;
        TextView tvParsemanName;
        DraweeTextView tvParsemanContent;

        TextView tvNoteTitle;
        LinearLayout llParseAnswerBg;

        LinearLayout llBottomParse;
        ImageView ivParsemanHead;

        ImageView ivQuestion;
        ImageView ivWriteNote;
        TagFlowLayout tflPointLabel;
        LinearLayout llBottomNote;
        EasyRecyclerView ervNote;
        LinearLayout llShoppingLink;
        LinearLayout llTitleContainer;
        TextView tvShoppingText;
        TextView tvShoppingButton;
        ScrollView scroll_view;
    }

    /**
     * Opens the large-image screen with only the tapped image's URL; the other URLs and the
     * position are not passed on.
     */
    private class ImageClickListener implements DraweeTextView.ImageClickListener {

        @Override
        public void onImageClick(View v, String imageUrl, String imageUrls[], int position) {
            Intent intent = new Intent(activity, BigImagePreviewActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        }
    }

    /**
     * Turns the drag handle into a resize control for the material area: short movements end as a
     * click on the handle, and longer ones change the area's height by each step of finger travel.
     */
    private class StackViewTouchListener implements View.OnTouchListener {
        private View stackView;
        private int clickLimitValue;
        private boolean isClickState;

        StackViewTouchListener(View stackView, int clickLimitValue) {
            this.stackView = stackView;
            this.clickLimitValue = clickLimitValue;
        }

        private float dY = 0, downY = 0;
        private int lastY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float rawY = event.getRawY();
            int rawY2 = (int) event.getRawY();
            switch (event.getAction()) {
                // Records the starting raw Y for the tap test and lastY for step-by-step height
                // changes.
                case MotionEvent.ACTION_DOWN:
                    isClickState = true;
                    downY = rawY;
                    dY = stackView.getY() - event.getRawY();
                    lastY = rawY2;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int dy = rawY2 - lastY;
                    // Once the finger has moved clickLimitValue pixels or more from the down
                    // point, isClickState stays false for the rest of the gesture even if the
                    // finger comes back.
                    if (Math.abs(rawY - downY) < clickLimitValue && isClickState) {
                        isClickState = true;
                    } else {
                        isClickState = false;
                        ViewGroup.LayoutParams params = fl_material_container.getLayoutParams();
                        // Height grows by the movement since the last event and is held between
                        // 100 and screenHeightPercent6. Example: 400 plus a 20 px downward step
                        // gives 420; with a 1200 limit, 1190 plus 30 stops at 1200.
                        int height = fl_material_container.getHeight() + dy;
                        if (height < 100) {
                            params.height = 100;
                        } else if (height > screenHeightPercent6) {
                            params.height = screenHeightPercent6;
                        } else {
                            params.height = height;
                        }
                        fl_material_container.setLayoutParams(params);
                    }
                    lastY = rawY2;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a gesture that never passed the tap threshold is turned into a click; a
                    // drag ends without one.
                    if (isClickState) {
                        stackView.performClick();
                        break;
                    }
                    break;
                // Other actions are not consumed, so the view's default handling still receives
                // them.
                default:
                    return false;
            }
            return true;
        }
    }

}
