/*
 * Shows a read-only review of a marked exam. initData parses the unit data and filters the
 * questions by type: type 1 drops those whose r is 1. It lays out outer pages, a cover for each
 * remaining group carrying that group's bean as JSON, then question pages shared by consecutive
 * questions with the same material, plus a place map used by the cover grids. Fragments read my
 * marked answer through getParseAnswer and the favourite and mark state through getSubmitData, and
 * write changes through setSubmitData, which writes the whole store into the submit-queue entry
 * each time. The next button steps through the current page's child pager, then the outer pages,
 * and closes the activity after the last one.
 */
package com.drasavio.futures.units.exam_doexam.page.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exam_doexam.adapter.page.ExamParsePagerAdapter;
import com.drasavio.futures.units.exam_doexam.page.fragment.ExamParseParentFragmentExer;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerQuestionsBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Review of a handed-in exam (from its cover, with the unit data pb_unitData: the exam's questions
 * in data.exercise and my marked answers in data.mine.answers {qid: {a, r}}), type 0 all
 * questions, 1 the wrong and unanswered ones. For each group a cover with its grid of questions
 * (a tap jumps to one), then its questions with my answer, the right one and the explanation.
 * Favourites and consolidated marks changed here go into a submit-queue entry (as the exercise's
 * review does), which travels with the next request.
 */
public class ExamParseActivity extends BaseActivity {

    public Button btnNext;
    private ViewPager vpContent;
    private ExamParsePagerAdapter pagerAdapter;

    public List<String> uiData = new ArrayList<>();
    public int curPagePos;
    public int nextType = 3;
    public int sp24, sp28, sp30, sp32;
    public String favoriteActiveUrl, favoriteUrl, questionUrl, writenoteUrl;
    public int screenHeight, screentWidth;
    /**
     * Read from data.parse_permission; false when the key is missing.
     */
    public boolean isParsePermissions;
    public String correctionData;

