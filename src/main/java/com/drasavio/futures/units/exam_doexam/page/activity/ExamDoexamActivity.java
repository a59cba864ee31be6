/*
 * Runs a timed exam from the unit data passed in the bundle. The exercise groups are flattened
 * into outer pager pages: a cover for each group, then question pages, where questions next to
 * each other that name the same material share one page. Alongside the pages it builds an answer
 * store keyed by question id and a place map from group and question index to page and child.
 * Fragments report answers through setSubmitData and deleteSubmitDataById, which update the store
 * and the answer-sheet statuses, and the bottom button's label and action are worked out from the
 * current page type and child position. A one-second tick on the main looper updates the countdown
 * and calls handIn when time runs out. handIn refuses a second concurrent submission and sends
 * only each question's chosen answer and favourite flag.
 */
package com.drasavio.futures.units.exam_doexam.page.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exam_doexam.adapter.ExamAnswerAdapter;
import com.drasavio.futures.units.exam_doexam.adapter.page.ExamDoPagerAdapter;
import com.drasavio.futures.units.exam_doexam.page.fragment.ExamDoParentFragmentExer;
import com.drasavio.futures.units.exam_doexam.viewholder.ExamAnswerViewHolder;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.units.exer_doexercise.model.ExerQuestionsBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ScreenUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Taking an exam (unit exam_doexam, from its cover, which hands on the unit data pb_unitData with
 * data.exercise): for each group a cover (type 2), then its questions (type 3: a page a question,
 * or one page for the questions of a reading material). Answers are kept without feedback in the
 * answer store; the answer sheet (topbar right) shows each question answered or not and jumps to
 * it; the time counts down in the title. Handing in (the last question's button, the sheet's
 * button, or the time running out) sends the store to the server (submit_exam), which marks it
 * and records score and ranking, and runs the answer's next command (back to the cover).
 */
public class ExamDoexamActivity extends BaseActivity {

    public Button btnNext;
    public ViewPager vpContent;
    private TextView tvTopbarTitle;
    private LinearLayout llAnswerSheet;
    private EasyRecyclerView ervAnswer;
    private TextView tvHandIn;
    private FrameLayout flLoading;
    private ExamDoPagerAdapter pagerAdapter;
    private ExamAnswerAdapter answerAdapter;

    /** The outer pages, JSON text: {"uiList": [{"type", "data"}], "qdInfo": [{label, text}]}. */
    public List<String> uiData = new ArrayList<>();
    /** The groups with their questions and the state of each answer. */
    public List<ExerGroupBean> questionsData = new ArrayList<>();
    /**
     * Index of the outer page on screen, kept in step by the page-change listener and read by the
     * bottom-button logic and the places lookups.
     */
    public int curPagePos;
    /** What the next button does: 1 multiple choice done, 3 go on. */
    public int nextType = 3;

    /**
     * Font sizes scaled by the app style, resolved once in initData.
     */
    public int sp24, sp28, sp30, sp32;
    public String favoriteActiveUrl, favoriteUrl;
    public int screenHeight, screentWidth;

