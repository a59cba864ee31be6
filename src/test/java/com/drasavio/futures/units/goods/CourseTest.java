/*
 * Runs course tests through the Shop helpers imported statically, against a fresh stub server per
 * test. Each test starts as a guest on the main page, with or without a subject. It reaches a
 * course through the course tab, the home tab's course block, or a direct open. It then checks the
 * pages' texts, the commands passed to ran, and the guest's record, where Goods.give and
 * Goods.owns set and read holdings. courseTab, course and owned are the shared entry points. The
 * very tall screen qualifier lets long pages and lists lay out fully, so rows far down can be
 * found and tapped.
 */
package com.drasavio.futures.units.goods;

import static com.drasavio.futures.units.goods.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.exer_doexercise.page.ExerDoexerciseActivity;
import com.drasavio.futures.units.user_course.page.UserCourseDetailActivity;
import com.drasavio.futures.units.user_course.page.UserCourseShoppingGuideActivity;
import com.drasavio.futures.units.user_course_center.page.MyCourseActivity;
import com.drasavio.futures.units.user_course_live.page.UserCourseLiveActivity;
import com.drasavio.futures.units.user_identity.page.UserIdentityShoppingGuideActivity;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.units.user_webview.page.UserWebviewActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Goods;
import stubs.server.StubServer;

