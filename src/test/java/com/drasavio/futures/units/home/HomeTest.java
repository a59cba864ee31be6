/*
 * Tests the main page and its home tab after a guest start or a later start through
 * StartupActivity. Each test gets a new server and replaces the static Pdu.cmd with a Command that
 * records each command type and parameter, then runs it. This lets the tests check both the
 * recorded parameters and the activities that were started. Tests that depend on the user's
 * setting, goods or progress first start as a guest, edit the guest's server record in place, then
 * start again so the home tab is built from the changed record. Blocks are found by view-holder
 * type among the bound adapter positions.
 */
package com.drasavio.futures.units.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Command;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.home.blocks.Adavertis;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.server.StubServer;

/**
 * The main page and its home tab, from the app's start: a guest (portal, "try as guest") lands on
 * the main page; a later start of a signed-in user goes there straight. A tall screen lays all the
 * blocks out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class HomeTest {
    private StubServer server;
    /**
     * Used to start the app, follow the page each start or tap opens, and reach the controllers of
     * live pages for recreation.
     */
    private final AppDriver app = new AppDriver();
    /** The commands the app ran: cmdType and param. */
    private final List<String[]> commands = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        // Pdu.cmd is static and shared by the whole app, so each test installs its recorder before
        // anything runs. Calling super.run keeps the app acting on each command after it is
        // recorded.
        Pdu.cmd = new Command() {
            @Override
            public void run(Context context, String cmdType, String param) {
                commands.add(new String[]{cmdType, param});
                super.run(context, cmdType, param);
            }
        };
    }

    /** Portal, "try as guest", then the main page with its home tab built. */
    private MainPage guestHome() {
        app.tryAsGuest();
        return home(app.follow());
    }

    /** A later start: the signed-in user goes from the splash straight to the main page. */
    private MainPage laterStart() {
        // Starts from the splash page, which sends an already signed-in user straight to the main
        // page.
        app.start(StartupActivity.class);
        return home(app.follow());
    }

    private static MainPage home(Activity page) {
        MainPage main = (MainPage) page;
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Waits until the home list has an adapter and at least one bound row, then settles, so
        // every block is bound before tests look blocks up.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        AppDriver.settle();
        return main;
    }

    /** The guest's record on the server, to give it what it chose or did before this start. */
    private JSONObject guest() {
        // The test writes straight into this record. A later start then shows those changes.
        return AppDriver.guestUser(server);
    }

    @SuppressWarnings("unchecked")
    private static <T extends RecyclerView.ViewHolder> T block(MainPage main, Class<T> type) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Checks each adapter position. findViewHolderForAdapterPosition gives null for positions
        // that are not laid out, and isInstance(null) is false, so those positions are skipped.
        // The first holder of the type wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (type.isInstance(holder)) {
                return (T) holder;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // The child index is used as both the adapter position and the item id, which matches only
        // while the list's first row is its first child.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text. Returns
     * null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String[] lastCommand() {
        // Throws IndexOutOfBoundsException if no command has run yet.
        return commands.get(commands.size() - 1);
    }

    @Test
    public void aGuestLandsOnTheMainPageWhoseHomeTabShowsTheBlocksInConfigOrder() {
        MainPage main = guestHome();
        assertEquals("home", main.baseUnit.unitKey);
        List<String> texts = AppDriver.texts(main);
        // The five labels of the main page's bottom tabs.
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "课程", "商城", "资讯", "我的")));
        // The blocks come in the order of c.other.block_list, each with its texts from blocks_config.
        JSONArray blocks = Pdu.dp.getJsonArray("c.other.block_list");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // HomeHolder maps each block ID to its view type, so the adapter's type at each position
        // must follow block_list.
        HomeHolder types = new HomeHolder(main);
        assertEquals(blocks.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < blocks.size(); i++) {
            assertEquals(types.getType(blocks.getJSONObject(i).getString("blockID")), list.getAdapter().getItemViewType(i));
        }
        int last = -1;
        // No chapter block for a guest without a subject: it shows the subject's chapters.
        assertFalse(blocks.toJSONString().contains("blocks_exer_chapter"));
        for (String title : new String[]{"学习进度", "推荐课程", "精选商品", "考试资讯", "联系我们", "投资者教育"}) {
            // The last occurrence of each title must come after the last occurrence of the
            // previous title, which checks the order of the block titles on screen.
            assertTrue(title, texts.lastIndexOf(title) > last);
            last = texts.lastIndexOf(title);
        }
        assertTrue(texts.contains("考试教材（上下册）"));
        assertTrue(texts.contains("¥98.00"));
        assertTrue(texts.contains("1天"));

        // Opening home again from the main page shows the same tab in place: no new page.
        Pdu.cmd.run(main, "openUnit", "{\"unitKey\":\"home\",\"options\":{},\"action\":\"\"}");
        AppDriver.settle();
        // Asking for home again starts no new activity and leaves the main page open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // Turned, the page is made again with its tab once.
        MainPage turned = (MainPage) app.pages.stream().filter(c -> c.get() == main).findFirst().get().recreate().get();
        AppDriver.settle();
        // After recreation only one fragment is tagged "home", so the tab is not added twice.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> "home".equals(f.getTag())).count());

        // A later start of the guest (signed in) goes straight to the main page.
        assertTrue(laterStart().findViewById(R.id.recyclerView) != null);
    }

    @Test
    public void tappingAnItemRunsItsCommandWithTheItemsParameters() throws java.io.IOException {
        MainPage main = guestHome();
        HomeHolder.MenuViewHolder menu = block(main, HomeHolder.MenuViewHolder.class);
        // Menu item 1 opens the question-set list with the name "模拟考试" in its constructParam.
        tapItem(menu.gridView, 1);
        assertEquals("openUnit", lastCommand()[0]);
        JSONObject param = JSON.parseObject(lastCommand()[1]);
        assertEquals("user_question_set_list", param.getString("unitKey"));
        assertEquals("模拟考试", param.getJSONObject("options").getJSONObject("constructParam").getString("name"));

        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) Adavertis.banner.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The banner page whose left edge equals the pager's scroll offset is the one on
            // screen, and only that page is clicked.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        param = JSON.parseObject(lastCommand()[1]);
        assertEquals("user_question_set", param.getString("unitKey"));
        assertEquals("qs1", param.getJSONObject("options").getJSONObject("constructParam").getString("no"));

        // Course row 2 carries course "c2", and store item 1 below carries product "p2".
        tapItem(block(main, HomeHolder.CourseViewHolder.class).listView, 2);
        param = JSON.parseObject(lastCommand()[1]);
        assertEquals("user_course", param.getString("unitKey"));
        assertEquals("c2", param.getJSONObject("options").getJSONObject("constructParam").getString("no"));

        block(main, HomeHolder.StoreViewHolder.class).recyclerView.getChildAt(1).performClick();
        param = JSON.parseObject(lastCommand()[1]);
        assertEquals("shop_product", param.getString("unitKey"));
        assertEquals("p2", param.getJSONObject("options").getJSONObject("constructParam").getString("no"));

        tapItem(block(main, HomeHolder.NewsViewHolder.class).listView, 0);
        // The news link must end with the page and its id, then the clientcode stored in the
        // "common" preferences, then the version parameter.
        String url = JSON.parseObject(lastCommand()[1]).getJSONObject("options").getJSONObject("constructParam")
                .getJSONObject("wv").getString("url");
        assertTrue(url, url.endsWith("news1.html?id=1&appkey=YOUR_APP_KEY&clientcode="
                + new SharedPreferencesHelper(main, "common").getSharedPreference("clientcode", "")
                + "&ver=a_1.0.1.7"));
        // Opens a real connection and expects HTTP 200, so the news page must be served while the
        // test runs.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());

        // Online service: the JoinDialog offers QQ or the phone, which opens the dialler.
        block(main, HomeHolder.ContactViewHolder.class).iv3.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("QQ咨询"));
        find(dialog.getWindow().getDecorView(), "拨打电话").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        assertFalse(dialog.isShowing());

        // A tab runs its command: the course centre's tab shows in place.
        ((android.view.ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(1).performClick();
        assertEquals("user_course_center", JSON.parseObject(lastCommand()[1]).getString("unitKey"));
        // The targets in the app opened: the question-set list, the subject picker for the
        // subject-gated question set and course (the guest has no subject yet), the product page
        // and the news item's web page; the course tab shows in place.
        AppDriver.settle();
        List<String> opened = new ArrayList<>();
        // Drains every activity started during the test. Each class name is cut to its simple name
        // and sorted, so the order of starts does not matter. UserSubjectActivity appears twice,
        // once for the question set and once for the course.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        java.util.Collections.sort(opened);
        assertEquals(java.util.Arrays.asList("ShopProductActivity", "UserQuestionSetListActivity", "UserSubjectActivity",
                "UserSubjectActivity", "UserWebviewActivity"), opened);
        // The course centre replaced home in the same main page.
        assertEquals("user_course_center", main.baseUnit.unitKey);
    }

    @Test
    public void theTitleShowsTheSubjectAndTappingItStartsTheSubjectPicker() {
        // The first start creates the guest and its record. The subject is written afterwards and
        // shows on the later start.
        guestHome();
        guest().getJSONObject("setting").put("subject", "qh_fg");
        MainPage main = laterStart();
        TextView title = main.findViewById(R.id.tv_title);
        assertEquals("期货法律法规", title.getText().toString());

        title.performClick();
        UserSubjectActivity picker = (UserSubjectActivity) app.follow();
        assertEquals("user_subject", picker.unit.unitKey);
        RecyclerView subjects = picker.findViewById(R.id.rv_subject);
        AppDriver.waitFor(() -> subjects.getAdapter() != null);
        AppDriver.settle();
        // measure(0, 0) measures with UNSPECIFIED, and the tall layout binds row 1 so its holder
        // exists.
        subjects.measure(0, 0);
        subjects.layout(0, 0, 1080, 5000);
        subjects.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.waitFor(picker::isFinishing);
        // The picker's result (closeUnit reload) comes back to home, which was started for one.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // A plain start shows a request code of -1 here, so a code of at least 0 shows that home
        // started the picker for a result.
        assertTrue(opened.requestCode >= 0);
        // The picker's result is handed to home by hand, since Robolectric does not deliver it.
        shadowOf(main).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // After the reload the title shows the picked subject, and the menu shows that subject's
        // own item.
        AppDriver.waitFor(() -> "期货基础知识".equals(title.getText().toString()));
        assertTrue(AppDriver.texts(main).contains("计算专练"));
    }

    @Test
    public void blocksFollowTheSubjectGroupTheSubjectAndTheArea() {
        MainPage main = guestHome();
        // A guest: group qh, no subject, no area.
        assertEquals(2, Adavertis.oldBanner.size());
        assertEquals(4, block(main, HomeHolder.MenuViewHolder.class).gridView.getAdapter().getCount());
        assertEquals(3, block(main, HomeHolder.CourseViewHolder.class).listView.getAdapter().getCount());
        assertEquals(2, block(main, HomeHolder.NewsViewHolder.class).listView.getAdapter().getCount());
        assertEquals(View.GONE, block(main, HomeHolder.QuestionSetViewHolder.class).llView.getVisibility());
        assertEquals(View.GONE, block(main, HomeHolder.SpecialViewHolder.class).llView.getVisibility());

        JSONObject setting = guest().getJSONObject("setting");
        setting.put("subject", "qh_jc");
        setting.put("area", "sh_pd");
        // The setting is changed in place, so this later start reads the new subject and area.
        main = laterStart();
        List<String> texts = AppDriver.texts(main);
        // Menu: "all" and qh_jc's own; question sets: qh_jc's recommended; courses: qh_jc's.
        assertEquals(5, block(main, HomeHolder.MenuViewHolder.class).gridView.getAdapter().getCount());
        assertTrue(texts.contains("计算专练"));
        assertFalse(texts.contains("法规速记"));
        assertEquals(1, block(main, HomeHolder.QuestionSetViewHolder.class).gridView.getAdapter().getCount());
        assertEquals(2, block(main, HomeHolder.CourseViewHolder.class).listView.getAdapter().getCount());
        // Area sh_pd (Shanghai): its news and its special topic show too; the topic opens its exam item.
        assertEquals(3, block(main, HomeHolder.NewsViewHolder.class).listView.getAdapter().getCount());
        assertTrue(texts.contains("上海考区考点调整公告"));
        assertTrue(texts.contains("套保专项模考"));
        // Special row 0 opens its exam item, whose page shows the topic's exam title.
        tapItem(block(main, HomeHolder.SpecialViewHolder.class).listView, 0);
        Activity examItem = app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(examItem).contains("期货从业资格专项模考"));

        // Only the subject group changes, and the banners then come from group zq alone.
        setting.put("subjectgroup", "zq");
        main = laterStart();
        assertEquals(1, Adavertis.oldBanner.size());
        assertEquals("zq", Adavertis.oldBanner.get(0).sg_key);
    }

    @Test
    public void progressSumsAndChapterPracticeFollowTheUsersRecord() {
        guestHome();
        JSONObject user = guest();
        user.getJSONObject("setting").put("subject", "qh_fg");
        // A register date 9 days ago shows as "10天" in the progress grid, so the day of
        // registering counts.
        user.getJSONObject("profile").put("register",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 9 * 86400000L)));
        // Only qs1 and qs2 are held, so qs3's 8 done is left out of the totals.
        user.put("virtual_goods", JSON.parseObject("{\"question_set\":[\"qs1\",\"qs2\"]}"));
        user.put("process", JSON.parseObject("{\"question_set\":{\"qs1\":{\"done\":10},\"qs2\":{\"done\":5},\"qs3\":{\"done\":8}},"
                + "\"exercise\":{\"chapter\":{\"subject\":{\"qh_fg\":{\"done\":7,\"wrong\":4,\"consolidate\":1}}}},"
                + "\"vod\":{\"c1\":[\"v1\",\"v2\"],\"c3\":[\"v7\"]}}"));
        user.put("record", JSON.parseObject("{\"exercise\":{\"chapter\":{\"qh_fg\":{\"time\":\"2026-12-16 20:15\",\"point\":\"qh_fg_1_2\"}}}}"));
        MainPage main = laterStart();
        // The text "3个" appears once the record's videos are counted: 2 in c1 plus 1 in c3.
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("3个"));

        HomeHolder.ProcessViewHolder process = block(main, HomeHolder.ProcessViewHolder.class);
        // Done 10 + 5 (held sets of qh_fg) + 7 (chapters) over 18 + 11 + 40 (qh_fg's questions): 32%.
        assertEquals(32, process.dashView.getFirstProgress());
        List<String> cells = AppDriver.texts(process.gridView);
        // "22题" is 10 + 5 from the held sets plus 7 from the chapter exercises.
        assertEquals(java.util.Arrays.asList("10天", "已学习", "22题", "已做题", "3个", "已看视频"), cells);

        HomeHolder.WrongsViewHolder wrongs = block(main, HomeHolder.WrongsViewHolder.class);
        // The left count matches the chapter record's consolidate value of 1.
        assertEquals("1", wrongs.tvLeftConsolidateCount.getText().toString());
        assertEquals("3", wrongs.tvRightConsolidateCount.getText().toString());

        // Chapter practice goes on from the recorded point.
        HomeHolder.ExerViewHolder exer = block(main, HomeHolder.ExerViewHolder.class);
        // A recorded point switches the button to "继续练习" and shows that point's section title.
        // Tapping it passes the point on in constructParam.
        assertEquals("继续练习", exer.btnStart.getText().toString());
        assertEquals("第二节 期货公司监督管理", exer.tvSubject.getText().toString());
        exer.btnStart.performClick();
        assertEquals("qh_fg_1_2", JSON.parseObject(lastCommand()[1]).getJSONObject("options")
                .getJSONObject("constructParam").getString("point"));
    }
}
