/*
 * Shows a read-only review of one exercise group. initData reads the bundle and the unit data,
 * finds or builds the submit entry, and calls buildPages, which turns the group's questions into
 * uiData: one JSON string per pager page, with consecutive questions that share a material grouped
 * on one page. initView needs those results; it hands uiData and qd_position to
 * ExerciseParsePagerAdapter and opens the page holding the starting question. Pages read and write
 * each question's state through getSubmitData and setSubmitData, which share submitEntry and write
 * it back to Pdu.dp at curSubmitDataNotePath. The bottom button steps through the questions inside
 * a page, then to the next page, and finally closes the review.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerciseParsePagerAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerCommonBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerDataUtil;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.drasavio.futures.widgets.PullToRefreshViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Review of a group's answers, read-only, with the explanations (type 0: all questions, 1: the
 * wrong ones), from the group summary or the session summary. The pages are built from the
 * group (parseList), the exercise's server data (ExerDataUtil's rtData: notes and materials) and
 * the unit data; the answers come from the submit store (its pool entry, or the value the
 * session summary hands on after submitting it). Favourites and consolidated marks changed here
 * go back into the store's entry, which travels with the next request.
 */
public class ExerParseActivity extends BaseActivity {

    /**
     * Views assigned by ButterKnife.bind in initView; they are null before that call, so nothing
     * in initData may touch them.
     */
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    SmartTabLayout stlMiddle;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    PullToRefreshViewPager mPullToRefreshViewPager;
    Button btnNext;
    FrameLayout flLoading;
    FrameLayout activityExerParse;
    ImageView ivAd;
    FrameLayout flAd;

    /**
     * Text sizes, icon URLs and the screen size, computed once in initData from SkbApp.style and
     * ScreenUtils.
     */
    public int sp24, sp28, sp30, sp32, sp30dynamic, sp28dynamic;
    public String favoriteActiveUrl, favoriteUrl, questionUrl, writenoteUrl;
    public int screenHeight, screentWidth;
    /**
     * These three come from the unit data's data object in initData: the common block, the
     * parse_permission flag (false when the key is absent) and the correction value.
     */
    public ExerCommonBean exerCommonBean;
    public boolean isParsePermissions;
    public String correctionData;
    /** The question (child) of its page that the review opens at. */
    public int qd_position;

    /**
     * In initView, 1 selects the first topbar title and any other value selects the second.
     */
    private int type;
    /**
     * Index into the group's questionList of the question the review opens at; buildPages turns it
     * into startPage and qd_position.
     */
    private int position;
    /**
     * Index of this group in rtData's groups array, used to find the server-side questions with
     * their notes and materials.
     */
    private int groupIndex;
    private int groupSize;
    /**
     * The group as JSON, parsed into ExerGroupBean by buildPages.
     */
    private String parseList;
    private String pbUnitData;
    /**
     * Pdu.dp key of the submit entry; it is read in initData and overwritten by every
     * setSubmitData call.
     */
    private String curSubmitDataNotePath;
    /**
     * Holds action, unitKey, point and a data object with one state object per question id; it is
     * non-null once initData has run.
     */
    private JSONObject submitEntry;
    private ViewPager vpContent;
    /**
     * One serialized page per element, in pager order; each page has a uiList of items and, only
     * when its questions have a material, a qdInfo.
     */
    private final List<String> uiData = new ArrayList<>();
    /**
     * Index in uiData of the page that holds the question at position; it stays 0 if position is
     * out of range.
     */
    private int startPage;

    @Override
    public int bindLayout() {
        return R.layout.activity_exer_parse;
    }

