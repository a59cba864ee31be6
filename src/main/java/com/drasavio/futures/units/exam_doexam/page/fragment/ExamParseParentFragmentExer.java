/*
 * Shows the review of one exam page made of several sub-questions. The page JSON passed in the
 * arguments is split into child pages of a ViewPager. Each child page shows a question with its
 * options marked against the correct answer and the saved answer, plus the explanation,
 * knowledge-point tags and notes. Optional material tabs sit above the pager in a container the
 * user resizes by dragging a handle. The host activity supplies sizes, icon URLs, saved answers
 * and favorites, and it receives favorite changes and the bottom-button text. startBindData runs
 * initView and then initData once, and later swipes and setCurrent build further child pages one
 * at a time through loadNextPage.
 */
package com.drasavio.futures.units.exam_doexam.page.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spanned;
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
import com.drasavio.futures.units.exer_doexercise.model.ExerQuestionsBean;
import com.drasavio.futures.units.exer_doexercise.model.NoteBean;
import com.drasavio.futures.units.exer_doexercise.page.BigImagePreviewActivity;
import com.drasavio.futures.units.exer_doexercise.page.ErrorCorrectionActivity;
import com.drasavio.futures.units.exer_doexercise.page.WriteNoteActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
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

public class ExamParseParentFragmentExer extends ExamParseBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * JSON text of the whole page as passed to newInstance. initData reads its "uiList" array (one
     * entry per child page) and its optional "qdInfo" array (material tabs).
     */
    private String mParam1;
    /**
     * Custom title views for the material tabs, one per tab, at the tab's position. The tab
     * listener recolors them by index, so the order must match the tabs.
     */
    private List<TextView> textViewList;
    private LinearLayout llPageContent;
    private FrameLayout flContainer;
    private FrameLayout flLoading;
    /**
     * Child pager showing one question per page. Its pages are the views in listChildView, handed
     * over through childPagerAdapter.
     */
    public ExerChildViewPager vpChildContent;
    private View mView;
    /**
     * Drag handle for the material area. StackViewTouchListener turns vertical drags on it into
     * height changes of fl_material_container.
     */
    private LinearLayout buttom_tuodong;
    private TabLayout material_tablayout;
    private WrapHeightViewPager material_viewpager;
    private FrameLayout fl_material_container;
    private View tablayout_underline;
    private String favoriteActiveUrl;
    private String favoriteUrl;
    private String questionUrl;

    private String writenoteUrl;
    private FrameLayout tablayout_container;
    /**
     * 60% of the activity's screen height, truncated to int in initView. It is the drag limit for
     * the material area. For a screen height of 2000 this is 1200.
     */
    private int screenHeightPercent6;
    /**
     * 40% of the screen height, used to cap the material area once at first layout. For a screen
     * height of 2000 this is 800.
     */
    private int screenHeightPercent4;
    /**
     * Height of the material container at its first layout, recorded before the 40% cap is
     * applied.
     */
    private int flMaterialContainerInitHeight;
    /**
     * Largest pixel width an inline image may take in builderText. It is the screen width minus
     * 24dp converted to pixels.
     */
    private int screentWidthNoPadding;


    /**
     * Puts the page JSON into the fragment arguments, so onCreate can read it back whenever the
     * fragment is created, including after the system recreates it.
     */
    public static ExamParseParentFragmentExer newInstance(String s) {
        ExamParseParentFragmentExer fragment = new ExamParseParentFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the fragment was made without arguments, mParam1 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View getSuccessView() {

        // Inflated with no parent, so the layout root's own layout params are not applied until
        // the view is attached. Every lookup below must therefore go through mView.
        mView = View.inflate(activity, R.layout.fragment_exer_doexercise_parent, null);
        llPageContent = (LinearLayout) mView.findViewById(R.id.ll_page_content);
        flContainer = (FrameLayout) mView.findViewById(R.id.fl_container);
        flLoading = (FrameLayout) mView.findViewById(R.id.fl_loading);
        buttom_tuodong = (LinearLayout) mView.findViewById(R.id.buttom_tuodong);
        vpChildContent = (ExerChildViewPager) mView.findViewById(R.id.vp_child_content);
        material_tablayout = (TabLayout) mView.findViewById(R.id.material_tablayout);
        material_viewpager = (WrapHeightViewPager) mView.findViewById(R.id.material_viewpager);
        fl_material_container = (FrameLayout) mView.findViewById(R.id.fl_material_container);
        tablayout_underline = mView.findViewById(R.id.tablayout_underline);
        tablayout_container = (FrameLayout) mView.findViewById(R.id.tablayout_container);
        // Backgrounds and tab colors come from Style's palette and are set after the lookups, so
        // they override whatever the layout declared.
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
    public void startBindData() {
        // Four flags gate binding: the view exists, binding was requested, binding has not yet
        // happened, and the fragment is attached. isDataInitiated is set true at the end, so later
        // calls do nothing while it stays true.
        if (isViewInitiated && isStartBindData && !isDataInitiated && isAdded()) {
            llPageContent.setVisibility(View.INVISIBLE);
            flLoading.setVisibility(View.VISIBLE);

            // initView must run before initData. It copies the sp sizes, icon URLs and
            // screentWidthNoPadding that initData uses through genChildView, initChildView and
            // builderText, and it installs the swipe listener that drives lazy loading.
            initView();
            initData();


            flLoading.setVisibility(View.INVISIBLE);
            llPageContent.setVisibility(View.VISIBLE);
            isDataInitiated = true;
        }
    }

    private int sp24;
    private int sp28;
    private int sp30;
    private int sp32;
    private void initView() {
        sp24 = activity.sp24;
        sp28 = activity.sp28;
        sp30 = activity.sp30;
        sp32 = activity.sp32;
        favoriteActiveUrl = activity.favoriteActiveUrl;
        favoriteUrl = activity.favoriteUrl;
        questionUrl = activity.questionUrl;
        writenoteUrl = activity.writenoteUrl;

        // The listener does two jobs. Selecting a page updates the positions and the bottom-button
        // text. The pager coming to rest builds the next unbuilt child page.
        vpChildContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected fires before the scroll settles. curChildPagerPos is updated
                // first so that refreshParentBottomButton reads the newly selected child.
                lastChildPagePos = curChildPagerPos;
                curChildPagerPos = position;
                refreshParentBottomButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE. A page is loaded only when the settled
                // position differs from the one at the last load. For example, a swipe from 0 to 1
                // with temp 0 sets temp to 1 and builds index 2, while a drag that springs back to
                // 1 loads nothing. Settling back on an earlier page also loads, because only
                // inequality is checked.
                if (state == 0) {
                    if (tempChildPagePos == curChildPagerPos) return;
                    tempChildPagePos = curChildPagerPos;
                    loadNextPage();
                }
            }
        });
        // Both percentages are truncated toward zero by the int cast. For example, a height of
        // 1999 gives (int) 1199.4 = 1199 and (int) 799.6 = 799.
        screenHeightPercent6 = (int) (activity.screenHeight * 0.6);
        screenHeightPercent4 = (int) (activity.screenHeight * 0.4);
        screentWidthNoPadding = activity.screentWidth - DensityUtil.dp2px(activity, 24);

        // 9 is compared against raw-pixel finger movement. A touch that moves less than 9 px from
        // its down point still counts as a click on the handle.
        buttom_tuodong.setOnTouchListener(new StackViewTouchListener(buttom_tuodong, 9));
        // Links the tabs to the material pager before that pager has an adapter. The TabLayout
        // builds its tabs once initData sets the adapter, and initData's getTabAt calls rely on
        // those tabs existing.
        material_tablayout.setupWithViewPager(material_viewpager);
        material_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Recomputes the text of the activity's shared Next button for the current child page. It sets
     * activity.nextType on two branches, and passes the other cases to the activity's
     * nextType2Or3. Its inputs are the activity's page list uiData, the page index curPagePos, and
     * the child position kept by this fragment.
     */
    private void refreshParentBottomButton() {
        int curPagePos = activity.curPagePos;
        // Local copy of the field, read once so every step below uses the same child position.
        int curChildPagerPos = this.curChildPagerPos;
        final String curPageJson = activity.uiData.get(curPagePos);
        //下一页类型
        int nextChildType = 0;
        // nextChildType stays 0 in three cases: on the last page, when the next page's JSON does
        // not parse, or when its first entry has no "type" (getIntValue gives 0). For example,
        // with uiData size 5 and curPagePos 4 the condition fails and the value stays 0.
        if (curPagePos < activity.uiData.size() - 1) {
            JSONObject nextJson = JsonUtil.toJSONObject(activity.uiData.get(curPagePos + 1));
            if (nextJson != null) {
                nextChildType = nextJson.getJSONArray("uiList").getJSONObject(0).getIntValue("type");
            }
        }
        JSONArray curUiList = JsonUtil.toJSONObject(curPageJson).getJSONArray("uiList");
        //当前页类型
        int TYPE = curUiList.getJSONObject(0).getIntValue("type");
        // Only pages whose first child has type 3 set the button from here. Any other type returns
        // and leaves the button text as it was.
        if (TYPE != 3) {
            return;
        }
        //获取childPager
        JSONObject childPagerJsonObject = curUiList.getJSONObject(curChildPagerPos);
        // Dot paths are resolved by JsonUtil.getJsonData inside the child's JSON. Both values stay
        // strings and reach nextType2Or3 unchanged.
        String page = "data.cur_question_index";
        String cur_question_index = JsonUtil.getJsonData(childPagerJsonObject, page);
        String maxSize = JsonUtil.getJsonData(childPagerJsonObject, "data.max_size");
        JSONObject question = childPagerJsonObject.getJSONObject("data").getJSONObject("question");
        String buttomText = "";
        // A next type of 0 takes this branch before the multiple-choice test. The button text then
        // comes from lastQ2CalBtnText for this question's id, with nextType set to 3.
        if (nextChildType == 0) {
            String id = question.getString("id");
            activity.nextType = 3;
            buttomText = activity.lastQ2CalBtnText(id, nextChildType);
        } else if ("multiple".equals(question.getString("t"))) {
            //如果是多选
            String userAnswer = question.getString("userAnswer");
            // A multiple-choice question whose "userAnswer" is non-empty gets a fixed completion
            // label and nextType 1. An empty or missing answer falls through to the same helper as
            // other question types.
            if (!TextUtils.isEmpty(userAnswer)) { //作答完成
                buttomText = "选择完成";
                activity.nextType = 1;
            } else {
                buttomText = activity.nextType2Or3(nextChildType, curChildPagerPos, curUiList, cur_question_index, maxSize);
            }
        } else { //下一子页
            buttomText = activity.nextType2Or3(nextChildType, curChildPagerPos, curUiList, cur_question_index, maxSize);
        }
        activity.btnNext.setText(buttomText);
    }

    /**
     * Child views are built lazily. initData creates the first two, or up to a pending jump, and each settled swipe appends
     * at most one more view, always the first index without one. With 5 data entries and 2 views,
     * only index 2 is built. Views are never removed, so listChildView index equals child
     * position.
     */
    private void loadNextPage() {
        //优化 只加载相邻的页面
        int listChildViewSize = listChildView.size();
        // The loop scans every index, but loadNextPageCount starts at 1, so only the first index
        // at or past the built count gets a view. Later indexes are skipped even though the loop
        // continues.
        int listChildDataSize = listChildData.size();
        //不是最后一页 需要继续加入下一页
        if (listChildViewSize < listChildDataSize) {
            int loadNextPageCount = 1;
            for (int i = 0; i < listChildDataSize; i++) {
                if (i >= listChildViewSize && loadNextPageCount > 0) {
                    loadNextPageCount--;
                    View childView = genChildView(new ChildViewHolder(), listChildData.get(i), i);
                    listChildView.add(childView);
                }
            }
            // The adapter gets the same list again and is notified, so the pager sees the larger
            // count. Without notifyDataSetChanged, ViewPager would report a changed adapter count.
            childPagerAdapter.setData(listChildView);
            childPagerAdapter.notifyDataSetChanged();
        }
    }

    private List<View> listChildView = new ArrayList<>();
    /**
     * Number of child pages on this page, set from the uiList size in initData. Public for callers
     * outside this fragment.
     */
    public int curChildPagerTotal = 0;
    public int curChildPagerPos = 0;
    private int lastChildPagePos = 0;
    private int tempChildPagePos = 0; //记录上次加载下一页时所在的位置
    /**
     * One holder per built page, appended in genChildView. Pages are built in index order, so a
     * holder's list index equals its child position.
     */
    private List<ChildViewHolder> childViewHolderList = new ArrayList<>();
    /**
     * One material-tab text view per qdInfo entry, in tab order.
     */
    private List<DraweeTextView> tvMaterialContentList = new ArrayList<>();
    /**
     * One note adapter per built child page, in build order.
     */
    private List<ExerNoteAdapter> noteAdapterList = new ArrayList<>();
    private JSONArray uiList;
    /**
     * Pending jump target from setCurrent. initData builds every page up to it and then jumps
     * there. 0 means no jump, because the jump only runs for values above 0.
     */
    int qdposition = 0;

    /**
     * Jumps without animation. If the pager is not created or has no adapter yet, the position
     * is kept in qdposition for initData to apply; else the pages up to it are built first, as
     * the pager clamps to the pages it has.
     */
    public void setCurrent(int position) {
        try {
            if (vpChildContent.getAdapter() == null) {
                qdposition = position;
            } else {
                // Each loadNextPage call adds one view, and the second condition stops the loop
                // once data runs out. For example, with position 5, two views and eight data
                // entries, indexes 2 to 5 are built and the loop stops at size 6.
                while (listChildView.size() <= position && listChildView.size() < listChildData.size()) {
                    loadNextPage();
                }
                // false disables the scroll animation. ViewPager clamps a position past its last
                // page to the last page.
                vpChildContent.setCurrentItem(position, false);
            }
        } catch (NullPointerException e) {
            qdposition = position;
        }

    }

    /**
     * Created by the first initData and reused afterwards; later calls replace its data with
     * setData.
     */
    private ExerciseChildPagerAdapter childPagerAdapter;
    private List<String> listChildData; //存放每页item 内容

    private void initData() {
        //子页面详情
        listChildData = new ArrayList<>();
        // Each uiList entry is one child page, and curChildPagerTotal records how many there are.
        uiList = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList");
        curChildPagerTotal = uiList.size();
        // qdInfo is optional. When it is missing, the material area is hidden in the else branch
        // below.
        final JSONArray qdInfos = JsonUtil.toJSONObject(mParam1).getJSONArray("qdInfo");
        for (int i = 0; i < uiList.size(); i++) {
            JSONObject jsonObject = uiList.getJSONObject(i);
            // Entries are kept as JSON text and parsed again in initChildData when their view is
            // built, so pages that are never reached are never parsed.
            String s = jsonObject.toJSONString();
            listChildData.add(s);
        }
        if (qdInfos != null) {
            fl_material_container.setVisibility(View.VISIBLE);
            // Titles and contents share an index. Tab i shows "label" i as its title and "text" i
            // as its body.
            String[] tabTitle = new String[qdInfos.size()];
            String[] tabContent = new String[qdInfos.size()];
            for (int i = 0; i < qdInfos.size(); i++) {
                JSONObject jsonObject = qdInfos.getJSONObject(i);
                tabTitle[i] = jsonObject.getString("label");
                tabContent[i] = jsonObject.getString("text");
            }
            List<View> listTabDatas = new ArrayList<>();
            for (int i = 0; i < tabContent.length; i++) {
                View view = View.inflate(activity, R.layout.fragment_exer_material, null);
                DraweeTextView title = (DraweeTextView) view.findViewById(R.id.tv_material_content);
                tvMaterialContentList.add(title);
                // builderText turns image tokens in the material text into image spans. Taps on
                // those images open the large preview.
                SpannableStringBuilder spannableStringBuilder = builderText(tabContent[i]);
                title.setContent(spannableStringBuilder);
                title.setOnImageClickListener(new ImageClickListener());
                title.setTextSize(SkbApp.style.fontsize(30, false));
                listTabDatas.add(view);
            }
            ExerMaterialPagerAdapter tabItemPagerAdapter = new ExerMaterialPagerAdapter(listTabDatas, tabTitle);
            material_viewpager.setAdapter(tabItemPagerAdapter);
            // measure(0, 0) passes two UNSPECIFIED specs of size 0, so the pager measures at its
            // natural size before the first layout pass.
            material_viewpager.measure(0, 0);
            // The listener removes itself first, so it runs once, at the first layout. It then
            // caps the container at 40% of the screen height. For example, a natural height of
            // 1000 with a cap of 800 becomes 800, while 600 is left unchanged.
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

            textViewList = new ArrayList<>();
            // One custom title view per adapter page, set on the tab at the same index. This
            // replaces the default tab text so its size and color can be styled.
            for (int i = 0; i < tabItemPagerAdapter.getCount(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(tabItemPagerAdapter.getPageTitle(i));
                textView.setTextSize(SkbApp.style.fontsize(32, false));
                textView.setGravity(Gravity.CENTER);
                // Tab 0 starts highlighted, and every other tab starts in black.
                if (i == 0) {
                    textView.setTextColor(Style.themeA1);
                } else {
                    textView.setTextColor(Style.black1);
                }

                textViewList.add(textView);
                material_tablayout.getTabAt(i).setCustomView(textView);
            }

            // On each selection every title is recolored: the selected tab in the theme color, the
            // rest in gray.
            material_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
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
        // Indexes 0 and 1, and any up to a pending qdposition, are built here. loadNextPage adds the rest one at a time. Each page
        // gets its own holder because the holder's views belong to that page's inflated layout.
        for (int i = 0; i < listChildData.size(); i++) {
            if (i < 2 || i <= qdposition) {
                ChildViewHolder childHolder = new ChildViewHolder(); //每个子页面使用新的holder
                View childView = genChildView(childHolder, listChildData.get(i), i);
                listChildView.add(childView);
            }
        }

        // childPagerAdapter is non-null only when initData has already run on this instance. In
        // that case the existing adapter is refreshed instead of being replaced.
        if (childPagerAdapter == null) {
            childPagerAdapter = new ExerciseChildPagerAdapter(listChildView);
            vpChildContent.setAdapter(childPagerAdapter);
        } else {
            childPagerAdapter.setData(listChildView);
            childPagerAdapter.notifyDataSetChanged();
        }
        if (qdposition > 0) {
            vpChildContent.setCurrentItem(qdposition, false);
        }
    }

    /**
     * Builds one child page. It registers the holder, inflates the layout, binds the holder's
     * views, styles them in initChildView and fills them in initChildData. The holder is added
     * before anything else, so a holder is recorded even if filling fails later.
     */
    private View genChildView(ChildViewHolder childViewHolder, String jsonData, int position) {
        childViewHolderList.add(childViewHolder);
        View view = View.inflate(activity, R.layout.fragment_exer_doexercise, null);

        childViewHolder.fragmentEoExercise = (FrameLayout) view.findViewById(R.id.fragment_do_exercise);
        childViewHolder.llQvContainer = (LinearLayout) view.findViewById(R.id.ll_qv_container);
        childViewHolder.tvGroup = (TextView) view.findViewById(R.id.tv_group);
        childViewHolder.tvCurrentPos = (TextView) view.findViewById(R.id.tv_current_pos);
        childViewHolder.tvSumPos = (TextView) view.findViewById(R.id.tv_sum_pos);
        childViewHolder.tvQuestionContent = (DraweeTextView) view.findViewById(R.id.tv_question_content);
        childViewHolder.llOrder = (LinearLayout) view.findViewById(R.id.ll_order);
        childViewHolder.tvQuestionType = (TextView) view.findViewById(R.id.tv_question_type);
        childViewHolder.tvConsolidate = (TextView) view.findViewById(R.id.tv_consolidate);
        childViewHolder.flConsolidate = (FrameLayout) view.findViewById(R.id.fl_consolidate);
        // Starts hidden, and this class sets no other visibility for it.
        childViewHolder.flConsolidate.setVisibility(View.GONE);
        childViewHolder.flFavorite = (FrameLayout) view.findViewById(R.id.fl_favorite);
        childViewHolder.underline = view.findViewById(R.id.underline);
        childViewHolder.ivFavorite = (ImageView) view.findViewById(R.id.iv_favorite);
        childViewHolder.answerA = (ImageView) view.findViewById(R.id.answer_a);
        childViewHolder.answerTextA = (TextView) view.findViewById(R.id.answer_text_a);
        childViewHolder.linearAnswerA = (LinearLayout) view.findViewById(R.id.linear_answer_a);
        childViewHolder.answerB = (ImageView) view.findViewById(R.id.answer_b);
        childViewHolder.answerTextB = (TextView) view.findViewById(R.id.answer_text_b);
        childViewHolder.linearAnswerB = (LinearLayout) view.findViewById(R.id.linear_answer_b);
        childViewHolder.answerC = (ImageView) view.findViewById(R.id.answer_c);
        childViewHolder.answerTextC = (TextView) view.findViewById(R.id.answer_text_c);
        childViewHolder.linearAnswerC = (LinearLayout) view.findViewById(R.id.linear_answer_c);
        childViewHolder.answerD = (ImageView) view.findViewById(R.id.answer_d);
        childViewHolder.answerTextD = (TextView) view.findViewById(R.id.answer_text_d);
        childViewHolder.linearAnswerD = (LinearLayout) view.findViewById(R.id.linear_answer_d);
        childViewHolder.answerE = (ImageView) view.findViewById(R.id.answer_e);
        childViewHolder.answerTextE = (TextView) view.findViewById(R.id.answer_text_e);
        childViewHolder.linearAnswerE = (LinearLayout) view.findViewById(R.id.linear_answer_e);
        childViewHolder.answerF = (ImageView) view.findViewById(R.id.answer_f);
        childViewHolder.answerTextF = (TextView) view.findViewById(R.id.answer_text_f);
        childViewHolder.linearAnswerF = (LinearLayout) view.findViewById(R.id.linear_answer_f);
        childViewHolder.answerG = (ImageView) view.findViewById(R.id.answer_g);
        childViewHolder.answerTextG = (TextView) view.findViewById(R.id.answer_text_g);
        childViewHolder.linearAnswerG = (LinearLayout) view.findViewById(R.id.linear_answer_g);
        childViewHolder.answerTrue = (ImageView) view.findViewById(R.id.answer_true);
        childViewHolder.answerTextTrue = (TextView) view.findViewById(R.id.answer_text_true);
        childViewHolder.linearAnswerTrue = (LinearLayout) view.findViewById(R.id.linear_answer_true);
        childViewHolder.answerFalse = (ImageView) view.findViewById(R.id.answer_false);
        childViewHolder.answerTextFalse = (TextView) view.findViewById(R.id.answer_text_false);
        childViewHolder.linearAnswerFalse = (LinearLayout) view.findViewById(R.id.linear_answer_false);
        childViewHolder.answerTextNo = (TextView) view.findViewById(R.id.answer_text_no);
        childViewHolder.linearAnswerNo = (LinearLayout) view.findViewById(R.id.linear_answer_no);
        // Starts hidden, and this class sets no other visibility for it.
        childViewHolder.linearAnswerNo.setVisibility(View.GONE);
        childViewHolder.linearChoiceQuestion = (LinearLayout) view.findViewById(R.id.linear_choice_question);
        childViewHolder.trueOrFalseQuestions = (LinearLayout) view.findViewById(R.id.true_or_false_questions);
        childViewHolder.underline2 = view.findViewById(R.id.underline2);
        childViewHolder.underline3 = view.findViewById(R.id.underline3);
        childViewHolder.underline4 = view.findViewById(R.id.underline4);
        childViewHolder.underline5 = view.findViewById(R.id.underline5);
        childViewHolder.underline6 = view.findViewById(R.id.underline6);
        childViewHolder.underline7 = view.findViewById(R.id.underline7);
        childViewHolder.answerLine = view.findViewById(R.id.answer_line);
        childViewHolder.middleWhiteSpace = view.findViewById(R.id.middle_white_space);
        childViewHolder.bottomWhiteSpace = view.findViewById(R.id.bottom_white_space);
        childViewHolder.tvCorrectAnswerTitle = (TextView) view.findViewById(R.id.tv_correct_answer_title);
        childViewHolder.tvCorrectAnswer = (TextView) view.findViewById(R.id.tv_correct_answer);
        childViewHolder.tvYourAnswerTitle = (TextView) view.findViewById(R.id.tv_your_answer_title);
        childViewHolder.tvYourAnswer = (TextView) view.findViewById(R.id.tv_your_answer);
        childViewHolder.tvParsemanTitle = (TextView) view.findViewById(R.id.tv_parseman_title);
        childViewHolder.tvParsemanName = (TextView) view.findViewById(R.id.tv_parseman_name);
        childViewHolder.tvParsemanContent = (DraweeTextView) view.findViewById(R.id.tv_parseman_content);
        childViewHolder.tvNoteTitle = (TextView) view.findViewById(R.id.tv_note_title);
        childViewHolder.llParseAnswerBg = (LinearLayout) view.findViewById(R.id.ll_parse_answer_bg);
        childViewHolder.llBottomParse = (LinearLayout) view.findViewById(R.id.ll_bottom_parse);
        childViewHolder.ivParsemanHead = (ImageView) view.findViewById(R.id.iv_parseman_head);
        childViewHolder.ivQuestion = (ImageView) view.findViewById(R.id.iv_question);
        // Starts hidden, and this class sets no other visibility for it, though initChildData
        // still gives it an icon and a click listener.
        childViewHolder.ivQuestion.setVisibility(View.GONE);
        childViewHolder.ivWriteNote = (ImageView) view.findViewById(R.id.iv_write_note);
        childViewHolder.tflPointLabel = (TagFlowLayout) view.findViewById(R.id.tfl_point_label);
        childViewHolder.llBottomNote = (LinearLayout) view.findViewById(R.id.ll_bottom_note);
        childViewHolder.ervNote = (EasyRecyclerView) view.findViewById(R.id.erv_note);
        childViewHolder.llShoppingLink = (LinearLayout) view.findViewById(R.id.ll_shopping_link);
        childViewHolder.llTitleContainer = (LinearLayout) view.findViewById(R.id.ll_title_container);
        childViewHolder.tvShoppingText = (TextView) view.findViewById(R.id.tv_shopping_text);
        childViewHolder.tvShoppingButton = (TextView) view.findViewById(R.id.tv_shopping_button);
        childViewHolder.scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        // Styling comes before filling. initChildView gives the note list its layout manager,
        // which a RecyclerView needs before initChildData attaches the adapter.
        initChildView(childViewHolder);
        initChildData(childViewHolder, jsonData, position);
        return view;
    }

    /**
     * Applies text sizes copied from the activity and colors from Style to one page's views. It
     * depends on initView having set the sp fields.
     */
    private void initChildView(ChildViewHolder childViewHolder) {
        childViewHolder.tvParsemanTitle.setTextSize(sp24);
        childViewHolder.tvConsolidate.setTextSize(sp24);
        childViewHolder.tvGroup.setTextSize(sp28);
        childViewHolder.tvCurrentPos.setTextSize(sp28);
        childViewHolder.tvSumPos.setTextSize(sp28);
        childViewHolder.tvQuestionType.setTextSize(sp28);
        childViewHolder.tvCorrectAnswerTitle.setTextSize(sp28);
        childViewHolder.tvYourAnswerTitle.setTextSize(sp28);
        childViewHolder.tvParsemanName.setTextSize(sp28);
        childViewHolder.answerTextA.setTextSize(sp28);
        childViewHolder.answerTextB.setTextSize(sp28);
        childViewHolder.answerTextC.setTextSize(sp28);
        childViewHolder.answerTextD.setTextSize(sp28);
        childViewHolder.answerTextE.setTextSize(sp28);
        childViewHolder.answerTextF.setTextSize(sp28);
        childViewHolder.answerTextG.setTextSize(sp28);
        childViewHolder.answerTextTrue.setTextSize(sp28);
        childViewHolder.answerTextFalse.setTextSize(sp28);
        childViewHolder.answerTextNo.setTextSize(sp28);
        childViewHolder.tvQuestionContent.setTextSize(sp30);
        childViewHolder.tvParsemanContent.setTextSize(sp30);
        childViewHolder.tvShoppingText.setTextSize(sp30);
        childViewHolder.tvShoppingButton.setTextSize(sp30);
        childViewHolder.tvNoteTitle.setTextSize(sp32);
        childViewHolder.tvGroup.setTextColor(Style.gray1);
        childViewHolder.tvCurrentPos.setTextColor(Style.green1);
        childViewHolder.tvSumPos.setTextColor(Style.gray1);
        childViewHolder.tvQuestionType.setTextColor(Style.gray1);
        childViewHolder.tvQuestionContent.setTextColor(Style.gray1);
        childViewHolder.tvCorrectAnswerTitle.setTextColor(Style.gray1);
        childViewHolder.tvYourAnswerTitle.setTextColor(Style.gray1);
        childViewHolder.tvCorrectAnswer.setTextColor(Style.green1);
        childViewHolder.tvYourAnswer.setTextColor(Style.red1);
        childViewHolder.fragmentEoExercise.setBackgroundColor(Style.white1);
        childViewHolder.llQvContainer.setBackgroundColor(Style.white1);
        childViewHolder.tvParsemanName.setTextColor(Style.gray1);
        childViewHolder.tvParsemanTitle.setTextColor(Style.gray3);
        childViewHolder.tvParsemanContent.setTextColor(Style.gray1);
        childViewHolder.tvShoppingText.setTextColor(Style.gray1);
        childViewHolder.tvShoppingButton.setTextColor(Style.themeA1);
        // setFlags replaces the whole flag set, clearing anti-aliasing. setAntiAlias on the next
        // line turns it back on while keeping the underline.
        childViewHolder.tvShoppingButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        childViewHolder.tvShoppingButton.getPaint().setAntiAlias(true);
        childViewHolder.underline.setBackgroundColor(Style.gray4);
        childViewHolder.underline2.setBackgroundColor(Style.gray4);
        childViewHolder.underline3.setBackgroundColor(Style.gray4);
        childViewHolder.underline4.setBackgroundColor(Style.gray4);
        childViewHolder.underline5.setBackgroundColor(Style.gray4);
        childViewHolder.underline6.setBackgroundColor(Style.gray4);
        childViewHolder.underline7.setBackgroundColor(Style.gray4);
        childViewHolder.llParseAnswerBg.setBackgroundColor(Style.gray6);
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
        childViewHolder.answerLine.setBackgroundColor(Style.white1);
        childViewHolder.middleWhiteSpace.setBackgroundColor(Style.gray5);
        childViewHolder.bottomWhiteSpace.setBackgroundColor(Style.gray5);
        childViewHolder.tvConsolidate.setBackgroundResource(R.drawable.btn_consolidate_bg);
        childViewHolder.llShoppingLink.setBackgroundColor(Style.white1);
        // Vertical scrolling is disabled, so the note list never scrolls itself and vertical drags
        // are left to the enclosing views.
        childViewHolder.ervNote.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Holds one list per ChildPagerClick, in creation order. showParse reads the saved answer instead.
     */
    private List<List<String>> multipleAnswerListOfList = new ArrayList<>();

    /**
     * Click handler shared by all clickable views of one page. It dispatches on the view id and
     * keeps that page's favorite state, so repeated taps on the star alternate between favorite
     * and not.
     */
    public class ChildPagerClick implements View.OnClickListener {

        private ChildViewHolder childViewHolder;
        private int wstatus; //错题标记
        private boolean isFavorite; //收藏
        private ExerQuestionsBean exerQuestionsBean;

        public ChildPagerClick(ChildViewHolder childViewHolder, int wstatus, boolean isFavorite, ExerQuestionsBean exerQuestionsBean, String noteContent) {
            this.childViewHolder = childViewHolder;
            this.wstatus = wstatus;
            this.isFavorite = isFavorite;
            this.exerQuestionsBean = exerQuestionsBean;
            this.noteContent = noteContent;
            ArrayList<String> multipleAnswerList = new ArrayList();
            multipleAnswerListOfList.add(multipleAnswerList);
        }

        private String noteContent;

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only these three ids act. Taps on the other views wired to this listener do nothing
            // here.
            switch (id) {
                case R.id.fl_favorite: //收藏
                    // The local flag is flipped first, so the icon and the submitted value both
                    // use the new state.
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
            }
        }
    }

    /**
     * Opens the correction screen with the activity's unit, the question id and the activity's
     * correction data.
     */
    private void openErrorCorrectionActivity(String id) {
        Intent intent = new Intent(activity, ErrorCorrectionActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("qId", id);
        intent.putExtra("correction", activity.correctionData);
        activity.startActivity(intent);
    }

    private void openWriteNoteActivity(String id, String noteContent) {
        Intent intent = new Intent(activity, WriteNoteActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("qId", id);
        intent.putExtra("noteContent", noteContent);
        // Started through the activity, so result code 7 is delivered to the activity's
        // onActivityResult, not to this fragment.
        activity.startActivityForResult(intent, 7);
    }

    private void changeFavoriteIcon(boolean isFavorite, String id) {
        // Records the favorite state for the question in the activity's submit data, with no
        // answer and wstatus 0.
        activity.setSubmitData(id, null, isFavorite, 0);
    }

    private void refreshFavoriteImg(final boolean isFavorite, final ImageView ivFavorite) {
        String imgUrl = isFavorite ? favoriteActiveUrl : favoriteUrl;
        // The tag holds the latest requested state. Glide loads asynchronously, and each callback
        // checks the tag so a slower, older load cannot overwrite a newer one.
        ivFavorite.setTag(R.id.iv_favorite, isFavorite);
        Glide.with(SkbApp.getmContext())
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // For example, if a tap sets true and a second tap sets false before the
                        // first load finishes, the late true bitmap finds the tag false and is
                        // dropped.
                        if (!Boolean.valueOf(isFavorite).equals(ivFavorite.getTag(R.id.iv_favorite))) return;
                        Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                        // The same bitmap source is tinted by state: yellow when favorite, gray
                        // otherwise.
                        drawable = DrawableUtil.tintDrawable(drawable, isFavorite ? Style.yellow1 : Style.gray2);
                        ivFavorite.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Same submit call as changeFavoriteIcon, but it carries a new wstatus with the favorite flag.
     */
    private void changeWstatus(int newWstatus, String id, boolean isFavorite) {
        activity.setSubmitData(id, null, isFavorite, newWstatus);
    }

    /**
     * Fills one page from its child JSON. It reads the question, the group header, the correct and
     * saved answers, the explanation, the knowledge points and the notes. Favorite and wstatus
     * come from the activity's submit data, and the saved answer comes from getParseAnswer.
     */
    private void initChildData(final ChildViewHolder childViewHolder, String jsonData, final int position) {
        JSONObject data = JsonUtil.toJSONObject(jsonData).getJSONObject("data");
        //左右滑动页面需要记录的数据
        final int cur_question_index = data.getIntValue("cur_question_index");
        // Unlike the getIntValue reads around it, getInteger returns a boxed value that is unboxed
        // here, so "group_size" must be present in the data.
        final int group_size = data.getInteger("group_size");
        final int answerStatusCode = data.getIntValue("answerStatusCode"); //0未作答 1正确 2错误
        final JSONObject questionJson = data.getJSONObject("question");
        String group_title = data.getString("group_title");
        String question_type = data.getString("question_type");
        final ExerQuestionsBean exerQuestionsBean = JsonUtil.toJSONObject(questionJson, ExerQuestionsBean.class);
        JSONObject doexam = data.getJSONObject("doexam");
        JSONObject notearea = doexam.getJSONObject("notearea");
        String textNoSelfNote = notearea.getString("text_noselfnote");
        JSONObject noteJson = data.getJSONObject("note"); //同学们的笔记和我的笔记
        final NoteBean myNoteBean = JsonUtil.toJSONObject(noteJson.getJSONObject("self"), NoteBean.class); //我的笔记
        // The activity's saved record for this question. A missing "wstatus" reads as 0 and a
        // missing "favorite" as false.
        JSONObject submitObjectEmpty = JsonUtil.toJSONObject(activity.getSubmitData(exerQuestionsBean.id));
        int wstatus = submitObjectEmpty.getIntValue("wstatus");
        boolean favorite = submitObjectEmpty.getBooleanValue("favorite");
        // Codes other than 0, 1 and 2 leave the title bar with the layout's background.
        switch (answerStatusCode) {
            case 0:
                childViewHolder.llTitleContainer.setBackgroundColor(Style.white1);
                break;
            case 1:
                childViewHolder.llTitleContainer.setBackgroundColor(Style.green2);
                break;
            case 2:
                childViewHolder.llTitleContainer.setBackgroundColor(Style.red2);
                break;
        }
        // My own note's content is passed in, so the write-note screen opens with the existing
        // text.
        ChildPagerClick childPagerClick = new ChildPagerClick(childViewHolder, wstatus, favorite, exerQuestionsBean, myNoteBean.c);
        childViewHolder.flFavorite.setOnClickListener(childPagerClick);         //收藏
        childViewHolder.flConsolidate.setOnClickListener(childPagerClick);          //巩固
        childViewHolder.linearAnswerA.setOnClickListener(childPagerClick);         //选项A
        childViewHolder.linearAnswerB.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerC.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerD.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerE.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerF.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerG.setOnClickListener(childPagerClick);
        childViewHolder.linearAnswerTrue.setOnClickListener(childPagerClick);        //判断对
        childViewHolder.linearAnswerFalse.setOnClickListener(childPagerClick);        //判断错
        childViewHolder.linearAnswerNo.setOnClickListener(childPagerClick);
        childViewHolder.tvShoppingButton.setOnClickListener(childPagerClick);
        childViewHolder.ivWriteNote.setOnClickListener(childPagerClick);            //写笔记
        childViewHolder.ivQuestion.setOnClickListener(childPagerClick);            //纠错

        childViewHolder.tvGroup.setText(group_title);
        // The int sum is computed before the string concatenation, so a zero-based index of 0
        // shows "1".
        childViewHolder.tvCurrentPos.setText(cur_question_index + 1 + "");
        childViewHolder.tvSumPos.setText("/" + group_size);
        childViewHolder.tvQuestionType.setText(question_type);
        refreshFavoriteImg(favorite, childViewHolder.ivFavorite);

        // Both icons load from URLs copied in initView and are tinted, gray for correction and
        // green for notes.
        CommonUtil.bindImgWithColor(questionUrl, Style.gray2, new ImageView[]{childViewHolder.ivQuestion});
        CommonUtil.bindImgWithColor(writenoteUrl, Style.green1, new ImageView[]{childViewHolder.ivWriteNote});

        SpannableStringBuilder builder = builderText(exerQuestionsBean.c.c);
        childViewHolder.tvQuestionContent.setContent(builder);
        childViewHolder.tvQuestionContent.setOnImageClickListener(new ImageClickListener());
        //初始化答案选项UI
        initAnswerOptUI(exerQuestionsBean, childViewHolder);
        // A saved answer gives "a", the chosen key or keys, and "r", a numeric string that must
        // parse as an int. With no saved answer the page shows "?" and 0, which marks only the
        // correct option.
        JSONObject userAnswerObject = activity.getParseAnswer(exerQuestionsBean.id);
        if (userAnswerObject != null) {
            showParse(userAnswerObject.getString("a"), Integer.parseInt(userAnswerObject.getString("r")), childViewHolder, exerQuestionsBean, answerStatusCode);
        } else {
            showParse("?", 0, childViewHolder, exerQuestionsBean, answerStatusCode);
        }

        JSONObject answerarea = doexam.getJSONObject("answerarea");
        String text1 = answerarea.getString("text1");
        String text2 = answerarea.getString("text2");
        childViewHolder.tvCorrectAnswerTitle.setText(text1);
        childViewHolder.tvYourAnswerTitle.setText(text2);

        //设置正确答案
        String a_textString = exerQuestionsBean.a.a;
        // A correct answer of "t" shows the text of the first option in opt, not the option with
        // key "t". "?" and "f" get fixed labels. Multiple answers turn commas into enumeration
        // commas, so "A,C" shows as "A、C". Any other single answer, such as "B", shows as it is.
        if ("t".equals(exerQuestionsBean.a.a)) {
            List<ExerQuestionsBean.ABean.OptBean> opt = exerQuestionsBean.a.opt;
            List<ExerQuestionsBean.ABean.OptBean> obs = opt;
            //真
            a_textString = obs.get(0).c;
        } else if ("?".equals(exerQuestionsBean.a.a)) {
            //不确定
            a_textString = "不会";
        } else if ("f".equals(exerQuestionsBean.a.a)) {
            a_textString = "错";
        } else if ("multiple".equals(exerQuestionsBean.t)) {
            //多选
            a_textString = exerQuestionsBean.a.a.replace(",", "、");
        }
        childViewHolder.tvCorrectAnswer.setText(a_textString);

        JSONObject parseman = data.getJSONObject("parseman");
        // parseman is optional. Without it the author's avatar, name and title keep their layout
        // defaults.
        if (parseman != null) {
            String portrait = parseman.getString("portrait");
            Glide.with(SkbApp.getmContext()).load(portrait).into(childViewHolder.ivParsemanHead);
            String name = parseman.getString("name");
            childViewHolder.tvParsemanName.setText(name);
            String title = parseman.getString("title");
            childViewHolder.tvParsemanTitle.setText(title);
        }
        childViewHolder.tvParsemanContent.setText(exerQuestionsBean.p.c);
        SpannableStringBuilder builder1 = builderText(exerQuestionsBean.p.c);
        childViewHolder.tvParsemanContent.setContent(builder1);
        childViewHolder.tvParsemanContent.setOnImageClickListener(new ImageClickListener());
        // Without parse permission, the explanation is hidden and the purchase link is shown in
        // its place.
        if (activity.isParsePermissions) {
            childViewHolder.llShoppingLink.setVisibility(View.GONE);
            childViewHolder.tvParsemanContent.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.llShoppingLink.setVisibility(View.VISIBLE);
            childViewHolder.tvParsemanContent.setVisibility(View.GONE);
        }
        //设置小知识点
        String subject = Pdu.dp.get("p.user.setting.subject");
        // The point list is looked up under a key built from the user's subject setting.
        JSONArray datas = Pdu.dp.getJsonArray("p.point." + subject);

        Map<String, Object> map = new HashMap<>();
        map.put("point", datas);
        // The array is wrapped as {"point": [...]} so the JSON-to-bean mapper can fill
        // KonwledgeModel.point.
        KonwledgeModel konwledgeModel = JsonUtil.toJSONObject(new JSONObject(map), KonwledgeModel.class);
        List<String> optionByIds = new ArrayList<>();
        // Names follow the order of the question's "po" ids, and a key listed twice in the points
        // adds its name twice. For example, po ["k2","k1"] yields the name of k2 first.
        for (String optionId : exerQuestionsBean.po) {
            for (PointBean pointBean : konwledgeModel.point) {
                if (optionId.equals(pointBean.key)) {
                    optionByIds.add(pointBean.name);
                }
            }
        }
        PointLabelAdapter pointLabelAdapter = new PointLabelAdapter(optionByIds);
        childViewHolder.tflPointLabel.setAdapter(pointLabelAdapter);
        String title = doexam.getJSONObject("notearea").getString("title");
        childViewHolder.tvNoteTitle.setText(title);
        // Each page gets its own adapter, bound to its question id and to the empty-note text.
        ExerNoteAdapter noteAdapter = new ExerNoteAdapter(activity, exerQuestionsBean.id, textNoSelfNote);
        noteAdapterList.add(noteAdapter);

        childViewHolder.ervNote.setAdapter(noteAdapter);
        JSONObject jsonNote = JsonUtil.toJSONObject(jsonData).getJSONObject("data").getJSONObject("note");
        List<NoteBean> others = jsonNote.getJSONArray("other").toJavaList(NoteBean.class); //笔记列表
        myNoteBean.isSelf = true;                   //我的笔记和其他笔记放进同一个列表
        // My note goes first in the same list as the others, marked by isSelf.
        others.add(0, myNoteBean);
        List<Object> notes = new ArrayList<>();
        for (int i = 0; i < others.size(); i++) {
            NoteBean noteBean = others.get(i);
            // Only the last note gets isEnd; with no other notes that is my own note. It is set
            // before the optional "" is added, so isEnd marks the last real note.
            if (i == others.size() - 1) {
                noteBean.isEnd = true;
            }
            notes.add(noteBean);
        }
        boolean more = jsonNote.getBooleanValue("more");      //是否还有更多笔记
        // The empty string is a trailing item of a different type from NoteBean, added only when
        // the server reports more notes.
        if (more) notes.add(""); //查看更多
        //填充数据
        noteAdapter.addAll(notes);
    }

    /**
     * Joins the segments from trimTextContent. Each image token becomes the five characters
     * "[img]" covered by a DraweeSpan that draws the image. For example, "[img=pic(50,30)]" loads
     * "pic" at 50x30, doubled to 100x60 when the screen is wide enough.
     */
    private SpannableStringBuilder builderText(String describeQuestion) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        List<String> contents = trimTextContent(describeQuestion);

        // Top margin for image spans, set to 0dp through the density helper.
        int top = DensityUtil.dp2px(activity, 0);
        for (int i = 0; i < contents.size(); i++) {
            String content = contents.get(i);
            if (content.startsWith("[img")) {

                // Start of the placeholder, so the span covers exactly the appended "[img]".
                int start = spannableStringBuilder.length();

                spannableStringBuilder.append("[img]");
                //去掉开头的"[img="和结尾的"]"
                String replaceString = content.substring(5, content.length() - 1);

                //获取图片的size
                String wh = "(100,100)";
                // Takes the first "(w,h)" in the token, or the 100x100 default when there is none.
                // replace then removes every copy of that size text from the URL; when the default
                // is used, nothing is removed.
                Pattern pattern = Pattern.compile("\\(\\d+,\\d+\\)");
                Matcher matcher = pattern.matcher(replaceString);
                if (matcher.find()) {
                    wh = matcher.group();
                }
                String imgUrl = replaceString.replace(wh, "");
                String[] split = wh.substring(1, wh.length() - 1).split(",");
                int width = Integer.parseInt(split[0]);
                int height = Integer.parseInt(split[1]);
                //这个float一定要转化
                float wDivideH = (width * 1.0f) / height;
                //放大两倍，但不超过屏幕宽度
                width = width * 2; //2倍
                // The doubled width is capped at screentWidthNoPadding. For example, a 600 px
                // image doubles to 1200; on a 1000 px usable width it becomes 1000.
                int newWidth = screentWidthNoPadding < width ? screentWidthNoPadding : width;
                // The height keeps the aspect ratio of the original size. For example, 50x30 gives
                // a ratio of about 1.667, and a width of 100 gives (int) 60.0 = 60.
                height = (int) (newWidth / wDivideH);
                spannableStringBuilder.setSpan(new DraweeSpan.Builder(imgUrl, true).setLayout(newWidth, height).setMargin(0, top, 0).build(),
                        start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableStringBuilder.append(content);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Splits text into alternating text segments and image tokens, with text i followed by image
     * i. Text is padded with line breaks so images stand on their own lines. For example,
     * "ab[img=p]cd" gives ["ab\n", "[img=p]", "\ncd"].
     */
    private List<String> trimTextContent(String stringContent) {
        List<String> builderText = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        // Requires at least one character after "=", and matches lazily to the first "]", so two
        // tokens in a row are matched separately.
        Pattern pattern = Pattern.compile("\\[img=..*?\\]");
        Matcher matcher = pattern.matcher(stringContent);
        while (matcher.find()) {
            imgList.add(matcher.group());
        }

        // A negative limit keeps trailing empty strings, so every image token, including ones at the
        // end of the text, has a segment before it. The block after the loop covers a zero-length array.
        // An empty segment between two adjacent images, as in "x[img=a][img=b]y", is kept and left
        // unpadded.
        final String[] textList = stringContent.split("\\[img=..*?\\]", -1);
        for (int i = 0; i < textList.length; i++) {
            String text = textList[i];
            // Any segment after an image gets a leading line break, and any segment before an
            // image gets a trailing one. Segments that already start or end with a line break are
            // not padded again.
            if (!TextUtils.isEmpty(text)) {
                char firstChar = text.charAt(0);
                if (i > 0 && '\n' != firstChar) {
                    text = '\n' + text;
                }
                char endChar = text.charAt(text.length() - 1);
                if (i < textList.length - 1 && '\n' != endChar) {
                    text = text + '\n';
                }
            }
            builderText.add(text);
            // Image i goes right after segment i. The split yields one more segment than there are
            // images, so the last segment has no image after it.
            if (imgList.size() > 0 && imgList.size() > i) {
                String image = imgList.get(i);
                builderText.add(image);
            }
        }
        //没有文本时只加入图片
        if (imgList.size() > 0 && textList.length == 0) {
            for (int i = 0; i < imgList.size(); i++) {
                builderText.add(imgList.get(i));
            }
        }

        return builderText;
    }


    /**
     * Index map shared by the option arrays: 0 to 6 are options A to G, 7 is "t" and 8 is "f".
     */
    private int image_default[] = new int[]{R.drawable.answer_a, R.drawable.answer_b, R.drawable.answer_c, R.drawable.answer_d, R.drawable.answer_e, R.drawable.answer_f, R.drawable.answer_g, R.drawable.npd_1, R.drawable.npd_2};//未做过的图片id按ABCD顺序
    private int image_true[] = new int[]{R.drawable.r_1, R.drawable.r_2, R.drawable.r_3, R.drawable.r_4, R.drawable.r_5, R.drawable.r_6, R.drawable.r_7, R.drawable.rpd_1, R.drawable.rpd_2}; //正确答案的图片id按ABCD顺序
    private int image_false[] = new int[]{R.drawable.w_1, R.drawable.w_2, R.drawable.w_3, R.drawable.w_4, R.drawable.w_5, R.drawable.w_6, R.drawable.w_7, R.drawable.wpd_1, R.drawable.wpd_2}; //错误答案的图片id按ABCD顺序
    /**
     * The multiple-choice arrays have seven entries, covering options A to G.
     */
    private int image_duoxuan_false[] = new int[]{R.drawable.dc_1, R.drawable.dc_2, R.drawable.dc_3, R.drawable.dc_4, R.drawable.dc_5, R.drawable.dc_6, R.drawable.dc_7};//多选情况下错误答案的图片id按ABCD顺序
    private int image_duoxuan_tAndf[] = new int[]{R.drawable.ddc_1, R.drawable.ddc_2, R.drawable.ddc_3, R.drawable.ddc_4, R.drawable.ddc_5, R.drawable.ddc_6, R.drawable.ddc_7};//多选情况下选对和选错的答案的图片id按ABCD顺序
    private int image_duoxuan_true[] = new int[]{R.drawable.dr_1, R.drawable.dr_2, R.drawable.dr_3, R.drawable.dr_4, R.drawable.dr_5, R.drawable.dr_6, R.drawable.dr_7};//多选情况下正确答案的图片id按ABCD顺序
    private int image_duoxuan_default[] = new int[]{R.drawable.dn_1, R.drawable.dn_2, R.drawable.dn_3, R.drawable.dn_4, R.drawable.dn_5, R.drawable.dn_6, R.drawable.dn_7};//多选情况下未做过的图片id按ABCD顺序

    //初始化答案选项UI
    private void initAnswerOptUI(final ExerQuestionsBean exerQuestionsBean, final ChildViewHolder childViewHolder) {
        // Two plain fills, white for the normal state and gray for the pressed state. Every
        // visible row gets its own selector built from them.
        Drawable drawable_a = DrawableUtil.generateDrawable(Style.white1, 1);
        Drawable drawable_handpad = DrawableUtil.generateDrawable(Style.gray5, 1);
        childViewHolder.linearAnswerNo.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
        // Only rows whose key appears in opt are made visible and given an icon, a text and a
        // background. Multiple-choice questions use the unselected multi-choice icons. For
        // example, opt keys A, B and C leave rows D to G and true/false as the layout has them.
        for (int i = 0; i < exerQuestionsBean.a.opt.size(); i++) {
            ExerQuestionsBean.ABean.OptBean optBean = exerQuestionsBean.a.opt.get(i);
            // Keys outside A to G, "t" and "f" match no case and show nothing.
            switch (optBean.k) {
                case "A":
                    //如果是多选题
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerA.setImageResource(image_duoxuan_default[0]);
                    } else {
                        childViewHolder.answerA.setImageResource(image_default[0]);
                    }
                    childViewHolder.answerTextA.setText(optBean.c);
                    childViewHolder.linearAnswerA.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerA.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;
                case "B":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerB.setImageResource(image_duoxuan_default[1]);
                    } else {
                        childViewHolder.answerB.setImageResource(image_default[1]);
                    }
                    childViewHolder.answerTextB.setText(optBean.c);
                    childViewHolder.linearAnswerB.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerB.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;
                case "C":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerC.setImageResource(image_duoxuan_default[2]);
                    } else {
                        childViewHolder.answerC.setImageResource(image_default[2]);
                    }
                    childViewHolder.answerTextC.setText(optBean.c);
                    childViewHolder.linearAnswerC.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerC.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;
                case "D":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerD.setImageResource(image_duoxuan_default[3]);
                    } else {
                        childViewHolder.answerD.setImageResource(image_default[3]);
                    }
                    childViewHolder.answerTextD.setText(optBean.c);
                    childViewHolder.linearAnswerD.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerD.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;
                case "E":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerE.setImageResource(image_duoxuan_default[4]);
                    } else {
                        childViewHolder.answerE.setImageResource(image_default[4]);
                    }
                    childViewHolder.answerTextE.setText(optBean.c);
                    childViewHolder.linearAnswerE.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerE.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;
                case "F":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerF.setImageResource(image_duoxuan_default[5]);
                    } else {
                        childViewHolder.answerF.setImageResource(image_default[5]);
                    }
                    childViewHolder.answerTextF.setText(optBean.c);
                    childViewHolder.linearAnswerF.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerF.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;
                case "G":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerG.setImageResource(image_duoxuan_default[6]);
                    } else {
                        childViewHolder.answerG.setImageResource(image_default[6]);
                    }
                    childViewHolder.answerTextG.setText(optBean.c);
                    childViewHolder.linearAnswerG.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerG.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;

                case "t":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerTrue.setImageResource(image_duoxuan_default[7]);
                    } else {
                        childViewHolder.answerTrue.setImageResource(image_default[7]);
                    }
                    childViewHolder.answerTextTrue.setText(optBean.c);
                    childViewHolder.linearAnswerTrue.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerTrue.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;
                case "f":
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        childViewHolder.answerFalse.setImageResource(image_duoxuan_default[8]);
                    } else {
                        childViewHolder.answerFalse.setImageResource(image_default[8]);
                    }
                    childViewHolder.answerTextFalse.setText(optBean.c);
                    childViewHolder.linearAnswerFalse.setVisibility(View.VISIBLE);
                    childViewHolder.linearAnswerFalse.setBackground(DrawableUtil.newSelector(drawable_a, drawable_handpad));
                    break;
            }
        }
    }

    /**
     * All content comes from the argument JSON parsed in initData, so this hook does nothing.
     */
    @Override
    public void fetchData() {

    }

    /**
     * Opens the full-screen preview for a tapped inline image. Only the tapped URL is passed; the
     * URL list and position are not used.
     */
    private class ImageClickListener implements DraweeTextView.ImageClickListener {
        @Override
        public void onImageClick(View view, String url, String[] urlList, int curPos) {

            Intent intent = new Intent(activity, BigImagePreviewActivity.class);
            intent.putExtra("imageUrl", url);
            // Started through the fragment's own startActivity rather than the activity's.
            startActivity(intent);

        }
    }

    /**
     * View references for one child page, filled by genChildView from that page's inflated layout.
     * Each page has its own holder, because the views belong to that page.
     */
    class ChildViewHolder {

        TextView tvParsemanTitle;
        TextView tvConsolidate;
        TextView tvGroup;
        TextView tvCurrentPos;
        TextView tvSumPos;
        TextView tvQuestionType;
        TextView tvCorrectAnswerTitle;
        TextView tvYourAnswerTitle;
        TextView tvParsemanName;
        TextView answerTextA;
        TextView answerTextB;
        TextView answerTextC;
        TextView answerTextD;
        TextView answerTextE;
        TextView answerTextF;
        TextView answerTextG;
        TextView answerTextTrue;
        TextView answerTextFalse;
        TextView answerTextNo;
        DraweeTextView tvQuestionContent;
        TextView tvShoppingText;
        TextView tvShoppingButton;
        TextView tvNoteTitle;

        ImageView ivFavorite;
        ImageView answerA;
        ImageView answerB;
        ImageView answerC;
        ImageView answerD;
        ImageView answerE;
        ImageView answerF;
        ImageView answerG;
        ImageView answerTrue;
        ImageView answerFalse;
        ImageView ivParsemanHead;

        LinearLayout llOrder;
        LinearLayout linearAnswerA;
        LinearLayout linearAnswerB;
        LinearLayout linearAnswerC;
        LinearLayout linearAnswerD;
        LinearLayout linearAnswerE;
        LinearLayout linearAnswerF;
        LinearLayout linearAnswerG;
        LinearLayout linearAnswerNo;
        LinearLayout linearAnswerTrue;
        LinearLayout linearAnswerFalse;
        LinearLayout linearChoiceQuestion;
        LinearLayout trueOrFalseQuestions;
        LinearLayout llParseAnswerBg; //解析答案背景
        LinearLayout llBottomParse; //解析tab
        LinearLayout llBottomNote; //笔记tab
        LinearLayout llShoppingLink; //点击购买链接
        LinearLayout llQvContainer;
        LinearLayout llTitleContainer;


        FrameLayout flFavorite;

        FrameLayout fragmentEoExercise;
        FrameLayout flConsolidate;

        TagFlowLayout tflPointLabel;
        ImageView ivQuestion;
        ImageView ivWriteNote;
        View answerLine;
        View middleWhiteSpace; //回答区和解析区域之间的空白区域
        View bottomWhiteSpace;
        View underline;
        View underline4;
        View underline2;
        View underline3;
        View underline5;
        View underline6;
        View underline7;
        DraweeTextView tvParsemanContent;
        EasyRecyclerView ervNote;
        ScrollView scroll_view;
        TextView tvYourAnswer;
        TextView tvCorrectAnswer;
    }

    /**
     * Resizes the material container as the finger drags the handle, and turns near-still touches
     * into clicks. The height follows the finger's change between move events and is clamped
     * between 100 px and 60% of the screen height.
     */
    private class StackViewTouchListener implements View.OnTouchListener {

        private float dY = 0;
        private float downY = 0;
        private boolean isClickState;
        private int clickLimitValue;
        private View stackView;

        StackViewTouchListener(View stackView, int clickLimitValue) {
            this.stackView = stackView;
            this.clickLimitValue = clickLimitValue;
        }

        private int lastY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //获取手指的坐标
            float rawY = event.getRawY();
            // Integer copy of the raw Y, used for the per-move height change. The float is kept
            // for the click threshold.
            int y = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Every gesture starts as a possible click, measured from this down point.
                    isClickState = true;
                    downY = rawY;
                    dY = stackView.getY() - event.getRawY();
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Change since the last move event, not since the down point, so the height
                    // follows the finger step by step.
                    int tempY = y - lastY;
                    // Once the finger leaves the 9 px band, isClickState goes false and stays
                    // false until the next down. For example, a finger going down at 500 and
                    // moving to 505 still counts as a click, while a move to 520 starts resizing.
                    if (Math.abs(rawY - downY) < clickLimitValue && isClickState) {
                        isClickState = true;
                    } else {
                        isClickState = false;
                        final ViewGroup.LayoutParams layoutParams = fl_material_container.getLayoutParams();
                        int mMoveHeight = fl_material_container.getHeight() + tempY;
                        // Clamp: a sum under 100 becomes 100, and a sum over 60% becomes 60%. For
                        // example, a height of 150 with a change of -80 gives 70, which is set to
                        // 100.
                        if (mMoveHeight < 100) {
                            layoutParams.height = 100;
                        } else if (mMoveHeight > screenHeightPercent6) {
                            layoutParams.height = screenHeightPercent6;
                        } else {
                            layoutParams.height = mMoveHeight;
                        }
                        fl_material_container.setLayoutParams(layoutParams);
                    }

                    // Updated on every move, including moves inside the click band. The first
                    // resize therefore applies only the change since the previous event.
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel without leaving the band counts as a click. Returning true
                    // below means the handle's own click handling gets no touches, so the click is
                    // fired here.
                    if (isClickState) {
                        stackView.performClick();
                    }
                    break;
                default:
                    // Other actions, such as extra pointers, are not consumed.
                    return false;
            }
            return true;
        }
    }


    /**
     * Locks the page into review mode. It shows the user's answer text, disables all option rows,
     * shows the explanation and notes, then marks the correct option icons and, when r is not 1,
     * the user's own choices on top of them.
     */
    public void showParse(String a, int r, ChildViewHolder childViewHolder, ExerQuestionsBean exerQuestionsBean, int answerStatusCode) {
        setYourAnswerText(a, childViewHolder.tvYourAnswer, exerQuestionsBean, answerStatusCode);
        // Disabled rows ignore taps, so the icons set below cannot be changed by selecting again.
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
        // Reached after setYourAnswerText, which reads the question only for an answer of "t".
        if (exerQuestionsBean == null) return;
        if ("multiple".equals(exerQuestionsBean.t)) {
            // Correct keys are separated by commas, and each one gets the correct multi-choice
            // icon before the user's picks are applied.
            String[] a1 = exerQuestionsBean.a.a.split(",");
            //标出正确答案
            for (int j = 0; j < a1.length; j++) {
                String a1_s = a1[j];
                switch (a1_s) {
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
            // A single correct key gets the correct icon.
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
        // r is 2 for a wrong answer and 0 when no saved answer exists. In the single-choice
        // case an answer of "?" matches no option, so only the correct option is marked.
        if (r != 1) {
            //是错的
            if ("multiple".equals(exerQuestionsBean.t)) {
                // Each user pick that is also correct gets the "correct and chosen" icon, and each
                // other pick gets the wrong icon. Correct options that were not picked keep the
                // correct icon from above. For example, correct "A,C" with user "A,B": A is chosen
                // and correct, B is wrong, and C stays correct.
                String[] a2 = exerQuestionsBean.a.a.split(",");
                //多选
                List<String> multipleAnswerList = Arrays.asList(a.split(","));

                for (int j = 0; j < multipleAnswerList.size(); j++) {
                    String multipleAnswer = multipleAnswerList.get(j);
                    boolean isEquals = false;
                    for (int i = 0; i < a2.length; i++) {
                        if (multipleAnswer.equals(a2[i])) {
                            isEquals = true;
                        }
                    }
                    switch (multipleAnswer) {
                        case "A":
                            childViewHolder.answerA.setImageResource(isEquals ? image_duoxuan_tAndf[0] : image_duoxuan_false[0]);
                            break;
                        case "B":
                            childViewHolder.answerB.setImageResource(isEquals ? image_duoxuan_tAndf[1] : image_duoxuan_false[1]);
                            break;
                        case "C":
                            childViewHolder.answerC.setImageResource(isEquals ? image_duoxuan_tAndf[2] : image_duoxuan_false[2]);
                            break;
                        case "D":
                            childViewHolder.answerD.setImageResource(isEquals ? image_duoxuan_tAndf[3] : image_duoxuan_false[3]);
                            break;
                        case "E":
                            childViewHolder.answerE.setImageResource(isEquals ? image_duoxuan_tAndf[4] : image_duoxuan_false[4]);
                            break;
                        case "F":
                            childViewHolder.answerF.setImageResource(isEquals ? image_duoxuan_tAndf[5] : image_duoxuan_false[5]);
                            break;
                        case "G":
                            childViewHolder.answerG.setImageResource(isEquals ? image_duoxuan_tAndf[6] : image_duoxuan_false[6]);
                            break;
                        case "t":
                            childViewHolder.answerTrue.setImageResource(isEquals ? image_duoxuan_tAndf[7] : image_duoxuan_false[7]);
                            break;
                        case "f":
                            childViewHolder.answerFalse.setImageResource(isEquals ? image_duoxuan_tAndf[8] : image_duoxuan_false[8]);
                            break;
                    }
                }
            } else {
                // The user's wrong key gets the wrong icon next to the correct one. For example,
                // correct "B" with user "A" marks B correct and A wrong.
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
     * Turns the saved answer into display text. "t" shows the text of the option with key "t", and
     * the last match wins if there are several. "f" and "?" get fixed labels. Anything else has
     * its commas turned into enumeration commas, so "A,B" shows as "A、B".
     */
    public void setYourAnswerText(String a, TextView answerText, ExerQuestionsBean exerQuestionsBean, int answerStatusCode) {
        if ("t".equals(a)) {
            //是一个对的
            for (ExerQuestionsBean.ABean.OptBean optBean : exerQuestionsBean.a.opt) {
                if ("t".equals(optBean.k)) {
                    answerText.setText(optBean.c);
                }
            }

        } else if ("f".equals(a)) {
            //是一个错的
            answerText.setText("错");
        } else if ("?".equals(a)) {
            //没有答案
            if (answerStatusCode == 0) {
                answerText.setText("未作答");
            } else {
                answerText.setText("未作答");
            }
        } else {
            answerText.setText(a.replace(",", "、"));
        }
    }

    /**
     * Shows knowledge-point names as tags. Each tag is a new text view with the small font, gray
     * text and tag background.
     */
    public class PointLabelAdapter extends TagAdapter<String> {

        public PointLabelAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String item) {
            TextView textView = new TextView(activity);
            textView.setTextSize(SkbApp.style.fontsize(24, false));
            textView.setTextColor(Style.gray1);
            textView.setBackgroundResource(R.drawable.tag_bg);
            textView.setText(item);
            return textView;
        }
    }

}
