/*
 * Robolectric tests that drive the app as a guest from its start page to the wrong-question book,
 * favourites, notes and learning record. Each test puts practice on the StubServer with the same
 * Api calls the exercise page makes, then reloads the page and checks the texts it shows.
 * guestHome and home wait for the main list, menu and meRow tap an entry, and pick/choose select a
 * subject in the picker. send blocks until the server answers, and screen lays a page out at a
 * fixed size so its list rows are bound before they are read. JUnit makes a new instance for each
 * test, so each test has its own driver and its own server.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.exer_chapter.page.ExerChapterActivity;
import com.drasavio.futures.units.exer_doexercise.page.ExerDoexerciseActivity;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.units.user_favorite.page.UserFavoriteActivity;
import com.drasavio.futures.units.user_note.page.UserNoteActivity;
import com.drasavio.futures.units.user_note.page.UserNoteFragment;
import com.drasavio.futures.units.user_note.page.UserNoteListActivity;
import com.drasavio.futures.units.user_portfolio.page.UserPortfolioActivity;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.units.user_wrongs.page.UserWrongsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.server.StubServer;

/**
 * The wrong-question book, favourites, notes and learning record, from the app's start: a guest
 * (portal, "先随便看看") on the main page reaches them by the home tab's menu, its blocks and the
 * "me" tab's rows; the subject picker opens first while the guest has none. Practice goes to the
 * server as the exercise sends it (submit_answer, submit_note, submit_praise), and a page shows
 * it again as the exercise's close does (reload).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class RecordsTest {
    /**
     * Each step reads back the page it opened through follow(), cast to the page the step expects;
     * a wrong cast fails the test at that step.
     */
    private final AppDriver app = new AppDriver();
    private StubServer server;

    @Before
    public void setUp() {
        // A new server for each test, so answers, notes and favourites never carry over from
        // another test.
        server = AppDriver.newServer();
    }

    private static MainPage home(Activity page) {
        MainPage main = (MainPage) page;
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // A bound adapter with at least one child means the home blocks exist; block() below reads
        // their view holders and finds nothing before this.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        AppDriver.settle();
        return main;
    }

    private MainPage guestHome() {
        app.tryAsGuest();
        return home(app.follow());
    }

    @SuppressWarnings("unchecked")
    private static <T extends RecyclerView.ViewHolder> T block(MainPage main, Class<T> type) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Holders that are not laid out come back null and isInstance(null) is false, so a block
        // outside the laid-out area counts as missing and ends in the AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (type.isInstance(holder)) {
                return (T) holder;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the home menu's item, then (no subject yet) picks the picker's first subject, qh_fg. */
    private Activity menu(MainPage main, String name) {
        AdapterView<?> grid = block(main, HomeHolder.MenuViewHolder.class).gridView;
        // The item's position is the label's index in this fixed menu order, so "错题本" gives 2; a
        // label not in the list gives -1.
        int position = Arrays.asList("章节练习", "模拟考试", "错题本", "我的笔记").indexOf(name);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return pick(app.follow(), 0);
    }

    /** Opens the main page's "me" tab and taps its row with the label. */
    private Activity meRow(MainPage main, String label) {
        // The user_center tab's index comes from the container's configuration in the data pool,
        // and the tab view at that same index is clicked, so the test keeps working if the
        // configured tab order changes.
        JSONArray tabs = Pdu.dp.getJsonObject("c.container.main").getJSONArray("tabs");
        for (int i = 0; i < tabs.size(); i++) {
            if ("user_center".equals(tabs.getJSONObject(i).getString("unitKey"))) {
                ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(i).performClick();
            }
        }
        // The tab's fragment and its rows appear asynchronously, so the wait needs both the
        // fragment and a row with the label before the row is clicked.
        AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("user_center") != null
                && FromStart.row(FromStart.list(main.getSupportFragmentManager().findFragmentByTag("user_center").getView()), label) != null);
        FromStart.row(FromStart.list(main.getSupportFragmentManager().findFragmentByTag("user_center").getView()), label).performClick();
        return app.follow();
    }

    /** Picks the subject at the position of the picker. */
    private static void choose(UserSubjectActivity picker, int position) {
        RecyclerView rv = picker.findViewById(R.id.rv_subject);
        AppDriver.waitFor(() -> rv.getAdapter() != null);
        // With no measure and layout, findViewHolderForAdapterPosition returns null and the click
        // below fails; the 5000-pixel height lets every subject row bind.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.settle();
    }

    private Activity pick(Activity page, int position) {
        choose((UserSubjectActivity) page, position);
        Activity next = app.follow();
        AppDriver.settle();
        return next;
    }

    /** Sends an exercise action as the exercise does, from the page, and waits for its answer. */
    private static JSONObject send(Activity page, String unitKey, String action, String body) {
        // A one-element array holds the answer because the anonymous callback cannot assign a
        // local variable; the wait polls it until the callback has run.
        JSONObject[] answer = new JSONObject[1];
        new Api(unitKey, action, body, new ApiCallBack() {
            @Override
            public void onResponse(String content, boolean flag) {
                // Only the response's "rt" object is kept, which is what the tests read ("s",
                // "d").
                answer[0] = JSON.parseObject(content).getJSONObject("rt");
            }

            @Override
            public void onError(String msg) {
                // On error an empty object is stored, so the wait still ends, and reading "s" from
                // it gives false instead of hanging.
                answer[0] = new JSONObject();
            }
        }, page).request();
        AppDriver.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static JSONObject answers(Activity page, String point, String data) {
        // Point and data go into the body as raw text, so data must already be JSON object text,
        // for example {"q9":{"answer":{"a":"A"}}}.
        return send(page, "exer_doexercise", "submit_answer", "{\"action\":\"submit_answer\",\"point\":\"" + point + "\",\"data\":" + data + "}");
    }

    private ExerDoexerciseActivity exercise() {
        ExerDoexerciseActivity exercise = (ExerDoexerciseActivity) app.follow();
        // The exercise's pager adapter is set once its questions have loaded; texts such as "共 2
        // 题" are read only after that.
        AppDriver.waitFor(() -> exercise.vpContent.getAdapter() != null);
        AppDriver.settle();
        return exercise;
    }

    private static void screen(Activity page) {
        View root = page.getWindow().getDecorView();
        // An exact 1080×4000 layout of the whole window makes lists lay out their rows before the
        // test reads texts or looks rows up.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    @Test
    public void theWrongBookCountsPendingAndConsolidatedAndPractisesEitherAgain() {
        MainPage main = guestHome();
        UserWrongsActivity wrongs = (UserWrongsActivity) menu(main, "错题本");
        assertTrue(AppDriver.texts(wrongs).contains("还没有错题，练习中答错的题会收在这里"));

        // Practice: three wrong and one right in qh_fg_1_1, one wrong in qh_fg_2; q1 consolidated.
        answers(wrongs, "qh_fg_1_1", "{\"q1\":{\"answer\":{\"a\":\"B\"}},\"q2\":{\"answer\":{\"a\":\"C\"}},"
                + "\"q4\":{\"answer\":{\"a\":\"t\"}},\"q5\":{\"answer\":{\"a\":\"t\"}}}");
        answers(wrongs, "qh_fg_2", "{\"q9\":{\"answer\":{\"a\":\"A\"}}}");
        // The wstatus update answers with s set, and the onError empty object would fail this
        // check.
        assertTrue(answers(wrongs, "qh_fg_1_1", "{\"q1\":{\"wstatus\":3}}").getBooleanValue("s"));
        // Reloads as the exercise's close would, so the page asks the server again for the counts
        // just sent.
        wrongs.reload("reload");
        screen(wrongs);
        View head = wrongs.findViewById(R.id.ll_chapter_lv0);
        // Four wrong answers in all (q1, q2 and one of q4/q5 in chapter one, q9 in chapter two),
        // with q1 moved to consolidated, gives 1 consolidated and 3 pending.
        assertEquals(Arrays.asList("章节练习", "已巩固", "1", "题", "待巩固", "3", "题"), AppDriver.texts(head));
        // Tapping the head expands the chapter list that the lookups below read.
        FromStart.tap(head);
        RecyclerView chapters = FromStart.list(wrongs.findViewById(R.id.erv_chapter_lv1));
        View first = FromStart.row(chapters, "第一章 期货市场法律法规");
        assertEquals(Arrays.asList("第一章 期货市场法律法规", "已巩固", "1", "题", "待巩固", "2", "题"), AppDriver.texts(first));
        // Nothing consolidated in chapter two: its consolidated side is hidden.
        assertEquals(Arrays.asList("第二章 期货市场自律管理", "待巩固", "1", "题"),
                AppDriver.texts(FromStart.row(chapters, "第二章 期货市场自律管理")));

        // The pending side practises the chapter's pending questions, the other its consolidated.
        first.findViewById(R.id.ll_wrong_right_consolidate).performClick();
        ExerDoexerciseActivity pending = exercise();
        // Compared as parsed JSON, so the key order of the constructParam does not matter.
        assertEquals(JSON.parseObject("{\"point\":\"qh_fg_1\",\"wstatus\":1}"), JSON.parseObject(pending.unit.constructParam));
        assertTrue(AppDriver.texts(pending).contains("共 2 题"));
        // The wrong book stays behind the opened exercise, so its rows can still be clicked
        // without going back.
        first.findViewById(R.id.ll_wrong_left_consolidate).performClick();
        assertTrue(AppDriver.texts(exercise()).contains("共 1 题"));
        // The head's pending side covers both chapters: 2 from chapter one plus 1 from chapter two
        // gives 3.
        head.findViewById(R.id.ll_wrong_right_consolidate).performClick();
        assertTrue(AppDriver.texts(exercise()).contains("共 3 题"));

        // A later start: the home's counters, and its pending one opens the book.
        app.start(StartupActivity.class);
        main = home(app.follow());
        HomeHolder.WrongsViewHolder block = block(main, HomeHolder.WrongsViewHolder.class);
        // The home counters repeat the head's figures from above: 1 consolidated, 3 pending.
        assertEquals("1", block.tvLeftConsolidateCount.getText().toString());
        assertEquals("3", block.tvRightConsolidateCount.getText().toString());
        block.llWrongRightConsolidate.performClick();
        assertTrue(app.follow() instanceof UserWrongsActivity);
    }

    @Test
    public void favouritesListByChapterPractiseThemAndFollowTheSubject() {
        MainPage main = guestHome();
        // The "me" row opens the subject picker first, since this guest has no subject yet;
        // choosing position 0 leads on to the favourites.
        UserFavoriteActivity favorites = (UserFavoriteActivity) pick(meRow(main, "我的收藏"), 0);
        AppDriver.waitFor(() -> AppDriver.texts(favorites).contains("还没有收藏的题"));

        // Both favourites are sent under one point, yet the chapter rows below show one in each
        // chapter, so they are counted by each question's own chapter.
        answers(favorites, "qh_fg_1_1", "{\"q1\":{\"favorite\":true},\"q9\":{\"favorite\":true}}");
        favorites.reload("reload");
        ExpandableListView list = favorites.findViewById(R.id.expand_list_view);
        // The list's header view is added once favourites exist; the counts below are read from
        // it.
        AppDriver.waitFor(() -> list.getHeaderViewsCount() > 0);
        screen(favorites);
        assertTrue(!AppDriver.texts(favorites).contains("还没有收藏的题"));
        assertEquals(Arrays.asList("章节练习", "2"), AppDriver.texts(favorites.findViewById(R.id.ll_chapter_lv0)));
        FromStart.tap(favorites.findViewById(R.id.ll_chapter_lv0));
        RecyclerView chapters = FromStart.list(favorites.findViewById(R.id.erv_chapter_lv1));
        assertEquals(Arrays.asList("第一章 期货市场法律法规", "1"), AppDriver.texts(FromStart.row(chapters, "第一章 期货市场法律法规")));
        assertEquals(Arrays.asList("第二章 期货市场自律管理", "1"), AppDriver.texts(FromStart.row(chapters, "第二章 期货市场自律管理")));
        FromStart.row(chapters, "第一章 期货市场法律法规").findViewById(R.id.ll_note_count_area).performClick();
        ExerDoexerciseActivity exercise = exercise();
        // A chapter row opens the exercise filtered to favourites of that chapter only, which here
        // is one question.
        assertEquals(JSON.parseObject("{\"favorited\":1,\"point\":\"qh_fg_1\"}"), JSON.parseObject(exercise.unit.constructParam));
        assertTrue(AppDriver.texts(exercise).contains("共 1 题"));

        // The head's count: the favourites of all the chapters.
        favorites.findViewById(R.id.ll_note_count_area).performClick();
        assertTrue(AppDriver.texts(exercise()).containsAll(Arrays.asList("期货法律法规", "共 2 题")));

        // Another subject (the subject bar): its favourites, none.
        FromStart.tap(favorites.findViewById(R.id.ll_header_container));
        UserSubjectActivity picker = (UserSubjectActivity) app.follow();
        choose(picker, 1);
        AppDriver.waitFor(picker::isFinishing);
        // Robolectric does not pass a finished activity's result to its caller by itself, so the
        // picker's result code and intent are handed to the favourites page here.
        shadowOf(favorites).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.waitFor(() -> AppDriver.texts(favorites).contains("还没有收藏的题"));
        // Position 1 of the picker is qh_jc, and the choice is stored as the user's subject.
        assertEquals("qh_jc", Pdu.dp.get("p.user.setting.subject"));
        assertEquals(0, list.getHeaderViewsCount());
    }

    /** The note page's tab of the kind k, as the pager shows it now. */
    private static UserNoteFragment tab(UserNoteActivity page, String k) {
        // Only fragments that have a view and the matching "k" argument count, so a tab the pager
        // holds without a view is skipped.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserNoteFragment && fragment.getView() != null
                    && k.equals(fragment.getArguments().getString("k"))) {
                return (UserNoteFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + k);
    }

    /** Opens the notes of the tab's chapter practice (its head's count). */
    private UserNoteListActivity notesOf(UserNoteActivity page, String k) {
        tab(page, k).getView().findViewById(R.id.ll_note_count_area).performClick();
        UserNoteListActivity list = (UserNoteListActivity) app.follow();
        // The list loads further pages as it is laid out, so each poll lays it out again until the
        // end text "没有更多了" shows.
        AppDriver.waitFor(() -> {
            screen(list);
            return AppDriver.texts(list).contains("没有更多了");
        });
        return list;
    }

    @Test
    public void notesTabsShowMineAndTheLikedOnesAndTheListLoadsMoreAfterItsLastId() {
        MainPage main = guestHome();
        UserNoteActivity notes = (UserNoteActivity) menu(main, "我的笔记");
        assertTrue(AppDriver.texts(notes).containsAll(Arrays.asList("我的笔记", "赞过的笔记", "还没有笔记")));

        for (String[] note : new String[][]{{"q1", "笔记一"}, {"q2", "笔记二"}, {"q4", "笔记三"}}) {
            // Three notes on three questions; with two questions a page, q4 falls on the second
            // page.
            send(notes, "exer_doexercise", "submit_note", "{\"q_id\":\"" + note[0] + "\",\"content\":\"" + note[1] + "\"}");
        }
        // A praise on note n2 of q1, which belongs to another user and is the one liked note
        // counted below.
        send(notes, "exer_doexercise", "submit_praise", "{\"q_id\":\"q1\",\"n_id\":\"n2\"}");
        notes.reload("reload");
        AppDriver.settle();
        screen(notes);
        // The tabs: my three notes; the one note of another that I liked.
        assertEquals(Arrays.asList("章节练习", "3"), AppDriver.texts(tab(notes, "mynote").getView().findViewById(R.id.ll_chapter_lv0)));
        assertEquals(Arrays.asList("章节练习", "1"), AppDriver.texts(tab(notes, "updnote").getView().findViewById(R.id.ll_chapter_lv0)));

        // Two questions a page: the second comes after the first page's last id.
        UserNoteListActivity mine = notesOf(notes, "mynote");
        List<String> texts = AppDriver.texts(mine);
        assertEquals("章节练习", texts.get(0));
        assertTrue(texts.indexOf("笔记一") < texts.indexOf("笔记二") && texts.indexOf("笔记二") < texts.indexOf("笔记三"));
        // last_id is the qid the previous page ended on; after q2 the next page starts at q4, and
        // after q4 it is empty while last_id stays q4.
        String page = "{\"type\":\"chapter\",\"class\":\"mynote\",\"last_id\":\"%s\"}";
        JSONObject after = send(mine, "user_note", "get_note_list", String.format(page, "q2")).getJSONObject("d");
        assertEquals("q4", after.getJSONArray("list_data").getJSONObject(0).getString("qid"));
        assertEquals("q4", after.getString("last_id"));
        JSONObject end = send(mine, "user_note", "get_note_list", String.format(page, "q4")).getJSONObject("d");
        assertEquals(0, end.getJSONArray("list_data").size());
        assertEquals("q4", end.getString("last_id"));

        // A note opens its question.
        FromStart.row(FromStart.list(mine.getWindow().getDecorView()), "笔记二").performClick();
        ExerDoexerciseActivity exercise = exercise();
        // A note opens only its own question: a qid filter with noted set, so the exercise holds a
        // single question.
        assertEquals(JSON.parseObject("{\"qid\":\"q2\",\"noted\":\"1\"}"), JSON.parseObject(exercise.unit.constructParam));
        assertTrue(AppDriver.texts(exercise).contains("共 1 题"));

        List<String> liked = AppDriver.texts(notesOf(notes, "updnote"));
        assertTrue(liked.containsAll(Arrays.asList("学员小李", "这题考过两次。", "3")));
        // The liked tab shows only the other user's liked note: neither my own note nor the
        // unliked 王老师 one.
        assertTrue(!liked.contains("笔记一") && !liked.contains("王老师"));
    }

    @Test
    public void theLearningRecordShowsDaysQuestionsVideosProgressAndMyCourses() {
        MainPage main = guestHome();
        // The server's record of the guest is edited directly, before the restart below, so the
        // next start loads these values.
        JSONObject guest = AppDriver.guestUser(server);
        guest.getJSONObject("setting").put("subject", "qh_fg");
        guest.getJSONObject("setting").put("subjectgroup", "qh");
        guest.getJSONObject("profile").put("register",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 9 * 86400000L)));
        guest.put("virtual_goods", JSON.parseObject("{\"question_set\":[\"qs1\"],\"course\":[\"c1\",\"c3\"]}"));
        // Videos watched: two in c1 and one in c3, giving the "3个" the page shows.
        guest.put("process", JSON.parseObject("{\"question_set\":{\"qs1\":{\"done\":10}},\"vod\":{\"c1\":[\"v1\",\"v2\"],\"c3\":[\"v7\"]}}"));
        answers(main, "qh_fg_1_1", "{\"q1\":{\"answer\":{\"a\":\"B\"}},\"q2\":{\"answer\":{\"a\":\"B\"}},"
                + "\"q4\":{\"answer\":{\"a\":\"f\"}},\"q5\":{\"answer\":{\"a\":\"t\"}}}");

        // A later start: the home's progress block opens the record.
        app.start(StartupActivity.class);
        main = home(app.follow());
        block(main, HomeHolder.ProcessViewHolder.class).dashView.performClick();
        UserPortfolioActivity record = (UserPortfolioActivity) app.follow();
        // The record fills in asynchronously; "3个" shows once the video count has loaded.
        AppDriver.waitFor(() -> AppDriver.texts(record).contains("3个"));
        screen(record);
        List<String> texts = AppDriver.texts(record);
        // 10 done in qs1 and 4 in the chapters; 4 of qh_fg's 11 chapter questions, 10 of qs1's 18.
        assertEquals(Arrays.asList("期货法律法规", "学习概况", "10天", "已学习", "14题", "已做题", "3个", "已看视频",
                "学习进度", "36%", "章节练习", "55%", "法规历年真题", "我的课程"), texts.subList(0, 14));
        assertTrue(texts.containsAll(Arrays.asList("期货法规精讲", "已看2个视频", "期货从业冲刺班", "已看1个视频")));
        // Only courses the guest owns (c1, c3) are listed, so a catalogue course outside
        // virtual_goods is absent.
        assertTrue(!texts.contains("期货基础全程班"));

        AdapterView<?> grid = record.findViewById(R.id.grid_progress);
        // The progress grid's first cell is the chapter practice, and it opens the chapter page.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(app.follow() instanceof ExerChapterActivity);
    }
}
