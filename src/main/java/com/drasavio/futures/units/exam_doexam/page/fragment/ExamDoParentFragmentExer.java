/*
 * Shows one parent exam page: a pager of question pages, with an optional material panel above it
 * that the user can resize. The page's JSON comes in as the fragment argument. initData splits its
 * "uiList" into one JSON string per question and builds the first two question views; loadNextPage
 * adds one more each time a swipe settles. Taps reach setAnswer or setMultipleAnswer through
 * ChildPagerClick, and these update the activity's questionsData, uiData strings and submit data
 * through saveAnswer. Multi-choice picks are held as "userAnswer" in uiData until choose2complete
 * runs, or until the user swipes away and showParse2ChildPage commits them.
 */
package com.drasavio.futures.units.exam_doexam.page.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerMaterialPagerAdapter;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerciseChildPagerAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerQuestionsBean;
import com.drasavio.futures.units.exer_doexercise.page.BigImagePreviewActivity;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.DraweeSpan;
import com.drasavio.futures.widgets.DraweeTextView;
import com.drasavio.futures.widgets.ExerChildViewPager;
import com.drasavio.futures.widgets.WrapHeightViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 父fragment包含一个子ViewPager
 */

public class ExamDoParentFragmentExer extends ExamBaseFragment {

    /**
     * Bundle key under which newInstance stores the page JSON and onCreate reads it back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Material panel views; fl_material_container is the box whose height the drag handle and the
     * first-layout listener change.
     */
    private FrameLayout fl_material_container;
    private TabLayout material_tablayout;
    private WrapHeightViewPager material_viewpager;
    /**
     * Height of the material box after its first layout, before the 40% cap is applied.
     */
    private int flMaterialContainerInitHeight;

    private FrameLayout flLoading, flContainer;
    private LinearLayout llPageContent;


    /**
     * Screen width minus 24dp is the widest an inline image may be; 60% and 40% of screen height
     * are the panel's drag maximum and first-layout cap. Example: at 2000 px height these are 1200
     * and 800.
     */
    private int screentWidthNoPadding, screenHeightPercent6, screenHeightPercent4;
    /**
     * Font sizes copied from the activity in initView; they must be set before any question view
     * is built.
     */
    private int sp24, sp28, sp30, sp32;
    /**
     * Index order is A to G at 0 to 6, true at 7 and false at 8, matching childImageViewList and
     * the indexes used by initAnswerOptUI, showParse and setSelectImageResource.
     */
    private int[] image_default = {R.drawable.answer_a, R.drawable.answer_b, R.drawable.answer_c, R.drawable.answer_d, R.drawable.answer_e, R.drawable.answer_f, R.drawable.answer_g, R.drawable.npd_1, R.drawable.npd_2};
    /**
     * Same index layout as image_default; setSelectImageResource takes the picked option's icon
     * from here.
     */
    private int[] image_true = {R.drawable.r_1, R.drawable.r_2, R.drawable.r_3, R.drawable.r_4, R.drawable.r_5, R.drawable.r_6, R.drawable.r_7, R.drawable.rpd_1, R.drawable.rpd_2};

    /**
     * Multi-choice icons for letters A to G at indexes 0 to 6, used when the question's t is
     * "multiple".
     */
    private int[] image_duoxuan_default = {R.drawable.dn_1, R.drawable.dn_2, R.drawable.dn_3, R.drawable.dn_4, R.drawable.dn_5, R.drawable.dn_6, R.drawable.dn_7};
    /**
     * Picked multi-choice icons, in the same index layout as image_duoxuan_default.
     */
    private int[] image_duoxuan_true = {R.drawable.dr_1, R.drawable.dr_2, R.drawable.dr_3, R.drawable.dr_4, R.drawable.dr_5, R.drawable.dr_6, R.drawable.dr_7};

    /**
     * The parsed "uiList" array of mParam1; its size is the child page count.
     */
    private JSONArray uiList;
    private String mParam1;//JSON数据传递用
    public ExerChildViewPager vpChildContent;//子ViewPager
    /**
     * One JSON string per child page, all filled up front by initData; listChildView holds only
     * the pages built so far, always the first ones in order.
     */
    private List<String> listChildData;
    private List<View> listChildView = new ArrayList<>();
    private ExerciseChildPagerAdapter childPagerAdapter;
    /**
     * Set from uiList size in initData; setAnswer compares it with curChildPagerPos to choose
     * between the next child page and the next parent page.
     */
    public int curChildPagerTotal = 0;//子ViewPager共多少个
    /**
     * Updated in onPageSelected; choose2complete and setAnswer use it as the page being answered.
     */
    public int curChildPagerPos = 0;//子ViewPager当前位置
    /**
     * Page selected before the current one, so the idle-scroll handler can commit the answer of
     * the page just left.
     */
    private int lastChildPagePos = 0;
    /**
     * Page handled at the last idle scroll state; repeated idle events on the same page then do
     * nothing.
     */
    private int tempChildPagePos = 0;
    private LinearLayout buttom_tuodong;
    private FrameLayout tablayout_container;
    private View tablayout_underline;

    /**
     * Material content views, one per qdInfo entry, in tab order.
     */
    private List<DraweeTextView> tvMaterialContentList = new ArrayList<>();

