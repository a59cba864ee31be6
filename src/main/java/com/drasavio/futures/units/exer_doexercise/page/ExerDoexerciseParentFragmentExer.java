/*
 * Renders one page of a two-level exercise pager: optional reading material in tabs at the top,
 * and below it a child ViewPager with one view per question. The constructor argument is a JSON
 * string whose "uiList" entries become question pages and whose optional "qdInfo" entries become
 * material tabs. Question views are built lazily, two up front and one more each time the child
 * pager settles on a new page. Each build appends to childViewHolderList and, through
 * ChildPagerClick, to multipleAnswerListOfList, so both lists must stay in child-page order.
 * Answers flow from option taps through setAnswer, setMultipleAnswer, choose2complete or
 * showParse2ChildPage into activity.uiData and activity.setSubmitData, and showParse then marks
 * the options and opens the explanation and note sections.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.KonwledgeModel;
import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.adapter.GlideCircleTransform;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerMaterialPagerAdapter;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerNoteAdapter;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerciseChildPagerAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerCommonBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerQuestionsBean;
import com.drasavio.futures.units.exer_doexercise.model.NoteBean;
import com.drasavio.futures.units.user_feedback.model.FeedbackBtnBean;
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
 * Depends on the host object its base class exposes as activity. That object supplies screen and
 * text sizes, the icon URLs, the per-page JSON strings in uiData, the stored submit data and the
 * shared next button. Every method here reads or writes that shared state rather than keeping its
 * own copy.
 */
@SuppressWarnings("deprecation")
public class ExerDoexerciseParentFragmentExer extends ExerBaseFragment {//viewpager的item页 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private static final String ARG_PARAM1 = "param1";
    /**
     * JSON text passed through newInstance. initData parses it twice, once for "uiList" and once
     * for "qdInfo".
     */
    private String mParam1;
    /**
     * Icon URLs copied from the activity in initView. The two favorite URLs are chosen between by
     * refreshFavoriteImg, and the other two are tinted onto every page's question and write-note
     * icons.
     */
    private String favoriteActiveUrl, favoriteUrl, questionUrl, writenoteUrl;
    private ExerciseChildPagerAdapter childPagerAdapter;
    /**
     * Public so code outside this fragment can reach the child pager, for example to read or move
     * its current item.
     */
    public ExerChildViewPager vpChildContent;
    private FrameLayout flLoading, flContainer;
    /**
     * buttom_tuodong is the drag handle. Its StackViewTouchListener changes the height of
     * fl_material_container as the finger moves, so the material area and the questions share the
     * screen.
     */
    private LinearLayout llPageContent, buttom_tuodong;
    private TabLayout material_tablayout;
    private WrapHeightViewPager material_viewpager;
    private FrameLayout fl_material_container;
    private FrameLayout tablayout_container;
    /**
     * Material height measured once, after the first layout in initData. If it is taller than
     * screenHeightPercent4, the container is capped to that value.
     */
    private int flMaterialContainerInitHeight;//材料初始高度
    /**
     * The 40% value caps the material on its first layout. The 60% value below is the upper limit
     * while the user drags the handle.
     */
    private int screenHeightPercent4;//材料最大高度
    private int screenHeightPercent6;//材料最大高度
    private int screentWidthNoPadding;//屏幕宽度（去掉2边的padding12dp）
    private View tablayout_underline;//tab下划线
    /**
     * Parsed question entries from mParam1. Their count sets curChildPagerTotal.
     */
    private JSONArray uiList;

    /**
     * Text sizes copied from the activity in initView. Only the two dynamic sizes are read again,
     * in refreshFontSize, so later changes on the activity reach pages that were already built.
     */
    private int sp24, sp28, sp30, sp30dynamic, sp28dynamic, sp32;
    /**
     * Option icon tables indexed by position: 0 to 6 for options A to G, 7 for the true option and
     * 8 for the false option. initAnswerOptUI and showParse pick entries by these indexes.
     */
    private int[] image_default = new int[]{//单选题、判断题题干默认状态的图标
            R.drawable.answer_a,
            R.drawable.answer_b,
            R.drawable.answer_c,
            R.drawable.answer_d,
            R.drawable.answer_e,
            R.drawable.answer_f,
            R.drawable.answer_g,
            R.drawable.npd_1,
            R.drawable.npd_2
    };
    private int[] image_true = new int[]{//单选题、判断题题干答对状态的图标
            R.drawable.r_1,
            R.drawable.r_2,
            R.drawable.r_3,
            R.drawable.r_4,
            R.drawable.r_5,
            R.drawable.r_6,
            R.drawable.r_7,
            R.drawable.rpd_1,
            R.drawable.rpd_2

    };
    private int[] image_false = new int[]{//单选题、判断题题干答错状态的图标
            R.drawable.w_1,
            R.drawable.w_2,
            R.drawable.w_3,
            R.drawable.w_4,
            R.drawable.w_5,
            R.drawable.w_6,
            R.drawable.w_7,
            R.drawable.wpd_1,
            R.drawable.wpd_2
    };
    /**
     * Multi-select icon tables. They have seven entries each, one for each option A to G in order.
     */
    private int[] image_duoxuan_false = new int[]{//多选题用户答错
            R.drawable.dc_1,
            R.drawable.dc_2,
            R.drawable.dc_3,
            R.drawable.dc_4,
            R.drawable.dc_5,
            R.drawable.dc_6,
            R.drawable.dc_7,
    };
    private int[] image_duoxuan_tAndf = new int[]{//多选题对错混合
            R.drawable.ddc_1,
            R.drawable.ddc_2,
            R.drawable.ddc_3,
            R.drawable.ddc_4,
            R.drawable.ddc_5,
            R.drawable.ddc_6,
            R.drawable.ddc_7,
    };
    private int[] image_duoxuan_true = new int[]{//多选题用户答对（全对）
            R.drawable.dr_1,
            R.drawable.dr_2,
            R.drawable.dr_3,
            R.drawable.dr_4,
            R.drawable.dr_5,
            R.drawable.dr_6,
            R.drawable.dr_7,
    };
    private int[] image_duoxuan_default = new int[]{//多选题默认
            R.drawable.dn_1,
            R.drawable.dn_2,
            R.drawable.dn_3,
            R.drawable.dn_4,
            R.drawable.dn_5,
            R.drawable.dn_6,
            R.drawable.dn_7,
    };
    /**
     * Question views already handed to childPagerAdapter. It grows one view at a time through
     * loadNextPage until it matches listChildData in size.
     */
    private List<View> listChildView = new ArrayList<View>();
    /**
     * Total number of child questions, taken from uiList.size(). setAnswer compares it with
     * curChildPagerPos to decide whether a correct answer can move to the next child page.
     */
    public int curChildPagerTotal = 0;
    public int curChildPagerPos = 0;//当前选中的子viewpager的pos
    /**
     * Set from curChildPagerPos in onPageSelected. When the pager settles, it says which page was
     * just left, so any ticked but uncommitted choices on that page can be committed.
     */
    private int lastChildPagePos = 0;//上一次选中的子viewpagerpos
    /**
     * Last child position handled in the idle state. Repeated idle callbacks without a page change
     * return early instead of building pages again.
     */
    private int tempChildPagePos = 0;
    /**
     * Labels for the consolidate button. They are read from the first question's
     * "doexercise.header.btn_consolidate" and then reused by every later page.
     */
    private String btn_consolidate_text1, btn_consolidate_text2;
    /**
     * Question id that startShare puts into the shared URL. Each page's share click sets it to
     * that page's question before sharing.
     */
    private String qid;
    /**
     * One JSON string per uiList entry, indexed by child position. genChildView builds from it,
     * and checkParse, choose2complete and showParse2ChildPage read it again.
     */
    private List<String> listChildData;
    /**
     * Custom tab title views, one for each material tab, recolored when a tab is selected.
     */
    private List<TextView> textViewList;

    /**
     * Material text views. refreshFontSize resizes all of them together with the question pages.
     */
    private List<DraweeTextView> tvMaterialContentList = new ArrayList<>();
    /**
     * Filled in genChildView before the page's data is bound, so holder i belongs to child page i.
     * checkParse, choose2complete and showParse2ChildPage rely on this to find a page's views.
     */
    private List<ChildViewHolder> childViewHolderList = new ArrayList<>();//子view的holder，按子页的顺序存放
    /**
     * One note adapter for each built page, appended in page order by initChildData.
     */
    private List<ExerNoteAdapter> noteAdapterList = new ArrayList<>();
    /**
     * One list of ticked option keys per child page, appended by each ChildPagerClick constructor.
     * Pages and their click handlers are created in index order, so entry i holds the ticks of
     * child page i.
     */
    private List<List<String>> multipleAnswerListOfList = new ArrayList<>();

