package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ExpandableListView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.exer_chapter.adapter.ExerChapterExpandListAdapter;
import com.drasavio.futures.units.exer_chapter.page.ExerChapterActivity;
import com.drasavio.futures.units.exer_doexercise.page.ExerDoexerciseActivity;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Chapter practice from the app's start: a guest picks the subject through the picker, the
 * chapter list opens and a point is practised, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerTest {
    private StubServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        server = AppDriver.newServer();
    }

    private JSONObject user() {
        return server.users.values().iterator().next();
    }

    /** Guest, exer_chapter (subject-gated): the picker, its first subject (qh_fg), the list. */
    private ExerChapterActivity chapters() {
        PortalActivity portal = UserSubjectTest.guest(app);
        user().getJSONObject("setting").put("subjectgroup", "qh");
        Pdu.cmd.run(portal, "openUnit", CommonUtil.genClickEventJson("exer_chapter", null, ""));
        UserSubjectActivity picker = (UserSubjectActivity) app.follow();
        AppDriver.waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rv_subject)).getAdapter() != null);
        RecyclerView rv = picker.findViewById(R.id.rv_subject);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExerChapterActivity page = (ExerChapterActivity) app.follow();
        AppDriver.waitFor(() -> ((ExpandableListView) page.findViewById(R.id.elv_chapter)).getExpandableListAdapter() != null);
        AppDriver.settle();
        return page;
    }

    private static ExerChapterExpandListAdapter adapter(ExerChapterActivity page) {
        return (ExerChapterExpandListAdapter) ((ExpandableListView) page.findViewById(R.id.elv_chapter)).getExpandableListAdapter();
    }

    /** Practises the group's point (or its child's) as its row's button does. */
    private ExerDoexerciseActivity practise(ExerChapterActivity page, int group, int child) {
        ExpandableListView list = page.findViewById(R.id.elv_chapter);
        View row = child < 0 ? adapter(page).getGroupView(group, false, null, list)
                : adapter(page).getChildView(group, child, false, null, list);
        row.findViewById(R.id.fl_exercise).performClick();
        ExerDoexerciseActivity exercise = (ExerDoexerciseActivity) app.follow();
        AppDriver.waitFor(() -> exercise.vpContent.getAdapter() != null);
        AppDriver.settle();
        return exercise;
    }


    private static void next(ExerDoexerciseActivity exercise) {
        exercise.btnNext.performClick();
        AppDriver.settle();
    }

    /** The view of the question whose text starts with text (among the pages built). */
    private static View question(Activity page, String text) {
        View content = find(page.getWindow().getDecorView(), v -> v.getId() == R.id.tv_question_content
                && ((TextView) v).getText().toString().startsWith(text));
        while (content.getId() != R.id.fragment_do_exercise) {
            content = (View) content.getParent();
        }
        return content;
    }

    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the options (R.id.linear_answer_*) of the question. */
    private static void answer(ExerDoexerciseActivity exercise, String text, int... options) {
        View question = question(exercise, text);
        for (int option : options) {
            question.findViewById(option).performClick();
            AppDriver.settle();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONObject state(ExerDoexerciseActivity exercise, String qid) {
        return JSON.parseObject(exercise.getSubmitData(qid));
    }

    @Test
    public void theChapterListShowsTheSubjectsPointsWithProgressAndPractisesOne() {
        ExerChapterActivity page = chapters();
        assertEquals("qh_fg", Pdu.dp.get("p.user.setting.subject"));
        assertEquals(2, adapter(page).getGroupCount());
        assertEquals("第一章 期货市场法律法规", adapter(page).getGroup(0).name);
        assertEquals(9, adapter(page).getGroup(0).questiontotal);
        assertEquals(2, adapter(page).getChildrenCount(0));
        assertTrue(AppDriver.texts(page).contains("期货法律法规"));

        ExerDoexerciseActivity exercise = practise(page, 0, 1);
        assertEquals("{\"point\":\"qh_fg_1_2\"}", exercise.unit.constructParam);
        assertTrue(AppDriver.texts(exercise).toString(), AppDriver.texts(exercise).contains("第二节 期货公司监督管理"));
    }

    @Test
    public void singleMultipleAndTrueFalseAnswersAreMarkedOnThePageAndByTheServer() {
        ExerDoexerciseActivity exercise = practise(chapters(), 0, 0);
        assertTrue(AppDriver.texts(exercise).contains("共 6 题"));
        assertEquals("开始练习", exercise.btnNext.getText().toString());
        next(exercise);
        assertEquals("开始答题", exercise.btnNext.getText().toString());
        next(exercise);
        assertEquals("查看解析", exercise.btnNext.getText().toString());
        // Single choice: the right one moves on at once, a wrong one shows the answers.
        answer(exercise, "期货交易所的设立", R.id.linear_answer_a);
        assertEquals(3, exercise.curPagePos);
        answer(exercise, "期货交易应当", R.id.linear_answer_c);
        View q2 = question(exercise, "期货交易应当");
        assertEquals(View.VISIBLE, q2.findViewById(R.id.ll_bottom_parse).getVisibility());
        assertEquals("B", text(q2, R.id.tv_correct_answer));
        assertEquals("C", text(q2, R.id.tv_your_answer));
        assertEquals("本组结果", exercise.btnNext.getText().toString());
        next(exercise);
        next(exercise);
        next(exercise);
        // Multiple choice: picked in any order, marked once the choice is complete.
        answer(exercise, "期货交易所的职责", R.id.linear_answer_e, R.id.linear_answer_c, R.id.linear_answer_a, R.id.linear_answer_b);
        assertEquals("选择完成", exercise.btnNext.getText().toString());
        next(exercise);
        answer(exercise, "期货公司可以从事", R.id.linear_answer_a, R.id.linear_answer_b);
        next(exercise);
        assertEquals("A、B", text(question(exercise, "期货公司可以从事"), R.id.tv_your_answer));
        next(exercise);
        next(exercise);
        next(exercise);
        // True/false.
        answer(exercise, "期货公司可以为客户", R.id.linear_answer_true);
        assertEquals("错", text(question(exercise, "期货公司可以为客户"), R.id.tv_correct_answer));
        next(exercise);
        answer(exercise, "期货交易实行", R.id.linear_answer_true);
        String[] marks = {"q1 A 1", "q2 C 0", "q3 A,B,C,E 1", "q13 A,B 0", "q4 t 0", "q5 t 1"};
        for (String mark : marks) {
            String[] m = mark.split(" ");
            JSONObject answer = state(exercise, m[0]).getJSONObject("answer");
            assertEquals(mark, m[1] + " " + m[2], answer.getString("a") + " " + answer.getString("r"));
        }
        assertEquals("完成练习", exercise.btnNext.getText().toString());
        next(exercise);
        Activity summary = app.follow();
        AppDriver.waitFor(() -> user().getJSONObject("process") != null);
        AppDriver.settle();
        // The server marks from its data: its record, the wrongs and the progress home reads.
        JSONObject answers = user().getJSONObject("exer").getJSONObject("answers");
        for (String mark : marks) {
            String[] m = mark.split(" ");
            assertEquals(mark, m[2], answers.getJSONObject(m[0]).getString("r"));
        }
        assertEquals("[q13, q2, q4]", new java.util.TreeSet<>(user().getJSONObject("wrongs").keySet()).toString());
        assertEquals("6", Pdu.dp.get("p.user.process.exercise.chapter.subject.qh_fg.done"));
        assertEquals("qh_fg_1_1", Pdu.dp.get("p.user.record.exercise.chapter.qh_fg.point"));
        assertTrue(AppDriver.texts(summary).containsAll(java.util.Arrays.asList("3", "练习报告")));
    }
}
