/*
 * Tests the settings page. setUp registers a user on a fresh stub server, logs in, taps the
 * settings row on the "me" tab and checks the page's labels. Each test then taps rows by the fixed
 * positions declared above, where position 2 is the gap between the two groups. Dark mode is
 * checked three ways: the switch, the "isDark" flag in the "config" shared preferences, and the
 * window brightness on the settings page and on the main page after it resumes. The tall screen
 * qualifier lets every row lay out, so view holders for all positions exist. clickText searches a
 * dialog's view tree for a label.
 */
package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.units.user_center.page.UserCenterSettingActivity;
import com.drasavio.futures.units.user_login.page.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.server.StubServer;

/**
 * The settings page, opened from the "me" tab's row: dark mode, log out, delete the
 * account. A tall screen lays all the tab's rows out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class SettingsTest {
    // Rows of data.pages.setting: pattern, user_fontsize | logout, useroff.
    private static final int PATTERN = 0, FONTSIZE = 1, LOGOUT = 3, USEROFF = 4;
    /**
     * The server is kept so a test can check directly whether the account record still exists.
     */
    private StubServer server;
    private final AppDriver app = new AppDriver();
    private UserCenterSettingActivity setting;

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        Accounts.user(server, Accounts.MOBILE, Accounts.PASSWORD);
        MainPage main = Accounts.signedIn(app, Accounts.MOBILE, Accounts.PASSWORD);
        Accounts.tapRow(main, R.id.erv_btn, Accounts.row(Accounts.meTab(main), "设置"));
        setting = (UserCenterSettingActivity) app.follow();
        assertTrue(AppDriver.texts(setting).containsAll(Arrays.asList("设置", "夜间模式", "字体大小", "退出登录", "注销账号")));
    }

    @Test
    public void darkModeSwitchesOnAndOffAndTheFontSizeRowDoesNothing() {
        RecyclerView list = Accounts.recycler(setting.findViewById(R.id.erv_btn));
        Accounts.tapRow(setting, R.id.erv_btn, PATTERN);
        // settle lets the click's handlers finish before the switch and preferences are read.
        AppDriver.settle();
        CompoundButton dark = list.findViewHolderForAdapterPosition(PATTERN).itemView.findViewById(R.id.switch_btn);
        assertTrue(dark.isChecked());
        assertTrue(setting.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isDark", false));
        // Dark mode sets this window's brightness to 0.2. The later asserts expect the same value
        // on the main page.
        assertEquals(0.2f, setting.getWindow().getAttributes().screenBrightness, 0.001f);
        // The page that shows again keeps the stored mode.
        org.robolectric.android.controller.ActivityController<?> main = app.pages.stream()
                .filter(page -> page.get() instanceof MainPage).reduce((first, last) -> last).get();
        // The reduce keeps the last MainPage controller in app.pages, which is the most recently
        // opened one. Pausing and resuming it runs its resume path, which applies the stored mode
        // to its own window.
        main.pause().resume();
        assertEquals(0.2f, main.get().getWindow().getAttributes().screenBrightness, 0.001f);

        // Clicking the switch itself turns dark mode off. The flag is read with default true, so a
        // missing key would fail the assert instead of passing.
        dark.performClick();
        assertFalse(setting.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isDark", true));
        main.pause().resume();
        // BRIGHTNESS_OVERRIDE_NONE means the window no longer overrides the system brightness.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, main.get().getWindow().getAttributes().screenBrightness, 0.001f);

        Accounts.tapRow(setting, R.id.erv_btn, FONTSIZE);
        // The font size row starts no activity, so the shadow application has no next intent to
        // report.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logOutGoesToThePortalAndTheNextStartDoesNotSkipLogin() {
        // The token is saved before logout so it can be written back below.
        String token = Pdu.dp.get("l.token");
        Accounts.tapRow(setting, R.id.erv_btn, LOGOUT);
        assertTrue(app.follow() instanceof PortalActivity);
        assertTrue(Pdu.dp.get("l.token").isEmpty());
        assertTrue(Pdu.dp.get("p.user").isEmpty());

        // Even after the old token is written back into the data store, the startup page sends the
        // user to the portal again.
        app.start(StartupActivity.class);
        assertTrue(app.follow() instanceof PortalActivity);
        Pdu.dp.set("l.token", token);
        app.start(StartupActivity.class);
        assertTrue(app.follow() instanceof PortalActivity);
    }

    @Test
    public void aDeletedAccountCanNotLogInAnyMore() {
        Accounts.tapRow(setting, R.id.erv_btn, USEROFF);
        // The delete row opens a confirm dialog, not a page, so it is read from ShadowDialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确认注销"));
        clickText(confirm.getWindow().getDecorView(), "确认注销");
        PortalActivity portal = (PortalActivity) app.follow();
        // The server record is gone as soon as the portal shows. A login with the same credentials
        // then gets the wrong-credentials toast and stores no token.
        assertNull(server.findUser("mobile", Accounts.MOBILE));

        AppDriver.waitFor(() -> AppDriver.texts(portal).contains("登录"));
        Accounts.click(portal, R.id.btn_login);
        UserLoginActivity login = (UserLoginActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(login).contains("手机号登录"));
        Accounts.logIn(login, Accounts.MOBILE, Accounts.PASSWORD);
        AppDriver.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Pdu.dp.get("l.token").isEmpty());
    }

    /**
     * Walks the tree depth-first and clicks every TextView whose text equals the label exactly. It
     * does not stop at the first match, so duplicate labels would all be clicked. Views that are
     * neither TextViews nor ViewGroups are ignored.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
