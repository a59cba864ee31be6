/*
 * Runs exam flows from the app's start as a guest, with a fresh server for each test. item() picks
 * the first subject through the picker, drains the pages home opens and then opens exam item ei1
 * by command. cover() opens an exam's cover from its list row, start() begins the exam, and
 * takeSe1() answers two questions, hands in and passes the exam page's result back to the cover.
 * The tests check the item list, an open cover and a locked one, marking and ranking on the
 * server, answer-sheet jumps, a multiple-choice favourite and the review. Questions are found by
 * the start of their text across the whole window.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.exam_doexam.page.activity.ExamCoverActivity;
import com.drasavio.futures.units.exam_doexam.page.activity.ExamDoexamActivity;
import com.drasavio.futures.units.exam_doexam.page.activity.ExamParseActivity;
import com.drasavio.futures.units.exam_item.page.ExamItemActivity;
import com.drasavio.futures.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Exams from the app's start: a guest, the command that opens an exam item (ei1), an exam's
 * cover, taking it (answers, the answer sheet, handing in) and reviewing it, against the server
 * stand-in (data/exams.json; r902 and r903 took se1 before: 6 points in 900 s and in 700 s).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Replaced in setUp for each test; guest() and result() read users from it.
     */
    private StubServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // newServer stops the previous server and points the app at this one, so every test starts
        // with new users.
        server = AppDriver.newServer();
    }

    /** A guest who chose the subject qh_fg (the subject picker's first row), then the item ei1. */
    private ExamItemActivity item() {
        Activity from = FromStart.asGuest(app);
        // The subject group is written straight into the guest's server record before the picker
        // opens, so that the picker lists that group's subjects.
        guest().getJSONObject("setting").put("subjectgroup", "qh");
        Pdu.cmd.run(from, "openUnit", CommonUtil.genClickEventJson("user_subject", null, ""));
        Activity picker = app.follow();
        AppDriver.waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rv_subject)).getAdapter() != null);
        AppDriver.settle();
        // Adapter position 0 is the first subject; the wait that follows confirms it was stored as
        // qh_fg.
        FromStart.list(picker.findViewById(R.id.rv_subject)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.waitFor(() -> "qh_fg".equals(Pdu.dp.get("p.user.setting.subject")));
        AppDriver.settle();
        app.follow();   // home, which the first subject opens (it sends the subject's point tree)
        AppDriver.settle();
        // getNextStartedActivity removes each intent it returns, so this empty loop discards every
        // page home queued. The next follow() then starts the exam item, not a leftover page.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // pages the home opens
        }
        ExamItemActivity item = (ExamItemActivity) FromStart.open(app, from, "exam_item", "{\"ei_id\":\"ei1\"}");
        // The item list's adapter is set once the item's data has arrived.
        AppDriver.waitFor(() -> item.<RecyclerView>findViewById(R.id.rv_exam_item).getAdapter() != null);
        return item;
    }

    private ExamCoverActivity cover(ExamItemActivity item, String name) {
        FromStart.row(FromStart.list(item.<RecyclerView>findViewById(R.id.rv_exam_item)), name).performClick();
        ExamCoverActivity cover = (ExamCoverActivity) app.follow();
        // The exam time text stays empty until the cover's data arrives, which makes it a ready
        // signal.
        AppDriver.waitFor(() -> ((TextView) cover.findViewById(R.id.tv_exam_time)).getText().length() > 0);
        return cover;
    }

    private ExamDoexamActivity start(ExamCoverActivity cover) {
        // On the cover, the bottom-right button starts the exam.
        FromStart.tap(cover.findViewById(R.id.tv_right_bottom));
        ExamDoexamActivity exam = (ExamDoexamActivity) app.follow();
        AppDriver.settle();
        return exam;
    }

    /** Taps the option of the question whose text starts with text. */
    private static void answer(Activity page, String text, int option) {
        // The option is looked up inside the question's own page, because every question page
        // reuses the same option ids.
        page(page, text).findViewById(option).performClick();
        AppDriver.settle();
    }

    private static View find(View view, String text) {
        // Matches the question text view whose text starts with the given prefix. The search is
        // depth-first, the first match wins and the method returns null when nothing matches.
        if (view.getId() == R.id.tv_question_content && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JSONObject guest() {
        return AppDriver.guestUser(server);
    }

    /**
     * Follows the user's record down to special exam "1". Any missing level gives null, so the
     * next call fails with a NullPointerException.
     */
    private static JSONObject result(JSONObject user) {
        return user.getJSONObject("process").getJSONObject("exam").getJSONObject("special_exam").getJSONObject("1");
    }

    /** Takes se1: q1 right (A), q2 wrong (A, the right one is B), the rest unanswered; hands in. */
    private ExamCoverActivity takeSe1(ExamItemActivity item) {
        ExamCoverActivity cover = cover(item, "法律法规专项模考（一）");
        ExamDoexamActivity exam = start(cover);
        // The first page is the exam's opening page; pressing next leaves it for the questions.
        assertEquals("开始答题", exam.btnNext.getText().toString());
        exam.btnNext.performClick();
        AppDriver.settle();
        answer(exam, "期货交易所的设立", R.id.linear_answer_a);
        answer(exam, "期货交易应当在", R.id.linear_answer_a);
        // getSubmitData returns the page's pending JSON for a question, so the choice of A shows
        // up before anything is handed in.
        assertEquals("A", JSONObject.parseObject(exam.getSubmitData("q2")).getJSONObject("answer").getString("a"));
        // The top bar's right button opens the answer sheet, which holds the hand-in button.
        exam.findViewById(R.id.ll_topbar_right).performClick();
        exam.findViewById(R.id.tv_hand_in).performClick();
        AppDriver.waitFor(() -> exam.isFinishing());
        // the closed page's result (closeUnit "reload"), as the system hands it to the cover
        shadowOf(cover).receiveResult(shadowOf(cover).getNextStartedActivityForResult().intent,
                shadowOf(exam).getResultCode(), shadowOf(exam).getResultIntent());
        // The progress block becomes visible once the cover reloads with the handed-in result.
        AppDriver.waitFor(() -> cover.findViewById(R.id.rl_progress).getVisibility() == View.VISIBLE);
        return cover;
    }

    @Test
    public void theExamItemListsItsSpecialExamsWithMyResults() {
        ExamItemActivity item = item();
        assertEquals("期货从业资格专项模考", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(AppDriver.texts(item).contains("按科目分专项的限时模考，交卷后出分和排名"));
        RecyclerView list = FromStart.list(item.<RecyclerView>findViewById(R.id.rv_exam_item));
        // Exam item ei1 lists three special exams.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = FromStart.row(list, "法律法规专项模考（一）");
        assertTrue(AppDriver.texts(row).contains("30分钟 · 6题"));
        assertTrue(AppDriver.texts(row).contains("王老师 · 期货法规精讲 · 全国"));
        assertTrue(AppDriver.texts(row).contains("未参加"));
        assertTrue(((TextView) row.findViewById(R.id.tv_exam_info)).getTextSize() > 0);
    }

    @Test
    public void theCoverShowsTheExamAndALockedExamCantStart() {
        ExamItemActivity item = item();
        ExamCoverActivity cover = cover(item, "法律法规专项模考（一）");
        java.util.List<String> texts = AppDriver.texts(cover);
        for (String t : new String[]{"法律法规专项模考（一）", "考试时长：30分钟", "2人参加", "题量", "6题", "总分", "7分",
                "王老师", "考试说明", "每天 08:00-22:00 开放", "下一场：法律法规专项模考（二）", "开始考试"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // An open exam hides both the lock block and the progress block until it has been taken.
        assertEquals(View.GONE, cover.findViewById(R.id.ll_block).getVisibility());
        assertEquals(View.GONE, cover.findViewById(R.id.rl_progress).getVisibility());

        cover.finish();
        ExamCoverActivity locked = cover(item, "期货基础知识专项模考");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ll_block).getVisibility());
        assertTrue(AppDriver.texts(locked).contains("开通《法规历年真题》后可参加"));
        FromStart.tap(locked.findViewById(R.id.tv_right_bottom));
        assertEquals("开通《法规历年真题》后可参加", ShadowToast.getTextOfLatestToast());
        // A refused start must launch nothing, so no intent is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anExamHandedInIsMarkedFromTheDataAndRankedByScoreThenTime() {
        ExamItemActivity item = item();
        ExamCoverActivity cover = takeSe1(item);
        JSONObject mine = result(guest());
        // Score 1 comes from q1 right and q2 wrong. In the answers, r is 1 for right and 2 for
        // wrong; unanswered q3 is not stored at all.
        assertEquals(1, mine.getIntValue("score"));
        assertEquals(1, mine.getJSONObject("answers").getJSONObject("q1").getIntValue("r"));
        assertEquals(2, mine.getJSONObject("answers").getJSONObject("q2").getIntValue("r"));
        assertFalse(mine.getJSONObject("answers").containsKey("q3"));
        // Ranking goes by score, then by time. r903 and r902 both scored 6, and r903's 700 s beats
        // r902's 900 s, so they are first and second. The guest's 1 point comes third.
        assertEquals(3, mine.getIntValue("ranking"));
        assertEquals(1, result(server.users.get("r903")).getIntValue("ranking"));
        assertEquals(2, result(server.users.get("r902")).getIntValue("ranking"));
        assertTrue(AppDriver.texts(cover).contains("3人参加"));
        assertTrue(AppDriver.texts(cover).contains("1分 / 第3名"));

        cover.finish();
        // Pausing and resuming the item page through its controller makes it reload, so its row
        // shows the new rank and score.
        app.pages.stream().filter(c -> c.get() == item).findFirst().get().pause().resume();
        AppDriver.waitFor(() -> FromStart.row(FromStart.list(item.<RecyclerView>findViewById(R.id.rv_exam_item)), "排名 3 · 得分 1") != null);
    }

    @Test
    public void theAnswerSheetJumpsToAQuestion() {
        ExamDoexamActivity exam = start(cover(item(), "法律法规专项模考（一）"));
        exam.findViewById(R.id.ll_topbar_right).performClick();
        RecyclerView sheet = FromStart.list(exam.findViewById(R.id.erv_answer));
        // The answer sheet has three sections; child 2 is the third one.
        assertEquals(3, sheet.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(sheet).contains("三、判断题"));
        GridView grid = sheet.getChildAt(2).findViewById(R.id.grid_question_number);
        // Position 1 of the third section is the exam's last question. The pager lands on item 8,
        // the sheet closes and the next button turns into hand-in.
        grid.performItemClick(null, 1, 1);
        AppDriver.settle();
        assertEquals(View.GONE, exam.findViewById(R.id.ll_answer_sheet).getVisibility());
        assertEquals(8, exam.vpContent.getCurrentItem());
        assertEquals("交卷", exam.btnNext.getText().toString());
    }

    @Test
    public void aFavouriteMultipleChoiceQuestionStaysAFavouriteWhenItsChoiceIsComplete() {
        ExamDoexamActivity exam = start(cover(item(), "法律法规专项模考（一）"));
        exam.findViewById(R.id.ll_topbar_right).performClick();
        GridView grid = FromStart.list(exam.findViewById(R.id.erv_answer)).getChildAt(1).findViewById(R.id.grid_question_number);
        // Position 0 of the second section is the first multiple-choice question, whose text
        // begins as found below.
        grid.performItemClick(null, 0, 0);
        AppDriver.settle();
        View q3 = page(exam, "期货交易所的职责");
        // The favourite is marked before the question is answered, so the test checks that
        // completing the choice does not clear it.
        q3.findViewById(R.id.fl_favorite).performClick();
        answer(exam, "期货交易所的职责", R.id.linear_answer_a);
        // After an option is picked, the button offers to complete the choice; pressing it marks
        // the question.
        assertEquals("选择完成", exam.btnNext.getText().toString());
        exam.btnNext.performClick();
        AppDriver.settle();
        JSONObject state = JSONObject.parseObject(exam.getSubmitData("q3"));
        assertEquals("A", state.getJSONObject("answer").getString("a"));
        assertTrue(state.getBooleanValue("favorite"));
    }

    @Test
    public void theReviewShowsMyAnswerTheRightOneAndTheExplanation() {
        ExamCoverActivity cover = takeSe1(item());
        // After hand-in, the cover's bottom-left button opens the review of this attempt.
        FromStart.tap(cover.findViewById(R.id.tv_left_bottom));
        ExamParseActivity parse = (ExamParseActivity) app.follow();
        AppDriver.settle();
        assertTrue(AppDriver.texts(parse).contains("单项选择题"));
        // Two presses move the review along; the text search then finds q2 among the pages already
        // built.
        parse.btnNext.performClick();
        parse.btnNext.performClick();
        AppDriver.settle();
        View q2 = page(parse, "期货交易应当在");
        assertEquals("A", ((TextView) q2.findViewById(R.id.tv_your_answer)).getText().toString());
        assertEquals("B", ((TextView) q2.findViewById(R.id.tv_correct_answer)).getText().toString());
        // my wrong choice is marked wrong
        assertEquals(R.drawable.w_1, shadowOf(((ImageView) q2.findViewById(R.id.answer_a)).getDrawable()).getCreatedFromResId());
        assertTrue(AppDriver.texts(q2).toString(), AppDriver.texts(q2).stream().anyMatch(t -> t.startsWith("期货交易应当在依法设立的期货交易所")));
        parse.finish();

        // the switch: only the questions not answered right (q1 was right: 3 group covers, 5 questions)
        ((android.widget.CompoundButton) cover.findViewById(R.id.switch_btn)).setChecked(true);
        // With the switch on, the review holds only the questions not answered right.
        FromStart.tap(cover.findViewById(R.id.tv_left_bottom));
        ExamParseActivity wrongs = (ExamParseActivity) app.follow();
        assertEquals("错题解析", ((TextView) wrongs.findViewById(R.id.tv_topbar_title)).getText().toString());
        assertEquals(8, wrongs.uiData.size());
    }

    /** The question page (R.id.fragment_do_exercise) whose text starts with text. */
    private static View page(Activity page, String text) {
        // Climbs from the matching text view to the question page's root. If no question matches,
        // find gives null and this fails.
        View content = find(page.getWindow().getDecorView(), text);
        while (content.getId() != R.id.fragment_do_exercise) {
            content = (View) content.getParent();
        }
        return content;
    }
}