    /**
     * Reads everything the pages need before any view exists; buildPages, called at the end, fills
     * uiData, startPage and qd_position.
     */
    @Override
    public void initData(Bundle bundle) {
        type = bundle.getInt("type");
        position = bundle.getInt("position");
        groupIndex = bundle.getInt("cur_group_index");
        groupSize = bundle.getInt("group_size");
        parseList = bundle.getString("parseList");
        pbUnitData = bundle.getString("pb_unitData");
        curSubmitDataNotePath = bundle.getString("curSubmitDataNotePath");
        sp24 = SkbApp.style.fontsize(24, false);
        sp28 = SkbApp.style.fontsize(28, false);
        sp30 = SkbApp.style.fontsize(30, false);
        sp32 = SkbApp.style.fontsize(32, false);
        sp30dynamic = SkbApp.style.fontsize(30, true);
        sp28dynamic = SkbApp.style.fontsize(28, true);
        favoriteUrl = SkbApp.style.icon("favorite");
        favoriteActiveUrl = SkbApp.style.icon("favorite_active");
        questionUrl = SkbApp.style.icon("question");
        writenoteUrl = SkbApp.style.icon("writenote");
        screenHeight = ScreenUtils.getScreenHeight();
        screentWidth = ScreenUtils.getScreenWidth();

        // Every later lookup in this method and in buildPages reads from this data object.
        JSONObject data = JsonUtil.toJSONObject(pbUnitData).getJSONObject("data");
        exerCommonBean = JsonUtil.toJSONObject(data.getJSONObject("common"), ExerCommonBean.class);
        isParsePermissions = data.getBooleanValue("parse_permission");
        correctionData = JsonUtil.getJsonData(data, "correction");
        // A stored entry at the path wins; only when the path holds none is the entry rebuilt from
        // the unit data and the value passed in the bundle.
        submitEntry = Pdu.dp.getJsonObject(curSubmitDataNotePath);
        String value = bundle.getString("curSubmitDataNoteValue");
        if (submitEntry == null) {
            // Submitted already: the summary hands on the store's data.
            submitEntry = new JSONObject();
            submitEntry.put("action", JsonUtil.getJsonData(data, "submit.action"));
            submitEntry.put("unitKey", unit.unitKey);
            submitEntry.put("point", JsonUtil.getJsonData(data, "point"));
            // If the value yields no object, data gets an empty one, so getSubmitData and
            // setSubmitData can still read and write per-question states.
            JSONObject store = JsonUtil.toJSONObject(value);
            submitEntry.put("data", store == null ? new JSONObject() : store);
        }
        buildPages(data);
    }

    /**
     * Walks the group's questions in order and matches each one to its server question by id to
     * get its material and note. Example: materials A, A, none, B, B give three pages [A,A],
     * [none], [B,B]; with position 4, startPage is 2 and qd_position is 1.
     */
    private void buildPages(JSONObject data) {
        ExerGroupBean group = JsonUtil.toJSONObject(parseList, ExerGroupBean.class);
        JSONObject exercise = ExerDataUtil.getInstance().getRtData();
        JSONObject serverGroup = exercise.getJSONArray("groups").getJSONObject(groupIndex);
        JSONObject materials = exercise.getJSONObject("materials");
        JSONObject pageObj = null;
        String material = null;
        for (int i = 0; i < group.questionList.size(); i++) {
            String qid = group.questionList.get(i).id;
            JSONObject question = find(serverGroup.getJSONArray("questions"), qid);
            String m = question.getString("material");
            // A new page starts for the first question, for any question without a material, and
            // whenever the material changes. So only consecutive questions sharing a material stay
            // on one page.
            if (pageObj == null || m == null || !m.equals(material)) {
                // The previous page is complete, so it is serialized now; later changes to pageObj
                // do not reach uiData.
                if (pageObj != null) {
                    uiData.add(pageObj.toJSONString());
                }
                pageObj = new JSONObject();
                pageObj.put("uiList", new JSONArray());
                // qdInfo is the material's entry in rtData's materials; it is omitted when the
                // question has no material or rtData has no materials.
                if (m != null && materials != null) {
                    pageObj.put("qdInfo", materials.getJSONArray(m));
                }
            }
            material = m;
            // Recorded before the item is added, so qd_position is the index the starting question
            // gets inside its page's uiList.
            if (i == position) {
                startPage = uiData.size();
                qd_position = pageObj.getJSONArray("uiList").size();
            }
            // Each item carries the question with its index and answer status, the group title and
            // size, the unit data's doexercise and parseman blocks, and the server note. A
            // question that is not found on the server gets a null note.
            JSONObject child = new JSONObject();
            child.put("cur_question_index", group.questionListInfo.get(i).groupQuestionIndex);
            child.put("group_size", groupSize);
            child.put("answerStatusCode", group.questionListInfo.get(i).answerStatusCode);
            child.put("question", JSON.toJSON(group.questionList.get(i)));
            child.put("group_title", group.groupTitle);
            child.put("question_type", group.questionList.get(i).qd);
            child.put("doexercise", data.getJSONObject("doexercise"));
            child.put("parseman", data.getJSONObject("parseman"));
            child.put("note", question.getJSONObject("note"));
            JSONObject item = new JSONObject();
            item.put("type", 3);
            item.put("data", child);
            pageObj.getJSONArray("uiList").add(item);
        }
        // Closes the last page; with an empty questionList, pageObj stays null and uiData stays
        // empty.
        if (pageObj != null) {
            uiData.add(pageObj.toJSONString());
        }
    }

