/*
 * Covers chapter practice from the app's start as a guest, against a fresh server for each test.
 * chapters() picks the first subject through the picker and opens the chapter list. practise()
 * starts a point's exercise from a group or child row, and the other helpers answer, press next
 * and lay views out so lists build their rows. setUp swaps the shared Pdu.cmd for a subclass that
 * logs each command and then runs it; tearDown restores the saved runner. The tests check the list
 * and its offline reuse, marking on the page and on the server, the next button's walk,
 * favourites, consolidation, corrections, notes, likes, image preview, sharing and reading
 * settings.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import cn.net.liantigou.pdu.Command;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.exer_chapter.adapter.ExerChapterExpandListAdapter;
import com.drasavio.futures.units.exer_chapter.page.ExerChapterActivity;
import com.drasavio.futures.units.exer_doexercise.page.ExerDoexerciseActivity;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * Chapter practice from the app's start: a guest picks the subject through the picker, the
 * chapter list opens and a point is practised, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerTest {
    private StubServer server;
    private final AppDriver app = new AppDriver();

    /**
     * Field initialisers run before setUp, so this holds the runner as it was before the
     * replacement, ready for tearDown to restore.
     */
    private final Command command = Pdu.cmd;
    /** The commands the app runs, "cmdType param". */
    private final List<String> commands = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        // The override calls super, so the app behaves as before, and records each command in
        // order so a test can check the latest one.
        Pdu.cmd = new Command() {
            @Override
            public void run(android.content.Context context, String cmdType, String param) {
                commands.add(cmdType + " " + param);
                super.run(context, cmdType, param);
            }
        };
    }

    @After
    public void tearDown() {
        Pdu.cmd = command;
    }

    private JSONObject user() {
        // Returns the first user record on the server, which these tests treat as the guest.
        return server.users.values().iterator().next();
    }

    /** Guest, exer_chapter (subject-gated): the picker, its first subject (qh_fg), the list. */
    private ExerChapterActivity chapters() {
        PortalActivity portal = UserSubjectTest.guest(app);
        // The subject group goes into the server record before exer_chapter runs, so the picker
        // lists that group's subjects.
        user().getJSONObject("setting").put("subjectgroup", "qh");
        // exer_chapter needs a subject, so it first opens the picker; the chapter list starts only
        // after a subject is picked.
        Pdu.cmd.run(portal, "openUnit", CommonUtil.genClickEventJson("exer_chapter", null, ""));
        UserSubjectActivity picker = (UserSubjectActivity) app.follow();
        AppDriver.waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rv_subject)).getAdapter() != null);
        RecyclerView rv = picker.findViewById(R.id.rv_subject);
        // The list is measured and laid out so it creates its view holders. Without this,
        // findViewHolderForAdapterPosition can return null.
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
        // A negative child selects the group row. Rows are built straight from the adapter, so a
        // child is reachable even while its group is collapsed.
        View row = child < 0 ? adapter(page).getGroupView(group, false, null, list)
                : adapter(page).getChildView(group, child, false, null, list);
        row.findViewById(R.id.fl_exercise).performClick();
        ExerDoexerciseActivity exercise = (ExerDoexerciseActivity) app.follow();
        // The exercise page is ready once its pager has an adapter.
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
        // Searches the whole window for the question text and climbs to that question's page root.
        // If nothing matches, it fails with a NullPointerException.
        View content = find(page.getWindow().getDecorView(), v -> v.getId() == R.id.tv_question_content
                && ((TextView) v).getText().toString().startsWith(text));
        while (content.getId() != R.id.fragment_do_exercise) {
            content = (View) content.getParent();
        }
        return content;
    }

    /**
     * Depth-first and checks the view itself first. Returns the first match, or null.
     */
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
        // Settling after each tap lets the page finish reacting to one option before the next is
        // tapped.
        for (int option : options) {
            question.findViewById(option).performClick();
            AppDriver.settle();
        }
    }

    /** Lays the view out as a screen would (lists inside it make their rows). */
    private static void layout(View view) {
        // The width is fixed at 1080 and the height left open, so the view measures its full
        // content. Laying it out at that height makes nested lists build all their rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Lays the page out on a tall screen. */
    private static void screen(Activity page) {
        View root = page.getWindow().getDecorView();
        // Unlike layout(), this fixes the whole window at 1080 by 3000, so the page's own
        // scrolling lists decide which rows exist.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 3000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONObject state(ExerDoexerciseActivity exercise, String qid) {
        // Parses the JSON that the page holds for the question's pending submission.
        return JSON.parseObject(exercise.getSubmitData(qid));
    }

    @Test
    public void theChapterListShowsTheSubjectsPointsWithProgressAndPractisesOne() {
        ExerChapterActivity page = chapters();
        assertEquals("qh_fg", Pdu.dp.get("p.user.setting.subject"));
        // Two chapters. The first totals 9 questions and has two child sections.
        assertEquals(2, adapter(page).getGroupCount());
        assertEquals("第一章 期货市场法律法规", adapter(page).getGroup(0).name);
        assertEquals(9, adapter(page).getGroup(0).questiontotal);
        assertEquals(2, adapter(page).getChildrenCount(0));
        assertTrue(AppDriver.texts(page).contains("期货法律法规"));

        ExerDoexerciseActivity exercise = practise(page, 0, 1);
        // Child 1 of group 0 is point qh_fg_1_2, which is passed on as the unit's construct param.
        assertEquals("{\"point\":\"qh_fg_1_2\"}", exercise.unit.constructParam);
        assertTrue(AppDriver.texts(exercise).toString(), AppDriver.texts(exercise).contains("第二节 期货公司监督管理"));

        // A later start: home holds the same point tree, which the list shows with the server down.
        app.start(StartupActivity.class);
        Activity main = app.follow();
        AppDriver.settle();
        // The server stops only after home has settled, so the chapter list below can only use the
        // point tree already in the pool.
        server.stop();
        Pdu.cmd.run(main, "openUnit", CommonUtil.genClickEventJson("exer_chapter", null, ""));
        ExerChapterActivity again = (ExerChapterActivity) app.follow();
        AppDriver.waitFor(() -> adapter(again) != null);
        assertEquals("第一章 期货市场法律法规", adapter(again).getGroup(0).name);
        assertEquals(9, adapter(again).getGroup(0).questiontotal);
    }

    @Test
    public void singleMultipleAndTrueFalseAnswersAreMarkedOnThePageAndByTheServer() {
        ExerDoexerciseActivity exercise = practise(chapters(), 0, 0);
        // The point holds six questions; two presses of next pass the opening pages before q1.
        assertTrue(AppDriver.texts(exercise).contains("共 6 题"));
        assertEquals("开始练习", exercise.btnNext.getText().toString());
        next(exercise);
        assertEquals("开始答题", exercise.btnNext.getText().toString());
        next(exercise);
        assertEquals("查看解析", exercise.btnNext.getText().toString());
        // Single choice: the right one moves on at once, a wrong one shows the answers.
        answer(exercise, "期货交易所的设立", R.id.linear_answer_a);
        // A right single choice moves straight on, here to page position 3.
        assertEquals(3, exercise.curPagePos);
        // A wrong choice, C, stays on the page and shows the explanation with B as correct and C
        // as the user's answer.
        answer(exercise, "期货交易应当", R.id.linear_answer_c);
        View q2 = question(exercise, "期货交易应当");
        assertEquals(View.VISIBLE, q2.findViewById(R.id.ll_bottom_parse).getVisibility());
        assertEquals("B", text(q2, R.id.tv_correct_answer));
        assertEquals("C", text(q2, R.id.tv_your_answer));
        // q2 ends the first group, so the button now offers the group result.
        assertEquals("本组结果", exercise.btnNext.getText().toString());
        // Three presses carry on past the first group's end to the multiple-choice questions.
        next(exercise);
        next(exercise);
        next(exercise);
        // Multiple choice: picked in any order, marked once the choice is complete (which keeps
        // the favourite).
        answer(exercise, "期货交易所的职责", R.id.fl_favorite, R.id.linear_answer_e, R.id.linear_answer_c,
                R.id.linear_answer_a, R.id.linear_answer_b);
        assertEquals("选择完成", exercise.btnNext.getText().toString());
        next(exercise);
        // The favourite ticked before the options survives the marking.
        assertTrue(state(exercise, "q3").getBooleanValue("favorite"));
        answer(exercise, "期货公司可以从事", R.id.linear_answer_a, R.id.linear_answer_b);
        next(exercise);
        // The page joins a multiple-choice answer with "、".
        assertEquals("A、B", text(question(exercise, "期货公司可以从事"), R.id.tv_your_answer));
        next(exercise);
        next(exercise);
        next(exercise);
        // True/false.
        answer(exercise, "期货公司可以为客户", R.id.linear_answer_true);
        assertEquals("错", text(question(exercise, "期货公司可以为客户"), R.id.tv_correct_answer));
        next(exercise);
        answer(exercise, "期货交易实行", R.id.linear_answer_true);
        // Each entry holds the question, the stored answer and r (1 right, 0 wrong). The stored
        // answer is joined in option order: q3 was tapped E, C, A, B and is stored as "A,B,C,E".
        String[] marks = {"q1 A 1", "q2 C 0", "q3 A,B,C,E 1", "q13 A,B 0", "q4 t 0", "q5 t 1"};
        for (String mark : marks) {
            String[] m = mark.split(" ");
            JSONObject answer = state(exercise, m[0]).getJSONObject("answer");
            // The entry itself is the failure message, so a failing assertion names the question.
            assertEquals(mark, m[1] + " " + m[2], answer.getString("a") + " " + answer.getString("r"));
        }
        assertEquals("完成练习", exercise.btnNext.getText().toString());
        next(exercise);
        // Finishing opens the summary page; the server writing a process record shows that the
        // submission arrived.
        Activity summary = app.follow();
        AppDriver.waitFor(() -> user().getJSONObject("process") != null);
        AppDriver.settle();
        // The server marks from its data: its record, the wrongs and the progress home reads.
        JSONObject answers = user().getJSONObject("exer").getJSONObject("answers");
        for (String mark : marks) {
            String[] m = mark.split(" ");
            // The server's own marking of each question matches the page's.
            assertEquals(mark, m[2], answers.getJSONObject(m[0]).getString("r"));
        }
        // The wrong answers are q2, q4 and q13. A TreeSet sorts strings, so q13 comes before q2.
        assertEquals("[q13, q2, q4]", new java.util.TreeSet<>(user().getJSONObject("wrongs").keySet()).toString());
        // Pool progress and the last point practised come back from the server's answer.
        assertEquals("6", Pdu.dp.get("p.user.process.exercise.chapter.subject.qh_fg.done"));
        assertEquals("qh_fg_1_1", Pdu.dp.get("p.user.record.exercise.chapter.qh_fg.point"));
        assertTrue(AppDriver.texts(summary).containsAll(java.util.Arrays.asList("3", "练习报告")));
        // The point tree in the pool is updated too; its first point now counts 6 done.
        assertEquals(6, Pdu.dp.getJsonArray("p.point.qh_fg").getJSONObject(0).getJSONObject("comprehensive").getIntValue("allDone"));

        // The first group's wrong answers, from the answers handed on after the submission.
        screen(summary);
        // The summary is laid out first so the wrong-answers link exists in the view tree.
        find(summary.getWindow().getDecorView(), v -> v.getId() == R.id.tv_wrong_parse).performClick();
        Activity review = app.follow();
        assertTrue(AppDriver.texts(review).containsAll(java.util.Arrays.asList("期货交易应当在依法设立的什么场所进行？", "B", "C")));
        // Back runs the server's command: close, with a reload for the chapter list.
        summary.findViewById(R.id.ll_back_container).performClick();
        AppDriver.settle();
        // The back button runs the command the server sent: close the page with a reload result
        // for the chapter list.
        assertTrue(summary.isFinishing());
        assertEquals("reload", shadowOf(summary).getResultIntent().getStringExtra("action"));
    }

    @Test
    public void theNextButtonWalksGroupsAndMaterialPagesAndTheGroupSummaryOpensTheReview() {
        ExerDoexerciseActivity exercise = practise(chapters(), 0, 1);
        next(exercise);
        next(exercise);
        // Check parse answers "don't know".
        next(exercise);
        assertEquals("不会", text(question(exercise, "期货公司的注册资本"), R.id.tv_your_answer));
        assertEquals("本组结果", exercise.btnNext.getText().toString());
        // At a group's result, the button offers the next group.
        next(exercise);
        assertEquals("下一组", exercise.btnNext.getText().toString());
        next(exercise);
        // The next group opens with the cover page of the material analysis questions.
        assertTrue(AppDriver.texts(exercise).contains("材料分析题"));
        next(exercise);
        // One page: the material in tabs above its two questions.
        assertTrue(AppDriver.texts(exercise).containsAll(java.util.Arrays.asList("材料一", "材料二")));
        // Each question of the page shares itself.
        question(exercise, "根据材料").findViewById(R.id.fl_share).performClick();
        // Sharing runs a command; the log filled by setUp shows that its param names q7.
        assertTrue(commands.get(commands.size() - 1).contains("qid=q7"));
        answer(exercise, "根据材料", R.id.linear_answer_a);
        // Both material questions share page 5, so a right answer to the first leaves the page in
        // place. The button offers the explanation until the second is answered.
        assertEquals(5, exercise.curPagePos);
        assertEquals("查看解析", exercise.btnNext.getText().toString());
        answer(exercise, "监管机构对该公司", R.id.linear_answer_a);
        assertEquals("本组结果", exercise.btnNext.getText().toString());
        next(exercise);
        // The group result sits at page 6. One of two questions was right, so it shows 1, /2 and
        // 50.
        assertEquals(6, exercise.curPagePos);
        assertTrue(AppDriver.texts(exercise).containsAll(java.util.Arrays.asList("1", "/2道", "50")));

        // The wrong answers, read-only, with the explanations.
        exercise.findViewById(R.id.ll_parse_left).performClick();
        Activity review = app.follow();
        List<String> texts = AppDriver.texts(review);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("错题解析", "材料一", "B", "A",
                "挪用客户保证金的，责令改正，给予警告，并处罚款。")));
        // The review holds only wrong answers, so the first material question, answered right, is
        // absent.
        assertTrue(!texts.toString().contains("根据材料"));
        assertEquals("关闭解析", ((TextView) review.findViewById(R.id.btn_next)).getText().toString());
        // In the review, the next button closes the page instead of moving on.
        review.findViewById(R.id.btn_next).performClick();
        AppDriver.settle();
        assertTrue(review.isFinishing());
    }

    @Test
    public void favouritesAndConsolidatedMarksTravelWithTheNextRequestAndACorrectionNeedsAType() {
        ExerChapterActivity page = chapters();
        // A wrongs entry for q1 is planted before practice so that the page offers consolidation
        // for q1.
        user().put("wrongs", JSON.parseObject("{\"q1\":{\"subject\":\"qh_fg\",\"point\":\"qh_fg_1_1\",\"wstatus\":1}}"));
        ExerDoexerciseActivity exercise = practise(page, 0, 0);
        next(exercise);
        next(exercise);
        View q1 = question(exercise, "期货交易所的设立");
        assertEquals("[ 举一反三 ]", text(q1, R.id.tv_consolidate));
        // Consolidating switches the label at once, before anything is sent.
        q1.findViewById(R.id.fl_consolidate).performClick();
        assertEquals("[ 已巩固 ]", text(q1, R.id.tv_consolidate));
        // Three presses toggle the favourite on, off and on; the pending state is checked after
        // each one.
        for (boolean favorite : new boolean[]{true, false, true}) {
            q1.findViewById(R.id.fl_favorite).performClick();
            assertEquals(favorite, state(exercise, "q1").getBooleanValue("favorite"));
        }
        // Consolidation shows in the pending submission as wstatus 3.
        assertEquals(3, state(exercise, "q1").getIntValue("wstatus"));

        // The error report: refused by the page until a type is ticked, then sent.
        q1.findViewById(R.id.iv_question).performClick();
        Activity correction = app.follow();
        // The send button starts disabled until an error type is ticked.
        assertTrue(!correction.findViewById(R.id.ll_topbar_right).isEnabled());
        ((CheckBox) find(correction.getWindow().getDecorView(), v -> v instanceof CheckBox
                && ((CheckBox) v).getText().toString().equals("答案有误"))).setChecked(true);
        ((TextView) correction.findViewById(R.id.et_feedback)).setText("选项B也对");
        assertTrue(correction.findViewById(R.id.ll_topbar_right).isEnabled());
        ((TextView) correction.findViewById(R.id.et_feedback)).setText("");
        // Clearing the text keeps the button enabled, so only the ticked type gates it.
        assertTrue(correction.findViewById(R.id.ll_topbar_right).isEnabled());
        ((TextView) correction.findViewById(R.id.et_feedback)).setText("选项B也对");
        correction.findViewById(R.id.ll_topbar_right).performClick();
        AppDriver.waitFor(correction::isFinishing);
        assertEquals("感谢您的纠错", ShadowToast.getTextOfLatestToast());
        // The server stores the text, the question, the ticked type and the user's id.
        assertEquals(JSON.parseObject("{\"content\":\"选项B也对\",\"qid\":\"q1\",\"type\":[2],\"uid\":\"" + user().getString("id") + "\"}"),
                server.data.getJSONArray("corrections").getJSONObject(0));
        // The submit store went with that request.
        assertTrue(user().getJSONObject("exer").getJSONObject("favorites").getBooleanValue("q1"));
        // The server's wrongs entry now carries the consolidated status from the submit store.
        assertEquals(3, user().getJSONObject("wrongs").getJSONObject("q1").getIntValue("wstatus"));
    }

    @Test
    public void myNoteIsWrittenTheNotesPageLoadsMoreAndANoteLikedTwiceCountsOnce() {
        ExerDoexerciseActivity exercise = practise(chapters(), 0, 0);
        next(exercise);
        next(exercise);
        // A wrong answer opens the explanation area, where the notes appear.
        answer(exercise, "期货交易所的设立", R.id.linear_answer_b);
        View q1 = question(exercise, "期货交易所的设立");
        // Laid out so the note lists inside the question build their rows.
        layout(q1);
        assertTrue(AppDriver.texts(q1).toString(), AppDriver.texts(q1).containsAll(java.util.Arrays.asList("还没有笔记，点右边写一条", "王老师", "学员小李", "查看更多笔记")));

        q1.findViewById(R.id.iv_write_note).performClick();
        Activity write = app.follow();
        ((TextView) write.findViewById(R.id.et_note)).setText("审批，不是备案");
        write.findViewById(R.id.ll_topbar_right).performClick();
        AppDriver.waitFor(write::isFinishing);
        // Robolectric does not pass the write page's result back by itself, so it is delivered to
        // the exercise page by hand.
        shadowOf(exercise).receiveResult(shadowOf(exercise).getNextStartedActivityForResult().intent,
                shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        AppDriver.settle();
        // q1 is looked up and laid out again after the reload so the new note can be read.
        q1 = question(exercise, "期货交易所的设立");
        layout(q1);
        assertTrue(AppDriver.texts(q1).contains("审批，不是备案"));
        find(q1, v -> v.getId() == R.id.view_note_footer).performClick();
        Activity notes = app.follow();
        // Each round lays the page out again so that newly loaded rows exist. The end-of-list text
        // appears once every page of notes has loaded.
        AppDriver.waitFor(() -> {
            screen(notes);
            return AppDriver.texts(notes).contains("没有更多了");
        });
        assertEquals(java.util.Arrays.asList("笔记", "我的笔记", "审批，不是备案", "精华笔记", "王老师", "最新笔记", "学员小李",
                        "学员小张", "学员小赵"),
                AppDriver.texts(notes).stream().filter(t -> t.startsWith("学员") || t.endsWith("笔记")
                        || t.equals("王老师") || t.equals("审批，不是备案")).collect(java.util.stream.Collectors.toList()));
        View li = find(notes.getWindow().getDecorView(), v -> v.getId() == R.id.ll_note
                && AppDriver.texts(v).contains("学员小李"));
        // The same note is liked twice, with the page settling after each tap.
        for (int i = 0; i < 2; i++) {
            li.findViewById(R.id.ll_thumbsup_container).performClick();
            AppDriver.settle();
        }
        screen(notes);
        View liked = find(notes.getWindow().getDecorView(), v -> v.getId() == R.id.ll_note
                && AppDriver.texts(v).contains("学员小李"));
        // The page shows 3 likes, while the server lists the user only once in that note's liked
        // list.
        assertEquals("3", text(liked, R.id.tv_thumbsup_sum));
        assertEquals(1, server.data.getJSONObject("notes").getJSONArray("q1").getJSONObject(1).getJSONArray("liked").size());
    }

    private static void touch(View view, int action, long time, float x, float y) {
        // The down time and event time are the same; recycle returns the event to MotionEvent's
        // pool after dispatch.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, long time, float x, float y) {
        // Up follows down after 20 ms at the same point, so the view treats it as a tap.
        touch(view, MotionEvent.ACTION_DOWN, time, x, y);
        touch(view, MotionEvent.ACTION_UP, time + 20, x, y);
    }

    @Test
    public void aQuestionsImageOpensFullScreenZoomsAndClosesAndTheQuestionIsShared() {
        ExerDoexerciseActivity exercise = practise(chapters(), 0, 0);
        next(exercise);
        next(exercise);
        answer(exercise, "期货交易所的设立", R.id.linear_answer_a);
        answer(exercise, "期货交易应当", R.id.linear_answer_c);
        View q2 = question(exercise, "期货交易应当");
        layout(q2);
        // The explanation's picture.
        TextView content = q2.findViewById(R.id.tv_parseman_content);
        // The tap is aimed at the "[img]" span. Its x comes from the text layout at the marker's
        // offset, 2 px inside it, and its y is the middle of that line. Padding is added because
        // touch coordinates are relative to the view, not the text.
        int offset = content.getText().toString().indexOf("[img]");
        android.text.Layout text = content.getLayout();
        int line = text.getLineForOffset(offset);
        long now = SystemClock.uptimeMillis();
        tap(content, now, text.getPrimaryHorizontal(offset) + 2 + content.getTotalPaddingLeft(),
                (text.getLineTop(line) + text.getLineBottom(line)) / 2f + content.getTotalPaddingTop());
        Activity preview = app.follow();
        assertTrue(preview.getIntent().getStringExtra("imageUrl").endsWith("/files/icon/logo.png"));
        screen(preview);
        PhotoView photo = preview.findViewById(R.id.iv_pic);
        now = SystemClock.uptimeMillis();
        // Two taps 100 ms apart form a double tap, which zooms the PhotoView to 1.75.
        tap(photo, now, 540, 1500);
        tap(photo, now + 100, 540, 1500);
        assertEquals(1.75f, photo.getScale(), 0.01f);
        // A later single tap near the corner closes the preview. idleFor lets the single-tap delay
        // pass before the check.
        tap(photo, now + 1000, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(preview.isFinishing());

        // Sharing: the share sheet, then the share service's answer (unavailable here).
        q2.findViewById(R.id.fl_share).performClick();
        AppDriver.settle();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // The share sheet lists six targets; item 1 is chosen.
        assertEquals(6, sheet.getListView().getAdapter().getCount());
        sheet.getListView().performItemClick(null, 1, 1);
        AppDriver.settle();
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReadingSettingsSetTheFontSizeAndTheNightMode() throws Exception {
        ExerDoexerciseActivity exercise = practise(chapters(), 0, 0);
        exercise.findViewById(R.id.ll_topbar_right).performClick();
        AppDriver.settle();
        // settingPopWin is private, so it is read by reflection.
        java.lang.reflect.Field field = ExerDoexerciseActivity.class.getDeclaredField("settingPopWin");
        field.setAccessible(true);
        PopupWindow settings = (PopupWindow) field.get(exercise);
        assertTrue(settings.isShowing());
        View seekBar = settings.getContentView().findViewById(R.id.sb_font_line);
        layout(settings.getContentView());
        long now = SystemClock.uptimeMillis();
        // A tap at the seek bar's right end selects its largest step, which is stored in the pool
        // as "3".
        tap(seekBar, now, seekBar.getWidth() - 1, seekBar.getHeight() / 2f);
        assertEquals("3", Pdu.dp.get("p.user.setting.dynamicfontsize"));
        // 30 plus the largest step (dynamicfontsize.android.3) of the config.
        assertEquals(15 + 4, exercise.sp30dynamic);

        settings.getContentView().findViewById(R.id.ll_night_container).performClick();
        // Night mode is saved in the "config" preferences and dims the window to 0.2 brightness.
        assertTrue(exercise.getSharedPreferences("config", 0).getBoolean("isDark", false));
        assertEquals(0.2f, exercise.getWindow().getAttributes().screenBrightness, 0.01f);
    }
}