/**
 * Courses from the app's start: the course-centre tab and my courses, the sales page
 * and the free claim, the detail page with its tabs, a lesson's page, the identity page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CourseTest {
    private final AppDriver app = new AppDriver();
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.newServer();
    }

    /** Taps the main page's course tab and gives its page. */
    static View courseTab(MainPage main) {
        // The tab is tapped through the parent of its label. The fragment is added after the tap,
        // so its presence is polled before its view is returned.
        tap((View) withText(main.findViewById(R.id.ll_main_tabs), "课程").getParent());
        AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("user_course_center") != null);
        return main.getSupportFragmentManager().findFragmentByTag("user_course_center").getView();
    }

    /** The course tab, then the course of the name opened from its catalogue. */
    private Activity course(MainPage main, String name) {
        View tab = courseTab(main);
        waitForText(tab, name);
        tapRow(tab, name);
        return app.follow();
    }

    /** The course tab, once it shows the course owned, then the course's page. */
    private UserCourseDetailActivity owned(MainPage main, String name) {
        View tab = courseTab(main);
        // owned waits until the tab marks the course as owned before tapping. This way the tap
        // opens the detail page rather than the sales page, and the cast holds.
        waitForText(tab, name, "已拥有");
        tapRow(tab, name);
        return (UserCourseDetailActivity) app.follow();
    }

    @Test
    public void theCourseTabShowsTheSubjectsCoursesAndMyCoursesTheOnesIOwnWithTheirLiveBadge() {
        MainPage main = guestHome(app, server, "qh_fg");
        View tab = courseTab(main);
        // The tab shows the subject's courses with price, learner count and live badge. One course
        // name must not appear in it.
        waitForText(tab, "课程中心", "我的课程", "期货法规精讲", "免费", "￥299", "期货从业会员免费学", "1280人已学", "直播中");
        assertFalse(AppDriver.texts(tab).contains("期货基础全程班"));

        tap(tab.findViewById(R.id.ll_course_area));
        MyCourseActivity mine = (MyCourseActivity) app.follow();
        // My courses starts empty for a new guest.
        waitForText(mine, "我的课程", "还没有课程");

        // The server gives the guest a course; a pull on the tab asks again.
        Goods.give(guest(server), "course", "c1");
        ((com.drasavio.futures.units.user_course_center.page.UserCourseCenterFragment)
                main.getSupportFragmentManager().findFragmentByTag("user_course_center")).onRefresh();
        // After the refresh the tab marks c1 as owned, and my courses then lists only that course
        // with its live badge.
        waitForText(tab, "已拥有");
        tap(tab.findViewById(R.id.ll_course_area));
        mine = (MyCourseActivity) app.follow();
        waitForText(mine, "期货法规精讲", "直播中", "已拥有");
        assertFalse(AppDriver.texts(mine).contains("期货从业冲刺班"));
        tapRow(mine.getWindow().getDecorView(), "期货法规精讲");
        assertTrue(app.follow() instanceof UserCourseDetailActivity);
    }

    @Test
    public void aFreeCourseIsClaimedOnItsSalesPageAndFromThenOnOpensItsDetailPage() {
        // A guest without a subject picks one first (the course is subject-gated).
        MainPage main = guestHome(app, server, null);
        // Without a subject, opening the gated course first shows the subject page. Picking one
        // stores qh_fg as the user's subject and continues to the sales page.
        UserSubjectActivity subjects = (UserSubjectActivity) course(main, "期货法规精讲");
        android.support.v7.widget.RecyclerView rows = subjects.findViewById(R.id.rv_subject);
        // The subject rows load asynchronously, so the adapter must exist and be non-empty before
        // a row can be tapped.
        AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        tapRow(rows, "期货法律法规");
        UserCourseShoppingGuideActivity sales = (UserCourseShoppingGuideActivity) app.follow();
        assertEquals("qh_fg", cn.net.liantigou.pdu.Pdu.dp.get("p.user.setting.subject"));
        waitForText(sales, "课程介绍", "期货法规精讲", "新规逐条精讲", "简介", "目录", "免费课程，领取后即可学习", "免费领取");
        tap(sales.findViewById(R.id.ll_topbar_right));
        // The top-bar action runs openWidget for the share page with the course name.
        assertTrue(ran("openWidget", "share_page", "期货法规精讲"));

        // The first tap on the buy button claims the free course: the claim command runs, the
        // server records c1 as owned, and the label changes. A second tap opens the detail page.
        tap(sales.findViewById(R.id.btn_buy));
        waitForText(sales, "进入学习");
        assertTrue(ran("submit_user_virtual_goods"));
        assertTrue(Goods.owns(guest(server), "course", "c1"));
        tap(sales.findViewById(R.id.btn_buy));
        UserCourseDetailActivity detail = (UserCourseDetailActivity) app.follow();
        // The subject chosen here (not on home): its point tree labels the exercise's questions.
        ViewPager pager = detail.findViewById(R.id.vp_content);
        // Pager pages are live, video, exercise and exam, in that order, so item 2 is the exercise
        // list.
        pager.setCurrentItem(2);
        waitForText(detail, "法规第一章练习");
        tapRow(pager, "法规第一章练习");
        tapRow(popup(detail), "开始练习");
        ExerDoexerciseActivity exercise = (ExerDoexerciseActivity) app.follow();
        AppDriver.waitFor(() -> exercise.vpContent.getAdapter() != null);
        // The exercise steps forward twice, settling before each click so the pager has rendered.
        // The answer is then tapped on the question found by its text, not by position.
        for (int i = 0; i < 2; i++) {
            AppDriver.settle();
            exercise.btnNext.performClick();
        }
        AppDriver.settle();
        tap(QuestionSetTest.question(exercise, "期货交易所的设立由哪个机构批准？").findViewById(R.id.linear_answer_a));
        exercise.finish();
        // Owned: the course now opens its detail page (the answer travels with that request).
        assertTrue(open(app, main, "user_course", "{\"no\":\"c1\"}") instanceof UserCourseDetailActivity);
        // The server counts one question done in volume qv1, which shows the answer reached it.
        assertEquals(1, guest(server).getJSONObject("process").getJSONObject("question_volume").getJSONObject("qv1").getIntValue("done"));
    }

    @Test
    public void aPaidCourseIsBoughtInTheShopWithTheChosenPriceAndCannotBeClaimed() {
        MainPage main = guestHome(app, server, "qh_fg");
        tapRow(main.findViewById(R.id.recyclerView), "期货从业冲刺班");   // the home tab's course block
        UserCourseShoppingGuideActivity sales = (UserCourseShoppingGuideActivity) app.follow();
        // The sales page first shows the default price option.
        waitForText(sales, "¥299  标准", "立即购买");
        tap(sales.findViewById(R.id.ll_area_buy_left));
        View cases = popup(sales);
        assertTrue(AppDriver.texts(cases).containsAll(java.util.Arrays.asList("选择班次", "¥299", "¥459.90", "全程陪跑版")));
        // Choosing the ¥459.90 option updates the label. Buying then opens the transaction unit
        // with product p8 and case "2", and the order page shows that price with quantity 1.
        tapRow(cases, "¥459.90");
        waitForText(sales, "¥459.90  陪跑");
        tap(sales.findViewById(R.id.btn_buy));
        assertTrue(ran("openUnit", "user_transaction", "\"product\":\"p8\"", "\"case\":\"2\""));
        waitForText(app.follow(), "期货从业冲刺班", "¥459.90 × 1");

        // The claim refuses it (billing answers unpaid): it stays for sale.
        com.drasavio.futures.AppDriver.settle();
        // The claim command is run directly on the sales page. The server refuses it with a toast,
        // c3 stays unowned, and opening the course still gives the sales page.
        cn.net.liantigou.pdu.Pdu.cmd.run(sales, "submit_user_virtual_goods", "");
        AppDriver.waitFor(() -> "请先购买".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Goods.owns(guest(server), "course", "c3"));
        assertTrue(open(app, main, "user_course", "{\"no\":\"c3\"}") instanceof UserCourseShoppingGuideActivity);
    }

    @Test
    public void anIdentityCourseSendsToTheIdentityPageAndItsHolderClaimsItFree() {
        MainPage main = guestHome(app, server, "qh_fg");
        UserCourseShoppingGuideActivity sales = (UserCourseShoppingGuideActivity) course(main, "会员专享法规串讲");
        waitForText(sales, "期货从业会员可免费学", "开通会员");
        // Buying an identity-gated course leads to the identity page. Buying there opens the
        // transaction unit with product p5 and case "1".
        tap(sales.findViewById(R.id.btn_buy));
        UserIdentityShoppingGuideActivity identity = (UserIdentityShoppingGuideActivity) app.follow();
        waitForText(identity, "开通会员", "期货从业会员", "全年畅学会员课程与题库", "￥98  年卡", "立即开通");
        tap(identity.findViewById(R.id.btn_buy));
        assertTrue(ran("openUnit", "user_transaction", "\"product\":\"p5\"", "\"case\":\"1\""));
        waitForText(app.follow(), "会员年卡", "¥98 × 1");

        // A member (the shop sold the identity) gets the course free.
        Goods.give(guest(server), "identity", "i1");
        // Once the guest holds identity i1, course c4 offers the free claim, and the identity page
        // shows the member state.
        sales = (UserCourseShoppingGuideActivity) open(app, main, "user_course", "{\"no\":\"c4\"}");
        waitForText(sales, "免费领取");
        tap(sales.findViewById(R.id.btn_buy));
        AppDriver.waitFor(() -> Goods.owns(guest(server), "course", "c4"));
        identity = (UserIdentityShoppingGuideActivity) open(app, main, "user_identity", "{\"no\":\"i1\"}");
        waitForText(identity, "我的会员", "您已是会员", "有效期至：2027-12-31", "去学习");
    }

    @Test
    public void theDetailPageShowsTheCourseAndItsTabsWhoseVolumesResetAndExamsShowScores() {
        // Progress fixture: volume qv1 has 3 done, 2 wrong and 1 consolidated, and exam e1 has
        // status "1" and score 85. Below, these show as 3/9 done, 1/2 consolidated (1 of the 2
        // wrong), and a score of 85.0.
        JSONObject progress = JSONObject.parseObject("{\"question_volume\":{\"qv1\":{\"done\":3,\"wrong\":2,\"consolidate\":1}},"
                + "\"exam\":{\"e1\":{\"status\":\"1\",\"score\":85}}}");
        MainPage main = guestHome(app, server, "qh_fg");
        Goods.give(guest(server), "course", "c1");
        // The progress goes into the guest's record before the page opens, so the detail page
        // reads it on load.
        guest(server).put("process", progress);
        UserCourseDetailActivity detail = owned(main, "期货法规精讲");
        waitForText(detail, "期货法规精讲", "新规逐条精讲", "有效期至：2027-12-31", "开课通知", "加入讨论群", "学习资料", "课程介绍",
                "直播", "视频", "练习", "模考");
        // live lessons: not started, live, ended, replay
        waitForText(detail, "未开始", "直播中", "已结束", "45:00  看回放");
        tapRow(detail.getWindow().getDecorView(), "第三讲 监管制度");
        // A lesson that has not started only shows a toast and opens no page.
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());

        // The tag is clicked through its label's grandparent and opens the web view page.
        tap((View) withText(detail.findViewById(R.id.tag_flow_layout), "学习资料").getParent().getParent());
        assertTrue(app.follow() instanceof UserWebviewActivity);
        tap(detail.findViewById(R.id.ll_head_right));
        // The head-right action starts an intent whose data string ends with the value asserted.
        assertTrue(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getDataString().endsWith("k8800123"));
        tap(detail.findViewById(R.id.ll_share));
        assertTrue(ran("openWidget", "share_page", "我在学期货法规精讲"));

        ViewPager pager = detail.findViewById(R.id.vp_content);
        pager.setCurrentItem(1);
        waitForText(detail, "导学视频", "10分钟  未学习", "第一章");
        // The row's fl_exercise area opens the video lesson v1 through openUnit.
        tap(inRow(pager, "导学视频", R.id.fl_exercise));
        assertTrue(ran("openUnit", "user_course_live", "\"id\":\"v1\""));
        pager.setCurrentItem(2);
        waitForText(detail, "法规第一章练习", "已做：3/9", "巩固：1/2", "法规专项", "已做：0/9");
        tapRow(detail.getWindow().getDecorView(), "法规第一章练习");
        View options = popup(detail);
        assertTrue(AppDriver.texts(options).containsAll(java.util.Arrays.asList("法规第一章练习", "开始练习", "重置做题记录")));
        // Resetting goes through the popup option, a confirm dialog and a toast. The count then
        // drops to 0/9, and the server's question_volume is emptied.
        tapRow(options, "重置做题记录");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定清除本卷的做题记录吗？"));
        tap(withText(confirm.getWindow().getDecorView(), "确定"));
        AppDriver.waitFor(() -> "已重置".equals(ShadowToast.getTextOfLatestToast()));
        waitForText(detail, "已做：0/9");
        assertTrue(guest(server).getJSONObject("process").getJSONObject("question_volume").isEmpty());

        pager.setCurrentItem(3);
        waitForText(detail, "法规模考一", "得分：85.0分");
        tap(inRow(detail.findViewById(R.id.vp_content), "法规模考一", R.id.fl_exercise));
        // Opening the exam passes qv_no e1 to the exam unit.
        assertTrue(ran("openUnit", "exam_doexam", "\"qv_no\":\"e1\""));
    }

    @Test
    public void aLiveLessonOrReplayOpensItsPageWithCatalogueHandoutsAndChat() {
        MainPage main = guestHome(app, server, "qh_fg");
        Goods.give(guest(server), "course", "c1");
        UserCourseDetailActivity detail = owned(main, "期货法规精讲");
        waitForText(detail, "第二讲 交易规则");
        tapRow(detail.getWindow().getDecorView(), "第二讲 交易规则");
        UserCourseLiveActivity live = (UserCourseLiveActivity) app.follow();
        // The live page has its own catalogue, handout and chat tabs. Its catalogue row runs the
        // same video command as on the detail page, and pager item 2 is the chat.
        waitForText(live, "期货法规精讲", "第二讲 交易规则", "直播中", "目录", "讲义", "聊天室", "导学视频");
        tap(inRow(live.findViewById(R.id.vp_content), "导学视频", R.id.fl_exercise));
        assertTrue(ran("openUnit", "user_course_live", "\"id\":\"v1\""));
        ((ViewPager) live.findViewById(R.id.vp_content)).setCurrentItem(2);
        waitForText(live, "欢迎来到直播间", "班主任");

        // The detail page is still open behind the live page. Tapping an ended lesson there opens
        // a page offering the replay.
        tapRow(detail.getWindow().getDecorView(), "第一讲 法规体系");
        waitForText(app.follow(), "回放");
        // A lesson of a course the user does not hold stays shut.
        open(app, main, "user_course_live", "{\"id\":\"l31\"}");
        // The live lesson l31 belongs to a course the guest does not hold, so opening it only
        // shows the buy-first toast.
        AppDriver.waitFor(() -> "请先购买课程".equals(ShadowToast.getTextOfLatestToast()));
    }
}