    /**
     * Puts the page JSON in the arguments Bundle, which Android keeps when it re-creates the
     * fragment, so onCreate can read it back.
     */
    public static ExamDoParentFragmentExer newInstance(String param1) {
        ExamDoParentFragmentExer fragment = new ExamDoParentFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments may be absent, in which case mParam1 stays null.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Root of the inflated parent layout, kept once getSuccessView has run.
     */
    private View mView;

    /**
     * Inflates the parent layout, caches the views later methods use and paints them with the
     * current Style colours. No data is bound here; that waits for startBindData.
     */
    @Override
    protected View getSuccessView() {
        mView = View.inflate(activity, R.layout.fragment_exer_doexercise_parent, null);
        //个性化部分初始化
        flContainer = mView.findViewById(R.id.fl_container);
        llPageContent = mView.findViewById(R.id.ll_page_content);
        flLoading = mView.findViewById(R.id.fl_loading);
        buttom_tuodong = mView.findViewById(R.id.buttom_tuodong);
        vpChildContent = mView.findViewById(R.id.vp_child_content);
        material_tablayout = mView.findViewById(R.id.material_tablayout);
        material_viewpager = mView.findViewById(R.id.material_viewpager);
        fl_material_container = mView.findViewById(R.id.fl_material_container);
        tablayout_underline = mView.findViewById(R.id.tablayout_underline);
        tablayout_container = mView.findViewById(R.id.tablayout_container);
        //换肤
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

    /**
     * 页面选中时调用，初始化控件和数据(只执行一次)
     */
    @Override
    public void startBindData() {
        // Runs only when the view exists, binding was asked for, nothing is bound yet and the
        // fragment is attached. Setting isDataInitiated at the end makes this a one-time call.
        if (!isViewInitiated || !isStartBindData || isDataInitiated || !isAdded()) {
            return;
        }
        // The content is hidden and the loading layer shown while views are built, then swapped
        // back once both init steps return.
        llPageContent.setVisibility(View.INVISIBLE);
        flLoading.setVisibility(View.VISIBLE);

        //初始控件
        initView();
        //初始数据
        initData();

        flLoading.setVisibility(View.INVISIBLE);
        llPageContent.setVisibility(View.VISIBLE);
        isDataInitiated = true;
    }

    private void initView() {
        // Copied from the activity so every question view uses the same sizes; initChildView and
        // initData read these.
        sp24 = activity.sp24;
        sp28 = activity.sp28;
        sp30 = activity.sp30;
        sp32 = activity.sp32;
        // refreshFavoriteImg picks between these two URLs, so they must be set before the first
        // question view is built.
        this.favoriteActiveUrl = activity.favoriteActiveUrl;
        this.favoriteUrl = activity.favoriteUrl;

        vpChildContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // The old position is saved before it is overwritten, so the idle handler can find
                // the page that was left.
                lastChildPagePos = curChildPagerPos;
                curChildPagerPos = pos;
                // The next-button text depends on the page now shown and on whether it holds
                // staged multi-choice picks.
                refreshParentBottomButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state, reached once a swipe has settled. Example:
                // swiping from page 0 to 1 sets last 0 and current 1; at idle temp goes from 0 to
                // 1, page 2 is built if missing, then page 0's staged answer is checked.
                if (state == 0) {
                    if (tempChildPagePos == curChildPagerPos) {
                        return;
                    }
                    tempChildPagePos = curChildPagerPos;
                    loadNextPage();
                    // Reads the page just left from the activity's current uiData string, where
                    // setMultipleAnswer stages picks as "userAnswer".
                    JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos)).getJSONArray("uiList").getJSONObject(lastChildPagePos).getJSONObject("data").getJSONObject("question");
                    if (jsonObject != null) {
                        // A non-empty staged answer means the user picked options and swiped away
                        // without pressing the done button; it is saved here so the picks are
                        // kept.
                        if (!TextUtils.isEmpty(jsonObject.getString("userAnswer"))) {
                            showParse2ChildPage(activity.curPagePos, lastChildPagePos);
                        }
                    }
                }
            }
        });

        // Cast truncates; at 1999 px height the 60% bound is 1199.
        screenHeightPercent6 = (int) (activity.screenHeight * 0.6);
        screenHeightPercent4 = (int) (activity.screenHeight * 0.4);
        screentWidthNoPadding = activity.screentWidth - DensityUtil.dp2px(activity, 24);

        // The handle treats a move of under 9 px as a tap, and anything larger as a resize of the
        // material box.
        buttom_tuodong.setOnTouchListener(new StackViewTouchListener(buttom_tuodong, 9));
        // Ties the tab strip to the material pager before initData gives that pager its adapter
        // and reads the tabs back by index.
        material_tablayout.setupWithViewPager(material_viewpager);
        material_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    /**
     * Works out the activity's next-button text for the current child page. nextType is the "type"
     * of the first uiList entry of the next parent page, or 0 when this is the last parent page.
     * Only parent pages whose first entry has type 3 change the text.
     */
    private void refreshParentBottomButton() {
        int curPagePos = activity.curPagePos;
        int curChildPagerPos = this.curChildPagerPos;
        String s = activity.uiData.get(curPagePos);
        int nextType = 0;
        // Guard against reading past the last parent page; on the last one nextType stays 0.
        if (curPagePos < activity.uiData.size() - 1) {
            JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(curPagePos + 1));
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.getJSONArray("uiList");
                JSONObject today = jsonArray.getJSONObject(0);
                nextType = today.getIntValue("type");
            }
        }
        JSONArray jsonArray = JsonUtil.toJSONObject(s).getJSONArray("uiList");
        int i = jsonArray.getJSONObject(0).getIntValue("type");
        switch (i) {
            case 3:
                // Child page entries sit in uiList at the same index as their pager position.
                JSONObject jsonObject1 = jsonArray.getJSONObject(curChildPagerPos);
                String curIndexText = JsonUtil.getJsonData(jsonObject1, "data.cur_question_index");
                String maxSizeText = JsonUtil.getJsonData(jsonObject1, "data.max_size");
                JSONObject question = jsonObject1.getJSONObject("data").getJSONObject("question");
                String typeBtnText;
                // Last parent page: the activity builds the text from the question id, and its
                // nextType is set to 3 first.
                if (nextType == 0) {
                    String q2qid = question.getString("id");
                    activity.nextType = 3;
                    typeBtnText = activity.lastQ2CalBtnText(q2qid, nextType);
                } else {
                    if ("multiple".equals(question.getString("t"))) {
                        // A multi-choice page with staged picks shows the done label; nextType 1
                        // tells the activity the button should commit them.
                        if (!TextUtils.isEmpty(question.getString("userAnswer"))) {
                            typeBtnText = "选择完成";
                            activity.nextType = 1;
                        } else {
                            typeBtnText = activity.nextType2Or3(nextType, curChildPagerPos, jsonArray, curIndexText, maxSizeText);
                        }
                    } else {
                        typeBtnText = activity.nextType2Or3(nextType, curChildPagerPos, jsonArray, curIndexText, maxSizeText);
                    }
                }
                // Every type-3 branch ends with a text to show, so the button always reflects the
                // page just selected.
                activity.btnNext.setText(typeBtnText);
                break;
            default:
                break;
        }
    }

    /**
     * Appends at most one child view, the one at index currentSize, since newCount starts at 1.
     * Example: with 5 questions and 2 built, only index 2 is built and the list grows to 3. Once
     * every page is built it returns at once.
     */
    private void loadNextPage() {
        int currentSize = listChildView.size();
        int max_size = listChildData.size();
        if (currentSize >= max_size) return;
        int newCount = 1;
        for (int i = 0; i < max_size; i++) {
            if (i >= currentSize && newCount > 0) {
                newCount--;
                ChildViewHolder childViewHolder = new ChildViewHolder();
                View childView = genChildView(childViewHolder, listChildData.get(i), i);
                listChildView.add(childView);
            }
        }
        // The adapter gets the grown list and is told to refresh, so the pager can swipe onto the
        // new page.
        childPagerAdapter.setData(listChildView);
        childPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the page JSON, stores every question's JSON string, builds the material panel when
     * "qdInfo" is present, and builds the first question views. The material text uses sp30 and
     * builderText's width limit, which initView sets.
     */
    private void initData() {
        listChildData = new ArrayList<>();
        // mParam1 is parsed once here and again for qdInfo; both reads use the same string.
        uiList = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList");
        curChildPagerTotal = uiList.size();
        JSONArray qdInfo = JsonUtil.toJSONObject(mParam1).getJSONArray("qdInfo");
        //所有子页面数据先存储下来，用于动态加载
        for (int i = 0; i < uiList.size(); i++) {
            String jsonString = uiList.getJSONObject(i).toJSONString();
            listChildData.add(jsonString);
        }
        // Without qdInfo the material panel is gone entirely; with it, each entry's "label"
        // becomes a tab title and its "text" the page content.
        if (qdInfo != null) {
            fl_material_container.setVisibility(View.VISIBLE);
            String[] svg_content = new String[qdInfo.size()];
            String[] pageTitles = new String[qdInfo.size()];
            for (int i = 0; i < qdInfo.size(); i++) {
                JSONObject jsonObject = qdInfo.getJSONObject(i);
                pageTitles[i] = jsonObject.getString("label");
                svg_content[i] = jsonObject.getString("text");
            }

            List<View> views = new ArrayList<>();
            for (int i = 0; i < svg_content.length; i++) {
                View view = View.inflate(activity, R.layout.fragment_exer_material, null);
                DraweeTextView tvMaterialContent = view.findViewById(R.id.tv_material_content);
                tvMaterialContentList.add(tvMaterialContent);
                SpannableStringBuilder builder = builderText(svg_content[i]);
                tvMaterialContent.setContent(builder);
                // Tapped images in material text open the full-screen preview through
                // ImageClickListener.
                tvMaterialContent.setOnImageClickListener(new ImageClickListener());
                tvMaterialContent.setTextSize(sp30);
                views.add(view);
            }
            ExerMaterialPagerAdapter material_pager_adapter = new ExerMaterialPagerAdapter(views, pageTitles);
            material_viewpager.setAdapter(material_pager_adapter);
            material_viewpager.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The listener removes itself first so it runs only after the first layout. It records
            // the natural height and caps it at 40% of screen height. Example: at 2000 px the cap
            // is 800, so 1100 becomes 800 and 600 stays.
            fl_material_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    fl_material_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    flMaterialContainerInitHeight = fl_material_container.getHeight();
                    if (flMaterialContainerInitHeight > screenHeightPercent4) {
                        ViewGroup.LayoutParams layoutParams = fl_material_container.getLayoutParams();
                        layoutParams.height = screenHeightPercent4;
                        fl_material_container.setLayoutParams(layoutParams);
                    }
                }
            });

            // One custom title view per tab, so the selection listener below can recolour them by
            // index.
            textViewList = new ArrayList<>();
            for (int i = 0; i < material_pager_adapter.getCount(); i++) {
                TextView customText = new TextView(activity);
                customText.setText(material_pager_adapter.getPageTitle(i));
                customText.setTextSize(SkbApp.style.fontsize(32, false));
                customText.setGravity(Gravity.CENTER);
                // Tab 0 starts in the selected colour and the others in black1; once any tab is
                // selected the listener paints every unselected title gray1.
                if (i == 0) {
                    customText.setTextColor(Style.themeA1);
                } else {
                    customText.setTextColor(Style.black1);
                }
                textViewList.add(customText);
                TabLayout.Tab tabAt = material_tablayout.getTabAt(i);
                tabAt.setCustomView(customText);
            }
            material_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    // Recolours every title on each selection, so exactly one tab shows themeA1.
                    for (int i = 0; i < textViewList.size(); i++) {
                        if (i == position) {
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
            fl_material_container.setVisibility(View.GONE);
        }

        // Only pages 0 and 1 are built now, or fewer if there are fewer questions; loadNextPage
        // and setCurrent build the rest on demand.
        for (int i = 0; i < listChildData.size(); i++) {
            if (i < 2) {
                ChildViewHolder childViewHolder = new ChildViewHolder();
                View childView = genChildView(childViewHolder, listChildData.get(i), i);
                listChildView.add(childView);
            }
        }
        // The adapter is made only once; on any later call its data is replaced and refreshed in
        // place.
        if (childPagerAdapter == null) {
            childPagerAdapter = new ExerciseChildPagerAdapter(listChildView);
            vpChildContent.setAdapter(childPagerAdapter);
        } else {
            childPagerAdapter.setData(listChildView);
            childPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Custom tab title views in tab order, filled in initData.
     */
    private List<TextView> textViewList;//tab

    //暴露一个public方法，让外部调用
    public void setCurrent(int currentPager) {
        // Jumps to the given child page without animation. The pager clamps to the pages it has,
        // so the pages up to the asked one are built first.
        while (listChildView.size() <= currentPager && listChildView.size() < listChildData.size()) {
            // Each call adds one page. Example: asking for page 4 with 2 built runs it three
            // times, building pages 2, 3 and 4. The size check stops the loop once every page
            // exists.
            loadNextPage();
        }
        vpChildContent.setCurrentItem(currentPager, false);
    }

    /**
     * Both lists are indexed by child page position. This holds because genChildView adds one
     * holder, and its ChildPagerClick adds one pick list, for each page, always in page order.
     */
    private List<ChildViewHolder> childViewHolderList = new ArrayList<>();
    private List<List<String>> multipleAnswerListOfList = new ArrayList<>();

    /**
     * Registers the holder, inflates one question page, binds its views, styles them and fills
     * them from the question JSON. The holder is added before anything else so its index matches
     * pagerPos.
     */
    private View genChildView(ChildViewHolder childViewHolder, String jsonString, int pagerPos) {
        childViewHolderList.add(childViewHolder);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exam_doexam, null);
        childViewHolder.fragmentEoExercise = v.findViewById(R.id.fragment_do_exercise);
        childViewHolder.llTitleContainer = v.findViewById(R.id.ll_title_container);
        childViewHolder.llQvContainer = v.findViewById(R.id.ll_qv_container);
        childViewHolder.tvGroup = v.findViewById(R.id.tv_group);
        childViewHolder.tvCurrentPos = v.findViewById(R.id.tv_current_pos);
        childViewHolder.tvSumPos = v.findViewById(R.id.tv_sum_pos);
        childViewHolder.tvQuestionContent = v.findViewById(R.id.tv_question_content);
        childViewHolder.llOrder = v.findViewById(R.id.ll_order);

        childViewHolder.tvQuestionType = v.findViewById(R.id.tv_question_type);
        childViewHolder.flFavorite = v.findViewById(R.id.fl_favorite);
        childViewHolder.underline = v.findViewById(R.id.underline);
        childViewHolder.ivFavorite = v.findViewById(R.id.iv_favorite);

        childViewHolder.answerA = v.findViewById(R.id.answer_a);
        childViewHolder.answerTextA = v.findViewById(R.id.answer_text_a);
        childViewHolder.linearAnswerA = v.findViewById(R.id.linear_answer_a);

        childViewHolder.answerB = v.findViewById(R.id.answer_b);
        childViewHolder.answerTextB = v.findViewById(R.id.answer_text_b);
        childViewHolder.linearAnswerB = v.findViewById(R.id.linear_answer_b);

        childViewHolder.answerC = v.findViewById(R.id.answer_c);
        childViewHolder.answerTextC = v.findViewById(R.id.answer_text_c);
        childViewHolder.linearAnswerC = v.findViewById(R.id.linear_answer_c);

        childViewHolder.answerD = v.findViewById(R.id.answer_d);
        childViewHolder.answerTextD = v.findViewById(R.id.answer_text_d);
        childViewHolder.linearAnswerD = v.findViewById(R.id.linear_answer_d);

        childViewHolder.answerE = v.findViewById(R.id.answer_e);
        childViewHolder.answerTextE = v.findViewById(R.id.answer_text_e);
        childViewHolder.linearAnswerE = v.findViewById(R.id.linear_answer_e);

        childViewHolder.answerF = v.findViewById(R.id.answer_f);
        childViewHolder.answerTextF = v.findViewById(R.id.answer_text_f);
        childViewHolder.linearAnswerF = v.findViewById(R.id.linear_answer_f);

        childViewHolder.answerG = v.findViewById(R.id.answer_g);
        childViewHolder.answerTextG = v.findViewById(R.id.answer_text_g);
        childViewHolder.linearAnswerG = v.findViewById(R.id.linear_answer_g);

        childViewHolder.answerTrue = v.findViewById(R.id.answer_true);
        childViewHolder.answerTextTrue = v.findViewById(R.id.answer_text_true);
        childViewHolder.linearAnswerTrue = v.findViewById(R.id.linear_answer_true);

        childViewHolder.answerFalse = v.findViewById(R.id.answer_false);
        childViewHolder.answerTextFalse = v.findViewById(R.id.answer_text_false);
        childViewHolder.linearAnswerFalse = v.findViewById(R.id.linear_answer_false);

        childViewHolder.answerTextNo = v.findViewById(R.id.answer_text_no);
        childViewHolder.linearAnswerNo = v.findViewById(R.id.linear_answer_no);

        childViewHolder.linearChoiceQuestion = v.findViewById(R.id.linear_choice_question);
        childViewHolder.trueOrFalseQuestions = v.findViewById(R.id.true_or_false_questions);
        childViewHolder.scroll_view = v.findViewById(R.id.scroll_view);

        // The list must exist before initChildView fills it with the nine option icons.
        childViewHolder.childImageViewList = new ArrayList<>();

        // Styling comes before data so the icons and visibility set by initChildData are not
        // overwritten.
        initChildView(childViewHolder);
        startTime = System.currentTimeMillis();
        initChildData(childViewHolder, jsonString, pagerPos);
        endTime = System.currentTimeMillis();
        return v;

    }

    private long startTime, endTime;

    /**
     * Applies text sizes and colours, hides the "no" row, gives each answer row a selector
     * background, and lists the nine option icons.
     */
    private void initChildView(ChildViewHolder childViewHolder) {
        childViewHolder.tvGroup.setTextSize(sp28);
        childViewHolder.tvCurrentPos.setTextSize(sp28);
        childViewHolder.tvSumPos.setTextSize(sp28);
        childViewHolder.tvQuestionType.setTextSize(sp28);
        childViewHolder.answerTextA.setTextSize(sp28);
        childViewHolder.answerTextB.setTextSize(sp28);
        childViewHolder.answerTextC.setTextSize(sp28);
        childViewHolder.answerTextD.setTextSize(sp28);
        childViewHolder.answerTextE.setTextSize(sp28);
        childViewHolder.answerTextF.setTextSize(sp28);
        childViewHolder.answerTextG.setTextSize(sp28);
        childViewHolder.answerTextTrue.setTextSize(sp28);
        childViewHolder.answerTextFalse.setTextSize(sp28);
        childViewHolder.linearAnswerNo.setVisibility(View.GONE);
        childViewHolder.answerTextNo.setTextSize(sp28);
        childViewHolder.tvQuestionContent.setTextSize(sp30);

        childViewHolder.tvGroup.setTextColor(Style.gray1);
        childViewHolder.tvCurrentPos.setTextColor(Style.green1);
        childViewHolder.tvSumPos.setTextColor(Style.gray1);
        childViewHolder.tvQuestionType.setTextColor(Style.gray1);
        childViewHolder.tvQuestionContent.setTextColor(Style.gray1);
        childViewHolder.underline.setBackgroundColor(Style.gray4);
        childViewHolder.answerTextA.setTextColor(Style.gray2);
        childViewHolder.answerTextB.setTextColor(Style.gray2);
        childViewHolder.answerTextC.setTextColor(Style.gray2);
        childViewHolder.answerTextD.setTextColor(Style.gray2);
        childViewHolder.answerTextE.setTextColor(Style.gray2);
        childViewHolder.answerTextF.setTextColor(Style.gray2);
        childViewHolder.answerTextG.setTextColor(Style.gray2);
        childViewHolder.answerTextTrue.setTextColor(Style.gray2);
        childViewHolder.answerTextFalse.setTextColor(Style.gray2);
        childViewHolder.answerTextNo.setTextColor(Style.gray2);

        childViewHolder.fragmentEoExercise.setBackgroundColor(Style.white1);
        childViewHolder.llTitleContainer.setBackgroundColor(Style.white1);
        childViewHolder.llQvContainer.setBackgroundColor(Style.white1);
        childViewHolder.linearChoiceQuestion.setBackgroundColor(Style.white1);

        // The same two drawables feed all nine selectors.
        Drawable white1Drawable = DrawableUtil.generateDrawable(Style.white1, 1);
        Drawable gray5Drawable = DrawableUtil.generateDrawable(Style.gray5, 1);
        childViewHolder.linearAnswerA.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));
        childViewHolder.linearAnswerB.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));
        childViewHolder.linearAnswerC.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));
        childViewHolder.linearAnswerD.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));
        childViewHolder.linearAnswerE.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));
        childViewHolder.linearAnswerF.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));
        childViewHolder.linearAnswerG.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));
        childViewHolder.linearAnswerTrue.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));
        childViewHolder.linearAnswerFalse.setBackground(DrawableUtil.newSelector(white1Drawable, gray5Drawable));

        // Order A to G, true, false is required: setSelectImageResource uses the list index to
        // choose among image_true and image_default.
        childViewHolder.childImageViewList.add(childViewHolder.answerA);
        childViewHolder.childImageViewList.add(childViewHolder.answerB);
        childViewHolder.childImageViewList.add(childViewHolder.answerC);
        childViewHolder.childImageViewList.add(childViewHolder.answerD);
        childViewHolder.childImageViewList.add(childViewHolder.answerE);
        childViewHolder.childImageViewList.add(childViewHolder.answerF);
        childViewHolder.childImageViewList.add(childViewHolder.answerG);
        childViewHolder.childImageViewList.add(childViewHolder.answerTrue);
        childViewHolder.childImageViewList.add(childViewHolder.answerFalse);
    }

    /**
     * Fills one question page: header texts, stem, option rows and favourite icon. Any answer
     * already in the activity's submit data for this question is painted and loaded back into
     * memory.
     */
    private void initChildData(final ChildViewHolder childViewHolder, String jsonString, final int pagerPos) {
        JSONObject jsonObject = JsonUtil.toJSONObject(jsonString).getJSONObject("data");
        int cur_group_index = jsonObject.getIntValue("cur_group_index");
        int cur_question_index = jsonObject.getIntValue("cur_question_index");
        JSONObject questionJsonObject = jsonObject.getJSONObject("question");
        String group_title = jsonObject.getString("group_title");
        String question_type = jsonObject.getString("question_type");

        final ExerQuestionsBean exerQuestionsBean = JsonUtil.toJSONObject(questionJsonObject, ExerQuestionsBean.class);
        // Submit data is looked up by question id; its "favorite" and "answer" fields decide the
        // icon and any answer shown.
        JSONObject submitDataJSONObjectByQuestionId = JsonUtil.toJSONObject(activity.getSubmitData(exerQuestionsBean.id));
        boolean currentFavorite = submitDataJSONObjectByQuestionId.getBooleanValue("favorite");
        // One-element array; ChildPagerClick receives a copy of the value, so its own flag changes
        // independently of this array.
        final boolean[] isFavorite = {currentFavorite};

        //点击事件
        ChildPagerClick childPagerClick = new ChildPagerClick(childViewHolder, isFavorite[0], exerQuestionsBean, cur_group_index, cur_question_index, pagerPos);
        // The ChildPagerClick built just above appends this page's pick list to
        // multipleAnswerListOfList, so it must exist before the restore step below reads
        // multipleAnswerListOfList.get(pagerPos).
        childViewHolder.flFavorite.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerA.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerB.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerC.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerD.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerE.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerF.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerG.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerTrue.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerFalse.setOnClickListener(childPagerClick);

        childViewHolder.tvGroup.setText(group_title);
        // Shown 1-based against the group's question count. Example: index 0 in a 20-question
        // group reads "1" and "/20".
        childViewHolder.tvCurrentPos.setText("" + (cur_question_index + 1));
        childViewHolder.tvSumPos.setText("/" + activity.questionsData.get(cur_group_index).questionList.size());
        childViewHolder.tvQuestionType.setText(question_type);
        //收藏
        refreshFavoriteImg(isFavorite[0], childViewHolder.ivFavorite);

        // The stem may hold image tokens; builderText turns them into inline image spans.
        SpannableStringBuilder builder = builderText(exerQuestionsBean.c.c);
        childViewHolder.tvQuestionContent.setContent(builder);
        childViewHolder.tvQuestionContent.setOnImageClickListener(new ImageClickListener());
        // Only options listed in the question are made visible.
        initAnswerOptUI(exerQuestionsBean, childViewHolder);
        //显示答案，已缓存题始终显示答案
        JSONObject answer = submitDataJSONObjectByQuestionId.getJSONObject("answer");
        // A single-choice answer is also written back to answerSelect, so a second tap on the same
        // option is seen as a clear in setAnswer. A multi-choice answer is split into this page's
        // pick list. Example: "A,C" gives [A, C], so later taps toggle from there.
        if (answer != null) {
            String a = answer.getString("a");
            showParse(a, childViewHolder, exerQuestionsBean);
            if (!"multiple".equals(exerQuestionsBean.t)) {
                activity.questionsData.get(cur_group_index).questionListInfo.get(cur_question_index).answerSelect = a;
            } else {
                String[] split = a.split(",");
                for (int i = 0; i < split.length; i++) {
                    multipleAnswerListOfList.get(pagerPos).add(split[i]);
                }
            }
        }

    }

    /**
     * For each option key, picks the single or multi-choice icon by the question's t, sets the
     * option text and shows the row. Rows are only ever made visible here; unknown keys are
     * skipped.
     */
    private void initAnswerOptUI(ExerQuestionsBean exerQuestionsBean, ChildViewHolder childViewHolder) {
        for (int i = 0; i < exerQuestionsBean.a.opt.size(); i++) {
            ExerQuestionsBean.ABean.OptBean optBean = exerQuestionsBean.a.opt.get(i);

            switch (optBean.k) {
                case "A":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerA.setImageResource(image_duoxuan_default[0]);
                    } else {
                        childViewHolder.answerA.setImageResource(image_default[0]);
                    }
                    childViewHolder.answerTextA.setText(optBean.c);
                    childViewHolder.linearAnswerA.setVisibility(View.VISIBLE);
                    break;
                case "B":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerB.setImageResource(image_duoxuan_default[1]);
                    } else {
                        childViewHolder.answerB.setImageResource(image_default[1]);
                    }
                    childViewHolder.answerTextB.setText(optBean.c);
                    childViewHolder.linearAnswerB.setVisibility(View.VISIBLE);
                    break;
                case "C":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerC.setImageResource(image_duoxuan_default[2]);
                    } else {
                        childViewHolder.answerC.setImageResource(image_default[2]);
                    }
                    childViewHolder.answerTextC.setText(optBean.c);
                    childViewHolder.linearAnswerC.setVisibility(View.VISIBLE);
                    break;
                case "D":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerD.setImageResource(image_duoxuan_default[3]);
                    } else {
                        childViewHolder.answerD.setImageResource(image_default[3]);
                    }
                    childViewHolder.answerTextD.setText(optBean.c);
                    childViewHolder.linearAnswerD.setVisibility(View.VISIBLE);
                    break;
                case "E":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerE.setImageResource(image_duoxuan_default[4]);
                    } else {
                        childViewHolder.answerE.setImageResource(image_default[4]);
                    }
                    childViewHolder.answerTextE.setText(optBean.c);
                    childViewHolder.linearAnswerE.setVisibility(View.VISIBLE);
                    break;
                case "F":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerF.setImageResource(image_duoxuan_default[5]);
                    } else {
                        childViewHolder.answerF.setImageResource(image_default[5]);
                    }
                    childViewHolder.answerTextF.setText(optBean.c);
                    childViewHolder.linearAnswerF.setVisibility(View.VISIBLE);
                    break;
                case "G":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerG.setImageResource(image_duoxuan_default[6]);
                    } else {
                        childViewHolder.answerG.setImageResource(image_default[6]);
                    }
                    childViewHolder.answerTextG.setText(optBean.c);
                    childViewHolder.linearAnswerG.setVisibility(View.VISIBLE);
                    break;
                case "t":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerTrue.setImageResource(image_duoxuan_default[7]);
                    } else {
                        childViewHolder.answerTrue.setImageResource(image_default[7]);
                    }
                    childViewHolder.answerTextTrue.setText(optBean.c);
                    childViewHolder.linearAnswerTrue.setVisibility(View.VISIBLE);
                    break;
                case "f":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerFalse.setImageResource(image_duoxuan_default[8]);
                    } else {
                        childViewHolder.answerFalse.setImageResource(image_default[8]);
                    }
                    childViewHolder.answerTextFalse.setText(optBean.c);
                    childViewHolder.linearAnswerFalse.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 保存收藏状态
     *
     * @param isCheck
     * @param q2qid
     */
    private void changeFavoriteIcon(boolean isCheck, final String q2qid) {
        // Saves only the favourite flag for the question through the activity, passing null for
        // the answer.
        activity.setSubmitData(q2qid, null, isCheck, 0);
    }

    /**
     * Copied from the activity in initView; refreshFavoriteImg loads one or the other.
     */
    private String favoriteActiveUrl;
    private String favoriteUrl;

    /**
     * 收藏图标状态显示
     *
     * @param isCheck
     * @param ivFavorite
     */
    private void refreshFavoriteImg(boolean isCheck, final ImageView ivFavorite) {
        // Tags the view with the wanted state before loading; the Glide callback checks the tag,
        // so a slow load for an older state is dropped. Example: tapping twice fast sets the tag
        // true then false, and a late "true" bitmap is ignored. Loading goes through the
        // application context, so the request is not bound to this fragment's lifecycle.
        String url = isCheck ? favoriteActiveUrl : favoriteUrl;
        final boolean isFavorite = isCheck;
        ivFavorite.setTag(R.id.iv_favorite, isFavorite);
        Glide.with(SkbApp.getmContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (!Boolean.valueOf(isFavorite).equals(ivFavorite.getTag(R.id.iv_favorite))) return;
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                // The loaded bitmap is tinted yellow1 when favourite and gray2 otherwise.
                drawable = DrawableUtil.tintDrawable(drawable, isFavorite ? Style.yellow1 : Style.gray2);
                ivFavorite.setImageDrawable(drawable);
            }
        });
    }

    /**
     * View references for one question page, one per built page, kept in childViewHolderList at
     * the page's position.
     */
    class ChildViewHolder {
        FrameLayout fragmentEoExercise;
        LinearLayout llTitleContainer;
        LinearLayout llQvContainer;
        TextView tvGroup;
        TextView tvCurrentPos;
        TextView tvSumPos;
        DraweeTextView tvQuestionContent;
        LinearLayout llOrder;
        TextView tvQuestionType;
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
        ScrollView scroll_view;
        List<ImageView> childImageViewList;
    }

    /**
     * Single click handler for a page's favourite button and its nine answer rows, dispatched by
     * view id. The constructor adds this page's empty pick list to multipleAnswerListOfList.
     */
    public class ChildPagerClick implements View.OnClickListener {
        private ChildViewHolder childViewHolder;
        /**
         * Local favourite flag, flipped on each favourite tap and passed on with every answer
         * saved from this page.
         */
        private boolean isFavorite;
        private ExerQuestionsBean exerQuestionsBean;
        private int cur_group_index, cur_question_index;
        private int pagerIndex;

        public ChildPagerClick(ChildViewHolder childViewHolder, boolean isFavorite, ExerQuestionsBean exerQuestionsBean, int cur_group_index, int cur_question_index, int pagerIndex) {
            this.childViewHolder = childViewHolder;
            this.isFavorite = isFavorite;
            this.exerQuestionsBean = exerQuestionsBean;
            this.cur_group_index = cur_group_index;
            this.cur_question_index = cur_question_index;
            this.pagerIndex = pagerIndex;
            List<String> multipleAnswerList = new ArrayList<>();
            multipleAnswerListOfList.add(multipleAnswerList);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_favorite:
                    // The icon is refreshed before the flag is stored, so the user sees the change
                    // at once.
                    isFavorite = !isFavorite;
                    refreshFavoriteImg(isFavorite, childViewHolder.ivFavorite);
                    changeFavoriteIcon(isFavorite, exerQuestionsBean.id);
                    break;
                case R.id.linear_answer_a:
                    // Multi-choice rows only toggle a pick; the save waits for the done button or
                    // a swipe. Single-choice rows save at once through setAnswer.
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("A", 0, childViewHolder.answerA, pagerIndex);
                    } else {
                        setAnswer("A", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    }
                    break;
                case R.id.linear_answer_b:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("B", 1, childViewHolder.answerB, pagerIndex);
                    } else {
                        setAnswer("B", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    }
                    break;
                case R.id.linear_answer_c:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("C", 2, childViewHolder.answerC, pagerIndex);
                    } else {
                        setAnswer("C", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    }
                    break;
                case R.id.linear_answer_d:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("D", 3, childViewHolder.answerD, pagerIndex);
                    } else {
                        setAnswer("D", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    }
                    break;
                case R.id.linear_answer_e:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("E", 4, childViewHolder.answerE, pagerIndex);
                    } else {
                        setAnswer("E", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    }
                    break;
                case R.id.linear_answer_f:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("F", 5, childViewHolder.answerF, pagerIndex);
                    } else {
                        setAnswer("F", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    }
                    break;
                case R.id.linear_answer_g:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("G", 6, childViewHolder.answerG, pagerIndex);
                    } else {
                        setAnswer("G", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    }
                    break;
                case R.id.linear_answer_true:
                    // True and false rows go straight to setAnswer with "t" or "f", whatever the
                    // question type.
                    setAnswer("t", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    break;
                case R.id.linear_answer_false:
                    setAnswer("f", exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Toggles one letter in the page's pick list and swaps its icon. It then rewrites the page's
     * "userAnswer" in uiData as the picks joined by commas in tap order. Example: tapping C then A
     * gives "C,A"; tapping C again leaves "A". Clearing every pick stores "", which the other
     * readers treat as nothing staged.
     */
    private void setMultipleAnswer(String aswV, int pos, ImageView imageView, int pagerIndex) {
        List<String> multipleAnswerList = multipleAnswerListOfList.get(pagerIndex);
        if (multipleAnswerList.contains(aswV)) {
            multipleAnswerList.remove(aswV);
            imageView.setImageResource(image_duoxuan_default[pos]);
        } else {
            multipleAnswerList.add(aswV);
            imageView.setImageResource(image_duoxuan_true[pos]);
        }
        // Any toggle switches the next button into commit mode.
        activity.btnNext.setText("选择完成");
        activity.nextType = 1;
        // uiData holds whole parent pages as strings, so the page is parsed, edited and written
        // back as a string.
        JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
        JSONObject paraObj = jsonObject.getJSONArray("uiList").getJSONObject(pagerIndex);
        StringBuilder fullText = new StringBuilder();
        for (int j = 0; j < multipleAnswerList.size(); j++) {
            String tempText = multipleAnswerList.get(j);
            if (j == multipleAnswerList.size() - 1) {
                fullText.append(tempText);
            } else {
                fullText.append(tempText);
                fullText.append(",");
            }
        }
        paraObj.getJSONObject("data").getJSONObject("question").put("userAnswer", fullText.toString());
        activity.uiData.set(activity.curPagePos, jsonObject.toJSONString());
    }


    /**
     * Multi-choice: saves the answer and moves on. Single choice: a second tap on the selected
     * option clears it with no move, while any other option moves on, then is painted and saved.
     * Moving goes to the next child page, or on the last one to the next parent page. Example:
     * with 5 pages, page 3 moves to page 4, and page 4 moves the parent pager.
     */
    private void setAnswer(String aswV, ExerQuestionsBean exerQuestionsBean, boolean isCheck, ChildViewHolder childViewHolder, int cur_group_index, int cur_question_index) {
        List<ExerGroupBean.QuestionBean> questionListInfo = activity.questionsData.get(cur_group_index).questionListInfo;
        if ("multiple".equals(exerQuestionsBean.t)) {
            saveAnswer(aswV, exerQuestionsBean, isCheck, cur_group_index, cur_question_index);
            if (curChildPagerTotal - 1 > curChildPagerPos) {
                vpChildContent.setCurrentItem(curChildPagerPos + 1);
            } else {
                activity.vpContent.setCurrentItem(activity.vpContent.getCurrentItem() + 1);
            }
        } else {
            // Example: with B selected, tapping B clears the icons and saves "", which deletes the
            // stored answer; tapping C saves "C".
            if (questionListInfo.get(cur_question_index).answerSelect.equals(aswV)) {
                showParse("", childViewHolder, exerQuestionsBean);
                saveAnswer("", exerQuestionsBean, isCheck, cur_group_index, cur_question_index);
                return;
            }
            if (curChildPagerTotal - 1 > curChildPagerPos) {
                vpChildContent.setCurrentItem(curChildPagerPos + 1);
            } else {
                activity.vpContent.setCurrentItem(activity.vpContent.getCurrentItem() + 1);
            }
            showParse(aswV, childViewHolder, exerQuestionsBean);
            saveAnswer(aswV, exerQuestionsBean, isCheck, cur_group_index, cur_question_index);
        }
    }

    /**
     * Commits the current page's staged picks. The letters are sorted and joined, the staging is
     * cleared, and the result goes through setAnswer, which saves it and moves on. Example: staged
     * "C,A" becomes "A,C". With nothing staged, the split yields one empty string, so "" is saved,
     * which deletes the stored answer.
     */
    public void choose2complete() {
        JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
        JSONObject paraObj = jsonObject.getJSONArray("uiList").getJSONObject(curChildPagerPos);
        JSONObject data = paraObj.getJSONObject("data");
        JSONObject question = data.getJSONObject("question");
        String userAnswer = question.getString("userAnswer");
        String[] widthArray = userAnswer.split(",");
        Arrays.sort(widthArray);
        StringBuilder fullText = new StringBuilder();
        for (int j = 0; j < widthArray.length; j++) {
            String tempText = widthArray[j];
            if (j == widthArray.length - 1) {
                fullText.append(tempText);
            } else {
                fullText.append(tempText);
                fullText.append(",");
            }
        }
        // Staging is cleared before moving on, so the idle-scroll handler finds nothing left to
        // save for this page.
        question.put("userAnswer", "");
        activity.uiData.set(activity.curPagePos, jsonObject.toJSONString());
        String aswV = fullText.toString();
        // Valid because childViewHolderList is indexed by page position.
        ChildViewHolder childViewHolder = childViewHolderList.get(curChildPagerPos);
        JSONObject jsonObject2 = JsonUtil.toJSONObject(listChildData.get(curChildPagerPos));
        JSONObject data1 = jsonObject2.getJSONObject("data");
        // Current favourite flag is read from submit data, so saving the answer keeps it.
        boolean currentFavorite = JsonUtil.toJSONObject(activity.getSubmitData(data1.getJSONObject("question").getString("id"))).getBooleanValue("favorite");
        int cur_group_index = data1.getIntValue("cur_group_index");
        int cur_question_index = data1.getIntValue("cur_question_index");
        final boolean isFavorite = currentFavorite;
        ExerQuestionsBean exerQuestionsBean = JsonUtil.toJSONObject(data1.getJSONObject("question"), ExerQuestionsBean.class);
        setAnswer(aswV, exerQuestionsBean, isFavorite, childViewHolder, cur_group_index, cur_question_index);

    }

    /**
     * Grades the answer against the correct one and updates questionsData and submit data. The
     * match is an exact string compare, so a multi-choice answer counts only if its sorted,
     * comma-joined form equals a.a character for character. Example: if a.a is "A,C", "A,C" gives
     * r 1 with the question's score, "A" gives r 2 with 0.
     */
    private void saveAnswer(String aswV, ExerQuestionsBean exerQuestionsBean, boolean isCheck, int cur_group_index, int cur_question_index) {
        List<ExerGroupBean.QuestionBean> questionListInfo = activity.questionsData.get(cur_group_index).questionListInfo;
        String q2qid = exerQuestionsBean.id;
        int resultCode = -1;
        if (exerQuestionsBean.a.a.equals(aswV)) {
            //正确答案
            questionListInfo.get(cur_question_index).answerSelect = aswV;
            questionListInfo.get(cur_question_index).answerStatusCode = 1;
            questionListInfo.get(cur_question_index).answerScore = exerQuestionsBean.a.s;
            resultCode = 1;
        } else {
            // An empty answer resets status to 0; resultCode stays -1, so the stored answer is
            // deleted rather than saved.
            if (!aswV.equals("")) {
                //错误答案
                questionListInfo.get(cur_question_index).answerSelect = aswV;
                questionListInfo.get(cur_question_index).answerStatusCode = 2;
                resultCode = 2;
            } else {
                //没有答案
                questionListInfo.get(cur_question_index).answerSelect = "";
                questionListInfo.get(cur_question_index).answerStatusCode = 0;
            }
        }

        if (resultCode != -1) {
            //保存作答数据
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("a", aswV);
            jsonMap.put("r", resultCode);
            jsonMap.put("g", cur_group_index);
            jsonMap.put("s", (resultCode == 1) ? exerQuestionsBean.a.s : 0.0f);
            JSONObject json = new JSONObject(jsonMap);
            activity.setSubmitData(q2qid, json, isCheck, 0);
        } else {
            activity.deleteSubmitDataById(q2qid);
        }

    }

    //显示所选答案
    public void showParse(String answer, ChildViewHolder childViewHolder, ExerQuestionsBean exerQuestionsBean) {
        if ("multiple".equals(exerQuestionsBean.t)) {
            // An empty multi-choice answer splits into one empty string, which matches no case and
            // changes nothing.
            String[] widthArray = answer.split(",");
            for (int j = 0; j < widthArray.length; j++) {
                String s = widthArray[j];
                switch (s) {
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
                    default:
                        break;
                }
            }
        } else {
            switch (answer) {
                case "A":
                    setSelectImageResource(0, childViewHolder.childImageViewList);
                    break;
                case "B":
                    setSelectImageResource(1, childViewHolder.childImageViewList);
                    break;
                case "C":
                    setSelectImageResource(2, childViewHolder.childImageViewList);
                    break;
                case "D":
                    setSelectImageResource(3, childViewHolder.childImageViewList);
                    break;
                case "E":
                    setSelectImageResource(4, childViewHolder.childImageViewList);
                    break;
                case "F":
                    setSelectImageResource(5, childViewHolder.childImageViewList);
                    break;
                case "G":
                    setSelectImageResource(6, childViewHolder.childImageViewList);
                    break;
                case "t":
                    setSelectImageResource(7, childViewHolder.childImageViewList);
                    break;
                case "f":
                    setSelectImageResource(8, childViewHolder.childImageViewList);
                    break;
                default:
                    // 100 matches no index, so all nine icons go back to default.
                    setSelectImageResource(100, childViewHolder.childImageViewList);
                    break;
            }
        }

    }

    /**
     * Walks the icon list by index: the matching one gets image_true and every other gets
     * image_default. The list's nine entries line up with both arrays.
     */
    public void setSelectImageResource(int clickPosition, List<ImageView> childImageViewList) {
        for (int i = 0; i < childImageViewList.size(); i++) {
            if (i == clickPosition) {
                childImageViewList.get(i).setImageResource(image_true[i]);
            } else {
                childImageViewList.get(i).setImageResource(image_default[i]);
            }
        }

    }

    /**
     * Commits the staged picks of any child page, sorted and comma-joined, and clears the staging.
     * Unlike choose2complete it does not paint or move pages. The idle-scroll handler uses it for
     * the page just left.
     */
    public void showParse2ChildPage(int curParentPagerPos, int pagerIndex) {
        JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(curParentPagerPos));
        JSONObject paraObj = jsonObject.getJSONArray("uiList").getJSONObject(pagerIndex);
        JSONObject data = paraObj.getJSONObject("data");
        JSONObject question = data.getJSONObject("question");
        String userAnswer = question.getString("userAnswer");
        String[] widthArray = userAnswer.split(",");
        Arrays.sort(widthArray);
        StringBuilder fullText = new StringBuilder();
        for (int j = 0; j < widthArray.length; j++) {
            String tempText = widthArray[j];
            if (j == widthArray.length - 1) {
                fullText.append(tempText);
            } else {
                fullText.append(tempText);
                fullText.append(",");
            }
        }
        // Clearing the staged string means a later settle on this page skips the save, since the
        // caller checks for a non-empty value.
        question.put("userAnswer", "");
        activity.uiData.set(curParentPagerPos, jsonObject.toJSONString());
        String aswV = fullText.toString();
        JSONObject jsonObject2 = JsonUtil.toJSONObject(listChildData.get(pagerIndex));
        JSONObject data1 = jsonObject2.getJSONObject("data");
        int cur_group_index = data1.getIntValue("cur_group_index");
        int cur_question_index = data1.getIntValue("cur_question_index");
        boolean currentFavorite = JsonUtil.toJSONObject(activity.getSubmitData(data1.getJSONObject("question").getString("id"))).getBooleanValue("favorite");
        final boolean isFavorite = currentFavorite;
        ExerQuestionsBean exerQuestionsBean = JsonUtil.toJSONObject(data1.getJSONObject("question"), ExerQuestionsBean.class);
        saveAnswer(aswV, exerQuestionsBean, isFavorite, cur_group_index, cur_question_index);

    }


    /**
     * 加载图文混排
     *
     * @param content
     */
    private SpannableStringBuilder builderText(String content) {
        // Builds styled text from content holding image tokens. Text pieces are appended as they
        // are; each token becomes a "[img]" placeholder covered by an image span.
        List<String> textList = trimTextContent(content);
        SpannableStringBuilder spb = new SpannableStringBuilder();
        int top = DensityUtil.dp2px(activity, 0);
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            //支持图片识别
            if (text.startsWith("[img")) {
                int start = spb.length();
                spb.append("[img]");

                // Drops the leading "[img=" and the trailing "]", leaving the URL with an optional
                // "(w,h)" size.
                text = text.substring(5, text.length() - 1);
                String patternString = "\\(\\d+,\\d+\\)";
                Pattern pattern = Pattern.compile(patternString);
                Matcher matcher = pattern.matcher(text);
                String size;
                // With no size, 100 by 100 is assumed; the image then shows at 200 by 200 on a
                // wide enough screen.
                if (matcher.find()) {
                    size = matcher.group();
                } else {
                    size = "(100,100)";
                }
                String url = text.replace(size, "");
                size = size.substring(1, size.length() - 1);
                String[] split = size.split(",");
                float wScale = Integer.parseInt(split[0]) * 1.0f / Integer.parseInt(split[1]);

                // Width is double the given width, limited to the usable screen width; height
                // keeps the ratio. Example: "(300,200)" gives ratio 1.5, width 600 if that fits,
                // height 400.
                int w = (Integer.parseInt(split[0]) * 2) < screentWidthNoPadding ? Integer.parseInt(split[0]) * 2 : screentWidthNoPadding;
                int h = (int) (w / wScale);
                DraweeSpan draweeSpan = new DraweeSpan.Builder(url, true).setLayout(w, h).setMargin(0, top, 0).build();
                // The span covers exactly the placeholder just appended.
                spb.setSpan(draweeSpan, start, spb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //普通文本
            else {
                spb.append(text);
            }
        }
        return spb;
    }

    /**
     * 换行
     *
     * @param text
     */
    private List<String> trimTextContent(String text) {
        // Returns text pieces and image tokens in their original order. A line break goes before
        // any piece after the first and after any piece before the last, so each image sits on its
        // own line. Example: "ab[img=x]cd" yields "ab\n", "[img=x]" and "\ncd".
        List<String> list = new ArrayList<>();
        List<String> mContentList = new ArrayList<>();
        // Lazy match: "[img=" plus at least one character, up to the first "]".
        Pattern p = Pattern.compile("\\[img=..*?\\]");
        Matcher m = p.matcher(text);
        while (m.find()) {
            mContentList.add(m.group());
        }
        String[] split = text.split("\\[img=..*?\\]");
        for (int i = 0; i < split.length; i++) {
            String string = split[i];
            // Empty pieces, such as the one before a leading token, skip the line-break step but
            // are still added to the list.
            if (!TextUtils.isEmpty(string)) {
                char firstChar = string.charAt(0);
                if (i > 0 && firstChar != '\n') {
                    string = '\n' + string;
                }
                char lastChar = string.charAt(string.length() - 1);
                if (i < split.length - 1 && lastChar != '\n') {
                    string = string + '\n';
                }
            }
            list.add(string);
            if (mContentList.size() > 0) {
                if (mContentList.size() > i) {
                    // Token i follows piece i, because split cuts the text exactly at each match.
                    list.add(mContentList.get(i));
                }
            }
        }
        // When the text ends with image tokens, split drops the trailing empty pieces, so the loop
        // above does not reach those tokens. They are added here instead.
        if (mContentList.size() > 0) {
            // Example: "ab[img=x][img=y]" splits into just "ab", so the loop adds "ab" and x, and
            // this step adds y.
            if (split.length < mContentList.size()) {
                for (int k = split.length; k < mContentList.size(); k++) {
                    list.add(mContentList.get(k));
                }
            }
        }
        return list;
    }

    /**
     * Opens the full-screen preview with only the tapped image's URL.
     */
    private class ImageClickListener implements DraweeTextView.ImageClickListener {
        @Override
        public void onImageClick(View view, String imageUrl, String[] allImageUrls, int position) {
            Intent intent = new Intent(activity, BigImagePreviewActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        }
    }

    /**
     * Drag handle that resizes the material box. A gesture stays a tap until the finger moves at
     * least clickLimitValue px from where it went down. After that it is a drag for the rest of
     * the gesture, and each move changes the box height by the distance since the last event.
     * Handled actions return true.
     */
    private class StackViewTouchListener implements View.OnTouchListener {
        private View stackView;
        private float dY = 0, downY = 0;
        private int lastY = 0;
        private boolean isClickState;
        private int clickLimitValue;

        StackViewTouchListener(View stackView, int clickLimitValue) {
            this.stackView = stackView;
            this.clickLimitValue = clickLimitValue;//滑动小于此数值时为点击
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float curY = event.getRawY();
            int currentY = (int) event.getRawY();
            int event_action = event.getAction();
            switch (event_action) {
                case MotionEvent.ACTION_DOWN: //按下 记录偏移量 和 移动初始值

                    isClickState = true;
                    downY = curY;
                    // Offset from the view's top to the touch point; nothing here reads it
                    // afterwards.
                    dY = stackView.getY() - event.getRawY();
                    lastY = currentY;
                    break;
                case MotionEvent.ACTION_MOVE:  //移动
                    // Distance since the previous event; lastY is updated even while still a tap,
                    // so the first resize step counts only motion since the previous event.
                    int offsetY = currentY - lastY;

                    if (Math.abs(curY - downY) < clickLimitValue && isClickState) {
                        isClickState = true;
                    } else {
                        isClickState = false;
                        ViewGroup.LayoutParams layoutParams = fl_material_container.getLayoutParams();
                        int calHeight = fl_material_container.getHeight() + offsetY;
                        // Height is kept between 100 px and 60% of screen height. Example: 110 px
                        // moved up 20 becomes 100; at 2000 px screen height, 1190 moved down 30
                        // becomes 1200.
                        if (calHeight < 100) {
                            layoutParams.height = 100;
                        } else if (calHeight > screenHeightPercent6) {
                            layoutParams.height = screenHeightPercent6;
                        } else {
                            layoutParams.height = calHeight;
                        }
                        fl_material_container.setLayoutParams(layoutParams);
                    }
                    lastY = currentY;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:   //取消
                    // Without a drag, up and cancel both count as a tap and fire the handle's
                    // click.
                    if (isClickState) {
                        stackView.performClick();
                    }
                    break;
                default:
                    // Other actions are not consumed.
                    return false;
            }
            return true;
        }

    }

    /**
     * Left empty; the page binds from its argument JSON in startBindData instead.
     */
    @Override
    public void fetchData() {

    }
}
