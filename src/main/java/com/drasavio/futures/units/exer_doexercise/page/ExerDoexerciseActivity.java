/*
 * Runs an exercise session. initData caches font sizes, icons and the screen size, and initView
 * wires the pager's page listener. doBusiness asks for the unit data, whose server answer fills
 * the beans, seeds the submit store and builds the page JSON texts the pager adapter shows. After
 * that, each page change re-reads the page's type to set the next button's text and nextType, and
 * a click on the button dispatches on nextType. Every store change is written back to the data
 * pool under curSubmitDataNotePath. Leaving the last page hands the questions and the store to the
 * summary activity.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exer_doexercise.adapter.ExercisePagerAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerCommonBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerDataUtil;
import com.drasavio.futures.units.exer_doexercise.model.ExerDynamicInfoBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerQuestionsBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerStaticInfoBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.drasavio.futures.widgets.PullToRefreshViewPager;
import com.drasavio.futures.widgets.SettingPopWin;

import java.util.ArrayList;
import java.util.List;

/**
 * The exercise of the unit exer_doexercise (constructParam.point). The server's construct gives
 * the page texts (data) and the question groups (data.exercise); the pages of the outer pager are
 * built from them: the cover (type 1), then for each group its cover (2), its questions (3: one
 * page a question, or one page for the questions of a reading material, with the material in tabs
 * above them) and its summary (4). The answers, favourites and consolidated marks go into the
 * submit store, an entry of the data pool's submit queue (curSubmitDataNotePath) that travels
 * with the requests; the session summary submits it.
 */
public class ExerDoexerciseActivity extends BaseActivity {

    FrameLayout flLoading;
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    ImageView ivAd;
    FrameLayout flAd;
    FrameLayout activityExerDoexercise;

    public Button btnNext;
    public ViewPager vpContent;
    private PullToRefreshViewPager pullToRefreshViewPager;
    private ExercisePagerAdapter pagerAdapter;

    /** The outer pages, JSON text: {"uiList": [{"type", "data"}], "qdInfo": [{label, text}]}. */
    public List<String> uiData = new ArrayList<>();
    /** The groups with their questions and the state of each answer. */
    public List<ExerGroupBean> questionsData = new ArrayList<>();
    /**
     * Index of the outer page shown. The page listener sets it, it is reset to 0 when the pages
     * are built, and it indexes both uiData and the adapter.
     */
    public int curPagePos;
    /** What the next button does: 1 multiple choice done, 2 check parse, 3 go on. */
    public int nextType = 3;

    /**
     * Scaled text sizes read once in initData; only the two dynamic ones change later, when
     * showSetting stores a new font size.
     */
    public int sp24, sp28, sp30, sp32, sp36, sp38, sp48, sp60, sp72, sp30dynamic, sp28dynamic;
    /**
     * Icon addresses from the app style, read once in initData for the question pages to use.
     */
    public String favoriteActiveUrl, favoriteUrl, questionUrl, writenoteUrl, ShareIcon, selctionBtnIconUrl;
    public int screenHeight, screentWidth;

    public ExerCommonBean exerCommonBean;
    public ExerStaticInfoBean exerStaticInfoBean;
    public ExerDynamicInfoBean exerDynamicInfoBean;
    public boolean isParsePermissions;
    public boolean isShowAd;
    /** The error-report page's texts (ErrorCorrectionActivity's "correction"). */
    public String correctionData;
    /** The server's exercise data (data.exercise), kept for the review pages. */
    public String rtData;
    /** The unit data, JSON text. */
    public String pb_unitData;
    /** The submit store's place in the data pool. */
    public String curSubmitDataNotePath;
    /** The submit store: {"action", "point", "data": {qid: {answer?, favorite, wstatus}}}. */
    private JSONObject submitEntry;

    /**
     * Commands of the top bar's left button and of the ad, run through Pdu.cmd on click; they stay
     * null until the unit data supplies them.
     */
    private String btnLeftCmdType, btnLeftParam, adCmdType, adParam;
    private SettingPopWin settingPopWin;