    /**
     * Bundle int "type"; getInt gives 0 when absent, so a missing type shows all questions.
     */
    private int type;
    /**
     * Never null after initData: empty when mine or its answers is missing.
     */
    private JSONObject answers;
    /** Favourites and marks: {qid: {favorite, wstatus}}, in a submit-queue entry (storePath) that travels with the next request. */
    private final JSONObject store = new JSONObject();
    /**
     * Path of the submit-queue entry created in initData; every setSubmitData call writes to it.
     */
    private String storePath;
    /** Where each question is: "group_question" → {page, child}. */
    private final JSONObject places = new JSONObject();

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_parse;
    }

    @Override
    public void initData(Bundle bundle) {
        type = bundle.getInt("type");
        sp24 = SkbApp.style.fontsize(24, false);
        sp28 = SkbApp.style.fontsize(28, false);
        sp30 = SkbApp.style.fontsize(30, false);
        sp32 = SkbApp.style.fontsize(32, false);
        favoriteUrl = SkbApp.style.icon("favorite");
        favoriteActiveUrl = SkbApp.style.icon("favorite_active");
        questionUrl = SkbApp.style.icon("question");
        writenoteUrl = SkbApp.style.icon("writenote");
        screenHeight = ScreenUtils.getScreenHeight();
        screentWidth = ScreenUtils.getScreenWidth();
        JSONObject data = JsonUtil.toJSONObject(bundle.getString("pb_unitData")).getJSONObject("data");
        isParsePermissions = data.getBooleanValue("parse_permission");
        correctionData = JsonUtil.getJsonData(data, "correction");
        // The marked answers are keyed by the question entry's id.
        answers = data.getJSONObject("mine") == null ? null : data.getJSONObject("mine").getJSONObject("answers");
        // An empty map means lookups in buildPages and getParseAnswer need no null check.
        if (answers == null) {
            answers = new JSONObject();
        }
        // Pages are built here, before initView creates the adapter from uiData, and after type
        // and answers are set, since both are used in building.
        buildPages(data, data.getJSONObject("exercise"));
        storePath = Pdu.dp.newSubmitQueue(unit.unitKey);
    }

    private void buildPages(JSONObject data, JSONObject exercise) {
        JSONArray groups = exercise.getJSONArray("groups");
        JSONObject materials = exercise.getJSONObject("materials");
        for (int g = 0; g < groups.size(); g++) {
            JSONObject group = groups.getJSONObject(g);
            JSONArray questions = group.getJSONArray("questions");
            ExerGroupBean groupBean = new ExerGroupBean();
            groupBean.groupTitle = group.getString("title");
            groupBean.questionList = new ArrayList<>();
            groupBean.questionListInfo = new ArrayList<>();
            // The group's kept question items are gathered first, so a group with none can be
            // skipped before its cover is added.
            List<JSONObject> children = new ArrayList<>();
            for (int q = 0; q < questions.size(); q++) {
                JSONObject question = questions.getJSONObject(q);
                JSONObject answer = answers.getJSONObject(question.getString("id"));
                // A status of 0 means unanswered; otherwise it is the marked r.
                int status = answer == null ? 0 : answer.getIntValue("r");
                // In type 1, right answers are skipped; wrong and unanswered ones (status 2 and 0)
                // stay.
                if (type == 1 && status == 1) {
                    continue;
                }
                ExerGroupBean.QuestionBean info = new ExerGroupBean.QuestionBean();
                info.groupQuestionIndex = q;
                info.answerStatusCode = status;
                info.answerSelect = answer == null ? "" : answer.getString("a");
                groupBean.questionListInfo.add(info);
                groupBean.questionList.add(JsonUtil.toJSONObject(question.getJSONObject("question"), ExerQuestionsBean.class));
                JSONObject child = new JSONObject();
                // cur_question_index, group_size and max_size refer to the full group, not to the
                // kept questions.
                child.put("cur_question_index", q);
                child.put("group_size", questions.size());
                child.put("max_size", questions.size());
                child.put("answerStatusCode", status);
                child.put("question", question.getJSONObject("question"));
                child.put("group_title", group.getString("title"));
                child.put("question_type", JsonUtil.getJsonData(question, "question.qd"));
                child.put("doexam", data.getJSONObject("doexam"));
                child.put("parseman", data.getJSONObject("parseman"));
                child.put("note", question.getJSONObject("note"));
                child.put("material", question.getString("material"));
                JSONObject item = new JSONObject();
                item.put("type", 3);
                item.put("data", child);
                children.add(item);
                // The store is seeded with the server's favourite and wstatus; a missing wstatus
                // gives 0.
                JSONObject state = new JSONObject();
                state.put("favorite", question.getBooleanValue("favorite"));
                state.put("wstatus", question.getIntValue("wstatus"));
                store.put(question.getJSONObject("question").getString("id"), state);
            }
            // A group with no kept questions gets neither a cover nor question pages.
            if (children.isEmpty()) {
                continue;
            }
            JSONObject cover = new JSONObject();
            cover.put("group", group);
            // The cover gets the group bean as JSON text, holding only the kept questions, so grid
            // positions match the i used in places.
            cover.put("question", JSON.toJSONString(groupBean));
            // The group's original index, which a grid tap passes back to setVpCurrent.
            cover.put("index", g);
            JSONObject coverItem = new JSONObject();
            coverItem.put("type", 2);
            coverItem.put("data", cover);
            JSONObject coverPage = new JSONObject();
            JSONArray coverList = new JSONArray();
            coverList.add(coverItem);
            coverPage.put("uiList", coverList);
            uiData.add(coverPage.toJSONString());
            JSONObject pageObj = null;
            String material = null;
            for (int i = 0; i < children.size(); i++) {
                String m = JsonUtil.getJsonData(children.get(i), "data.material");
                // Consecutive questions with the same material key share a page, and one with an
                // empty key gets a page of its own; e.g. keys "", A, A give pages [q0], [q1, q2].
                if (pageObj == null || m.isEmpty() || !m.equals(material)) {
                    if (pageObj != null) {
                        uiData.add(pageObj.toJSONString());
                    }
                    pageObj = new JSONObject();
                    pageObj.put("uiList", new JSONArray());
                    if (!m.isEmpty() && materials != null) {
                        pageObj.put("qdInfo", materials.getJSONArray(m));
                    }
                }
                material = m;
                // The key uses i, the position among kept questions, not q; the open page is not
                // yet in uiData, so its index is uiData.size().
                places.put(g + "_" + i, new int[]{uiData.size(), pageObj.getJSONArray("uiList").size()});
                pageObj.getJSONArray("uiList").add(children.get(i));
            }
            // children is non-empty here, so pageObj holds at least one question.
            uiData.add(pageObj.toJSONString());
        }
    }

    @Override
    public void initView(Bundle bundle, View view) {
        btnNext = view.findViewById(R.id.btn_next);
        vpContent = view.findViewById(R.id.vp_content);
        TextView tvTopbarTitle = view.findViewById(R.id.tv_topbar_title);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        // The title depends on type: wrong-question review for 1, full review otherwise.
        tvTopbarTitle.setText(type == 1 ? "错题解析" : "全部解析");
        view.findViewById(R.id.topbar_underline).setBackgroundColor(Style.gray4);
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, (ImageView) view.findViewById(R.id.iv_topbar_left));
        btnNext.setTextColor(Style.white1);
        btnNext.setBackgroundColor(Style.themeA1);
        btnNext.setTextSize(sp32);
        ((FrameLayout) view.findViewById(R.id.fl_loading)).setVisibility(View.GONE);
        pagerAdapter = new ExamParsePagerAdapter(getSupportFragmentManager(), uiData);
        vpContent.setAdapter(pagerAdapter);
        // Keeps curPagePos and the button label in step with page changes.
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                curPagePos = page;
                refreshBottomButton();
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamParseActivity.this.onClick(v);
            }
        };
        // Only the back area and the next button respond to clicks.
        view.findViewById(R.id.ll_topbar_Left).setOnClickListener(click);
        btnNext.setOnClickListener(click);
    }

    @Override
    public void doBusiness() {
        refreshBottomButton();
    }

    /** My marked answer to the question: {a, r} (r 1 right, 2 wrong), null when unanswered. */
    public JSONObject getParseAnswer(String qid) {
        return answers.getJSONObject(qid);
    }

    public String getSubmitData(String qid) {
        JSONObject state = store.getJSONObject(qid);
        // "{}" for an unknown id, so callers always get an object to parse.
        return state == null ? "{}" : state.toJSONString();
    }

    public void setSubmitData(String qid, JSONObject answer, boolean favorite, int wstatus) {
        // The answer argument is not stored here; a wstatus of 0 keeps the stored mark, while the
        // favourite flag is always overwritten.
        JSONObject state = store.getJSONObject(qid);
        if (state == null) {
            state = new JSONObject();
            store.put(qid, state);
        }
        state.put("favorite", favorite);
        if (wstatus != 0) {
            state.put("wstatus", wstatus);
        }
        // Every change writes the whole store, not just this question, as a submit_answer entry
        // under storePath.
        JSONObject entry = new JSONObject();
        entry.put("action", "submit_answer");
        entry.put("unitKey", unit.unitKey);
        entry.put("data", store);
        Pdu.dp.set(storePath, entry.toJSONString());
    }

    public String nextType2Or3(int nextPageType, int childPos, JSONArray uiList, String curIndexText, String maxSizeText) {
        // Reviews have no part labels: the next-question label whatever the position.
        nextType = 3;
        return "下一题";
    }

    public String lastQ2CalBtnText(String qid, int nextPageType) {
        JSONArray uiList = JsonUtil.toJSONObject(uiData.get(curPagePos)).getJSONArray("uiList");
        // The close label is given only for the last item on the current page when no page follows
        // it.
        String lastId = JsonUtil.getJsonData(uiList.getJSONObject(uiList.size() - 1), "data.question.id");
        return qid.equals(lastId) && nextPageType == 0 ? "关闭解析" : "下一题";
    }

    private void refreshBottomButton() {
        // The label depends only on the outer page; e.g. with 5 pages, positions 0 to 3 show the
        // next label and 4 shows the close label, whatever the child position.
        btnNext.setText(curPagePos < uiData.size() - 1 ? "下一题" : "关闭解析");
    }

    /** From a group cover's grid: the group's question at that place of the grid. */
    public void setVpCurrent(int groupIndex, int position) {
        // position is the question's place among the kept questions of the group, matching the
        // places keys; an unknown pair leaves place null.
        int[] place = (int[]) places.get(groupIndex + "_" + position);
        vpContent.setCurrentItem(place[0], false);
        // Pending fragment transactions are run so the target page's fragment is added before its
        // child pager is checked.
        getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = pagerAdapter.getItem(place[0]);
        if (fragment instanceof ExamParseParentFragmentExer && ((ExamParseParentFragmentExer) fragment).vpChildContent != null) {
            ((ExamParseParentFragmentExer) fragment).setCurrent(place[1]);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                finish();
                break;
            case R.id.btn_next:
                // Order: next child in the current question page, then the next outer page, then
                // close the review.
                Fragment fragment = pagerAdapter.getItem(curPagePos);
                ExamParseParentFragmentExer questions = fragment instanceof ExamParseParentFragmentExer ? (ExamParseParentFragmentExer) fragment : null;
                if (questions != null && questions.vpChildContent != null && questions.vpChildContent.getAdapter() != null
                        && questions.vpChildContent.getCurrentItem() < questions.vpChildContent.getAdapter().getCount() - 1) {
                    // Covers are not question fragments, so from a cover the button moves straight
                    // to the next outer page.
                    questions.vpChildContent.setCurrentItem(questions.vpChildContent.getCurrentItem() + 1);
                } else if (curPagePos < uiData.size() - 1) {
                    vpContent.setCurrentItem(curPagePos + 1);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
    }

    @Override
    public void reload(String action) {
    }
}
