/*
 * Runs password recovery against the stub server, where setUp registers the account shared by the
 * account tests. The first test enters through the login page's forgot-password link with the
 * mobile already typed. It sends a code and reads it back from the server, resets the password,
 * then logs in again on the same login page, which stays open underneath. The second test shows
 * that an unregistered mobile gets no code and that a wrong code leaves the stored password
 * unchanged.
 */
package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_findpassword.page.UserFindpasswordActivity;
import com.drasavio.futures.units.user_login.page.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.StubServer;

/**
 * Find the password from the login page with an SMS code; the new one logs in, the old
 * one no longer does.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
    private StubServer server;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        Accounts.user(server, Accounts.MOBILE, Accounts.PASSWORD);
    }

    @Test
    public void resetThePasswordWithAnSmsCode() {
        UserLoginActivity login = Accounts.loginPage(app);
        Accounts.type(login, R.id.et_phone, Accounts.MOBILE);
        // The mobile typed on the login page is carried over into the recovery page's phone field.
        Accounts.click(login, R.id.forget_password);
        UserFindpasswordActivity find = (UserFindpasswordActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(find).contains("找回密码"));
        TextView phone = find.findViewById(R.id.et_phone);
        assertEquals(Accounts.MOBILE, phone.getText().toString());
        // The send button is disabled for this 10-digit number and enabled again for the 11-digit
        // one.
        Accounts.type(find, R.id.et_phone, "1380000000");
        assertFalse(find.findViewById(R.id.btn_resend).isEnabled());
        Accounts.type(find, R.id.et_phone, Accounts.MOBILE);
        assertTrue(find.findViewById(R.id.btn_resend).isEnabled());

        Accounts.click(find, R.id.btn_resend);
        AppDriver.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After one simulated second, the resend button shows the countdown at 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", ((TextView) find.findViewById(R.id.btn_resend)).getText().toString());
        // lastSms returns the code the server recorded for this mobile, so no real SMS is
        // involved.
        Accounts.type(find, R.id.et_authcode, server.lastSms(Accounts.MOBILE));
        Accounts.type(find, R.id.et_password, "renewed1");
        Accounts.click(find, R.id.loging);
        AppDriver.waitFor(() -> "密码已重置，请登录".equals(ShadowToast.getTextOfLatestToast()));
        // Two more simulated seconds after the success toast let the page finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(find.isFinishing());

        // The mobile typed before recovery is still in the login form, so only the password and
        // the agreement tick are filled in. The old password is refused and the new one yields a
        // token.
        Accounts.type(login, R.id.et_password, Accounts.PASSWORD);
        Accounts.click(login, R.id.iv_check);
        Accounts.click(login, R.id.loging);
        AppDriver.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Accounts.type(login, R.id.et_password, "renewed1");
        Accounts.click(login, R.id.loging);
        AppDriver.waitFor(() -> !Pdu.dp.get("l.token").isEmpty());
    }

    @Test
    public void anUnknownMobileGetsNoCodeAndAWrongCodeKeepsTheOldPassword() {
        UserLoginActivity login = Accounts.loginPage(app);
        Accounts.click(login, R.id.forget_password);
        UserFindpasswordActivity find = (UserFindpasswordActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(find).contains("找回密码"));
        Accounts.type(find, R.id.et_phone, "13700000000");
        Accounts.click(find, R.id.btn_resend);
        AppDriver.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        Accounts.type(find, R.id.et_phone, Accounts.MOBILE);
        Accounts.click(find, R.id.btn_resend);
        AppDriver.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Prefixing x makes the entry wrong even though a real code was issued, and the server
        // record still holds the original password.
        Accounts.type(find, R.id.et_authcode, "x" + server.lastSms(Accounts.MOBILE));
        Accounts.type(find, R.id.et_password, "renewed1");
        Accounts.click(find, R.id.loging);
        AppDriver.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Accounts.PASSWORD, server.findUser("mobile", Accounts.MOBILE).getString("password"));
    }
}
