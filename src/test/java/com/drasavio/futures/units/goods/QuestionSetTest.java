/*
 * Drives the app under Robolectric from a guest start through the question-set list, the sales
 * page, payment and the detail page, with its volume and exam tabs. Each test first puts goods, a
 * balance or progress straight on the guest's server record, then opens the pages, so what a page
 * shows depends on what was written before it opened. The statically imported Shop helpers tap
 * rows, wait for texts and check the commands the app ran. After a tap that starts a page,
 * app.follow() is called to get that page for the casts and checks that follow.
 */
package com.drasavio.futures.units.goods;

import static com.drasavio.futures.units.goods.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.exam_doexam.page.activity.ExamDoexamActivity;
import com.drasavio.futures.units.exer_doexercise.page.ExerDoexerciseActivity;
import com.drasavio.futures.units.user_question_set.adapter.QuestionSGPagerAdapter;
import com.drasavio.futures.units.user_question_set.page.UserQuestionSetDetailActivity;
import com.drasavio.futures.units.user_question_set.page.UserQuestionSetShoppingGuideActivity;
import com.drasavio.futures.units.user_question_set_list.page.UserQuestionSetListActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.Goods;
import stubs.server.StubServer;

/**
 * Question sets from the app's start: the list of the subject's sets (home menu
 * "模拟考试"), filtered by tag; the sales page; the detail page with its volumes and exams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class QuestionSetTest {
    /**
     * Serves every step of a test: the guest start in guestHome, and app.follow() after each tap
     * that opens a page.
     */
    private final AppDriver app = new AppDriver();
    private StubServer server;

    @Before
    public void setUp() {
        // A new server from AppDriver.newServer before each test, so goods, balances and progress
        // written in one test are not seen by the next.
        server = AppDriver.newServer();
    }

    /** The home menu's "模拟考试": the list of question sets. */
    private UserQuestionSetListActivity list(MainPage main) {
        // tapRow lays out the home RecyclerView and climbs from the menu text to its row. The cast
        // throws ClassCastException if the tap opened some other page.
        tapRow(main.findViewById(R.id.recyclerView), "模拟考试");
        return (UserQuestionSetListActivity) app.follow();
    }

    /** The list's owned set "法规历年真题": its detail page. */
    private UserQuestionSetDetailActivity ownedSet(MainPage main) {
        UserQuestionSetListActivity list = list(main);
        // The tap waits until an "已拥有" status is shown. An owned set opens its detail page, which
        // the cast needs, while a set not owned opens the sales page, as the first test shows.
        waitForText(list, "已拥有");
        tapRow(list.getWindow().getDecorView(), "法规历年真题");
        return (UserQuestionSetDetailActivity) app.follow();
    }

    @Test
    public void theListShowsTheSubjectsSetsWithTheStatusOfEachKindAndARowOpensItsSet() {
        // The subject goes into the guest setting before the guest starts, so the list is built
        // for qh_fg.
        MainPage main = guestHome(app, server, "qh_fg");
        UserQuestionSetListActivity list = list(main);
        waitForText(list, "全部题库", "当前科目", "期货法律法规", "法规历年真题", "免费", "法规考前押题", "￥39.90", "可用优惠券",
                "会员法规题库", "会员免费学");
        List<String> texts = AppDriver.texts(list);
        // Two set names that must not appear in qh_fg's list.
        assertFalse(texts.contains("基础知识真题"));
        assertFalse(texts.contains("课程配套题"));
        tapRow(list.getWindow().getDecorView(), "法规历年真题");
        // Nothing is owned yet, so the row leads to the sales page rather than the detail page.
        assertTrue(app.follow() instanceof UserQuestionSetShoppingGuideActivity);

        // Owned sets and sets of a held identity say so.
        Goods.give(guest(server), "question_set", "qs1");
        // Each list(main) call opens a new list page from the main page, so the new goods show
        // without reloading the old page.
        Goods.give(guest(server), "identity", "i1");
        list = list(main);
        waitForText(list, "已拥有", "会员免费学");
        Goods.give(guest(server), "question_set", "qs5");
        UserQuestionSetListActivity again = list(main);
        waitForText(again, "法规历年真题", "会员法规题库");
        // Polls until "已拥有" appears exactly twice, once for qs1 and once for qs5. A plain
        // waitForText would pass as soon as one instance showed.
        AppDriver.waitFor(() -> AppDriver.texts(again).stream().filter("已拥有"::equals).count() == 2);
    }

    @Test
    public void aSubjectWithoutSetsShowsTheListsEmptyText() {
        MainPage main = guestHome(app, server, "qh_gz");
        // open runs openUnit directly with an empty constructParam, skipping the home menu.
        waitForText(open(app, main, "user_question_set_list", "{}"), "该科目还没有题库");
    }

    @Test
    public void aTagNarrowsTheListToTheSetsOfThatTag() {
        MainPage main = guestHome(app, server, "qh_fg");
        // The tag is passed in the constructParam JSON, and the tag also shows as a text on the
        // page.
        UserQuestionSetListActivity list = (UserQuestionSetListActivity) open(app, main, "user_question_set_list", "{\"tag\":\"押题\"}");
        waitForText(list, "押题", "法规考前押题", "会员法规题库");
        assertFalse(AppDriver.texts(list).contains("法规历年真题"));
    }

    @Test
    public void aSetOnSaleIsBoughtInTheShopAndAFreeOneIsClaimed() {
        MainPage main = guestHome(app, server, "qh_fg");
        // Sets a balance of 100 so the purchase can succeed. The later check of 60.10 is 100 minus
        // the set's price of 39.90.
        stubs.server.Shop.setBalance(guest(server), new java.math.BigDecimal("100"));
        UserQuestionSetListActivity list = list(main);
        waitForText(list, "法规考前押题");
        tapRow(list.getWindow().getDecorView(), "法规考前押题");
        UserQuestionSetShoppingGuideActivity sales = (UserQuestionSetShoppingGuideActivity) app.follow();
        waitForText(sales, "题库介绍", "法规考前押题", "考前押题", "可用优惠券", "简介", "¥39.90  三套", "立即购买");
        tap(sales.findViewById(R.id.btn_buy));
        // ran matches by substring: some recorded openUnit command must hold both the product "p6"
        // and case "1".
        assertTrue(ran("openUnit", "user_transaction", "\"product\":\"p6\"", "\"case\":\"1\""));
        Activity pay = app.follow();
        waitForText(pay, "法规考前押题", "¥39.90 × 1");
        // Paid from a balance that only the test gives: exactly that set, at the chosen option's price.
        tap(pay.findViewById(R.id.btn_buy));
        AppDriver.waitFor(() -> Goods.owns(guest(server), "question_set", "qs2"));
        // Expects 100 − 39.90 = 60.10, with toPlainString keeping both decimals and no exponent.
        assertEquals("60.10", stubs.server.Shop.balance(guest(server)).toPlainString());
        // The top bar's right button on the sales page runs the share widget with the set's name.
        tap(sales.findViewById(R.id.ll_topbar_right));
        assertTrue(ran("openWidget", "share_page", "法规考前押题"));

        sales = (UserQuestionSetShoppingGuideActivity) open(app, main, "user_question_set", "{\"no\":\"qs1\"}");
        waitForText(sales, "免费题库，领取后即可练习", "免费领取");
        tap(sales.findViewById(R.id.btn_buy));
        waitForText(sales, "进入学习");
        // Compares the raw JSON string, so the order matters: qs2 was bought first, then the free
        // qs1 was claimed.
        assertEquals("[\"qs2\",\"qs1\"]", guest(server).getJSONObject("virtual_goods").getString("question_set"));
        // After the claim the same button reads "进入学习", and this time it leads to the detail page.
        tap(sales.findViewById(R.id.btn_buy));
        assertTrue(app.follow() instanceof UserQuestionSetDetailActivity);
    }

    @Test
    public void theDetailPageSumsTheVolumesProgressResetsAVolumeAndShowsTheExams() {
        MainPage main = guestHome(app, server, "qh_fg");
        Goods.give(guest(server), "question_set", "qs1");
        // Seeds the set's and volumes' progress and two exam records. The set totals are separate
        // from the volume totals, so the later reset can be checked against both.
        guest(server).put("process", JSONObject.parseObject("{\"question_volume\":{"
                + "\"qv1\":{\"done\":5,\"wrong\":4,\"consolidate\":1},\"qv2\":{\"done\":3,\"wrong\":2,\"consolidate\":2}},"
                + "\"question_set\":{\"qs1\":{\"done\":8,\"wrong\":6,\"consolidate\":3}},"
                + "\"exam\":{\"e1\":{\"status\":\"1\",\"score\":85},\"e2\":{\"status\":\"0\"}}}"));
        // ownedSet only reaches the detail page because qs1 was given above.
        UserQuestionSetDetailActivity detail = ownedSet(main);
        // 8 of 18 done: 44%; consolidated 3 of 6 wrong.
        waitForText(detail, "法规历年真题", "近五年真题", "有效期至：2027-12-31", "加入讨论群", "更新说明", "练习", "模考",
                "44", "%", "8", "/18", "3", "/6", "完成率", "已做题", "巩固/错题");
        tap(detail.findViewById(R.id.ll_label_right));
        assertTrue(ran("openUnit", "user_wrongs"));
        // The volume counts come from qv1's done of 5 and qv2's done of 3, each volume out of 9
        // questions.
        waitForText(detail, "法规第一章练习", "已做：5/9", "法规专项", "已做：3/9");
        tapRow(detail.findViewById(R.id.vp_content), "法规第一章练习");
        // popup reads the page's popupWindow field by reflection and fails unless it is showing.
        tapRow(popup(detail), "开始练习");
        assertTrue(ran("openUnit", "exer_doexercise", "\"qvid\":\"qv1\""));
        waitForText(app.follow(), "法规第一章练习", "共 9 题");
        tapRow(detail.findViewById(R.id.vp_content), "法规第一章练习");
        tapRow(popup(detail), "重置做题记录");
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(withText(confirm.getWindow().getDecorView(), "确定"));
        waitForText(detail, "已做：0/9");
        // The reset takes qv1's 5 off the set's stored done: 8 − 5 = 3.
        assertEquals(3, guest(server).getJSONObject("process").getJSONObject("question_set").getJSONObject("qs1").getIntValue("done"));
        detail.reload("");
        // After reload the rate is 3 of 18, which is 16.7, shown as 17. Together with 8 of 18
        // shown as 44, this shows the rate is rounded to the nearest whole number.
        waitForText(detail, "17", "/18");

        // The exam tab shows e1's record, with status "1" and a score of 85, as "得分：85.0分".
        View exams = examTab(detail, "法规模考一", "得分：85.0分", "历年模考");
        tapRow(exams, "历年模考");
        waitForText(exams, "2025年模考", "待批改", "2026年模考");
        // inRow climbs from the exam's text to the nearest ancestor holding fl_exercise, so the
        // button of that exam's row is tapped.
        tap(inRow(exams, "2026年模考", R.id.fl_exercise));
        assertTrue(ran("openUnit", "exam_doexam", "\"qv_no\":\"e3\""));
        Activity cover = app.follow();
        waitForText(cover, "2026年模考", "3题", "5分");
        // Handed in, with nothing answered: back on the tab, the exam shows its score.
        tap(cover.findViewById(R.id.tv_right_bottom));
        ExamDoexamActivity exam = (ExamDoexamActivity) app.follow();
        // Lets queued work finish so btnNext is ready before it is clicked.
        AppDriver.settle();
        exam.btnNext.performClick();
        tap(exam.findViewById(R.id.ll_topbar_right));
        tap(exam.findViewById(R.id.tv_hand_in));
        // Handing in must finish the exam page before the cover is left.
        AppDriver.waitFor(exam::isFinishing);
        cover.onBackPressed();
        // Robolectric does not pass results back on its own, so the cover's result code and intent
        // are given to the detail page against the intent it started for a result.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());
        // examTab is fetched again because the result rebuilds the tab, and the old view would no
        // longer show the new score.
        exams = examTab(detail, "历年模考");
        tapRow(exams, "历年模考");
        waitForText(exams, "2026年模考", "得分：0.0分");
    }

    @Test
    public void theExerciseTabAnswersTapsWhenItsPageDataComesAgainBeforeItShowsAndAVolumesAnswersCount() {
        MainPage main = guestHome(app, server, "qh_fg");
        Goods.give(guest(server), "question_set", "qs1");
        Activity first = ownedSet(main);
        waitForText(first, "法规第一章练习");
        // Again: the pool's data builds the tabs, and the server's rebuilds them before the page shows.
        ActivityController<UserQuestionSetDetailActivity> again =
                Robolectric.buildActivity(UserQuestionSetDetailActivity.class, first.getIntent()).create();
        AppDriver.settle();
        UserQuestionSetDetailActivity detail = again.start().resume().visible().get();
        waitForText(detail, "法规第一章练习");
        tapRow(detail.findViewById(R.id.vp_content), "法规第一章练习");
        tapRow(popup(detail), "开始练习");
        assertTrue(ran("openUnit", "exer_doexercise", "\"qvid\":\"qv1\""));

        // The volume's first question answered: the volume's and the set's progress count it.
        ExerDoexerciseActivity exercise = (ExerDoexerciseActivity) app.follow();
        // The exercise page's pager gets its adapter asynchronously, so the test waits for it
        // before moving.
        AppDriver.waitFor(() -> exercise.vpContent.getAdapter() != null);
        // Two steps forward, each after the looper settles, before the question is looked up by
        // its text.
        for (int i = 0; i < 2; i++) {
            AppDriver.settle();
            exercise.btnNext.performClick();
        }
        AppDriver.settle();
        // question scopes the lookup to the page showing that text, so answer A is tapped on that
        // question and not on another page held by the pager.
        tap(question(exercise, "期货交易所的设立由哪个机构批准？").findViewById(R.id.linear_answer_a));
        exercise.finish();
        detail.reload("");
        // The single answer counts as 1 done in the volume (1/9) and in the set (1 of 18).
        waitForText(detail, "已做：1/9", "1", "/18");
    }

    /** The detail page's exam tab as the page last built it, once it shows the texts. */
    private static View examTab(UserQuestionSetDetailActivity detail, String... texts) {
        // Item 1 of the pager is the exam tab.
        ViewPager pager = detail.findViewById(R.id.vp_content);
        pager.setCurrentItem(1);
        QuestionSGPagerAdapter tabs = (QuestionSGPagerAdapter) pager.getAdapter();
        // The fragment gets its view only once the pager builds it, so the test polls. It then
        // fetches the view again to return the latest one.
        AppDriver.waitFor(() -> tabs.getQuestionExamListFragment().getView() != null);
        View tab = tabs.getQuestionExamListFragment().getView();
        waitForText(tab, texts);
        return tab;
    }

    /** The exercise's question page that shows the text. */
    static View question(Activity exercise, String text) {
        View question = withText(exercise.getWindow().getDecorView(), text);
        // Climbs parents until the question fragment's root. If no view shows the text, withText
        // returns null and getId throws NullPointerException.
        while (question.getId() != R.id.fragment_do_exercise) {
            question = (View) question.getParent();
        }
        return question;
    }
}