    /**
     * Searches linearly by question.id. When nothing matches it returns an empty object, so the
     * caller's getString and getJSONObject yield null instead of failing.
     */
    private static JSONObject find(JSONArray questions, String qid) {
        for (int i = 0; i < questions.size(); i++) {
            if (qid.equals(JsonUtil.getJsonData(questions.getJSONObject(i), "question.id"))) {
                return questions.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    /**
     * Relies on initData having run first: the adapter takes uiData and qd_position, and startPage
     * picks the opening page.
     */
    @Override
    public void initView(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTopbarTitle.setText(type == 1 ? "错题解析" : "全部解析");
        llMiddleType2.setVisibility(View.GONE);
        // The right topbar slot keeps its space but is hidden, and the ad frame starts out gone.
        llTopbarRight.setVisibility(View.INVISIBLE);
        flAd.setVisibility(View.GONE);
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, ivTopbarLeft);
        btnNext.setTextColor(Style.white1);
        btnNext.setBackgroundColor(Style.themeA1);
        btnNext.setTextSize(sp32);
        vpContent = mPullToRefreshViewPager.getRefreshableView();
        vpContent.setAdapter(new ExerciseParsePagerAdapter(getSupportFragmentManager(), uiData, qd_position));
        // Keeps the bottom button's label in step with the page after each swipe or button press.
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                refreshBottomButton();
            }
        });
        // Jumps without animation. onPageSelected does not fire when startPage equals the current
        // item, so the label is set directly afterwards.
        vpContent.setCurrentItem(startPage, false);
        refreshBottomButton();
    }

    /**
     * The pages are already built by initData and initView, so this step only hides the loading
     * overlay.
     */
    @Override
    public void doBusiness() {
        flLoading.setVisibility(View.GONE);
    }

    /**
     * Every page but the last shows the first label, and the last page shows the second. With an
     * empty uiData, item 0 is not below -1, so the second label shows.
     */
    private void refreshBottomButton() {
        btnNext.setText(vpContent.getCurrentItem() < uiData.size() - 1 ? "下一题" : "关闭解析");
    }

    /**
     * Returns one question's stored state as JSON text, or "{}" when the question has none yet.
     */
    public String getSubmitData(String qid) {
        JSONObject state = submitEntry.getJSONObject("data").getJSONObject(qid);
        return state == null ? "{}" : state.toJSONString();
    }

    /** As in the exercise: a null answer and a wstatus 0 keep the stored ones. */
    public void setSubmitData(String qid, JSONObject answer, boolean favorite, int wstatus) {
        JSONObject store = submitEntry.getJSONObject("data");
        JSONObject state = store.getJSONObject(qid);
        // The first change to a question creates its state object inside the entry's data.
        if (state == null) {
            state = new JSONObject();
            store.put(qid, state);
        }
        if (answer != null) {
            state.put("answer", answer);
        }
        // favorite is always overwritten, unlike answer and wstatus. Example: with a stored
        // wstatus of 2, a call with wstatus 0 and a null answer changes only favorite.
        state.put("favorite", favorite);
        if (wstatus != 0) {
            state.put("wstatus", wstatus);
        }
        // The whole entry, not just this question, is written back on each call, so the stored
        // copy matches submitEntry.
        Pdu.dp.set(curSubmitDataNotePath, submitEntry.toJSONString());
    }

    /**
     * Handles the topbar back button, the ad's close button and the bottom button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.iv_clear:
                flAd.setVisibility(View.GONE);
                break;
            case R.id.btn_next:
                // Uses the current page's fragment and its child pager. The button first moves to
                // the next question inside the page, then to the next page, and on the last
                // question of the last page it closes the review.
                ExerParseDoexerciseParentFragment fragment = (ExerParseDoexerciseParentFragment)
                        ((ExerciseParsePagerAdapter) vpContent.getAdapter()).getItem(vpContent.getCurrentItem());
                // Without a child pager or its adapter, the inner step is skipped and the outer
                // pager decides.
                if (fragment.vpChildContent != null && fragment.vpChildContent.getAdapter() != null
                        && fragment.vpChildContent.getCurrentItem() < fragment.vpChildContent.getAdapter().getCount() - 1) {
                    fragment.vpChildContent.setCurrentItem(fragment.vpChildContent.getCurrentItem() + 1);
                } else if (vpContent.getCurrentItem() < uiData.size() - 1) {
                    vpContent.setCurrentItem(vpContent.getCurrentItem() + 1);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks are empty here, because the pages come from the bundle and ExerDataUtil in
     * initData.
     */
    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
    }

    @Override
    public void reload(String action) {
    }
}