    @Override
    public int bindLayout() {
        return R.layout.activity_exer_doexercise;
    }

    @Override
    public void initData(Bundle bundle) {
        sp24 = SkbApp.style.fontsize(24, false);
        sp28 = SkbApp.style.fontsize(28, false);
        sp30 = SkbApp.style.fontsize(30, false);
        sp32 = SkbApp.style.fontsize(32, false);
        sp36 = SkbApp.style.fontsize(36, false);
        sp38 = SkbApp.style.fontsize(38, false);
        sp48 = SkbApp.style.fontsize(48, false);
        sp60 = SkbApp.style.fontsize(60, false);
        sp72 = SkbApp.style.fontsize(72, false);
        // The true flag ties these two sizes to the user's dynamic font size, which the settings
        // popup can change.
        sp30dynamic = SkbApp.style.fontsize(30, true);
        sp28dynamic = SkbApp.style.fontsize(28, true);
        favoriteUrl = SkbApp.style.icon("favorite");
        favoriteActiveUrl = SkbApp.style.icon("favorite_active");
        questionUrl = SkbApp.style.icon("question");
        writenoteUrl = SkbApp.style.icon("writenote");
        ShareIcon = SkbApp.style.icon("share");
        selctionBtnIconUrl = SkbApp.style.icon("selection");
        screenHeight = ScreenUtils.getScreenHeight();
        screentWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // ButterKnife fills the view fields first, and barLayout, topbarUnderline and the others
        // styled below depend on that, so it must run before them.
        ButterKnife.bind(this, view);
        btnNext = view.findViewById(R.id.btn_next);
        pullToRefreshViewPager = view.findViewById(R.id.pull_refresh_viewpager);
        // The pages live in the pager that the pull-to-refresh widget wraps, not in the widget
        // itself.
        vpContent = pullToRefreshViewPager.getRefreshableView();
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(sp36);
        btnNext.setTextColor(Style.white1);
        btnNext.setBackgroundColor(Style.themeA1);
        btnNext.setTextSize(sp32);
        // The ad stays hidden until the unit data names an image for it.
        flAd.setVisibility(View.GONE);
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // curPagePos must be updated before the refresh, because refreshBottomButton reads
                // the page at curPagePos.
                curPagePos = position;
                refreshBottomButton();
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
        JSONObject unitObj = JsonUtil.toJSONObject(unitData);
        // Only a server answer builds the pages; cached data or a reply without data returns here
        // and leaves the loading overlay showing.
        if (!fromServer || unitObj == null || unitObj.getJSONObject("data") == null) {
            return;
        }
        pb_unitData = unitData;
        JSONObject data = unitObj.getJSONObject("data");
        tvTopbarTitle.setText(JsonUtil.getJsonData(data, "topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_right.icon")), Style.gray2, ivTopbarRight);
        btnLeftCmdType = JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.param");
        exerCommonBean = JsonUtil.toJSONObject(data.getJSONObject("common"), ExerCommonBean.class);
        exerStaticInfoBean = JsonUtil.toJSONObject(data.getJSONObject("static_info"), ExerStaticInfoBean.class);
        // dynamic_info may be absent, in which case its bean stays null; common and static_info
        // are converted without a check.
        exerDynamicInfoBean = data.getJSONObject("dynamic_info") == null ? null
                : JsonUtil.toJSONObject(data.getJSONObject("dynamic_info"), ExerDynamicInfoBean.class);
        isParsePermissions = data.getBooleanValue("parse_permission");
        correctionData = JsonUtil.getJsonData(data, "correction");
        JSONObject ad = data.getJSONObject("ad");
        // The ad shows only when its img field is non-empty; otherwise its click command and
        // parameter stay null.
        isShowAd = ad != null && !TextUtils.isEmpty(ad.getString("img"));
        if (isShowAd) {
            flAd.setVisibility(View.VISIBLE);
            Glide.with(SkbApp.getmContext()).load(ad.getString("img")).into(ivAd);
            adCmdType = JsonUtil.getJsonData(ad, "click.cmdType");
            adParam = JsonUtil.getJsonData(ad, "click.param");
        }
        JSONObject exercise = data.getJSONObject("exercise");
        // The raw exercise JSON is kept both here and in the ExerDataUtil singleton, so later
        // pages can read it.
        rtData = exercise.toJSONString();
        ExerDataUtil.getInstance().setRtData(rtData);
        // The store must be seeded before the pages are built, because the button text reads each
        // question's stored answer.
        newSubmitStore(data, exercise);
        buildPages(data, exercise);