    /**
     * Raw JSON text from the bundle; it is only parsed in initView, so initData must have run
     * first.
     */
    private String pbUnitData;
    private String seId;
    /**
     * Action name handed to Api when the exam is handed in.
     */
    private String submitAction;
    /** The answer store: {qid: {answer: {a, r, g, s}, favorite}}. */
    private final JSONObject store = new JSONObject();
    /** Where each question is: "group_question" → {page, child}. */
    private final JSONObject places = new JSONObject();
    /**
     * Set in doBusiness; both the countdown and the "used" seconds sent on hand-in are measured
     * from here.
     */
    private long startTime;
    /**
     * The exam length in milliseconds, taken from exam.time given in minutes.
     */
    private long limitMillis;
    /**
     * Set on entering handIn and cleared only on failure, so once a hand-in succeeds, later timer
     * or button hand-ins do nothing.
     */
    private boolean handingIn;
    /**
     * Bound to the main looper so tick runs on the UI thread and may update the title view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Remaining time is recomputed from the wall clock on each tick, so late ticks cause
            // no drift; e.g. a 30-minute limit (1,800,000 ms) with 65,500 ms elapsed leaves
            // 1,734,500 ms.
            long left = limitMillis - (System.currentTimeMillis() - startTime);
            // Time is up: hand in and return without reposting, which ends the tick loop.
            if (left <= 0) {
                handIn();
                return;
            }
            // Minutes are not split into hours; 1,734,500 ms gives 1734500/60000 = 28 and 1734 %
            // 60 = 54, shown as 28:54.
            tvTopbarTitle.setText(String.format("%02d:%02d", left / 60000, left / 1000 % 60));
            // Reposts itself every second until time runs out or the callbacks are removed.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_doexam;
    }

    @Override
    public void initData(Bundle bundle) {
        pbUnitData = bundle.getString("pb_unitData");
        sp24 = SkbApp.style.fontsize(24, false);
        sp28 = SkbApp.style.fontsize(28, false);
        sp30 = SkbApp.style.fontsize(30, false);
        sp32 = SkbApp.style.fontsize(32, false);
        favoriteUrl = SkbApp.style.icon("favorite");
        favoriteActiveUrl = SkbApp.style.icon("favorite_active");
        screenHeight = ScreenUtils.getScreenHeight();
        screentWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    public void initView(Bundle bundle, View view) {
        btnNext = view.findViewById(R.id.btn_next);
        vpContent = view.findViewById(R.id.vp_content);
        tvTopbarTitle = view.findViewById(R.id.tv_topbar_title);
        llAnswerSheet = view.findViewById(R.id.ll_answer_sheet);
        ervAnswer = view.findViewById(R.id.erv_answer);
        tvHandIn = view.findViewById(R.id.tv_hand_in);
        flLoading = view.findViewById(R.id.fl_loading);
        ImageView ivTopbarLeft = view.findViewById(R.id.iv_topbar_left);
        ImageView ivTopbarRight = view.findViewById(R.id.iv_topbar_right);
        TextView tvSheetTitle = view.findViewById(R.id.tv_sheet_title);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        view.findViewById(R.id.topbar_underline).setBackgroundColor(Style.gray4);
        btnNext.setTextColor(Style.white1);
        btnNext.setBackgroundColor(Style.themeA1);
        btnNext.setTextSize(sp32);
        tvHandIn.setTextColor(Style.white1);
        tvHandIn.setBackgroundColor(Style.themeA1);
        llAnswerSheet.setBackgroundColor(Style.white1);

        // The data object carries the topbar, doexam, exam, submit and exercise entries read
        // below.
        JSONObject data = JsonUtil.toJSONObject(pbUnitData).getJSONObject("data");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_sheet.icon")), Style.gray2, ivTopbarRight);
        tvSheetTitle.setText(JsonUtil.getJsonData(data, "doexam.answersheet.title"));
        tvHandIn.setText(JsonUtil.getJsonData(data, "doexam.answersheet.handin"));
        seId = JsonUtil.getJsonData(data, "exam.se_id");
        submitAction = JsonUtil.getJsonData(data, "submit.action");
        // exam.time must parse as a whole number of minutes, otherwise parseLong throws; e.g. 45
        // becomes 2,700,000 ms.
        limitMillis = Long.parseLong(JsonUtil.getJsonData(data, "exam.time")) * 60000L;
        // Pages are built before the adapter is created, because the adapter is given uiData.
        buildPages(data, data.getJSONObject("exercise"));

        pagerAdapter = new ExamDoPagerAdapter(getSupportFragmentManager(), uiData);
        vpContent.setAdapter(pagerAdapter);
        // Swipes and setCurrentItem calls both land here, keeping curPagePos and the button label
        // current.
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curPagePos = position;
                refreshBottomButton();
            }
        });

        // Ten group labels for the answer adapter.
        List<String> answerCode = Arrays.asList("一", "二", "三", "四", "五", "六", "七", "八", "九", "十");
        answerAdapter = new ExamAnswerAdapter(this, answerCode, "submit");
        // A grid tap gives the group index and the question's position in it, the same pair used
        // as the key in places.
        answerAdapter.setGridItemOnClickListener(new ExamAnswerViewHolder.GridItemOnClickListener() {
            @Override
            public void gridItemOnClick(AdapterView<?> parent, View v, int position, long id, int groupIndex) {
                jumpTo(groupIndex, position);
            }
        });
        ervAnswer.setLayoutManager(new LinearLayoutManager(this));
        ervAnswer.setAdapter(answerAdapter);
        // One listener routes the four clickable views below to this activity's onClick switch.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamDoexamActivity.this.onClick(v);
            }
        };
        for (int id : new int[]{R.id.ll_topbar_Left, R.id.ll_topbar_right, R.id.btn_next, R.id.tv_hand_in}) {
            view.findViewById(id).setOnClickListener(click);
        }
    }

    @Override
    public void doBusiness() {
        curPagePos = 0;
        // The button label is set before the timer starts; page 0 is the first group's cover when
        // any group exists.
        refreshBottomButton();
        flLoading.setVisibility(View.GONE);
        // The clock starts only here, so setup time is not counted against the limit; post runs
        // the first tick on the next loop, filling the title at once.
        startTime = System.currentTimeMillis();
        handler.post(tick);
    }

    /**
     * Each group adds one cover page, then its question pages; page indices in places match
     * positions in uiData.
     */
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
            // The index of each group bean in questionsData equals g, which the answer sheet and
            // jumpTo rely on.
            questionsData.add(groupBean);
            uiData.add(page(group));
            // pageObj is the question page still being filled; material is the material key of the
            // last question put on it.
            JSONObject pageObj = null;
            String material = null;
            for (int q = 0; q < questions.size(); q++) {
                JSONObject question = questions.getJSONObject(q);
                ExerGroupBean.QuestionBean info = new ExerGroupBean.QuestionBean();
                info.groupQuestionIndex = q;
                groupBean.questionListInfo.add(info);
                groupBean.questionList.add(JsonUtil.toJSONObject(question.getJSONObject("question"), ExerQuestionsBean.class));
                String m = question.getString("material");
                // A new page starts on a group's first question, on a question without material,
                // or when the material changes; e.g. keys none, A, A, B give pages [q0], [q1, q2],
                // [q3], and two questions without material never share a page.
                if (pageObj == null || m == null || !m.equals(material)) {
                    // The previous page is complete, so it is appended now, taking the index that
                    // was recorded for it.
                    if (pageObj != null) {
                        uiData.add(pageObj.toJSONString());
                    }
                    pageObj = new JSONObject();
                    pageObj.put("uiList", new JSONArray());
                    // The material text is attached only when the question names a material and
                    // the exercise has a materials map.
                    if (m != null && materials != null) {
                        pageObj.put("qdInfo", materials.getJSONArray(m));
                    }
                }
                material = m;
                // The open page is not yet in uiData, so its future index is uiData.size(); e.g.
                // after group 0's cover at 0, question 0 maps to {1, 0}.
                places.put(g + "_" + q, new int[]{uiData.size(), pageObj.getJSONArray("uiList").size()});
                JSONObject child = new JSONObject();
                child.put("cur_group_index", g);
                child.put("cur_question_index", q);
                child.put("max_size", questions.size());
                // Copied so that putting userAnswer does not change the question object inside the
                // exercise data.
                JSONObject questionObj = question.getJSONObject("question").clone();
                // Every question's page data starts with an empty userAnswer.
                questionObj.put("userAnswer", "");
                child.put("question", questionObj);
                child.put("group_title", group.getString("title"));
                child.put("question_type", questionObj.getString("qd"));
                child.put("favorite", question.getBooleanValue("favorite"));
                JSONObject item = new JSONObject();
                item.put("type", 3);
                item.put("data", child);
                pageObj.getJSONArray("uiList").add(item);
                // Every question gets a store entry with only its favourite flag, so unanswered
                // questions are still sent on hand-in; a repeated id overwrites the earlier entry.
                JSONObject state = new JSONObject();
                state.put("favorite", question.getBooleanValue("favorite"));
                store.put(questionObj.getString("id"), state);
            }
            // pageObj is null only when the group has no questions, and such a group gets just its
            // cover.
            if (pageObj != null) {
                uiData.add(pageObj.toJSONString());
            }
        }
    }

    /**
     * Builds a cover page: one type-2 item whose data is the whole group object.
     */
    private static String page(JSONObject group) {
        JSONObject item = new JSONObject();
        item.put("type", 2);
        item.put("data", group);
        JSONArray uiList = new JSONArray();
        uiList.add(item);
        JSONObject page = new JSONObject();
        page.put("uiList", uiList);
        return page.toJSONString();
    }

    // ---- the answer store ----

    /** The stored state of the question: {"answer": {"a", "r", "g", "s"}, "favorite"}. */
    public String getSubmitData(String qid) {
        // "{}" for an unknown id, so callers always get an object to parse.
        JSONObject state = store.getJSONObject(qid);
        return state == null ? "{}" : state.toJSONString();
    }

    /** Stores the question's state; a null answer keeps the stored one. */
    public void setSubmitData(String qid, JSONObject answer, boolean favorite, int wstatus) {
        JSONObject state = store.getJSONObject(qid);
        if (state == null) {
            state = new JSONObject();
            store.put(qid, state);
        }
        if (answer != null) {
            state.put("answer", answer);
        }
        state.put("favorite", favorite);
        // Statuses are recomputed on every change; the sheet's list is refilled only if the sheet
        // is open.
        refreshAnswerSheet();
    }

    /** An answer taken back: the question is unanswered again. */
    public void deleteSubmitDataById(String qid) {
        // Only the answer is removed; the favourite flag stays, and an unknown id changes nothing.
        JSONObject state = store.getJSONObject(qid);
        if (state != null) {
            state.remove("answer");
        }
        refreshAnswerSheet();
    }

    // ---- the next button ----

    private int pageType(int pos) {
        if (pos < 0 || pos >= uiData.size()) {
            return 0;
        }
        // A page's type is that of its first item: 2 for a cover, 3 for a question page.
        return JsonUtil.toJSONObject(uiData.get(pos)).getJSONArray("uiList").getJSONObject(0).getIntValue("type");
    }

    /** The way on from a question that isn't the last: the next question, or the next part. */
    public String nextType2Or3(int nextPageType, int childPos, JSONArray uiList, String curIndexText, String maxSizeText) {
        // Resets nextType so the button goes on rather than confirming; e.g. child 1 of 3 gets the
        // next-question label, and the last child before a cover gets the next-part label.
        nextType = 3;
        if (childPos < uiList.size() - 1) {
            return "下一题";
        }
        return nextPageType == 2 ? "下一部分" : "下一题";
    }

    /** The last question of the exam: the button hands in. */
    public String lastQ2CalBtnText(String qid, int nextPageType) {
        // The hand-in label is given only when qid is the last item on the current page and no
        // page follows it.
        JSONArray uiList = JsonUtil.toJSONObject(uiData.get(curPagePos)).getJSONArray("uiList");
        String lastId = JsonUtil.getJsonData(uiList.getJSONObject(uiList.size() - 1), "data.question.id");
        return qid.equals(lastId) && nextPageType == 0 ? "交卷" : "下一题";
    }

    private void refreshBottomButton() {
        // A type of 0 for the next page means the current page is the last one.
        int type = pageType(curPagePos);
        int next = pageType(curPagePos + 1);
        // Reset first so a confirm mode left from the previous question does not carry over.
        nextType = 3;
        // On a cover the button only starts the group's questions.
        if (type == 2) {
            btnNext.setText("开始答题");
            return;
        }
        Fragment fragment = pagerAdapter.getItem(curPagePos);
        // The child position comes from the question fragment; for any other fragment the first
        // child is used.
        int child = fragment instanceof ExamDoParentFragmentExer ? ((ExamDoParentFragmentExer) fragment).curChildPagerPos : 0;
        JSONArray uiList = JsonUtil.toJSONObject(uiData.get(curPagePos)).getJSONArray("uiList");
        JSONObject question = uiList.getJSONObject(child).getJSONObject("data").getJSONObject("question");
        // A multiple-choice question with a non-empty userAnswer switches the button to confirm
        // mode (nextType 1).
        if ("multiple".equals(question.getString("t")) && !TextUtils.isEmpty(question.getString("userAnswer"))) {
            nextType = 1;
            btnNext.setText("选择完成");
        } else if (next == 0 && child == uiList.size() - 1) {
            btnNext.setText(lastQ2CalBtnText(question.getString("id"), next));
        } else {
            btnNext.setText(nextType2Or3(next, child, uiList, "", ""));
        }
    }

    private void btnNextEvent() {
        // Order of checks: confirm a multiple choice, then move to the next child, then to the
        // next outer page, and only at the end hand in.
        Fragment fragment = pagerAdapter.getItem(curPagePos);
        ExamDoParentFragmentExer questions = fragment instanceof ExamDoParentFragmentExer ? (ExamDoParentFragmentExer) fragment : null;
        if (nextType == 1 && questions != null) {
            questions.choose2complete();
        } else if (questions != null && questions.curChildPagerPos < questions.curChildPagerTotal - 1) {
            questions.vpChildContent.setCurrentItem(questions.curChildPagerPos + 1);
        } else if (curPagePos < pagerAdapter.getCount() - 1) {
            vpContent.setCurrentItem(curPagePos + 1);
        } else {
            handIn();
        }
    }

    // ---- the answer sheet ----

    private void refreshAnswerSheet() {
        // Each question's status is the "r" value of its stored answer, or 0 when there is no
        // answer, written into the group beans the adapter shows.
        for (ExerGroupBean group : questionsData) {
            for (int i = 0; i < group.questionList.size(); i++) {
                JSONObject answer = store.getJSONObject(group.questionList.get(i).id) == null ? null
                        : store.getJSONObject(group.questionList.get(i).id).getJSONObject("answer");
                group.questionListInfo.get(i).answerStatusCode = answer == null ? 0 : answer.getIntValue("r");
            }
        }
        // While the sheet is hidden only the beans are updated; toggleAnswerSheet refreshes again
        // on opening so no change is missed.
        if (answerAdapter != null && llAnswerSheet.getVisibility() == View.VISIBLE) {
            answerAdapter.clear();
            answerAdapter.addAll(questionsData);
        }
    }

    private void toggleAnswerSheet() {
        if (llAnswerSheet.getVisibility() == View.VISIBLE) {
            llAnswerSheet.setVisibility(View.GONE);
            return;
        }
        llAnswerSheet.setVisibility(View.VISIBLE);
        refreshAnswerSheet();
    }

    /** The question's page, then the question in it. */
    public void jumpTo(int groupIndex, int questionIndex) {
        // The indices must be a key in places, otherwise place is null and the lookup fails.
        int[] place = (int[]) places.get(groupIndex + "_" + questionIndex);
        // The sheet is closed first so the chosen question is visible.
        llAnswerSheet.setVisibility(View.GONE);
        vpContent.setCurrentItem(place[0], false);
        // Pending fragment transactions are run so the target page's fragment is added before its
        // child pager is used.
        getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = pagerAdapter.getItem(place[0]);
        // The child is selected only once the fragment has created its child pager.
        if (fragment instanceof ExamDoParentFragmentExer && ((ExamDoParentFragmentExer) fragment).vpChildContent != null) {
            ((ExamDoParentFragmentExer) fragment).setCurrent(place[1]);
        }
    }

    // ---- handing in ----

    private void handIn() {
        // The timer and both hand-in buttons can all call this; the flag stops a second submission
        // while one is under way or after one has succeeded.
        if (handingIn) {
            return;
        }
        handingIn = true;
        // The countdown stops as the submission starts.
        handler.removeCallbacks(tick);
        JSONObject data = new JSONObject();
        // Every question in the store is sent with its favourite flag; an answered one also
        // carries only its "a" value, not r, g or s.
        for (String qid : store.keySet()) {
            JSONObject state = store.getJSONObject(qid);
            JSONObject sent = new JSONObject();
            sent.put("favorite", state.getBooleanValue("favorite"));
            if (state.getJSONObject("answer") != null) {
                JSONObject answer = new JSONObject();
                answer.put("a", state.getJSONObject("answer").getString("a"));
                sent.put("answer", answer);
            }
            data.put(qid, sent);
        }
        JSONObject body = new JSONObject();
        body.put("se_id", seId);
        // Seconds used, truncated; e.g. 1,234,567 ms elapsed sends 1234.
        body.put("used", (System.currentTimeMillis() - startTime) / 1000);
        body.put("data", data);
        loading.start();
        new Api(unit.unitKey, submitAction, body.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String content, boolean flag) {
                // The loading view is closed only if it is showing.
                if (loading.isShow()) {
                    loading.finish();
                }
                // rt is null when the response is not JSON or has no rt object.
                JSONObject rt = JsonUtil.toJSONObject(content) == null ? null : JsonUtil.toJSONObject(content).getJSONObject("rt");
                // On failure the flag is cleared so the user can hand in again; the busy message
                // is shown when there is no rt.
                if (rt == null || !rt.getBooleanValue("s")) {
                    handingIn = false;
                    Alert.open(rt == null ? "服务器忙" : JsonUtil.getJsonData(rt, "d.msg"));
                    return;
                }
                Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
                // On success the server's message is shown and its next command is run with this
                // activity.
                Pdu.cmd.run(ExamDoexamActivity.this, JsonUtil.getJsonData(rt, "d.cmd_next.cmdType"), JsonUtil.getJsonData(rt, "d.cmd_next.param"));
            }

            @Override
            public void onError(String msg) {
                if (loading.isShow()) {
                    loading.finish();
                }
                handingIn = false;
                Alert.open(msg);
            }
        }, this).request();
    }

    /**
     * Shared click handler for the back area, sheet toggle, next button and hand-in text.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                onBackPressed();
                break;
            case R.id.ll_topbar_right:
                toggleAnswerSheet();
                break;
            case R.id.btn_next:
                btnNextEvent();
                break;
            case R.id.tv_hand_in:
                handIn();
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

    @Override
    protected void onDestroy() {
        // Removes any pending tick so no countdown update, and no timed hand-in, runs after
        // destruction.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
