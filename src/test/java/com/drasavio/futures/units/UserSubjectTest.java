/*
 * Checks the subject choice flow for a guest against a stub server: the category, exam and group
 * pages for a user with no group, the subject list filtered by area and extension fields, and
 * which command runs after a subject is submitted. setUp swaps the shared Pdu.cmd for a subclass
 * that records each command as its type, a space and its parameter before running it, and tearDown
 * puts the saved runner back. Tests read the last recorded command to see where the page went
 * next. Some tests open the page through openUnit from the portal; others start
 * UserSubjectActivity directly with the extras a gated unit passes.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Command;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.pdu.utils.Tool;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.user_subject.User_subject;
import com.drasavio.futures.units.user_subject.model.SubjectLevel0Item;
import com.drasavio.futures.units.user_subject.model.SubjectLevel1Item;
import com.drasavio.futures.units.user_subject.page.UserSubjectActivity;
import com.drasavio.futures.units.user_subject.page.UserSubjectImageActivity;
import com.drasavio.futures.units.user_subject.page.UserSubjectTextActivity;
import com.drasavio.futures.units.user_subject.page.UserSubjectTextActivity2;
import com.drasavio.futures.utils.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * The subject choice (user_subject), reached from the app's start as a guest, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSubjectTest {
    private StubServer server;
    private final AppDriver app = new AppDriver();
    /**
     * The shared runner is saved when the test object is built so tearDown can restore it; Pdu.cmd
     * is static, so leaving the recorder in place would carry into other tests.
     */
    private final Command command = Pdu.cmd;
    /** The commands the app runs, "cmdType param". */
    private final List<String> commands = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        Pdu.cmd = new Command() {
            @Override
            public void run(android.content.Context context, String cmdType, String param) {
                // Recording comes before super.run, so a command is listed even when running it
                // starts another page.
                commands.add(cmdType + " " + param);
                super.run(context, cmdType, param);
            }
        };
    }

    @After
    public void tearDown() {
        Pdu.cmd = command;
    }

    /** Starts the app (synced before), tries it as a guest and gives the portal. */
    static PortalActivity guest(AppDriver app) {
        // Static and package-visible so UserAreaTest can reuse it; the portal is returned, not the
        // main page that follow yields, because tests run openUnit from the portal.
        PortalActivity portal = app.tryAsGuest();
        AppDriver.waitFor(() -> !Pdu.dp.get("l.token").isEmpty());
        assertTrue(app.follow() instanceof MainPage);
        return portal;
    }

    private JSONObject user() {
        return AppDriver.guestUser(server);
    }

    /** Opens the subject choice as the home title does. */
    private UserSubjectActivity openSubject(Activity from) {
        Pdu.cmd.run(from, "openUnit", CommonUtil.genClickEventJson("user_subject", null, ""));
        return waitForSubjects(app.follow());
    }

    private static UserSubjectActivity waitForSubjects(Activity page) {
        UserSubjectActivity subject = (UserSubjectActivity) page;
        // The subject adapter is set once the server's subjects arrive, and settle then lets the
        // rows bind.
        AppDriver.waitFor(() -> ((RecyclerView) subject.findViewById(R.id.rv_subject)).getAdapter() != null);
        AppDriver.settle();
        return subject;
    }

    /** The names of the subject rows shown. */
    private static List<String> subjects(UserSubjectActivity page) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rv_subject)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            // Level-0 items are subject rows; any other item is read as a level-1 child and given
            // two leading spaces, so expanded children stand apart in assertions.
            names.add(item instanceof SubjectLevel0Item ? ((SubjectLevel0Item) item).subjectBean.name
                    : "  " + ((SubjectLevel1Item) item).childSubjectBean.name);
        }
        return names;
    }

    private static void tap(UserSubjectActivity page, int list, int position) {
        RecyclerView rv = page.findViewById(list);
        // measure(0, 0) passes UNSPECIFIED specs, and the 5000-pixel-tall layout gives rows up to
        // that height a view holder; findViewHolderForAdapterPosition gives null for a row that is
        // not laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.settle();
    }

    /** Picks option of the extension field (rows: field, its options when expanded, ...). */
    private static void pickExtension(UserSubjectActivity page, int fieldRow, int option) {
        // The extension list holds a field row followed by its options once expanded, so fieldRow
        // 0 and option 0 tap row 0, then row 0 + 1 + 0 = 1.
        tap(page, R.id.rv_subject_extand, fieldRow);
        tap(page, R.id.rv_subject_extand, fieldRow + 1 + option);
    }

    private static void tapItem(AdapterView<?> list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // performItemClick calls the list's item listener directly, with the position also used as
        // the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void aUserWithNoGroupPicksTheCategoryTheExamAndTheGroupWhichTheThirdStepSubmitsThenTheAskedPageOpens() {
        PortalActivity portal = guest(app);
        // Clearing the group both on the server and locally makes the gated unit fall back to the
        // category pages.
        user().getJSONObject("setting").put("subjectgroup", "");
        Pdu.dp.set("p.user.setting.subjectgroup", "");
        // Chapter practice, as home's menu asks for it: it needs a subject first.
        Pdu.cmd.run(portal, "openUnit", CommonUtil.genClickEventJson("exer_chapter", null, ""));
        // The first follow takes the page that openUnit starts; the category page comes from the
        // next follow, since no subject is set.
        app.follow();

        UserSubjectImageActivity categories = (UserSubjectImageActivity) app.follow();
        assertTrue(AppDriver.texts(categories).containsAll(Arrays.asList("请选择考试分类", "金融类", "法律类", "医学类")));
        tapItem(categories.findViewById(R.id.gridview), 0);
        UserSubjectTextActivity exams = (UserSubjectTextActivity) app.follow();
        assertTrue(AppDriver.texts(exams).containsAll(Arrays.asList("期货从业资格", "证券从业资格")));
        tapItem(exams.findViewById(R.id.list_view), 0);
        UserSubjectTextActivity2 groups = (UserSubjectTextActivity2) app.follow();
        tapItem(groups.findViewById(R.id.list_view), 0);

        // The group is stored and the subject choice opens again, now with the group's subjects.
        UserSubjectActivity subjects = waitForSubjects(app.follow());
        // Picking the first group stores its code qh both locally and on the server.
        assertEquals("qh", Pdu.dp.get("p.user.setting.subjectgroup"));
        assertEquals("qh", user().getJSONObject("setting").getString("subjectgroup"));
        assertTrue(AppDriver.texts(subjects).contains("期货从业资格"));
        assertEquals(Arrays.asList("期货法律法规", "期货基础知识", "期货投资分析", "广州期货监管实务", "深圳期货监管实务"),
                subjects(subjects));
        // Row 1 is the second subject; tapping it submits and finishes the page, and the last
        // command reopens exer_chapter, the unit asked for at the start.
        tap(subjects, R.id.rv_subject, 1);
        AppDriver.waitFor(subjects::isFinishing);
        assertTrue(commands.get(commands.size() - 1).startsWith("openUnit {\"unitKey\":\"exer_chapter\""));
    }

    @Test
    public void pickingASubjectWithAnExtensionStoresTheChoiceWithItsChapterProgress() {
        PortalActivity portal = guest(app);
        user().getJSONObject("setting").put("subjectgroup", "qh");
        // A chapter count of 10 done for qh_fg is stored on the server, and the page turns it into
        // a process value of 25 for the first row.
        user().put("process", JSON.parseObject("{\"exercise\":{\"chapter\":{\"subject\":{\"qh_fg\":{\"done\":10}}}}}"));
        UserSubjectActivity page = openSubject(portal);
        RecyclerView rv = page.findViewById(R.id.rv_subject);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(25, ((SubjectLevel0Item) adapter.getItem(0)).subjectBean.process);

        pickExtension(page, 0, 0);
        tap(page, R.id.rv_subject, 0);

        // Waits for either the finish or a stored subject, since saving and finishing may come in
        // either order.
        AppDriver.waitFor(() -> page.isFinishing() || !Pdu.dp.get("p.user.setting.subject").isEmpty());
        assertEquals("qh_fg", Pdu.dp.get("p.user.setting.subject"));
        // The picked extension option is stored as the first entry of subject_extend.
        assertEquals("jk", Pdu.dp.getJsonArray("p.user.setting.subject_extend").getString(0));
        assertEquals("qh_fg", user().getJSONObject("setting").getString("subject"));
        // The first subject goes home (nextaction "home" while the user had none).
        assertTrue(commands.get(commands.size() - 1).startsWith("openUnit {\"unitKey\":\"home\""));
    }

    @Test
    public void aGatedUnitOpensAfterTheSubjectIsChosen() {
        guest(app);
        user().getJSONObject("setting").put("subjectgroup", "qh");
        // What exer_chapter's open starts when no subject is set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSubjectActivity.class);
        intent.putExtra("unit", new User_subject());
        intent.putExtra("action", "chapter");
        UserSubjectActivity page = waitForSubjects(app.start(UserSubjectActivity.class, intent));
        tap(page, R.id.rv_subject, 1);

        AppDriver.waitFor(page::isFinishing);
        assertEquals("qh_jc", Pdu.dp.get("p.user.setting.subject"));
        assertTrue(commands.get(commands.size() - 1).startsWith("openUnit {\"unitKey\":\"exer_chapter\""));
    }

    /** Starts the page as a subject-gated unit does, taps the subject row and gives the last command. */
    private String gated(String action, String no, String name, int row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSubjectActivity.class);
        intent.putExtra("unit", new User_subject());
        intent.putExtra("action", action);
        intent.putExtra("no", no);
        intent.putExtra("name", name);
        UserSubjectActivity page = waitForSubjects(app.start(UserSubjectActivity.class, intent));
        tap(page, R.id.rv_subject, row);
        AppDriver.waitFor(page::isFinishing);
        String last = commands.get(commands.size() - 1);
        // Splits at the first space into type and JSON, then re-serialises the JSON and drops a
        // null options key, so commands compare as fixed strings.
        return last.substring(0, last.indexOf(' ')) + " " + JSON.parseObject(last.substring(last.indexOf(' ') + 1))
                .toJSONString().replace("\"options\":null,", "");
    }

    @Test
    public void afterSubmitTheAskedUnitOpensOrElseTheServersNextCommand() {
        guest(app);
        user().getJSONObject("setting").put("subjectgroup", "qh");
        // Course c1 lists qh_jc and c2 lists zq_jc, so only c1 matches the qh subject picked at
        // row 1.
        Pdu.dp.set("p.course", "{\"c1\":{\"subject_key\":[\"qh_jc\"]},\"c2\":{\"subject_key\":[\"zq_jc\"]}}");
        Pdu.dp.set("p.menu", "[{\"name\":\"历年真题\",\"subject_key\":[\"qh_jc\"],"
                + "\"click\":{\"param\":{\"options\":{\"constructParam\":{\"no\":\"qs9\"}}}}}]");

        // wrongs, note and favorite each lead to the user_ unit of the same name.
        assertTrue(gated("wrongs", null, null, 0).startsWith("openUnit {\"unitKey\":\"user_wrongs\""));
        assertTrue(gated("note", null, null, 0).startsWith("openUnit {\"unitKey\":\"user_note\""));
        assertTrue(gated("favorite", null, null, 0).startsWith("openUnit {\"unitKey\":\"user_favorite\""));
        // A course opens when the chosen subject is one of its subjects, else the server's command runs.
        assertEquals("openUnit {\"unitKey\":\"user_course\",\"options\":{\"constructParam\":{\"no\":\"c1\"}}}",
                gated("course", "c1", null, 1));
        // c2 does not list the picked subject, so the server's next command, closeUnit with
        // reload, runs instead.
        assertEquals("closeUnit {\"action\":\"reload\"}", gated("course", "c2", null, 1));
        // A past-papers set comes from the menu entry that lists the subject.
        assertEquals("openUnit {\"unitKey\":\"user_question_set\",\"options\":{\"constructParam\":{\"no\":\"qs9\"}}}",
                gated("question_set", "qs1", "历年真题", 1));
        assertEquals("closeUnit {\"action\":\"reload\"}", gated("question_set", "qs1", "历年真题", 0));
        // The last submit stored row 0's subject, so the server now holds qh_fg.
        assertEquals("qh_fg", user().getJSONObject("setting").getString("subject"));
    }

    @Test
    public void subjectsAreFilteredByTheUsersAreaAndTheChosenExtensions() {
        PortalActivity portal = guest(app);
        user().getJSONObject("setting").put("subjectgroup", "qh");
        user().getJSONObject("setting").put("area", "gd_sz_ns");
        UserSubjectActivity page = openSubject(portal);
        // Subjects of the whole country and of the areas above the user's one.
        assertEquals(Arrays.asList("期货法律法规", "期货基础知识", "期货投资分析", "深圳期货监管实务"), subjects(page));
        assertTrue(AppDriver.texts(page).containsAll(Arrays.asList("广东", "深圳", "南山区")));
        assertTrue(!AppDriver.texts(page).contains("广州"));

        // Picking the first option of the first extension field narrows the list to three
        // subjects.
        pickExtension(page, 0, 0);
        assertEquals(Arrays.asList("期货法律法规", "期货基础知识", "期货投资分析"), subjects(page));
        // Tapping row 2 expands that subject and adds its child row, marked by two leading spaces,
        // instead of submitting.
        tap(page, R.id.rv_subject, 2);
        assertEquals(Arrays.asList("期货法律法规", "期货基础知识", "期货投资分析", "  基本面分析"), subjects(page));

        // Picking another option of the same field replaces the earlier filter and yields a
        // different set.
        pickExtension(page, 0, 1);
        assertEquals(Arrays.asList("期货基础知识", "深圳期货监管实务"), subjects(page));
    }

    @Test
    public void theAreaChainOfANestedAreaHoldsOnlyItsOwnAncestors() {
        // Calls Tool.getCurAreaGroup directly, with the server's area tree in p.area and no page
        // needed.
        Pdu.dp.set("p.area", server.data.get("area"));
        Pdu.dp.set("p.user.setting.area", "gd_sz_ns");
        List<String> labels = new ArrayList<>();
        for (Tool.AreaGroup group : Tool.getCurAreaGroup()) {
            labels.add(group.getLabel());
        }
        // The chain runs from the country root through each ancestor to the area itself, so
        // gd_sz_ns gives four groups, while a top-level code such as sh gives two: the root and
        // itself.
        assertEquals(Arrays.asList("全国", "广东", "深圳", "南山区"), labels);
        Pdu.dp.set("p.user.setting.area", "sh");
        assertEquals(2, Tool.getCurAreaGroup().size());
    }
}