    /**
     * Factory that stores the JSON string in the arguments Bundle, so onCreate can read it back
     * when the fragment is recreated.
     */
    public static ExerDoexerciseParentFragmentExer newInstance(String param1) {
        ExerDoexerciseParentFragmentExer fragment = new ExerDoexerciseParentFragmentExer();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so setup goes
     * through newInstance and the arguments instead.
     */
    public ExerDoexerciseParentFragmentExer() {
    }

    /**
     * Only copies the argument string. Nothing is parsed until startBindData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Root view inflated by getSuccessView and kept for the fragment's lifetime.
     */
    private View mView;

    /**
     * Inflates the parent layout, looks up its views and applies Style colors. No question data is
     * bound here. That waits for startBindData.
     */
    @Override
    protected View getSuccessView() {
        mView = View.inflate(activity, R.layout.fragment_exer_doexercise_parent, null);
        flContainer = (FrameLayout) mView.findViewById(R.id.fl_container);
        llPageContent = (LinearLayout) mView.findViewById(R.id.ll_page_content);
        flLoading = (FrameLayout) mView.findViewById(R.id.fl_loading);
        buttom_tuodong = (LinearLayout) mView.findViewById(R.id.buttom_tuodong);
        vpChildContent = (ExerChildViewPager) mView.findViewById(R.id.vp_child_content);
        material_tablayout = (TabLayout) mView.findViewById(R.id.material_tablayout);
        material_viewpager = (WrapHeightViewPager) mView.findViewById(R.id.material_viewpager);
        fl_material_container = (FrameLayout) mView.findViewById(R.id.fl_material_container);
        tablayout_underline = mView.findViewById(R.id.tablayout_underline);
        tablayout_container = (FrameLayout) mView.findViewById(R.id.tablayout_container);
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
     * Left empty: all data comes from the argument JSON, so there is nothing to fetch.
     */
    @Override
    public void fetchData() {

    }

    /**
     * Builds the page at most once. It needs the view to exist, binding to be requested and the
     * fragment to be attached, and isDataInitiated blocks any later call.
     */
    @Override
    public void startBindData() {
        if (isViewInitiated && isStartBindData && !isDataInitiated && isAdded()) {
            // The loading frame is shown while initView and initData run synchronously on the
            // calling thread, then hidden again.
            llPageContent.setVisibility(View.INVISIBLE);
            flLoading.setVisibility(View.VISIBLE);
            initView();
            initData();
            flLoading.setVisibility(View.INVISIBLE);
            llPageContent.setVisibility(View.VISIBLE);
            isDataInitiated = true;
        }
    }

    /**
     * Must run before initData. It copies the sizes, URLs and screen dimensions that builderText
     * and the page builders read, and it wires the pager and tab listeners.
     */
    private void initView() {
        sp24 = activity.sp24;
        sp28 = activity.sp28;
        sp30 = activity.sp30;
        sp30dynamic = activity.sp30dynamic;
        sp28dynamic = activity.sp28dynamic;
        sp32 = activity.sp32;
        favoriteActiveUrl = activity.favoriteActiveUrl;
        favoriteUrl = activity.favoriteUrl;
        questionUrl = activity.questionUrl;
        writenoteUrl = activity.writenoteUrl;
        vpChildContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//切换到此页
                // The old current position is kept before it is overwritten, so the idle handler
                // knows which page was left.
                lastChildPagePos = curChildPagerPos;
                curChildPagerPos = position;
                refreshParentBottomButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager scroll states: 0 is idle, 1 is dragging and 2 is settling. Only the
                // idle state does work.
                switch (state) {
                    case 0:
                        LogUtil.i("viewpager空闲状态");
                        // Example: moving from page 0 to page 1 sets curChildPagerPos to 1 while
                        // tempChildPagePos is still 0. The work below runs once, and a later idle
                        // with no change returns here.
                        if (tempChildPagePos == curChildPagerPos) {
                            return;
                        }
                        tempChildPagePos = curChildPagerPos;
                        // Builds one more page ahead and reapplies the current font sizes to every
                        // built page.
                        loadNextPage();
                        refreshFontSize();
                        // Reads the page that was just left from the activity's stored copy. A
                        // non-empty "userAnswer" there means options were ticked but not
                        // committed, so showParse2ChildPage commits them now.
                        JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
                        JSONArray jsonArray = jsonObject.getJSONArray("uiList");
                        String text = jsonArray.getJSONObject(lastChildPagePos).getJSONObject("data").getJSONObject("question").getString("userAnswer");
                        if (!TextUtils.isEmpty(text)) {
                            showParse2ChildPage(activity.curPagePos, lastChildPagePos);
                        }

                        break;
                    case 1:
                        LogUtil.i("viewpager拖动状态");
                        break;
                    case 2:
                        LogUtil.i("viewpager沉降状态");
                        break;
                }
            }
        });
        // Example: with a 2000 px screen height, the material starts capped at 800 px and can be
        // dragged up to 1200 px.
        screenHeightPercent6 = (int) (activity.screenHeight * 0.6);
        screenHeightPercent4 = (int) (activity.screenHeight * 0.4);
        // Example: on a 1080 px wide screen with density 3, 24 dp becomes 72 px, leaving 1008 px
        // as the widest image builderText will draw.
        screentWidthNoPadding = activity.screentWidth - DensityUtil.dp2px(activity, 24);//去掉2边的padding12dp
        // A move of less than 9 px of raw Y from the touch-down point still counts as a click, not
        // a drag.
        buttom_tuodong.setOnTouchListener(new StackViewTouchListener(buttom_tuodong, 9));
        material_tablayout.setupWithViewPager(material_viewpager);
        material_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Sets the shared next button's text and activity.nextType for the current child question. It
     * is called each time a child page is selected.
     */
    private void refreshParentBottomButton() {
        int curPagePos = activity.curPagePos;
        int curChildPagePos = curChildPagerPos;
        // Filled from the "type" of the first uiList entry of the next parent page. It stays 0 on
        // the last parent page, or when that page's JSON does not parse.
        int nextType = 0;//下一页第一项的类型，没有下一页时为0
        String text = "";
        String data = activity.uiData.get(curPagePos);
        if (curPagePos < activity.uiData.size() - 1) {
            JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(curPagePos + 1));
            if (jsonObject != null) {
                nextType = jsonObject.getJSONArray("uiList").getJSONObject(0).getIntValue("type");
            }
        }
        JSONObject jsonObject = JsonUtil.toJSONObject(data);
        JSONArray jsonArray = jsonObject.getJSONArray("uiList");
        // Only pages whose first entry has type 3 change the button. Other pages leave it as it
        // is.
        if (jsonArray.getJSONObject(0).getIntValue("type") != 3) {
            return;
        }
        JSONObject exerData = jsonArray.getJSONObject(curChildPagePos);
        JSONObject question = exerData.getJSONObject("data").getJSONObject("question");
        // On the last parent page, the stored submit data decides. If no answer is stored, the
        // button gets the fixed view-parse label and nextType 2. Otherwise the activity computes
        // the label and nextType becomes 3.
        if (nextType == 0) {
            String exerid = question.getString("id");
            String o = activity.getSubmitData(exerid);
            JSONObject object = JsonUtil.toJSONObject(o);
            String answer = object.getString("answer");
            if (TextUtils.isEmpty(answer)) {
                activity.nextType = 2;
                text = "查看解析";
            } else {
                activity.nextType = 3;
                text = activity.lastQ2CalBtnText(exerid, exerData, nextType);
            }
        } else {
            String text1 = question.getString("t");
            // A multi-select question with ticks that are not yet committed gets the fixed
            // finish-selection label and nextType 1. Every other case lets the activity choose
            // between its two states.
            if ("multiple".equals(text1)) {
                String userAnswer = question.getString("userAnswer");
                if (!TextUtils.isEmpty(userAnswer)) {//已经选好了
                    activity.nextType = 1;
                    text = "选择完成";
                } else {//多选题但用户未答题（未选择）
                    text = activity.nextType2Or3(exerData, nextType);
                }
            } else {//非多选题
                text = activity.nextType2Or3(exerData, nextType);
            }
        }
        activity.btnNext.setText(text);
    }

    /**
     * Appends at most one view per call, the first child not yet built. Example: with 2 of 5
     * built, only index 2 is built, and at 5 of 5 nothing happens.
     */
    private void loadNextPage() {
        int curPagerAdapterChildNum = listChildView.size();
        int wholeChildNum = listChildData.size();
        if (curPagerAdapterChildNum < wholeChildNum) {
            // The counter ensures only one view is built, even though the loop walks every index.
            int count = 1;
            for (int i = 0; i < wholeChildNum; i++) {
                if (i >= curPagerAdapterChildNum && count > 0) {
                    count--;
                    ChildViewHolder holder = new ChildViewHolder();
                    View view = genChildView(holder, listChildData.get(i), i);
                    listChildView.add(view);
                }
            }
            // Hands the grown list back to the adapter and refreshes it, so the new page can be
            // swiped to.
            childPagerAdapter.setData(listChildView);
            childPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after initView. It splits the question list into JSON strings, builds the material
     * tabs when "qdInfo" exists, and builds the first two question pages.
     */
    private void initData() {//初始化数据和监听器
        listChildData = new ArrayList<>();
        JSONObject objectuiList = JsonUtil.toJSONObject(mParam1);
        uiList = objectuiList.getJSONArray("uiList");
        curChildPagerTotal = uiList.size();
        JSONObject objectQdInfo = JsonUtil.toJSONObject(mParam1);
        JSONArray jsonQdInfo = objectQdInfo.getJSONArray("qdInfo");
        // Each entry is kept as its own JSON string, so every page can be parsed on its own later.
        for (int i = 0; i < uiList.size(); i++) {//试练页和解析页都取此数据源
            JSONObject o = uiList.getJSONObject(i);
            String s = o.toJSONString();
            listChildData.add(s);
        }
        // Without "qdInfo" the material area is removed from layout completely.
        if (jsonQdInfo != null) {
            fl_material_container.setVisibility(View.VISIBLE);
            // Titles and bodies are kept in parallel arrays by index. Tab i gets label i and text
            // i.
            String[] titleData = new String[jsonQdInfo.size()];
            String[] textData = new String[jsonQdInfo.size()];
            for (int i = 0; i < jsonQdInfo.size(); i++) {
                JSONObject json = jsonQdInfo.getJSONObject(i);
                titleData[i] = json.getString("label");
                textData[i] = json.getString("text");
            }
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < textData.length; i++) {
                View view = View.inflate(activity, R.layout.fragment_exer_material, null);
                final DraweeTextView tvMaterialContent = (DraweeTextView) view.findViewById(R.id.tv_material_content);
                tvMaterialContentList.add(tvMaterialContent);
                // The material body goes through the same text-and-image conversion as question
                // stems, so image markers show as scaled images.
                SpannableStringBuilder content = builderText(textData[i]);
                tvMaterialContent.setContent(content);
                tvMaterialContent.setOnImageClickListener(new ImageClickListener());
                tvMaterialContent.setTextSize(sp30dynamic);
                viewList.add(view);
            }
            ExerMaterialPagerAdapter adapter = new ExerMaterialPagerAdapter(viewList, titleData);
            material_viewpager.setAdapter(adapter);
            // A MeasureSpec of 0 means unspecified with no size, so the pager measures its natural
            // content height before the first layout.
            material_viewpager.measure(0, 0);
            // The listener removes itself on its first call, so the cap is applied once. Later
            // drags on the handle set the height directly.
            fl_material_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//这个方法触发的次数是非常多的，当第一次布局完成后就要移除这个监听  至于为什么触发这么多次是因为布局发生变化 其实就是材料的内容变化了
                @Override
                public void onGlobalLayout() {
                    fl_material_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    flMaterialContainerInitHeight = fl_material_container.getHeight();
                    // Example: a 1100 px material on a 2000 px screen is cut to 800 px, while a
                    // 600 px material keeps its own height.
                    if (flMaterialContainerInitHeight > screenHeightPercent4) {
                        ViewGroup.LayoutParams layoutParams = fl_material_container.getLayoutParams();
                        layoutParams.height = screenHeightPercent4;
                        fl_material_container.setLayoutParams(layoutParams);
                    }
                }
            });
            // One custom title view per adapter page. getTabAt(i) assumes setupWithViewPager has
            // already created a tab for each page.
            textViewList = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                TextView tvTitle = new TextView(activity);
                tvTitle.setText(adapter.getPageTitle(i));
                tvTitle.setTextSize(SkbApp.style.fontsize(32, false));
                tvTitle.setGravity(Gravity.CENTER);
                // The first tab starts in the theme color because it is the selected one when the
                // tabs are built.
                if (i == 0) {
                    tvTitle.setTextColor(Style.themeA1);
                } else {
                    tvTitle.setTextColor(Style.black1);
                }
                textViewList.add(tvTitle);
                material_tablayout.getTabAt(i).setCustomView(tvTitle);
            }
            // On selection, only the chosen tab is in the theme color and all others turn gray1.
            // The black1 color set at build time is not used again.
            material_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int pos = tab.getPosition();
                    for (int i = 0; i < textViewList.size(); i++) {
                        if (i == pos) {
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
        // Only indexes 0 and 1 are built here. loadNextPage adds the rest one by one as the user
        // swipes.
        for (int i = 0; i < listChildData.size(); i++) {
            if (i < 2) {//这里只load2个试题进ViewPager防止加载的试题过多造成页面卡顿 若是viewpager的offset设置为0则缓存2个 若是viewpager的offset设置为1则缓存3个
                ChildViewHolder holder = new ChildViewHolder();
                View view = genChildView(holder, listChildData.get(i), i);
                listChildView.add(view);
            } else {
                break;
            }
        }
        // The adapter is created once and then reused with new data, so a second call does not
        // replace the pager's adapter.
        if (childPagerAdapter == null) {
            childPagerAdapter = new ExerciseChildPagerAdapter(listChildView);
            vpChildContent.setAdapter(childPagerAdapter);
        } else {
            childPagerAdapter.setData(listChildView);
            childPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates one question page, stores its views in the holder and binds them. The holder is
     * registered first, so its index in childViewHolderList equals pagerIndex when pages are built
     * in order.
     */
    private View genChildView(final ChildViewHolder holder, String jsonExerData, int pagerIndex) {//跟拿题型无关 //json是一个试题的json数据
        childViewHolderList.add(holder);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exer_doexercise, null);
        holder.fragmentEoExercise = (FrameLayout) view.findViewById(R.id.fragment_do_exercise);

        holder.llTitleContainer = (LinearLayout) view.findViewById(R.id.ll_title_container);
        holder.llQvContainer = (LinearLayout) view.findViewById(R.id.ll_qv_container);
        holder.tvGroup = (TextView) view.findViewById(R.id.tv_group);
        holder.tvCurrentPos = (TextView) view.findViewById(R.id.tv_current_pos);
        holder.tvSumPos = (TextView) view.findViewById(R.id.tv_sum_pos);
        holder.tvQuestionContent = (DraweeTextView) view.findViewById(R.id.tv_question_content);
        holder.llOrder = (LinearLayout) view.findViewById(R.id.ll_order);
        holder.tvQuestionType = (TextView) view.findViewById(R.id.tv_question_type);
        holder.tvConsolidate = (TextView) view.findViewById(R.id.tv_consolidate);
        holder.flConsolidate = (FrameLayout) view.findViewById(R.id.fl_consolidate);
        holder.flFavorite = (FrameLayout) view.findViewById(R.id.fl_favorite);
        holder.flShare = (FrameLayout) view.findViewById(R.id.fl_share);
        holder.underline = view.findViewById(R.id.underline);
        holder.ivFavorite = (ImageView) view.findViewById(R.id.iv_favorite);
        holder.ivShare = (ImageView) view.findViewById(R.id.iv_share);

        holder.answerA = (ImageView) view.findViewById(R.id.answer_a);//ABCDEFGO状态
        holder.answerTextA = (TextView) view.findViewById(R.id.answer_text_a);
        holder.linearAnswerA = (LinearLayout) view.findViewById(R.id.linear_answer_a);
        holder.answerB = (ImageView) view.findViewById(R.id.answer_b);
        holder.answerTextB = (TextView) view.findViewById(R.id.answer_text_b);
        holder.linearAnswerB = (LinearLayout) view.findViewById(R.id.linear_answer_b);
        holder.answerC = (ImageView) view.findViewById(R.id.answer_c);
        holder.answerTextC = (TextView) view.findViewById(R.id.answer_text_c);
        holder.linearAnswerC = (LinearLayout) view.findViewById(R.id.linear_answer_c);
        holder.answerD = (ImageView) view.findViewById(R.id.answer_d);
        holder.answerTextD = (TextView) view.findViewById(R.id.answer_text_d);
        holder.linearAnswerD = (LinearLayout) view.findViewById(R.id.linear_answer_d);
        holder.answerE = (ImageView) view.findViewById(R.id.answer_e);
        holder.answerTextE = (TextView) view.findViewById(R.id.answer_text_e);
        holder.linearAnswerE = (LinearLayout) view.findViewById(R.id.linear_answer_e);
        holder.answerF = (ImageView) view.findViewById(R.id.answer_f);
        holder.answerTextF = (TextView) view.findViewById(R.id.answer_text_f);
        holder.linearAnswerF = (LinearLayout) view.findViewById(R.id.linear_answer_f);
        holder.answerG = (ImageView) view.findViewById(R.id.answer_g);
        holder.answerTextG = (TextView) view.findViewById(R.id.answer_text_g);
        holder.linearAnswerG = (LinearLayout) view.findViewById(R.id.linear_answer_g);
        holder.answerTrue = (ImageView) view.findViewById(R.id.answer_true);
        holder.answerTextTrue = (TextView) view.findViewById(R.id.answer_text_true);
        holder.linearAnswerTrue = (LinearLayout) view.findViewById(R.id.linear_answer_true);
        holder.answerFalse = (ImageView) view.findViewById(R.id.answer_false);
        holder.answerTextFalse = (TextView) view.findViewById(R.id.answer_text_false);
        holder.linearAnswerFalse = (LinearLayout) view.findViewById(R.id.linear_answer_false);
        holder.answerTextNo = (TextView) view.findViewById(R.id.answer_text_no);
        holder.linearAnswerNo = (LinearLayout) view.findViewById(R.id.linear_answer_no);
        holder.linearChoiceQuestion = (LinearLayout) view.findViewById(R.id.linear_choice_question);
        holder.trueOrFalseQuestions = (LinearLayout) view.findViewById(R.id.true_or_false_questions);
        holder.underline2 = view.findViewById(R.id.underline2);
        holder.underline3 = view.findViewById(R.id.underline3);
        holder.underline4 = view.findViewById(R.id.underline4);
        holder.underline5 = view.findViewById(R.id.underline5);
        holder.underline6 = view.findViewById(R.id.underline6);
        holder.underline7 = view.findViewById(R.id.underline7);

        holder.answerLine = view.findViewById(R.id.answer_line);
        holder.middleWhiteSpace = view.findViewById(R.id.middle_white_space);
        holder.bottomWhiteSpace = view.findViewById(R.id.bottom_white_space);
        holder.tvCorrectAnswerTitle = (TextView) view.findViewById(R.id.tv_correct_answer_title);
        holder.tvCorrectAnswer = (TextView) view.findViewById(R.id.tv_correct_answer);
        holder.tvYourAnswerTitle = (TextView) view.findViewById(R.id.tv_your_answer_title);
        holder.tvYourAnswer = (TextView) view.findViewById(R.id.tv_your_answer);
        holder.tvParsemanTitle = (TextView) view.findViewById(R.id.tv_parseman_title);
        holder.tvParsemanName = (TextView) view.findViewById(R.id.tv_parseman_name);
        holder.tvParsemanContent = (DraweeTextView) view.findViewById(R.id.tv_parseman_content);
        holder.tvNoteTitle = (TextView) view.findViewById(R.id.tv_note_title);
        holder.llParseAnswerBg = (LinearLayout) view.findViewById(R.id.ll_parse_answer_bg);
        holder.llBottomParse = (LinearLayout) view.findViewById(R.id.ll_bottom_parse);
        holder.ivParsemanHead = (ImageView) view.findViewById(R.id.iv_parseman_head);
        holder.ivQuestion = (ImageView) view.findViewById(R.id.iv_question);
        holder.ivWriteNote = (ImageView) view.findViewById(R.id.iv_write_note);
        holder.tflPointLabel = (TagFlowLayout) view.findViewById(R.id.tfl_point_label);//知识点
        holder.llBottomNote = (LinearLayout) view.findViewById(R.id.ll_bottom_note);
        holder.ervNote = (EasyRecyclerView) view.findViewById(R.id.erv_note);
        holder.llShoppingLink = (LinearLayout) view.findViewById(R.id.ll_shopping_link);
        holder.tvShoppingText = (TextView) view.findViewById(R.id.tv_shopping_text);//立即购买
        holder.tvShoppingButton = (TextView) view.findViewById(R.id.tv_shopping_button);//立即购买
        holder.scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        // Styling runs before data binding, because initChildData later changes visibilities and
        // images that must not be reset afterwards.
        initChildView(holder);
        // Times initChildData, and the elapsed milliseconds are written to the log.
        startTime = System.currentTimeMillis();
        initChildData(holder, jsonExerData, pagerIndex);
        endTime = System.currentTimeMillis();

        LogUtil.e("3=" + (endTime - startTime));
        return view;
    }

    /**
     * Used only around initChildData to time one page build.
     */
    private long startTime, endTime;

    /**
     * Applies text sizes, colors and backgrounds to one page from the values copied in initView.
     * It sets no content and no listeners.
     */
    private void initChildView(ChildViewHolder holder) {
        // When the activity has dynamic info, the order row is hidden on every page.
        if (activity.exerDynamicInfoBean != null) holder.llOrder.setVisibility(View.GONE);
        holder.tvParsemanTitle.setTextSize(sp24);
        holder.tvConsolidate.setTextSize(sp24);
        holder.tvGroup.setTextSize(sp28);
        holder.tvCurrentPos.setTextSize(sp28);
        holder.tvSumPos.setTextSize(sp28);
        holder.tvQuestionType.setTextSize(sp28);
        holder.tvCorrectAnswerTitle.setTextSize(sp28);
        holder.tvYourAnswerTitle.setTextSize(sp28);
        holder.tvParsemanName.setTextSize(sp28);
        holder.answerTextA.setTextSize(sp28dynamic);
        holder.answerTextB.setTextSize(sp28dynamic);
        holder.answerTextC.setTextSize(sp28dynamic);
        holder.answerTextD.setTextSize(sp28dynamic);
        holder.answerTextE.setTextSize(sp28dynamic);
        holder.answerTextF.setTextSize(sp28dynamic);
        holder.answerTextG.setTextSize(sp28dynamic);
        holder.answerTextTrue.setTextSize(sp28dynamic);
        holder.answerTextFalse.setTextSize(sp28dynamic);
        holder.answerTextNo.setTextSize(sp28dynamic);
        holder.tvQuestionContent.setTextSize(sp30dynamic);
        holder.tvParsemanContent.setTextSize(sp30dynamic);
        holder.tvShoppingText.setTextSize(sp30);
        holder.tvShoppingButton.setTextSize(sp30);

        holder.tvNoteTitle.setTextSize(sp32);

        holder.tvGroup.setTextColor(Style.gray1);
        holder.tvCurrentPos.setTextColor(Style.green1);
        holder.tvSumPos.setTextColor(Style.gray1);
        holder.tvQuestionType.setTextColor(Style.gray1);

        holder.tvQuestionContent.setTextColor(Style.gray1);
        holder.tvCorrectAnswerTitle.setTextColor(Style.gray1);
        holder.tvYourAnswerTitle.setTextColor(Style.gray1);
        holder.tvCorrectAnswer.setTextColor(Style.green1);
        holder.tvYourAnswer.setTextColor(Style.red1);
        holder.tvParsemanName.setTextColor(Style.gray1);
        holder.tvParsemanTitle.setTextColor(Style.gray3);
        holder.tvParsemanContent.setTextColor(Style.gray1);
        holder.tvShoppingText.setTextColor(Style.gray1);
        holder.tvShoppingButton.setTextColor(Style.themeA1);
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing is turned on
        // again on the next line.
        holder.tvShoppingButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.tvShoppingButton.getPaint().setAntiAlias(true);

        holder.underline.setBackgroundColor(Style.gray4);
        holder.underline2.setBackgroundColor(Style.gray4);
        holder.underline3.setBackgroundColor(Style.gray4);
        holder.underline4.setBackgroundColor(Style.gray4);
        holder.underline5.setBackgroundColor(Style.gray4);
        holder.underline6.setBackgroundColor(Style.gray4);
        holder.underline7.setBackgroundColor(Style.gray4);
        holder.llParseAnswerBg.setBackgroundColor(Style.gray6);

        holder.answerTextA.setTextColor(Style.gray2);
        holder.answerTextB.setTextColor(Style.gray2);
        holder.answerTextC.setTextColor(Style.gray2);
        holder.answerTextD.setTextColor(Style.gray2);
        holder.answerTextE.setTextColor(Style.gray2);
        holder.answerTextF.setTextColor(Style.gray2);
        holder.answerTextG.setTextColor(Style.gray2);
        holder.answerTextTrue.setTextColor(Style.gray2);
        holder.answerTextFalse.setTextColor(Style.gray2);
        holder.answerTextNo.setTextColor(Style.gray2);
        holder.answerLine.setBackgroundColor(Style.white1);
        holder.middleWhiteSpace.setBackgroundColor(Style.gray5);
        holder.bottomWhiteSpace.setBackgroundColor(Style.gray5);
        holder.tvConsolidate.setBackgroundResource(R.drawable.btn_consolidate_bg);

        holder.fragmentEoExercise.setBackgroundColor(Style.white1);
        holder.llTitleContainer.setBackgroundColor(Style.white1);
        holder.llQvContainer.setBackgroundColor(Style.white1);
        holder.llBottomNote.setBackgroundColor(Style.white1);
        holder.linearChoiceQuestion.setBackgroundColor(Style.white1);

        holder.llBottomParse.setBackgroundColor(Style.white1);
        holder.llShoppingLink.setBackgroundColor(Style.white1);
        // The same two drawables go into a new selector for each row, so every option row has a
        // white resting background and a gray pressed one.
        Drawable drawable = DrawableUtil.generateDrawable(Style.white1, 1);
        Drawable pressDrawable = DrawableUtil.generateDrawable(Style.gray5, 1);
        holder.linearAnswerNo.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerA.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerB.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerC.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerD.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerE.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerF.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerG.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerTrue.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));
        holder.linearAnswerFalse.setBackground(DrawableUtil.newSelector(drawable, pressDrawable));

        // The note list never scrolls by itself. Its rows are laid out in full and scroll with the
        // page's outer ScrollView.
        holder.ervNote.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * @param holder        子页的holder
     * @param jsonExerData  试题的json数据
     * @param pagerPosition 子页的位置
     */
    private void initChildData(final ChildViewHolder holder, String jsonExerData, int pagerPosition) {//问题数据初始化
        // Reads the question, its group indexes, texts and notes from the page JSON, then takes
        // the saved wstatus, favorite flag and any earlier answer from activity.getSubmitData for
        // the question id.
        JSONObject jsonObjectData = JsonUtil.toJSONObject(jsonExerData).getJSONObject("data");
        int cur_group_index = jsonObjectData.getIntValue("cur_group_index");
        int cur_question_index = jsonObjectData.getIntValue("cur_question_index");
        JSONObject questionObject = jsonObjectData.getJSONObject("question");
        final String group_title = jsonObjectData.getString("group_title");
        final String questionTextType = jsonObjectData.getString("question_type");
        final ExerQuestionsBean qb = JsonUtil.toJSONObject(questionObject, ExerQuestionsBean.class);
        // Placeholder text handed to the note adapter for when the user has no note of their own.
        String text_noselfnote = jsonObjectData.getJSONObject("doexercise").getJSONObject("notearea").getString("text_noselfnote");//没有自己笔记时的提示
        JSONObject self = jsonObjectData.getJSONObject("note").getJSONObject("self");
        final NoteBean selfNoteBean = JsonUtil.toJSONObject(self, NoteBean.class);

        String objectStr = activity.getSubmitData(qb.id);
        final JSONObject object = JsonUtil.toJSONObject(objectStr);
        int wstatus = object.getIntValue("wstatus");
        boolean isFavorite = object.getBooleanValue("favorite");
        // qid is the question startShare shares; each share button sets it to its own question.
        qid = qb.id;
        // One handler per page, shared by every clickable view on it. Its constructor also appends
        // this page's empty tick list to multipleAnswerListOfList.
        final ChildPagerClick childPagerClick = new ChildPagerClick(holder, wstatus, isFavorite, qb, cur_group_index, cur_question_index, pagerPosition, selfNoteBean.c);
        holder.flFavorite.setOnClickListener(childPagerClick);
        holder.flShare.setOnClickListener(childPagerClick);
        holder.flConsolidate.setOnClickListener(childPagerClick);
        holder.linearAnswerA.setOnClickListener(childPagerClick);
        holder.linearAnswerB.setOnClickListener(childPagerClick);
        holder.linearAnswerC.setOnClickListener(childPagerClick);
        holder.linearAnswerD.setOnClickListener(childPagerClick);
        holder.linearAnswerE.setOnClickListener(childPagerClick);
        holder.linearAnswerF.setOnClickListener(childPagerClick);
        holder.linearAnswerG.setOnClickListener(childPagerClick);
        holder.linearAnswerTrue.setOnClickListener(childPagerClick);
        holder.linearAnswerFalse.setOnClickListener(childPagerClick);
        holder.linearAnswerNo.setOnClickListener(childPagerClick);
        holder.tvShoppingButton.setOnClickListener(childPagerClick);
        holder.ivWriteNote.setOnClickListener(childPagerClick);
        holder.ivQuestion.setOnClickListener(childPagerClick);
        holder.tvGroup.setText(group_title);
        // Indexes start at zero, so cur_question_index 0 displays as 1. The total after the slash
        // is the size of that group's question list.
        holder.tvCurrentPos.setText(cur_question_index + 1 + "");
        holder.tvSumPos.setText("/" + activity.questionsData.get(cur_group_index).questionList.size());
        holder.tvQuestionType.setText(questionTextType);
        // Read only while still empty, so the labels come from the first page that is built.
        if (TextUtils.isEmpty(btn_consolidate_text1))
            btn_consolidate_text1 = jsonObjectData.getJSONObject("doexercise").getJSONObject("header").getJSONObject("btn_consolidate").getString("text1");//[ 举一反三 ]
        if (TextUtils.isEmpty(btn_consolidate_text2))
            btn_consolidate_text2 = jsonObjectData.getJSONObject("doexercise").getJSONObject("header").getJSONObject("btn_consolidate").getString("text2");//[ 标记一反三 ]
        // Sets the first label for wstatus 1 and the second for wstatus 3. Any other value hides
        // the button.
        refreshConsolidateText(wstatus, holder.tvConsolidate, holder.flConsolidate);//按钮举一反三/标记一反三/隐藏
        refreshFavoriteImg(isFavorite, holder.ivFavorite);//收藏的样式
        // Icons are loaded from URLs and tinted, gray2 for the question and share icons and green1
        // for the write-note icon.
        CommonUtil.bindImgWithColor(questionUrl, Style.gray2, new ImageView[]{holder.ivQuestion});
        CommonUtil.bindImgWithColor(activity.ShareIcon, Style.gray2, new ImageView[]{holder.ivShare});
        CommonUtil.bindImgWithColor(writenoteUrl, Style.green1, new ImageView[]{holder.ivWriteNote});
        // The stem text may contain image markers. builderText turns them into image spans sized
        // to the screen.
        SpannableStringBuilder builder = builderText(qb.c.c);
        holder.tvQuestionContent.setContent(builder);
        holder.tvQuestionContent.setOnImageClickListener(new ImageClickListener());
        // Only options present in the question's option list become visible with their default
        // icon.
        initAnswerOptUI(qb, holder);//初始化opt选项（ABCD对错）
        JSONObject answerData = object.getJSONObject("answer");
        // A stored "answer" object means the question was answered earlier, so the marked options
        // and explanation are shown right away. Its "r" value is parsed as an int, 1 for correct
        // and 0 for wrong, as saveAnswerAndShowParse stores it.
        if (answerData != null) {
            showParse(answerData.getString("a"), Integer.parseInt(answerData.getString("r")), holder, qb);
        }
        JSONObject o = jsonObjectData.getJSONObject("doexercise").getJSONObject("answerarea");
        final String text1 = o.getString("text1");//正确答案
        String text2 = o.getString("text2");//您的答案
        holder.tvCorrectAnswerTitle.setText(text1);
        holder.tvYourAnswerTitle.setText(text2);
        String tvCorrectAnswer;
        // The correct-answer text depends on the answer key. "t" shows the first option's text,
        // "?" and "f" show fixed words, a multi-select key shows with its commas replaced, and
        // example "A,C" becomes "A、C". Any other key is shown as it is.
        if ("t".equals(qb.a.a)) {
            tvCorrectAnswer = qb.a.opt.get(0).c;
        } else if ("?".equals(qb.a.a)) {
            tvCorrectAnswer = "不会";
        } else if ("f".equals(qb.a.a)) {
            tvCorrectAnswer = "错";
        } else if ("multiple".equals(qb.t)) {
            tvCorrectAnswer = qb.a.a.replace(",", "、");
        } else {
            tvCorrectAnswer = qb.a.a;
        }
        holder.tvCorrectAnswer.setText(tvCorrectAnswer);
        // Without a "parseman" object the author's portrait, name and title are left empty.
        JSONObject parseman = jsonObjectData.getJSONObject("parseman");
        if (parseman != null) {
            String portrait = parseman.getString("portrait");
            RequestOptions options = new RequestOptions();
            options.transform(new GlideCircleTransform(getContext()));
            Glide.with(SkbApp.getmContext())
                    .load(portrait)
                    .apply(options)
                    .into(holder.ivParsemanHead);
            String parsemanName = parseman.getString("name");
            holder.tvParsemanName.setText(parsemanName);
            String parsemanTitle = parseman.getString("title");
            holder.tvParsemanTitle.setText(parsemanTitle);
        }

        // The plain text is set first, then replaced by setContent with the span-converted version
        // that carries images.
        holder.tvParsemanContent.setText(qb.p.c);
        SpannableStringBuilder builderAnser = builderText(qb.p.c);
        holder.tvParsemanContent.setContent(builderAnser);
        holder.tvParsemanContent.setOnImageClickListener(new ImageClickListener());
        //根据解析权限切换购买链接和解析内容的显示

        holder.tvShoppingText.setText(activity.exerCommonBean.parse.shopping_text);
        holder.tvShoppingButton.setText(activity.exerCommonBean.parse.shopping_btn);
        // Without parse permission the explanation text is hidden and the purchase row is shown
        // instead.
        if (activity.isParsePermissions) {
            holder.llShoppingLink.setVisibility(View.GONE);
            holder.tvParsemanContent.setVisibility(View.VISIBLE);
        } else {
            holder.llShoppingLink.setVisibility(View.VISIBLE);
            holder.tvParsemanContent.setVisibility(View.GONE);
        }
        //****************知识点开始
        String key = "p.user.setting.subject";
        String subject = Pdu.dp.get(key);
        JSONArray jsonArray = Pdu.dp.getJsonArray("p.point." + subject);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("point", jsonArray);
        JSONObject jsonObject = new JSONObject(jsonMap);
        KonwledgeModel konwledgeModel = JsonUtil.toJSONObject(jsonObject, KonwledgeModel.class);

        FeedbackBtnBean pointBtnBean;
        List<FeedbackBtnBean> qqbean = new ArrayList<>();
        // Each key in the question's point list becomes one label tag for every point entry with
        // the same key. A key with no match produces no tag.
        for (String jsonoption : qb.po) {
            for (PointBean pointBean : konwledgeModel.point) {
                if (jsonoption.equals(pointBean.key)) {
                    pointBtnBean = new FeedbackBtnBean();
                    pointBtnBean.type = "label";
                    pointBtnBean.btn = pointBean.name;
                    qqbean.add(pointBtnBean);
                }
            }
        }
        // When configured, the group-join button is added after all point tags, so it always shows
        // last.
        JSONObject qqjson = Pdu.dp.getJsonObject("u.exer_doexercise.data.config.qq_group");
        if (qqjson != null) {
            FeedbackBtnBean btnBean = JsonUtil.toJSONObject(qqjson, FeedbackBtnBean.class);
            qqbean.add(btnBean);
        }
        holder.tflPointLabel.setAdapter(new PointLabelAdapter(qqbean));
        // Only tags whose type contains "qq" react to a tap. Returning false lets the layout apply
        // its own tag handling.
        holder.tflPointLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (qqbean.get(position).type.contains("qq")) {
                    joinQQGroup(qqbean.get(position).data.androidkey);
                }
                return false;
            }
        });
        //****************标签结束
        final String textnotearea = jsonObjectData.getJSONObject("doexercise").getJSONObject("notearea").getString("title");//note
        holder.tvNoteTitle.setText(textnotearea);
        final ExerNoteAdapter exerNoteAdapter = new ExerNoteAdapter(activity, qb.id, text_noselfnote);
        noteAdapterList.add(exerNoteAdapter);
        holder.ervNote.setAdapter(exerNoteAdapter);
        // The user's own note is put first, then the notes of others. The last note is flagged
        // isEnd, and a trailing empty string stands for the load-more row when "more" is true.
        JSONObject noteObject = JsonUtil.toJSONObject(jsonExerData).getJSONObject("data").getJSONObject("note");
        List<NoteBean> otherNoteBeanList = noteObject.getJSONArray("other").toJavaList(NoteBean.class);
        selfNoteBean.isSelf = true;
        otherNoteBeanList.add(0, selfNoteBean);//第0个位置是自己的笔记
        List nbList = new ArrayList<>();
        for (int i = 0; i < otherNoteBeanList.size(); i++) {
            NoteBean noteBean = otherNoteBeanList.get(i);
            if (i == otherNoteBeanList.size() - 1) noteBean.isEnd = true;
            nbList.add(noteBean);
        }
        boolean more = noteObject.getBooleanValue("more");
        if (more) nbList.add("");//第n个位置是空字符串（标志着加载更多）
        exerNoteAdapter.addAll(nbList);
    }

    /**
     * Appends the key to a fixed URI and starts a view intent. If no app handles it, the exception
     * is caught, a message is shown and false is returned.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Alert.open("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    /**
     * Turns text that contains "[img=(w,h)url]" markers into a spannable. Text pieces are appended
     * as they are, and each marker becomes a "[img]" placeholder covered by a DraweeSpan that
     * loads the URL.
     */
    private SpannableStringBuilder builderText(String text) {
        List<String> strings = trimTextContent(text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // dp2px of 0 is 0, so images get no top or bottom margin.
        int itemMargin = DensityUtil.dp2px(activity, 0);//行间距
        for (int i = 0; i < strings.size(); i++) {
            String msg = strings.get(i);
            if (msg.startsWith("[img")) {//[img=(100,100)http://t11.baidu.com/it/u=2687434388,526414265&fm=173]
                int pos = builder.length();
                builder.append("[img]");
                // Drops the five-character "[img=" prefix and the closing bracket, leaving the
                // size and the URL.
                String imgString = msg.substring(5, msg.length() - 1);//(100,100)http://t11.baidu.com/it/u=2687434388,526414265&fm=173
                Matcher matcher = Pattern.compile("\\(\\d+,\\d+\\)").matcher(imgString);//(100,100)
                // Used when the marker has no "(w,h)" part. The replace below then removes
                // nothing, and the image is drawn as a 100 by 100 square scaled as below.
                String size = "(100,100)";
                if (matcher.find()) {
                    size = matcher.group();
                }
                imgString = imgString.replace(size, "");//得到url
                float w, h;
                size = size.substring(1, size.length() - 1);//100,100
                String[] split = size.split(",");
                w = Integer.parseInt(split[0]);//宽度
                h = Integer.parseInt(split[1]);//高度

                // The ratio is taken before scaling, so the aspect is kept. Example: (100,50)
                // gives ratio 2, w 200 and h 100. With (800,400) and a 1008 px width, w is capped
                // at 1008 and h becomes 504.
                float ratio = w * 1.0f / h;
                w = (w * 2 < screentWidthNoPadding) ? w * 2 : screentWidthNoPadding;//放大2倍显示，但不超过屏幕宽度
                h = w / ratio;
                DraweeSpan span = new DraweeSpan.Builder(imgString, true)
                        .setLayout((int) w, (int) h)
                        .setMargin(0, itemMargin, 0)
                        .build();
                // The span covers exactly the five placeholder characters appended above.
                builder.setSpan(span, pos, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(msg);
            }
        }
        return builder;
    }

    /**
     * Splits text into text pieces and image markers in their original order, adding line breaks
     * so each image sits on its own line. Example: "ab[img=x]cd" becomes "ab\n", "[img=x]" and
     * "\ncd".
     */
    private List<String> trimTextContent(String text) {
        List<String> result = new ArrayList<>();
        List<String> listImg = new ArrayList<>();
        // The pattern needs at least one character after "=" and stops at the first "]", so
        // "[img=]" is not treated as an image.
        Matcher matcher = Pattern.compile("\\[img=..*?\\]").matcher(text);
        while (matcher.find()) listImg.add(matcher.group());//添加img标记
        // The -1 limit keeps trailing empty strings, so "ab[img=x]" gives "ab" and "" and every
        // trailing image still follows its own text segment.
        String[] split = text.split("\\[img=..*?\\]", -1);//按img标记切分出文字段
        for (int i = 0; i < split.length; i++) {
            String t = split[i];
            // A piece that follows an image gets a leading newline, and a piece that comes before
            // one gets a trailing newline, unless it already has one. Empty pieces are kept
            // unchanged.
            if (!TextUtils.isEmpty(t)) {
                char first = t.charAt(0);
                if (i > 0 && first != '\n') t = '\n' + t;
                char last = t.charAt(t.length() - 1);
                if (i < split.length - 1 && last != '\n') t = t + '\n';
            }
            result.add(t);
            // The marker found i-th goes right after text piece i, so markers appear in their
            // original places.
            if (listImg.size() > 0 && listImg.size() > i) result.add(listImg.get(i));
        }
        // If split ever returns an empty array the loop above adds no images, so they are added
        // here.
        if (listImg.size() > 0 && split.length == 0)//此时正文只有图像 split为空
            for (int i = 0; i < listImg.size(); i++)
                result.add(listImg.get(i));
        return result;
    }

    /**
     * The text and color depend on wstatus: 1 shows the first label in gray2, 3 shows the second
     * label in green1, and anything else hides the whole button.
     */
    private void refreshConsolidateText(int wstatus, TextView tvConsolidate, FrameLayout flConsolidate) {
        if (wstatus == 1) {//[ 举一反三 ]
            flConsolidate.setVisibility(View.VISIBLE);
            tvConsolidate.setText(btn_consolidate_text1);
            tvConsolidate.setTextColor(Style.gray2);
        } else if (wstatus == 3) {//[ 标记一反三 ]
            flConsolidate.setVisibility(View.VISIBLE);
            tvConsolidate.setText(btn_consolidate_text2);
            tvConsolidate.setTextColor(Style.green1);
        } else {
            flConsolidate.setVisibility(View.GONE);
        }
    }

    /**
     * Sets each option's icon, text and visibility from the question's option list. Multi-select
     * questions use the multi-select default icons, all others the single-choice ones. Keys
     * outside A–G, t and f are skipped.
     */
    private void initAnswerOptUI(ExerQuestionsBean qb, ChildViewHolder holder) {
        for (int i = 0; i < qb.a.opt.size(); i++) {
            ExerQuestionsBean.ABean.OptBean optBean = qb.a.opt.get(i);
            switch (optBean.k) {
                case "A":
                    if ("multiple".equals(qb.t)) {
                        holder.answerA.setImageResource(image_duoxuan_default[0]);
                    } else {
                        holder.answerA.setImageResource(image_default[0]);
                    }
                    holder.answerTextA.setText(optBean.c);
                    holder.linearAnswerA.setVisibility(View.VISIBLE);
                    break;
                case "B":
                    if ("multiple".equals(qb.t)) {
                        holder.answerB.setImageResource(image_duoxuan_default[1]);
                    } else {
                        holder.answerB.setImageResource(image_default[1]);
                    }
                    holder.answerTextB.setText(optBean.c);
                    holder.linearAnswerB.setVisibility(View.VISIBLE);
                    break;
                case "C":
                    if ("multiple".equals(qb.t)) {
                        holder.answerC.setImageResource(image_duoxuan_default[2]);
                    } else {
                        holder.answerC.setImageResource(image_default[2]);
                    }
                    holder.answerTextC.setText(optBean.c);
                    holder.linearAnswerC.setVisibility(View.VISIBLE);
                    break;
                case "D":
                    if ("multiple".equals(qb.t)) {
                        holder.answerD.setImageResource(image_duoxuan_default[3]);
                    } else {
                        holder.answerD.setImageResource(image_default[3]);
                    }
                    holder.answerTextD.setText(optBean.c);
                    holder.linearAnswerD.setVisibility(View.VISIBLE);
                    break;
                case "E":
                    if ("multiple".equals(qb.t)) {
                        holder.answerE.setImageResource(image_duoxuan_default[4]);
                    } else {
                        holder.answerE.setImageResource(image_default[4]);
                    }
                    holder.answerTextE.setText(optBean.c);
                    holder.linearAnswerE.setVisibility(View.VISIBLE);
                    break;
                case "F":
                    if ("multiple".equals(qb.t)) {
                        holder.answerF.setImageResource(image_duoxuan_default[5]);
                    } else {
                        holder.answerF.setImageResource(image_default[5]);
                    }
                    holder.answerTextF.setText(optBean.c);
                    holder.linearAnswerF.setVisibility(View.VISIBLE);
                    break;
                case "G":
                    if ("multiple".equals(qb.t)) {
                        holder.answerG.setImageResource(image_duoxuan_default[6]);
                    } else {
                        holder.answerG.setImageResource(image_default[6]);
                    }
                    holder.answerTextG.setText(optBean.c);
                    holder.linearAnswerG.setVisibility(View.VISIBLE);
                    break;
                case "t":
                    if ("multiple".equals(qb.t)) {
                        holder.answerTrue.setImageResource(image_duoxuan_default[7]);
                    } else {
                        holder.answerTrue.setImageResource(image_default[7]);
                    }
                    holder.answerTextTrue.setText(optBean.c);
                    holder.linearAnswerTrue.setVisibility(View.VISIBLE);
                    break;
                case "f":
                    if ("multiple".equals(qb.t)) {
                        holder.answerFalse.setImageResource(image_duoxuan_default[8]);
                    } else {
                        holder.answerFalse.setImageResource(image_default[8]);
                    }
                    holder.answerTextFalse.setText(optBean.c);
                    holder.linearAnswerFalse.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * Builds one TextView per tag. Tags whose type contains "qq" get white text on a rounded
     * theme-colored background, and all others use gray text on the tag_bg drawable.
     */
    public class PointLabelAdapter extends TagAdapter<FeedbackBtnBean> {
        public PointLabelAdapter(List<FeedbackBtnBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, FeedbackBtnBean btnBean) {
            TextView view = new TextView(activity);
            view.setTextSize(SkbApp.style.fontsize(24, false));
            if (btnBean.type.contains("qq")) {
                view.setTextColor(Style.white1);
                view.setPadding(20, 10, 20, 10);
                int bgcolor = Style.themeA1;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(bgcolor);
                // The radius is 60 px with padding given in pixels, so the pill's shape in dp
                // changes with screen density.
                gradientDrawable.setCornerRadius(30 * 2);
                view.setBackground(gradientDrawable);
            } else {
                view.setTextColor(Style.gray1);
                view.setBackgroundResource(R.drawable.tag_bg);
            }
            view.setText(btnBean.btn);
            return view;
        }
    }


    /**
     * Holds the views of one question page. Instances live in childViewHolderList in page order,
     * and the answer and parse methods change them in place.
     */
    class ChildViewHolder {
        FrameLayout fragmentEoExercise;
        LinearLayout llTitleContainer, llQvContainer, llOrder;
        TextView tvGroup, tvCurrentPos, tvSumPos, tvQuestionType;
        DraweeTextView tvQuestionContent, tvParsemanContent;
        ImageView ivFavorite, ivShare;
        FrameLayout flConsolidate, flFavorite, flShare;
        TextView tvConsolidate;
        View underline, underline2, underline3, underline4, underline5, underline6, underline7, answerLine, middleWhiteSpace, bottomWhiteSpace;
        ImageView answerA, answerB, answerC, answerD, answerE, answerF, answerG, answerTrue, answerFalse;
        TextView answerTextA, answerTextB, answerTextC, answerTextD, answerTextE, answerTextF, answerTextG, answerTextTrue, answerTextFalse, answerTextNo,
                tvCorrectAnswerTitle, tvYourAnswerTitle, tvCorrectAnswer, tvYourAnswer, tvNoteTitle;
        LinearLayout llParseAnswerBg, llBottomParse, llShoppingLink;
        ImageView ivParsemanHead, ivQuestion, ivWriteNote;
        TextView tvParsemanTitle, tvParsemanName;
        TextView tvShoppingText, tvShoppingButton;
        TagFlowLayout tflPointLabel;
        LinearLayout llBottomNote, linearAnswerA, linearAnswerB, linearAnswerC, linearAnswerD, linearAnswerE, linearAnswerF, linearAnswerG, linearAnswerTrue, linearAnswerFalse,
                linearAnswerNo, linearChoiceQuestion, trueOrFalseQuestions;
        EasyRecyclerView ervNote;

        ScrollView scroll_view;
    }

    /**
     * Click handler for a single question page. It keeps that page's wstatus and favorite flag and
     * changes them locally on each tap, so the page and its submissions stay in step without
     * re-reading stored data.
     */
    public class ChildPagerClick implements View.OnClickListener {
        private ChildViewHolder childViewHolder;
        private int wstatus, cur_group_index, cur_question_index, pagerIndex;
        private boolean isFavorite;
        private ExerQuestionsBean exerQuestionsBean;
        private String noteContent;

        public ChildPagerClick(ChildViewHolder childViewHolder, int wstatus, boolean isFavorite, ExerQuestionsBean exerQuestionsBean, int cur_group_index, int cur_question_index, int pagerIndex, String noteContent) {
            this.childViewHolder = childViewHolder;
            this.wstatus = wstatus;
            this.isFavorite = isFavorite;
            this.exerQuestionsBean = exerQuestionsBean;
            this.cur_group_index = cur_group_index;
            this.cur_question_index = cur_question_index;
            this.pagerIndex = pagerIndex;
            this.noteContent = noteContent;
            // This empty list becomes this page's tick list in multipleAnswerListOfList. It is
            // added here because every page builds exactly one handler, in page order.
            List list = new ArrayList<List>();
            multipleAnswerListOfList.add(list);
        }

        @Override
        public void onClick(View view) {
            // The switch is on view ids, so one instance serves every control of the page.
            switch (view.getId()) {
                case R.id.iv_question:
                    openErrorCorrectionActivity(exerQuestionsBean.id);
                    break;
                case R.id.fl_favorite:
                    // The icon is refreshed before the new state is submitted, so the tap shows at
                    // once while the image is still loading.
                    isFavorite = !isFavorite;
                    refreshFavoriteImg(isFavorite, childViewHolder.ivFavorite);
                    changeFavoriteIcon(isFavorite, exerQuestionsBean.id);
                    break;
                case R.id.fl_share:
                    // qid is shared by all pages, so it is set to this page's question just before
                    // sharing.
                    qid = exerQuestionsBean.id;
                    startShare();
                    break;
                case R.id.fl_consolidate:
                    // Only the values 1 and 3 toggle. Any other value is submitted unchanged and
                    // keeps the button hidden.
                    if (wstatus == 1) {
                        wstatus = 3;
                    } else if (wstatus == 3) {
                        wstatus = 1;
                    }
                    refreshConsolidateText(wstatus, childViewHolder.tvConsolidate, childViewHolder.flConsolidate);
                    changeWstatus(wstatus, exerQuestionsBean.id, isFavorite);
                    break;
                // For multi-select questions a tap only toggles a tick, and nothing is graded
                // until the selection is committed. Other question types are graded immediately by
                // setAnswer.
                case R.id.linear_answer_a:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("A", 0, childViewHolder.answerA, pagerIndex);
                    } else
                        setAnswer("A", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                case R.id.linear_answer_b:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("B", 1, childViewHolder.answerB, pagerIndex);
                    } else
                        setAnswer("B", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                case R.id.linear_answer_c:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("C", 2, childViewHolder.answerC, pagerIndex);
                    } else
                        setAnswer("C", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                case R.id.linear_answer_d:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("D", 3, childViewHolder.answerD, pagerIndex);
                    } else
                        setAnswer("D", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                case R.id.linear_answer_e:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("E", 4, childViewHolder.answerE, pagerIndex);
                    } else
                        setAnswer("E", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                case R.id.linear_answer_f:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("F", 5, childViewHolder.answerF, pagerIndex);
                    } else
                        setAnswer("F", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                case R.id.linear_answer_g:
                    if ("multiple".equals(exerQuestionsBean.t)) {
                        setMultipleAnswer("G", 6, childViewHolder.answerG, pagerIndex);
                    } else
                        setAnswer("G", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                // The true, false and don't-know rows always go through setAnswer, whatever the
                // question type.
                case R.id.linear_answer_true:
                    setAnswer("t", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                case R.id.linear_answer_false:
                    setAnswer("f", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                case R.id.linear_answer_no:
                    setAnswer("?", childViewHolder, cur_group_index, cur_question_index, exerQuestionsBean, isFavorite);
                    break;
                // Runs the configured purchase command, when there is one, through Pdu.cmd with
                // JSON built from its unit key, options and action.
                case R.id.tv_shopping_button:
                    ExerCommonBean.ParseBean.CmdClickBean cmdClickBean = activity.exerCommonBean.parse.cmd_click;
                    if (cmdClickBean != null) {
                        String eventType = cmdClickBean.cmdType;
                        String unitKey = cmdClickBean.param.unitKey;
                        String action = cmdClickBean.param.action;
                        Object optJson = cmdClickBean.param.options;
                        String json = CommonUtil.genClickEventJson(unitKey, optJson, action);
                        Pdu.cmd.run(activity, eventType, json);
                    }
                    break;
                case R.id.iv_write_note:
                    openWriteNoteActivity(exerQuestionsBean.id, noteContent);
                    break;
            }
        }
    }

    /**
     * 纠错弹窗
     */
    private void openErrorCorrectionActivity(String qId) {
        // Sends the unit, the question id and the activity's correction data to the correction
        // screen.
        Intent intent = new Intent(activity, ErrorCorrectionActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("qId", qId);
        intent.putExtra("correction", activity.correctionData);
        activity.startActivity(intent);
    }

    /**
     * 写笔记弹窗
     */
    private void openWriteNoteActivity(String qId, String noteContent) {
        // Passes the user's own note text so the note screen can start from it. It is started for
        // a result with request code 7, and the result goes to the activity.
        Intent intent = new Intent(activity, WriteNoteActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("qId", qId);
        intent.putExtra("noteContent", noteContent);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * 提交收藏状态
     */
    private void changeFavoriteIcon(boolean isFavorite, String qId) {
        // Sends the favorite flag with no answer object and a wstatus of 0.
        activity.setSubmitData(qId, null, isFavorite, 0);//收藏
    }

    /**
     * Loads the on or off icon as a bitmap and tints it yellow1 or gray2. The view's tag records
     * the latest requested state before the load starts.
     */
    private void refreshFavoriteImg(final boolean isFavorite, final ImageView ivFavorite) {
        String url = isFavorite ? favoriteActiveUrl : favoriteUrl;//收藏按钮：true收藏图标 false未收藏图标
        ivFavorite.setTag(R.id.iv_favorite, isFavorite);
        Glide.with(SkbApp.getmContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Drops loads that finish after a newer request. Example: the user taps on
                        // and then off quickly. The tag is then false, so the bitmap for true is
                        // ignored when it arrives.
                        if (!Boolean.valueOf(isFavorite).equals(ivFavorite.getTag(R.id.iv_favorite))) return;
                        Bitmap bitmap = resource;
                        Drawable drawable = DrawableUtil.bitmap2drawable(bitmap);
                        drawable = DrawableUtil.tintDrawable(drawable, isFavorite ? Style.yellow1 : Style.gray2);
                        ivFavorite.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 提交举一反三标记状态
     */
    private void changeWstatus(int wstatus, String qId, boolean isFavorite) {
        // Sends the new wstatus together with the current favorite flag and no answer object.
        activity.setSubmitData(qId, null, isFavorite, wstatus);
    }

    /**
     * Toggles one option in the page's tick list and swaps its icon between default and selected.
     * It updates the next button, then writes the ticks, joined by commas in tap order, into that
     * child's "userAnswer" in activity.uiData. Example: tapping C then A stores "C,A".
     */
    private void setMultipleAnswer(String answer, int num, ImageView answerImg, int childpagerPos) {
        List<String> list = multipleAnswerListOfList.get(childpagerPos);
        if (list.contains(answer)) {
            list.remove(answer);
            answerImg.setImageResource(image_duoxuan_default[num]);
        } else {
            list.add(answer);
            answerImg.setImageResource(image_duoxuan_true[num]);
        }
        // With no ticks left, the button offers the parse view with nextType 2. With at least one
        // tick, it offers finish-selection with nextType 1.
        if (list.size() == 0) {
            activity.btnNext.setText("查看解析");
            activity.nextType = 2;

        } else {
            activity.btnNext.setText("选择完成");
            activity.nextType = 1;
        }
        // The current parent page's JSON is parsed, changed and written back as a string, since
        // uiData keeps only strings.
        JSONObject data = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
        JSONArray jsonArray = data.getJSONArray("uiList");
        JSONObject childJsonObject = jsonArray.getJSONObject(childpagerPos);
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (i == list.size() - 1) {
                buffer.append(s);
            } else {
                buffer.append(s);
                buffer.append(",");
            }
        }
        childJsonObject.getJSONObject("data").getJSONObject("question").put("userAnswer", buffer.toString());
        String uiListdata = data.toJSONString();
        activity.uiData.set(activity.curPagePos, uiListdata);
    }

    /**
     * Grades one answer for the current child page. It first clears any pending "userAnswer", then
     * handles "?", a correct answer or a wrong one. The position comes from curChildPagerPos, not
     * from a parameter.
     */
    private void setAnswer(String answer, ChildViewHolder holder, int cur_group_index, int cur_question_index, ExerQuestionsBean qb, boolean isFavorite) {
        JSONObject pending = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
        pending.getJSONArray("uiList").getJSONObject(curChildPagerPos).getJSONObject("data").getJSONObject("question").put("userAnswer", "");
        activity.uiData.set(activity.curPagePos, pending.toJSONString());
        // "Don't know" counts as wrong, with status 2 and result 0. The button is then set by the
        // activity and nextType becomes 3.
        if ("?".equals(answer)) {
            activity.questionsData.get(cur_group_index).questionListInfo.get(cur_question_index).answerStatusCode = 2;
            saveAnswerAndShowParse(answer, 0, holder, qb, isFavorite);
            JSONObject data = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
            JSONArray jsonArray = data.getJSONArray("uiList");
            JSONObject childJsonObject = jsonArray.getJSONObject(curChildPagerPos);
            String nextBtnText;
            int nextType = 0;
            // Same lookup as in refreshParentBottomButton: the first entry's type on the next
            // parent page, or 0 when there is none.
            if (activity.curPagePos < activity.uiData.size() - 1) {
                JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos + 1));
                if (jsonObject != null) {
                    nextType = jsonObject.getJSONArray("uiList").getJSONObject(0).getIntValue("type");
                }
            }
            nextBtnText = activity.lastQ2CalBtnText(qb.id, childJsonObject, nextType);
            activity.btnNext.setText(nextBtnText);
            activity.nextType = 3;
        } else if (answer.equals(qb.a.a)) {//答对了
            if (curChildPagerTotal - 1 > curChildPagerPos) {
                vpChildContent.setCurrentItem(curChildPagerPos + 1);
            } else {
                int currentItem = activity.vpContent.getCurrentItem();
                int count = activity.vpContent.getAdapter().getCount();
                // On the last parent page, when dynamic info is present, the activity's next
                // action runs and the button is reset instead of moving.
                if (activity.exerDynamicInfoBean != null && currentItem == count - 1) {
                    activity.btnNextEvent(curChildPagerPos);
                    JSONObject jsonObject = null;
                    String nextBtnText;
                    int nextType = 0;
                    jsonObject = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
                    JSONArray jsonArray = jsonObject.getJSONArray("uiList");
                    JSONObject childJsonObject = jsonArray.getJSONObject(curChildPagerPos);
                    if (activity.curPagePos < activity.uiData.size() - 1) {
                        JSONObject jsonObjectNext = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos + 1));
                        if (jsonObjectNext != null) {
                            nextType = jsonObjectNext.getJSONArray("uiList").getJSONObject(0).getIntValue("type");
                        }
                    }
                    nextBtnText = activity.lastQ2CalBtnText(qb.id, childJsonObject, nextType);
                    activity.btnNext.setText(nextBtnText);
                    activity.nextType = 3;
                } else {
                    activity.vpContent.setCurrentItem(currentItem + 1);
                }
            }
            // The group's correct count grows only on this path and in showParse2ChildPage, after
            // which the answer is stored with result 1.
            activity.questionsData.get(cur_group_index).answerCorrectNum++;
            activity.questionsData.get(cur_group_index).questionListInfo.get(cur_question_index).answerStatusCode = 1;
            saveAnswerAndShowParse(answer, 1, holder, qb, isFavorite);
        } else {
            activity.questionsData.get(cur_group_index).questionListInfo.get(cur_question_index).answerStatusCode = 2;
            saveAnswerAndShowParse(answer, 0, holder, qb, isFavorite);
            JSONObject data = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
            JSONArray jsonArray = data.getJSONArray("uiList");
            JSONObject childJsonObject = jsonArray.getJSONObject(curChildPagerPos);
            String nextBtnText;
            int nextType = 0;
            if (activity.curPagePos < activity.uiData.size() - 1) {
                JSONObject jsonObject = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos + 1));
                if (jsonObject != null) {
                    nextType = jsonObject.getJSONArray("uiList").getJSONObject(0).getIntValue("type");
                }
            }
            nextBtnText = activity.lastQ2CalBtnText(qb.id, childJsonObject, nextType);
            activity.btnNext.setText(nextBtnText);
            activity.nextType = 3;
        }
    }

    /**
     * 设置您的答案文案
     */
    private void setYourAnswerText(String answer, TextView tvYourAnswer, ExerQuestionsBean qb) {
        // Only "t" looks up an option text. "f" and "?" get fixed words, and any other answer is
        // shown with commas replaced, so "A,C" becomes "A、C".
        if ("t".equals(answer)) {
            for (ExerQuestionsBean.ABean.OptBean bean : qb.a.opt) {
                if ("t".equals(bean.k)) {
                    tvYourAnswer.setText(bean.c);//您的答案
                }
            }
        } else if ("f".equals(answer)) {
            tvYourAnswer.setText("错");
        } else if ("?".equals(answer)) {
            tvYourAnswer.setText("不会");
        } else {//多选题：ABCDEFGS数组
            tvYourAnswer.setText(answer.replace(",", "、"));
        }
    }

    /**
     * Updates the page first and then stores {"a": answer, "r": result} with wstatus 0, along with
     * the favorite flag.
     */
    private void saveAnswerAndShowParse(String answer, int result, ChildViewHolder holder, ExerQuestionsBean qb, boolean isFavorite) {
        showParse(answer, result, holder, qb);
        Map<String, Object> map = new HashMap<>();
        map.put("a", answer);
        map.put("r", result);
        JSONObject data = new JSONObject(map);
        activity.setSubmitData(qb.id, data, isFavorite, 0);
    }

    /**
     * Locks the page after an answer. It disables every option row, shows the explanation and note
     * sections, marks the correct options, and, when result is 0, marks the picks too. It is also
     * used by initChildData to replay a stored answer.
     */
    public void showParse(String answer, int result, ChildViewHolder holder, ExerQuestionsBean qb) {
        setYourAnswerText(answer, holder.tvYourAnswer, qb);
        holder.linearAnswerA.setEnabled(false);
        holder.linearAnswerB.setEnabled(false);
        holder.linearAnswerC.setEnabled(false);
        holder.linearAnswerD.setEnabled(false);
        holder.linearAnswerE.setEnabled(false);
        holder.linearAnswerF.setEnabled(false);
        holder.linearAnswerG.setEnabled(false);
        holder.linearAnswerNo.setEnabled(false);
        holder.linearAnswerTrue.setEnabled(false);
        holder.linearAnswerFalse.setEnabled(false);
        holder.llBottomParse.setVisibility(View.VISIBLE);
        holder.llBottomNote.setVisibility(View.VISIBLE);

        // With no question, only the locking and the sections are applied.
        if (qb == null) return;
        if ("multiple".equals(qb.t)) {
            // A multi-select key such as "A,C" marks each listed option with the selected icon.
            String[] split = qb.a.a.split(",");
            for (int i = 0; i < split.length; i++) {
                String text = split[i];
                switch (text) {
                    case "A":
                        holder.answerA.setImageResource(image_duoxuan_true[0]);
                        break;
                    case "B":
                        holder.answerB.setImageResource(image_duoxuan_true[1]);
                        break;
                    case "C":
                        holder.answerC.setImageResource(image_duoxuan_true[2]);
                        break;
                    case "D":
                        holder.answerD.setImageResource(image_duoxuan_true[3]);
                        break;
                    case "E":
                        holder.answerE.setImageResource(image_duoxuan_true[4]);
                        break;
                    case "F":
                        holder.answerF.setImageResource(image_duoxuan_true[5]);
                        break;
                    case "G":
                        holder.answerG.setImageResource(image_duoxuan_true[6]);
                        break;
                    case "t":
                        holder.answerTrue.setImageResource(image_duoxuan_true[7]);
                        break;
                    case "f":
                        holder.answerFalse.setImageResource(image_duoxuan_true[8]);
                        break;
                }
            }
        } else {
            // A single key marks just that option with its correct icon.
            switch (qb.a.a) {
                case "A":
                    holder.answerA.setImageResource(image_true[0]);
                    break;
                case "B":
                    holder.answerB.setImageResource(image_true[1]);
                    break;
                case "C":
                    holder.answerC.setImageResource(image_true[2]);
                    break;
                case "D":
                    holder.answerD.setImageResource(image_true[3]);
                    break;
                case "E":
                    holder.answerE.setImageResource(image_true[4]);
                    break;
                case "F":
                    holder.answerF.setImageResource(image_true[5]);
                    break;
                case "G":
                    holder.answerG.setImageResource(image_true[6]);
                    break;
                case "t":
                    holder.answerTrue.setImageResource(image_true[7]);
                    break;
                case "f":
                    holder.answerFalse.setImageResource(image_true[8]);
                    break;
            }
        }
        // Wrong picks are drawn over the correct marks, so an option that was both picked and
        // correct keeps its mixed look.
        if (result == 0) {//答错
            if ("multiple".equals(qb.t)) {
                String[] anw = qb.a.a.split(",");//正确答案
                // Selections are read from the given answer; for "?" they are the options this
                // page had ticked. A ticked option that is also correct gets the mixed icon, and
                // one that is not correct gets the wrong icon.
                List<String> yourAnswerList = "?".equals(answer)
                        ? multipleAnswerListOfList.get(childViewHolderList.indexOf(holder))
                        : Arrays.asList(answer.split(","));//你的答案
                // For each pick, flag tells whether it is also in the correct key. Example: key
                // "A,C" and picks "A,B" give A the mixed icon and B the wrong one.
                for (int i = 0; i < yourAnswerList.size(); i++) {
                    String yourAw = yourAnswerList.get(i);
                    boolean flag = false;
                    for (int j = 0; j < anw.length; j++) {
                        if (yourAw.equals(anw[j])) flag = true;
                    }
                    switch (yourAw) {
                        case "A":
                            holder.answerA.setImageResource(flag ? image_duoxuan_tAndf[0] : image_duoxuan_false[0]);
                            break;
                        case "B":
                            holder.answerB.setImageResource(flag ? image_duoxuan_tAndf[1] : image_duoxuan_false[1]);
                            break;
                        case "C":
                            holder.answerC.setImageResource(flag ? image_duoxuan_tAndf[2] : image_duoxuan_false[2]);
                            break;
                        case "D":
                            holder.answerD.setImageResource(flag ? image_duoxuan_tAndf[3] : image_duoxuan_false[3]);
                            break;
                        case "E":
                            holder.answerE.setImageResource(flag ? image_duoxuan_tAndf[4] : image_duoxuan_false[4]);
                            break;
                        case "F":
                            holder.answerF.setImageResource(flag ? image_duoxuan_tAndf[5] : image_duoxuan_false[5]);
                            break;
                        case "G":
                            holder.answerG.setImageResource(flag ? image_duoxuan_tAndf[6] : image_duoxuan_false[6]);
                            break;
                        case "t":
                            holder.answerTrue.setImageResource(flag ? image_duoxuan_tAndf[7] : image_duoxuan_false[7]);
                            break;
                        case "f":
                            holder.answerFalse.setImageResource(flag ? image_duoxuan_tAndf[8] : image_duoxuan_false[8]);
                            break;
                    }
                }
            } else {
                // A wrong single answer shows its wrong icon next to the correct option's mark.
                switch (answer) {
                    case "A":
                        holder.answerA.setImageResource(image_false[0]);
                        break;
                    case "B":
                        holder.answerB.setImageResource(image_false[1]);
                        break;
                    case "C":
                        holder.answerC.setImageResource(image_false[2]);
                        break;
                    case "D":
                        holder.answerD.setImageResource(image_false[3]);
                        break;
                    case "E":
                        holder.answerE.setImageResource(image_false[4]);
                        break;
                    case "F":
                        holder.answerF.setImageResource(image_false[5]);
                        break;
                    case "G":
                        holder.answerG.setImageResource(image_false[6]);
                        break;
                    case "t":
                        holder.answerTrue.setImageResource(image_false[7]);
                        break;
                    case "f":
                        holder.answerFalse.setImageResource(image_false[8]);
                        break;
                }
            }
        }
    }

    /**
     * 查看解析：当前子页的试题按“不会”作答
     */
    public void checkParse() {//看解析
        // Grades the current child page as "don't know". The holder and JSON are found by
        // curChildPagerPos, so that page must already be built.
        ChildViewHolder holder = childViewHolderList.get(curChildPagerPos);
        JSONObject object = JsonUtil.toJSONObject(listChildData.get(curChildPagerPos));
        JSONObject jsonObject = object.getJSONObject("data");
        int cur_group_index = jsonObject.getIntValue("cur_group_index");
        int cur_question_index = jsonObject.getIntValue("cur_question_index");
        String exerid = JsonUtil.getJsonData(jsonObject, "question.id");
        LogUtil.e(" exerid " + exerid);
        // The favorite flag is read from the activity so the stored record keeps it.
        boolean isFavorite = activity.setIsfavorite(exerid);//判断收藏的id
        JSONObject questionObject = jsonObject.getJSONObject("question");
        final ExerQuestionsBean qb = JsonUtil.toJSONObject(questionObject, ExerQuestionsBean.class);
        setAnswer("?", holder, cur_group_index, cur_question_index, qb, isFavorite);//不会
    }

    /**
     * 选择完成--多选题提交所选答案
     */
    public void choose2complete() {
        // Commits the current page's ticks. It sorts them, clears "userAnswer" in uiData and
        // grades the result through setAnswer. Example: "C,A" becomes "A,C" and then matches a key
        // of "A,C".
        JSONObject data = JsonUtil.toJSONObject(activity.uiData.get(activity.curPagePos));
        JSONArray jsonArray = data.getJSONArray("uiList");
        JSONObject childJsonObject = jsonArray.getJSONObject(curChildPagerPos);
        JSONObject jsonObject = childJsonObject.getJSONObject("data").getJSONObject("question");
        // An empty "userAnswer" splits into one empty string, so the answer becomes "" and is
        // graded as wrong.
        String[] split = jsonObject.getString("userAnswer").split(",");
        Arrays.sort(split);
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (i == split.length - 1) {
                buffer.append(split[i]);
            } else {
                buffer.append(split[i]);
                buffer.append(",");
            }
        }
        jsonObject.put("userAnswer", "");
        String uiListdata = data.toJSONString();
        activity.uiData.set(activity.curPagePos, uiListdata);

        // The holder and the page JSON come from the lists built in page order, by
        // curChildPagerPos.
        ChildViewHolder holder = childViewHolderList.get(curChildPagerPos);
        JSONObject object = JsonUtil.toJSONObject(listChildData.get(curChildPagerPos));
        JSONObject jsonObjectData = object.getJSONObject("data");
        int cur_group_index = jsonObjectData.getIntValue("cur_group_index");
        int cur_question_index = jsonObjectData.getIntValue("cur_question_index");
        boolean isFavorite = activity.setIsfavorite(jsonObjectData.getJSONObject("question").getString("id"));
        JSONObject questionObject = jsonObjectData.getJSONObject("question");
        final ExerQuestionsBean qb = JsonUtil.toJSONObject(questionObject, ExerQuestionsBean.class);
        setAnswer(buffer.toString(), holder, cur_group_index, cur_question_index, qb, isFavorite);
    }

    /**
     * Commits the pending ticks of a page the user has swiped away from, given by its parent and
     * child positions. It grades them directly without changing pages or the next button, and
     * unlike setAnswer it does not read curChildPagerPos.
     */
    public void showParse2ChildPage(int parentPagerPos, int childPagerPos) {
        JSONObject data = JsonUtil.toJSONObject(activity.uiData.get(parentPagerPos));
        JSONArray jsonArray = data.getJSONArray("uiList");
        JSONObject childJsonObject = jsonArray.getJSONObject(childPagerPos);
        JSONObject jsonObject = childJsonObject.getJSONObject("data").getJSONObject("question");
        String[] split = jsonObject.getString("userAnswer").split(",");
        Arrays.sort(split);
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (i == split.length - 1) {
                buffer.append(split[i]);
            } else {
                buffer.append(split[i]);
                buffer.append(",");
            }
        }
        jsonObject.put("userAnswer", "");
        String answer = buffer.toString();
        String uiListdata = data.toJSONString();
        activity.uiData.set(parentPagerPos, uiListdata);

        ChildViewHolder holder = childViewHolderList.get(childPagerPos);
        JSONObject object = JsonUtil.toJSONObject(listChildData.get(childPagerPos));
        JSONObject jsonObjectData = object.getJSONObject("data");
        int cur_group_index = jsonObjectData.getIntValue("cur_group_index");
        int cur_question_index = jsonObjectData.getIntValue("cur_question_index");
        boolean isFavorite = activity.setIsfavorite(jsonObjectData.getJSONObject("question").getString("id"));
        JSONObject questionObject = jsonObjectData.getJSONObject("question");
        final ExerQuestionsBean qb = JsonUtil.toJSONObject(questionObject, ExerQuestionsBean.class);

        // The sorted ticks must equal the key exactly. Example: "A,C" matches key "A,C", while "A"
        // alone is wrong.
        if (answer.equals(qb.a.a)) {//答对了
            activity.questionsData.get(cur_group_index).answerCorrectNum++;
            activity.questionsData.get(cur_group_index).questionListInfo.get(cur_question_index).answerStatusCode = 1;
            saveAnswerAndShowParse(answer, 1, holder, qb, isFavorite);
        } else {
            activity.questionsData.get(cur_group_index).questionListInfo.get(cur_question_index).answerStatusCode = 2;
            saveAnswerAndShowParse(answer, 0, holder, qb, isFavorite);

            // Re-marks the ticked options from this page's own selection list. showParse marked
            // the same picks from the answer string.
            String[] anw = qb.a.a.split(",");//正确答案
            // The list is in tap order, but the order does not matter for marking.
            List<String> yourAnswerList = multipleAnswerListOfList.get(childPagerPos);//你的答案
            for (int i = 0; i < yourAnswerList.size(); i++) {
                String yourAw = yourAnswerList.get(i);
                boolean flag = false;
                for (int j = 0; j < anw.length; j++) {
                    if (yourAw.equals(anw[j])) flag = true;
                }
                switch (yourAw) {
                    case "A":
                        holder.answerA.setImageResource(flag ? image_duoxuan_tAndf[0] : image_duoxuan_false[0]);
                        break;
                    case "B":
                        holder.answerB.setImageResource(flag ? image_duoxuan_tAndf[1] : image_duoxuan_false[1]);
                        break;
                    case "C":
                        holder.answerC.setImageResource(flag ? image_duoxuan_tAndf[2] : image_duoxuan_false[2]);
                        break;
                    case "D":
                        holder.answerD.setImageResource(flag ? image_duoxuan_tAndf[3] : image_duoxuan_false[3]);
                        break;
                    case "E":
                        holder.answerE.setImageResource(flag ? image_duoxuan_tAndf[4] : image_duoxuan_false[4]);
                        break;
                    case "F":
                        holder.answerF.setImageResource(flag ? image_duoxuan_tAndf[5] : image_duoxuan_false[5]);
                        break;
                    case "G":
                        holder.answerG.setImageResource(flag ? image_duoxuan_tAndf[6] : image_duoxuan_false[6]);
                        break;
                    case "t":
                        holder.answerTrue.setImageResource(flag ? image_duoxuan_tAndf[7] : image_duoxuan_false[7]);
                        break;
                    case "f":
                        holder.answerFalse.setImageResource(flag ? image_duoxuan_tAndf[8] : image_duoxuan_false[8]);
                        break;
                }
            }
        }

    }

    /**
     * Reapplies the activity's current dynamic sizes to all material text and to the stem,
     * explanation and option texts of every built page. It returns early before any page exists.
     */
    public void refreshFontSize() {
        if (activity == null || childViewHolderList.size() <= 0) return;
        sp30dynamic = activity.sp30dynamic;
        sp28dynamic = activity.sp28dynamic;

        for (int i = 0; i < tvMaterialContentList.size(); i++) {
            DraweeTextView tvMaterialContent = tvMaterialContentList.get(i);
            tvMaterialContent.setTextSize(sp30dynamic);
        }
        for (int i = 0; i < childViewHolderList.size(); i++) {
            ChildViewHolder childViewHolder = childViewHolderList.get(i);
            childViewHolder.tvQuestionContent.setTextSize(sp30dynamic);

            childViewHolder.tvParsemanContent.setTextSize(sp30dynamic);

            childViewHolder.answerTextA.setTextSize(sp28dynamic);
            childViewHolder.answerTextB.setTextSize(sp28dynamic);
            childViewHolder.answerTextC.setTextSize(sp28dynamic);
            childViewHolder.answerTextD.setTextSize(sp28dynamic);
            childViewHolder.answerTextE.setTextSize(sp28dynamic);
            childViewHolder.answerTextF.setTextSize(sp28dynamic);
            childViewHolder.answerTextG.setTextSize(sp28dynamic);
            childViewHolder.answerTextTrue.setTextSize(sp28dynamic);
            childViewHolder.answerTextFalse.setTextSize(sp28dynamic);
            childViewHolder.answerTextNo.setTextSize(sp28dynamic);

        }
    }


    /**
     * 点击图片监听
     */
    private class ImageClickListener implements DraweeTextView.ImageClickListener {
        @Override
        public void onImageClick(View view, String imageUrl, String[] imgUrls, int position) {
            // Only the tapped image's URL is forwarded. The full URL list and the position are not
            // passed to the preview screen.
            Intent intent = new Intent(activity, BigImagePreviewActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        }
    }

    /**
     * 分享试题
     */
    private void startShare() {
        // Without a share config in Pdu.dp nothing happens. Otherwise the title, description,
        // thumbnail and a URL built by the activity from qid are wrapped as options for the
        // "share_page" widget.
        JSONObject shareQuestion = Pdu.dp.getJsonObject("c.other.share_config.share_question");
        if (shareQuestion != null) {
            String title = shareQuestion.getString("title");
            JSONObject shareUrlObj = new JSONObject();
            shareUrlObj.put("title", title);
            shareUrlObj.put("description", shareQuestion.getString("content"));
            shareUrlObj.put("thumbUrl", shareQuestion.getString("img"));
            shareUrlObj.put("shareUrl", activity.spellShareUrl(shareQuestion.getString("url"), qid));
            JSONObject shareJsonData = new JSONObject();
            shareJsonData.put("widget", "share_page");
            shareJsonData.put("options", shareUrlObj);
            Pdu.cmd.run(activity, "openWidget", shareJsonData.toJSONString());
        }
    }

    /**
     * Touch listener for the drag handle. Taps pass through as clicks, and vertical drags resize
     * fl_material_container by the finger's movement.
     */
    private class StackViewTouchListener implements View.OnTouchListener {
        private View stackView;
        private float dY = 0, downY = 0;
        private int lastY = 0;
        private boolean isClickState;
        private int clickLimitValue;//判定是否点击动作的边界值

        StackViewTouchListener(View stackView, int clickLimitValue) {
            this.stackView = stackView;
            this.clickLimitValue = clickLimitValue;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used, because the handle itself moves as the container
            // resizes.
            float y = event.getRawY();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Every gesture starts as a possible click.
                    isClickState = true;
                    downY = y;
                    dY = stackView.getY() - event.getRawY();
                    lastY = rawY;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A gesture that never moved past the threshold becomes a click on the handle,
                    // including a cancelled one.
                    if (isClickState) {
                        stackView.performClick();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dy is the movement since the last event, so the height follows the finger
                    // step by step rather than from the start point.
                    int dy = rawY - lastY;
                    // Once the total movement from touch-down reaches the threshold, the gesture
                    // stops being a click for good, since isClickState stays false until the next
                    // touch-down.
                    if (Math.abs(y - downY) < clickLimitValue && isClickState) {
                        isClickState = true;
                    } else {
                        isClickState = false;
                        ViewGroup.LayoutParams layoutParams = fl_material_container.getLayoutParams();
                        int height = fl_material_container.getHeight() + dy;
                        // The height stays between 100 px and 60% of the screen. Example: 300 px
                        // plus a 40 px move down gives 340 px, and on a 2000 px screen anything
                        // above 1200 px becomes 1200 px.
                        if (height < 100) {
                            layoutParams.height = 100;
                        } else if (height > screenHeightPercent6) {
                            layoutParams.height = screenHeightPercent6;
                        } else {
                            layoutParams.height = height;
                        }
                        fl_material_container.setLayoutParams(layoutParams);
                    }
                    lastY = rawY;
                    break;
                // Other actions are not consumed. Down, move, up and cancel return true, so the
                // handle keeps receiving the gesture.
                default:
                    return false;
            }
            return true;
        }
    }
}
