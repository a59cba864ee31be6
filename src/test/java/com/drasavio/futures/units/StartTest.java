/*
 * Drives the app from its launch activity under Robolectric, with a stub server created fresh
 * before each test, and checks what the launch screen, the first-run guide and the portal show and
 * which activity each step starts. Each test starts an activity through AppDriver, waits on a
 * visible condition with AppDriver.waitFor, then takes the next started activity with
 * AppDriver.follow. Every test but the first calls AppDriver.startedBefore, so the launch screen
 * asks the server instead of opening the guide. The server's startup data, its busy flag or its
 * stopped state then choose which branch the launch screen takes.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSON;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.units.startup_first.page.StartupFirstActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The start: launcher, guide and portal, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Replaced in setUp for each test, and again inside the server-down test after each stop, so
     * later assertions and stops act on the current instance.
     */
    private StubServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        server = AppDriver.newServer();
    }

    @Test
    public void firstStartShowsTheGuideThenThePortal() {
        // Without startedBefore this is a first launch, so the launch activity hands over to the
        // guide instead of the portal.
        app.start(StartupActivity.class);
        StartupFirstActivity guide = (StartupFirstActivity) app.follow();
        // Waits until the go-now button is visible before reading the pager, so the counts below
        // are taken once the guide has shown it.
        AppDriver.waitFor(() -> guide.findViewById(R.id.btnGoNow).getVisibility() == View.VISIBLE);
        ViewPager pager = guide.findViewById(R.id.vpStartupFirst);
        // The guide has four pages and one indicator dot per page, so these two counts must move
        // together.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((LinearLayout) guide.findViewById(R.id.logDians)).getChildCount());
        assertEquals("立即体验", ((TextView) guide.findViewById(R.id.btnGoNow)).getText().toString());
        // The c.style entry in Pdu.dp must already be filled by the time the guide is showing.
        assertFalse(Pdu.dp.get("c.style").isEmpty());

        guide.findViewById(R.id.btnGoNow).performClick();
        Activity portal = app.follow();
        assertTrue(portal instanceof PortalActivity);
    }

    @Test
    public void laterStartAsksTheServerAndShowsTheAdBeforeTheNextCommand() {
        AppDriver.startedBefore();
        // Adds an ad entry to the startup answer before launch so the launch screen takes the ad
        // branch: tv_time appears and the retry panel stays hidden.
        server.data.getJSONObject("startup").put("ad", JSON.parseObject(
                "{\"img\":\"{base}/files/icon/logo.png\",\"config\":\"3\",\"click\":{\"cmdType\":\"\",\"param\":{}}}"));
        StartupActivity splash = app.start(StartupActivity.class);
        AppDriver.waitFor(() -> splash.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.shauxin_linear).getVisibility());
        // Tapping tv_time skips the rest of the ad, and the portal must be the next started
        // activity.
        splash.findViewById(R.id.tv_time).performClick();
        assertTrue(app.follow() instanceof PortalActivity);
    }

    @Test
    public void anUpgradeAnswerShowsTheConfirmDialog() {
        AppDriver.startedBefore();
        // Puts an upgrade entry with two buttons into the startup answer; only the second button
        // carries the upgrade command.
        server.data.getJSONObject("startup").put("upgrade", JSON.parseObject(
                "{\"title\":\"新版本\",\"text\":\"请升级\",\"btns\":[{\"label\":\"以后\",\"color\":\"#999999\",\"cmd_click\":{\"cmdType\":\"\",\"param\":{}}},"
                        + "{\"label\":\"升级\",\"color\":\"#1E88E5\",\"cmd_click\":{\"cmdType\":\"upgrade\",\"param\":{}}}]}"));
        StartupActivity splash = app.start(StartupActivity.class);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("请升级"));
        ArrayList<View> upgrade = new ArrayList<>();
        // The body text also contains the button's label, so findViewsWithText can match more than
        // one view; the last match is taken as the upgrade button.
        dialog.getWindow().getDecorView().findViewsWithText(upgrade, "升级", View.FIND_VIEWS_WITH_TEXT);
        upgrade.get(upgrade.size() - 1).performClick();
        // Running the upgrade command leaves the launch page's loading indicator shown.
        assertTrue(splash.loading.isShow());
    }

    @Test
    public void aBusyServerShowsTheRetryPanelAndRetryGoesOn() {
        AppDriver.startedBefore();
        // With busy set, the startup request gets a busy reply, which the launch screen shows as a
        // toast plus the retry panel.
        server.busy = true;
        StartupActivity splash = app.start(StartupActivity.class);
        View retry = splash.findViewById(R.id.shauxin_linear);
        AppDriver.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());

        // Clearing busy before tapping retry lets the repeated request succeed and hand over to
        // the portal.
        server.busy = false;
        splash.findViewById(R.id.shuaxin_button).performClick();
        assertTrue(app.follow() instanceof PortalActivity);
    }

    @Test
    public void theServerDownShowsTheRetryPanelsAndRetryGoesOnOnceItIsBack() {
        AppDriver.startedBefore();
        // A stopped server makes the request fail outright, unlike busy, so only the existence of
        // a toast is checked and the panel's texts are checked instead.
        server.stop();
        StartupActivity splash = app.start(StartupActivity.class);
        AppDriver.waitFor(() -> splash.findViewById(R.id.shauxin_linear).getVisibility() == View.VISIBLE);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(splash).containsAll(Arrays.asList("加载失败，请检查网络后重试", "重新加载")));

        // A new server is started before the retry, and the wait below ends as soon as the next
        // activity is queued, so the server can be stopped again before the portal asks for its
        // own data.
        server = AppDriver.newServer();
        splash.findViewById(R.id.shuaxin_button).performClick();
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        server.stop();
        PortalActivity portal = (PortalActivity) app.follow();
        // The portal's own request now fails, so it shows the retry text and not its guest entry.
        AppDriver.waitFor(() -> AppDriver.texts(portal).contains("重新加载"));
        assertFalse(AppDriver.texts(portal).contains("先随便看看"));

        server = AppDriver.newServer();
        // With a server back, retrying on the portal replaces the retry text with its buttons.
        portal.findViewById(R.id.shuaxin_button).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(portal).contains("先随便看看"));
        assertFalse(AppDriver.texts(portal).contains("重新加载"));
    }

    @Test
    public void portalShowsItsButtonsAndTryAsGuestRegistersAGuest() {
        AppDriver.startedBefore();
        app.start(StartupActivity.class);
        PortalActivity portal = (PortalActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(portal).contains("先随便看看"));
        assertTrue(AppDriver.texts(portal).contains("登录"));
        assertTrue(AppDriver.texts(portal).contains("注册"));

        // Tapping the try-as-guest entry registers a guest on the server; the wait ends once
        // Pdu.dp holds a non-empty l.token, and exactly one stored user must then be marked guest.
        portal.findViewById(R.id.tv_user_try).performClick();
        AppDriver.waitFor(() -> !Pdu.dp.get("l.token").isEmpty());
        assertEquals(1, server.users.values().stream().filter(u -> u.getBooleanValue("guest")).count());
        assertEquals("true", Pdu.dp.get("p.user.guest"));
    }
}
