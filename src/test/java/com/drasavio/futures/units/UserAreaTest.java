/*
 * Checks the area choice page, opened from the guest's main page through the openUnit command,
 * against a stub server, with the device location taken from the stubs.location system property.
 * openArea goes through the guest start, waits for the left city list to fill, then forces a 1080
 * by 1920 measure and layout so list rows and tags exist as views. The helpers read the choice
 * back from adapter data and from the flow layouts. Each test then checks that the stored area
 * code reaches both Pdu.dp and the server's record of the guest.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_area.model.AreaListBean;
import com.drasavio.futures.units.user_area.page.UserAreaActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The area choice (user_area), reached from the app's start as a guest, with the device's location
 * from the Baidu location stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAreaTest {
    private StubServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        server = AppDriver.newServer();
    }

    @After
    public void tearDown() {
        // The property is JVM-wide, so it is cleared after each test; otherwise a later test would
        // start with a located area.
        System.clearProperty("stubs.location");
    }

    private JSONObject user() {
        return AppDriver.guestUser(server);
    }

    private UserAreaActivity openArea() {
        Activity portal = UserSubjectTest.guest(app);
        // Opens the page as a click on the user_area unit would, with the same click JSON
        // CommonUtil builds.
        Pdu.cmd.run(portal, "openUnit", CommonUtil.genClickEventJson("user_area", null, ""));
        UserAreaActivity page = (UserAreaActivity) app.follow();
        // The left list fills asynchronously, so the wait ends once it holds at least one city,
        // and settle runs before the layout below.
        AppDriver.waitFor(() -> cities(page).getItemCount() > 0);
        AppDriver.settle();
        View decor = page.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout is forced so recycler rows and flow-layout tags
        // exist as child views before the helpers walk them.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return page;
    }

    /** The adapter of the left list (the list inside the EasyRecyclerView). */
    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<AreaListBean> cities(UserAreaActivity page) {
        // rv_area1 wraps its list, so the inner RecyclerView is found by a depth-first search and
        // its adapter is cast to the array adapter of AreaListBean.
        return (RecyclerArrayAdapter<AreaListBean>) list(page.findViewById(R.id.rv_area1)).getAdapter();
    }

    private static RecyclerView list(View view) {
        // Depth-first search that returns the first RecyclerView met, the view itself included;
        // the loop condition also stops at non-group views, and null means none in the subtree.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The highlighted cities of the left list. */
    @SuppressWarnings("unchecked")
    private static List<String> selectedCities(UserAreaActivity page) {
        RecyclerArrayAdapter<AreaListBean> adapter = cities(page);
        List<String> cities = new ArrayList<>();
        // Reads the isSelected flag from the adapter data instead of row views, so rows that are
        // not bound still count.
        for (AreaListBean bean : adapter.getAllData()) {
            if (bean.isSelected) {
                cities.add(bean.label);
            }
        }
        return cities;
    }

    /** The selected tags of the right pane. */
    private static List<String> selectedTags(View view, List<String> out) {
        if (view instanceof TagFlowLayout) {
            // getSelectedList yields positions that are used as child indexes; the first text
            // under each tag child is taken as its label.
            for (int i : ((TagFlowLayout) view).getSelectedList()) {
                out.add(AppDriver.texts(((TagFlowLayout) view).getChildAt(i)).get(0));
            }
        } else if (view instanceof ViewGroup) {
            // Other groups are searched recursively, so tags from several flow layouts under the
            // pane all land in out, in tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                selectedTags(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void theLocatedAreaIsPreselectedAndTheTopBarButtonSubmitsIt() {
        // Sets a located address that the page is expected to preselect: a province in the left
        // list and a district among the tags.
        System.setProperty("stubs.location", "22.54,113.93,中国,广东省,深圳市,南山区,科技园");
        UserAreaActivity page = openArea();
        assertTrue(AppDriver.texts(page).containsAll(List.of("选择地区", "确定", "北京", "广东", "上海", "广州", "深圳", "天河区")));
        assertEquals(List.of("广东"), selectedCities(page));
        assertEquals(List.of("南山区"), selectedTags(page.findViewById(R.id.fl_list_right), new ArrayList<>()));

        // The top-bar confirm button submits and finishes the page; the code gd_sz_ns must then be
        // in both Pdu.dp and the server's user setting.
        page.findViewById(R.id.tv_topbar_right).performClick();
        AppDriver.waitFor(page::isFinishing);
        assertEquals("gd_sz_ns", Pdu.dp.get("p.user.setting.area"));
        assertEquals("gd_sz_ns", user().getJSONObject("setting").getString("area"));
    }

    @Test
    public void theRecentTabShowsTheLastAreasAndLeavingKeepsTheArea() {
        UserSubjectTest.guest(app);
        // The stored area and recent list are set on the server's user before the page opens, so
        // the page reads them on load.
        user().getJSONObject("setting").put("area", "bj_hd");
        user().put("recent_area", new JSONArray(List.of("bj_hd", "sh_pd")));
        // The last entry of app.pages is used as the current page to run openUnit from.
        Pdu.cmd.run(app.pages.get(app.pages.size() - 1).get(), "openUnit", CommonUtil.genClickEventJson("user_area", null, ""));
        UserAreaActivity page = (UserAreaActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("最近"));
        // No location: the stored area stays chosen.
        assertEquals(List.of("北京"), selectedCities(page));

        // The recent tab lists a tag for each recent code, and the stored area's district is the
        // one preselected.
        page.findViewById(R.id.tv_recently).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.texts(page.findViewById(R.id.fl_list_right)).containsAll(List.of("海淀区", "浦东新区")));
        assertEquals(List.of("海淀区"), selectedTags(page.findViewById(R.id.fl_list_right), new ArrayList<>()));

        // Backing out without confirming keeps the stored code unchanged in both places.
        page.onBackPressed();
        AppDriver.waitFor(page::isFinishing);
        assertEquals("bj_hd", user().getJSONObject("setting").getString("area"));
        assertEquals("bj_hd", Pdu.dp.get("p.user.setting.area"));
    }
}
