/*
 * Checks logging in from the portal's login page against a server that knows one account from
 * setUp. Success is seen as a non-empty l.token and the stored profile nickname. The second test
 * keeps a single login page and submits it three times, changing one part of the form each time.
 */
package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_login.page.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Log in from the portal with mobile and password, and its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        Accounts.user(server, Accounts.MOBILE, Accounts.PASSWORD);
    }

    @Test
    public void logInWithMobileAndPassword() {
        UserLoginActivity login = Accounts.loginPage(app);
        assertTrue(AppDriver.texts(login).contains("忘记密码？"));
        Accounts.logIn(login, Accounts.MOBILE, Accounts.PASSWORD);
        AppDriver.waitFor(() -> !Pdu.dp.get("l.token").isEmpty());
        assertEquals("小明", Pdu.dp.get("p.user.profile.nickname"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyOrUntickedFormsShowThePagesOwn() {
        UserLoginActivity login = Accounts.loginPage(app);
        // A wrong password reaches the server, whose message is toasted, and no token is stored.
        Accounts.logIn(login, Accounts.MOBILE, "wrong-one");
        AppDriver.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Pdu.dp.get("l.token").isEmpty());

        // A blank password is refused by the page before any request is made, so the toast is
        // checked without waiting.
        Accounts.type(login, R.id.et_password, "   ");
        Accounts.click(login, R.id.loging);
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

        // This second click on the tick, after logIn ticked it, unticks it. The password is still
        // blank, yet the agreement message is shown, so the page checks the tick before it checks
        // the fields.
        Accounts.click(login, R.id.iv_check);
        Accounts.click(login, R.id.loging);
        assertEquals("请阅读并勾选用户协议及隐私条款", ShadowToast.getTextOfLatestToast());
        assertFalse(Pdu.dp.get("l.token").length() > 0);
    }
}