        // The adapter receives the same list object; later edits to uiData reach it through
        // setuiDataList.
        pagerAdapter = new ExercisePagerAdapter(getSupportFragmentManager(), uiData);
        vpContent.setAdapter(pagerAdapter);
        // The view starts on the first page and sets the button for it, since the pager fires no
        // page-selected event for its initial page.
        curPagePos = 0;
        refreshBottomButton();
        flLoading.setVisibility(View.GONE);
    }

    /**
     * A new entry of the submit queue for this exercise, with each question's favourite and
     * consolidated mark as the server knows them.
     */
    private void newSubmitStore(JSONObject data, JSONObject exercise) {
        // newSubmitQueue returns the pool path of a new queue entry for this unit. The path is
        // used for every later write and is passed on to the summary.
        curSubmitDataNotePath = Pdu.dp.newSubmitQueue(unit.unitKey);
        submitEntry = new JSONObject();
        submitEntry.put("action", JsonUtil.getJsonData(data, "submit.action"));
        submitEntry.put("unitKey", unit.unitKey);
        submitEntry.put("point", JsonUtil.getJsonData(data, "point"));
        JSONObject store = new JSONObject();
        JSONArray groups = exercise.getJSONArray("groups");
        // Each question of each group gets its state under its question id; if an id repeats, only
        // the last question's state is kept.
        for (int i = 0; i < groups.size(); i++) {
            JSONArray questions = groups.getJSONObject(i).getJSONArray("questions");
            for (int j = 0; j < questions.size(); j++) {
                JSONObject question = questions.getJSONObject(j);
                JSONObject state = new JSONObject();
                // getBooleanValue and getIntValue turn missing fields into false and 0, so every
                // question starts with a defined favourite and mark.
                state.put("favorite", question.getBooleanValue("favorite"));
                state.put("wstatus", question.getIntValue("wstatus"));
                store.put(question.getJSONObject("question").getString("id"), state);
            }
        }
        submitEntry.put("data", store);
        // The store is written to the pool at once, so it exists there even before the first
        // answer.
        Pdu.dp.set(curSubmitDataNotePath, submitEntry.toJSONString());
    }

    /**
     * Fills uiData in pager order and questionsData in group order. Example, with the cover shown
     * and one group of three questions where the first two share material m1 and the third has
     * none: cover, group cover, a page with questions 0 and 1 under m1's tabs, a page with
     * question 2, then the group summary, five pages in all.
     */
    private void buildPages(JSONObject data, JSONObject exercise) {
        // Both lists are cleared so that a second build replaces the pages instead of appending to
        // them.
        uiData.clear();
        questionsData.clear();
        // The cover page uses the unit data's cover and is added only when the static info asks
        // for it.
        if (exerStaticInfoBean.show_cover) {
            uiData.add(page(1, data.getJSONObject("cover")));
        }
        JSONArray groups = exercise.getJSONArray("groups");
        JSONObject materials = exercise.getJSONObject("materials");
        for (int g = 0; g < groups.size(); g++) {
            JSONObject group = groups.getJSONObject(g);
            JSONArray questions = group.getJSONArray("questions");
            ExerGroupBean groupBean = new ExerGroupBean();
            groupBean.groupTitle = group.getString("title");
            groupBean.questionList = new ArrayList<>();
            groupBean.questionListInfo = new ArrayList<>();
            questionsData.add(groupBean);
            // The group's cover page comes before its question pages.
            uiData.add(page(2, group));
            JSONObject pageObj = null;
            String material = null;
            for (int q = 0; q < questions.size(); q++) {
                JSONObject question = questions.getJSONObject(q);
                ExerGroupBean.QuestionBean info = new ExerGroupBean.QuestionBean();
                // groupQuestionIndex is the question's place within its group, so it restarts at 0
                // for every group.
                info.groupQuestionIndex = q;
                groupBean.questionListInfo.add(info);
                groupBean.questionList.add(JsonUtil.toJSONObject(question.getJSONObject("question"), ExerQuestionsBean.class));
                String m = question.getString("material");
                // A new page unless the question reads the same material as the one before.
                if (pageObj == null || m == null || !m.equals(material)) {
                    // The open page is flushed first. Questions without material never share a
                    // page, even when they are consecutive, because a null m always starts a new
                    // one.
                    if (pageObj != null) {
                        uiData.add(pageObj.toJSONString());
                    }
                    pageObj = new JSONObject();
                    pageObj.put("uiList", new JSONArray());
                    // qdInfo is set only when the question names a material and the exercise has a
                    // materials table; it is that material's array, looked up by name.
                    if (m != null && materials != null) {
                        pageObj.put("qdInfo", materials.getJSONArray(m));
                    }
                }
                material = m;
                pageObj.getJSONArray("uiList").add(child(data, group, g, q, question));
            }
            // After the loop the last open page is flushed; a group with no questions adds none
            // and goes straight from its cover to its summary.
            if (pageObj != null) {
                uiData.add(pageObj.toJSONString());
            }
            JSONObject summary = new JSONObject();
            summary.put("cur_group_index", g);
            summary.put("group", group);
            summary.put("groupsummary", data.getJSONObject("groupsummary"));
            // The last group's summary gets a null next_group.
            summary.put("next_group", g + 1 < groups.size() ? groups.getJSONObject(g + 1) : null);
            uiData.add(page(4, summary));
        }
    }

    /**
     * Wraps one item as a page with a one-entry uiList, the form every page except the question
     * pages takes, and returns it as JSON text for the adapter.
     */
    private static String page(int type, JSONObject pageData) {
        JSONObject item = new JSONObject();
        item.put("type", type);
        item.put("data", pageData);
        JSONArray uiList = new JSONArray();
        uiList.add(item);
        JSONObject page = new JSONObject();
        page.put("uiList", uiList);
        return page.toJSONString();
    }

    /**
     * Builds a type-3 item for one question. The question object is cloned, so the blank
     * userAnswer added here lands only in the copy. The doexercise and parseman texts are shared
     * by every child.
     */
    private static JSONObject child(JSONObject data, JSONObject group, int g, int q, JSONObject question) {
        JSONObject childData = new JSONObject();
        childData.put("cur_group_index", g);
        childData.put("cur_question_index", q);
        JSONObject questionObj = question.getJSONObject("question").clone();
        questionObj.put("userAnswer", "");
        childData.put("question", questionObj);
        childData.put("group_title", group.getString("title"));
        // question_type carries the question's qd field.
        childData.put("question_type", questionObj.getString("qd"));
        childData.put("doexercise", data.getJSONObject("doexercise"));
        childData.put("parseman", data.getJSONObject("parseman"));
        childData.put("note", question.getJSONObject("note"));
        JSONObject item = new JSONObject();
        item.put("type", 3);
        item.put("data", childData);
        return item;
    }

    // ---- the submit store ----

    /** The stored state of the question: {"answer": {"a", "r"}, "favorite", "wstatus"}. */
    public String getSubmitData(String qid) {
        // A question that is not in the store yields "{}", and callers read its missing answer as
        // unanswered.
        JSONObject state = submitEntry.getJSONObject("data").getJSONObject(qid);
        return state == null ? "{}" : state.toJSONString();
    }

    /**
     * Stores the question's state; a null answer keeps the stored one, a wstatus 0 keeps the
     * stored mark.
     */
    public void setSubmitData(String qid, JSONObject answer, boolean favorite, int wstatus) {
        // Example: setSubmitData(id, null, true, 0) on a stored {answer, favorite false, wstatus
        // 2} keeps the answer and wstatus 2 and sets favorite to true; favorite itself is
        // overwritten on every call.
        JSONObject store = submitEntry.getJSONObject("data");
        JSONObject state = store.getJSONObject(qid);
        if (state == null) {
            state = new JSONObject();
            store.put(qid, state);
        }
        if (answer != null) {
            state.put("answer", answer);
        }
        state.put("favorite", favorite);
        if (wstatus != 0) {
            state.put("wstatus", wstatus);
        }
        // Every change is written through to the pool at once.
        keepSubmitStore();
    }

    /**
     * Puts the store back in the pool: a request sends the queue's entries and then drops them,
     * and the review pages read the store from there.
     */
    private void keepSubmitStore() {
        // submitEntry is null until the unit data arrives, so a resume or page change before then
        // writes nothing.
        if (submitEntry != null) {
            Pdu.dp.set(curSubmitDataNotePath, submitEntry.toJSONString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The store is rewritten under the same path each time the activity comes back to the
        // front.
        keepSubmitStore();
    }

    public boolean setIsfavorite(String qid) {
        // Reads the favourite from the store; a question that is not stored gives false.
        return JsonUtil.toJSONObject(getSubmitData(qid)).getBooleanValue("favorite");
    }

    // ---- the next button ----

    /** The type of the first item of the outer page, 0 past the last page. */
    private int pageType(int pos) {
        // Negative positions also give 0. Otherwise the page's first uiList item decides, so a
        // page holding several questions reads as type 3.
        if (pos < 0 || pos >= uiData.size()) {
            return 0;
        }
        return JsonUtil.toJSONObject(uiData.get(pos)).getJSONArray("uiList").getJSONObject(0).getIntValue("type");
    }

    /** For a question: "check parse" (2) while unanswered, else the way on (3). */
    public String nextType2Or3(JSONObject exerData, int nextPageType) {
        // Example: with no stored answer, the button shows the check-parse text and nextType
        // becomes 2, so the next click opens the parse instead of moving on.
        String exerid = exerData.getJSONObject("data").getJSONObject("question").getString("id");
        if (JsonUtil.toJSONObject(getSubmitData(exerid)).getJSONObject("answer") == null) {
            nextType = 2;
            return "查看解析";
        }
        nextType = 3;
        return lastQ2CalBtnText(exerid, exerData, nextPageType);
    }

    /** The text of the way on from an answered question, by what comes after it. */
    public String lastQ2CalBtnText(String exerid, JSONObject exerData, int nextPageType) {
        // Only the last question on the current page leads off the page; any earlier one just
        // moves to the next child question.
        JSONArray uiList = JsonUtil.toJSONObject(uiData.get(curPagePos)).getJSONArray("uiList");
        String lastId = JsonUtil.getJsonData(uiList.getJSONObject(uiList.size() - 1), "data.question.id");
        if (!exerid.equals(lastId)) {
            return "下一题";
        }
        // Example: the last question of a group's last question page is followed by the group
        // summary (type 4), which selects the group-results text.
        switch (nextPageType) {
            case 4:
                return "本组结果";
            case 0:
                return "完成练习";
            default:
                return "下一题";
        }
    }

    private void refreshBottomButton() {
        // Each page change also writes the store back to the pool.
        keepSubmitStore();
        int type = pageType(curPagePos);
        int next = pageType(curPagePos + 1);
        Fragment fragment = pagerAdapter.getItem(curPagePos);
        // nextType resets to 3 (go on), and only a question page may change it.
        nextType = 3;
        switch (type) {
            case 1:
                btnNext.setText("开始练习");
                break;
            case 2:
                btnNext.setText("开始答题");
                break;
            case 3:
                // On a question page, the item read is the child pager's current one; any other
                // fragment falls back to the page's first item.
                int child = fragment instanceof ExerDoexerciseParentFragmentExer ? ((ExerDoexerciseParentFragmentExer) fragment).curChildPagerPos : 0;
                JSONObject exerData = JsonUtil.toJSONObject(uiData.get(curPagePos)).getJSONArray("uiList").getJSONObject(child);
                JSONObject question = exerData.getJSONObject("data").getJSONObject("question");
                // A multiple-choice question whose page data holds a non-empty userAnswer asks for
                // choose-complete (nextType 1) before anything else.
                if ("multiple".equals(question.getString("t")) && !TextUtils.isEmpty(question.getString("userAnswer"))) {
                    nextType = 1;
                    btnNext.setText("选择完成");
                } else {
                    btnNext.setText(nextType2Or3(exerData, next));
                }
                break;
            case 4:
                // A summary that has not bound its data yet is left to bind itself when shown; one
                // already bound is updated, since answers may have changed since.
                if (fragment instanceof ExerGroupsummaryFragmentExer && ((ExerBaseFragment) fragment).isDataInitiated) {
                    ((ExerGroupsummaryFragmentExer) fragment).update();
                }
                // After the last group's summary the next page type is 0, which gives the finish
                // text instead of next-group.
                btnNext.setText(next == 0 ? "完成练习" : "下一组");
                break;
            default:
                break;
        }
    }

    /** Goes on from the current page (and its question childPos): next question, page or the end. */
    public void btnNextEvent(int childPos) {
        // Example: on a page with three child questions, childPos 1 moves to child 2, while
        // childPos 2 moves the outer pager on, or opens the summary if this is the last page.
        Fragment fragment = pagerAdapter.getItem(curPagePos);
        if (fragment instanceof ExerDoexerciseParentFragmentExer
                && childPos < ((ExerDoexerciseParentFragmentExer) fragment).curChildPagerTotal - 1) {
            ((ExerDoexerciseParentFragmentExer) fragment).vpChildContent.setCurrentItem(childPos + 1);
        } else if (curPagePos < pagerAdapter.getCount() - 1) {
            vpContent.setCurrentItem(curPagePos + 1);
        } else {
            openSummary();
        }
    }

    /** The session summary submits the store; this page gives way to it. */
    private void openSummary() {
        // The groups and their questions go to the singleton as JSON text; the store travels in
        // the intent together with its pool path.
        ExerDataUtil.getInstance().setQuestionData(JSON.toJSONString(questionsData));
        Intent intent = new Intent(this, ExerSummaryActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("unitKey", unit.unitKey);
        intent.putExtra("action", submitEntry.getString("action"));
        intent.putExtra("requestParam", submitEntry.toJSONString());
        intent.putExtra("pb_unitData", pb_unitData);
        intent.putExtra("curSubmitDataNotePath", curSubmitDataNotePath);
        // FORWARD_RESULT passes this activity's result target on to the summary, and finish()
        // removes the exercise from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /** The address of a shared question. */
    public String spellShareUrl(String url, String qid) {
        // Example: "a.html" gives "a.html?qid=7", and "a.html?x=1" gives "a.html?x=1&qid=7".
        return url + (url.contains("?") ? "&" : "?") + "qid=" + qid;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                // The left button runs whatever command the unit data gave it.
                Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
                break;
            case R.id.ll_topbar_right:
                showSetting();
                break;
            case R.id.iv_ad:
                Pdu.cmd.run(this, adCmdType, adParam);
                break;
            case R.id.iv_clear:
                flAd.setVisibility(View.GONE);
                break;
            case R.id.btn_next:
                // The next button does nothing until the pages exist.
                if (pagerAdapter == null) {
                    return;
                }
                Fragment fragment = pagerAdapter.getItem(curPagePos);
                ExerDoexerciseParentFragmentExer questions = fragment instanceof ExerDoexerciseParentFragmentExer
                        ? (ExerDoexerciseParentFragmentExer) fragment : null;
                // nextType, set by refreshBottomButton, picks the action. Steps 1 and 2 happen
                // only on a question page; every other case moves on from the current child.
                if (nextType == 1 && questions != null) {
                    questions.choose2complete();
                } else if (nextType == 2 && questions != null) {
                    questions.checkParse();
                } else {
                    btnNextEvent(questions == null ? 0 : questions.curChildPagerPos);
                }
                break;
            default:
                break;
        }
    }

    /** Reading settings: the font size (p.user.setting.dynamicfontsize) and the night mode. */
    private void showSetting() {
        // The popup is created once and reused, and its listener lives as long as the activity.
        if (settingPopWin == null) {
            settingPopWin = new SettingPopWin(this);
            settingPopWin.setOnSettingPopWinListener(new SettingPopWin.OnSettingPopWinListener() {
                @Override
                public void onStopTrackingTouch(int progress) {
                    // The new size is stored in the user setting, and the style is reset to pick
                    // it up. The two dynamic sizes are then re-read before each question page is
                    // told to redraw.
                    Pdu.dp.set("p.user.setting.dynamicfontsize", progress);
                    SkbApp.style.reset();
                    sp30dynamic = SkbApp.style.fontsize(30, true);
                    sp28dynamic = SkbApp.style.fontsize(28, true);
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ExerDoexerciseParentFragmentExer) {
                            ((ExerDoexerciseParentFragmentExer) fragment).refreshFontSize();
                        }
                    }
                }

                @Override
                public void onDarkSelected(boolean isDark) {
                    ScreenUtils.setDarkMode(ExerDoexerciseActivity.this, isDark);
                }
            });
        }
        // The slider starts from the stored font size, or 0 when the setting has none.
        settingPopWin.setFontLineProgress(JsonUtil.toJSONObject(Pdu.dp.get("p.user.setting")).getIntValue("dynamicfontsize"));
        settingPopWin.showAtLocation(activityExerDoexercise, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Back from the review (5), or a note written (7 → 8) or the notes page closed with one (9 → 10): the question's own note
     * is shown again from the pages' data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the review reloads the store from the pool, but only if the entry is still
        // there.
        if (requestCode == 5 && Pdu.dp.getJsonObject(curSubmitDataNotePath) != null) {
            // The review may have changed favourites and marks in the store's entry.
            submitEntry = Pdu.dp.getJsonObject(curSubmitDataNotePath);
            // The pages are rebound and the pager returns to the same page without animation, so
            // the page is redrawn with the reloaded store.
            pagerAdapter.setuiDataList(uiData, true);
            vpContent.setCurrentItem(curPagePos, false);
            return;
        }
        // Any other return needs a non-empty self note and one of the two request/result pairs.
        if (data == null || TextUtils.isEmpty(data.getStringExtra("self"))
                || !((requestCode == 7 && resultCode == 8) || (requestCode == 9 && resultCode == 10))) {
            return;
        }
        String qId = data.getStringExtra("qId");
        JSONObject self = JsonUtil.toJSONObject(data.getStringExtra("self"));
        // The note is set on the first page item whose question id matches; that page is saved
        // back as text and the adapter is rebound. The search stops there, so a question that
        // appears twice is updated only once.
        for (int i = 0; i < uiData.size(); i++) {
            JSONObject pageObj = JsonUtil.toJSONObject(uiData.get(i));
            JSONArray uiList = pageObj.getJSONArray("uiList");
            for (int j = 0; j < uiList.size(); j++) {
                if (qId.equals(JsonUtil.getJsonData(uiList.getJSONObject(j), "data.question.id"))) {
                    uiList.getJSONObject(j).getJSONObject("data").getJSONObject("note").put("self", self);
                    uiData.set(i, pageObj.toJSONString());
                    pagerAdapter.setuiDataList(uiData, true);
                    vpContent.setCurrentItem(curPagePos, false);
                    return;
                }
            }
        }
    }

    @Override
    public void reload(String action) {
    }

    @Override
    public void onBackPressed() {
        // Back runs the left button's command when the unit data gave one, so both leave the same
        // way; otherwise it falls back to the normal back behaviour.
        if (TextUtils.isEmpty(btnLeftCmdType)) {
            super.onBackPressed();
        } else {
            Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
        }
    }
}
