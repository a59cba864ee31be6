/*
 * Tests registration with an SMS code against a fresh stub server per test. regPage opens the
 * register page from the portal. askForCode fills in the nickname and mobile and waits for the
 * sent toast. submit types the code and password, then clicks the checkbox and the submit button.
 * Tests read the real code from server.lastSms and move the main looper's clock with idleFor to
 * run the resend countdown. JUnit makes a new instance for each test, so ticked starts false in
 * every test and the checkbox is clicked only on that test's first submit.
 */
package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_login.page.UserLoginActivity;
import com.drasavio.futures.units.user_reg.page.UserRegActivity;
import com.drasavio.futures.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.StubServer;

/**
 * Register from the portal with an SMS code, then log in; and the code's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * No user has this mobile on a fresh server, as the assertNull in the second test confirms.
     */
    private static final String MOBILE = "13700000002";
    private StubServer server;
    private final AppDriver app = new AppDriver();
    private boolean ticked;

    @Before
    public void setUp() {
        server = AppDriver.newServer();
    }

    private UserRegActivity regPage() {
        Accounts.click(Accounts.portal(app), R.id.btn_register);
        UserRegActivity reg = (UserRegActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(reg).contains("注册新账号"));
        return reg;
    }

    /** Nickname and mobile, then "获取验证码": the server's SMS gateway sends a code. */
    private TextView askForCode(UserRegActivity reg) {
        Accounts.type(reg, R.id.et_nick, "小红");
        Accounts.type(reg, R.id.et_phone, MOBILE);
        TextView resend = reg.findViewById(R.id.btn_resend);
        assertTrue(resend.isEnabled());
        Accounts.click(reg, R.id.btn_resend);
        // The wait ensures the server has sent a code before the caller reads it with lastSms.
        AppDriver.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return resend;
    }

    private void submit(UserRegActivity reg, String code) {
        Accounts.type(reg, R.id.et_authcode, code);
        Accounts.type(reg, R.id.et_password, "newpass1");
        if (!ticked) {
            Accounts.click(reg, R.id.iv_check);
            ticked = true;
        }
        Accounts.click(reg, R.id.loging);
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        UserRegActivity reg = regPage();
        TextView resend = askForCode(reg);
        // One second into the countdown, the button reads 59s and is disabled. After 59 more
        // seconds, 60 in all, it shows its label again and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", resend.getText().toString());
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", resend.getText().toString());
        assertTrue(resend.isEnabled());

        submit(reg, server.lastSms(MOBILE));
        AppDriver.waitFor(() -> "注册成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
        // The move to the login page happens only after the looper advances, so follow must come
        // after this 2 s idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        UserLoginActivity login = (UserLoginActivity) app.follow();
        Accounts.logIn(login, MOBILE, "newpass1");
        // A non-empty token in the data store means the login succeeded. The nickname typed at
        // registration is then read back from the profile.
        AppDriver.waitFor(() -> !Pdu.dp.get("l.token").isEmpty());
        assertEquals("小红", Pdu.dp.get("p.user.profile.nickname"));
        // Registered today: the learning record counts the first day.
        Pdu.cmd.run(app.follow(), "openUnit", CommonUtil.genClickEventJson("user_portfolio", null, ""));
        Activity record = app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(record).contains("1天"));
    }

    @Test
    public void aWrongOrOldCodeIsRefusedAndATakenMobileGetsNoCode() {
        UserRegActivity reg = regPage();
        askForCode(reg);
        String old = server.lastSms(MOBILE);
        // The submitted code must differ from the one sent: 000000 is used unless that is the sent
        // code, in which case 111111 is used.
        submit(reg, old.equals("000000") ? "111111" : "000000");
        AppDriver.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        // Waiting out the full 60 s countdown re-enables the button, so a second code can be
        // requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        askForCode(reg);
        // The old code can be checked only if the server sent a different one this time. If both
        // are equal, the check is skipped. The toast is reset first so the wait cannot match the
        // earlier toast.
        if (!old.equals(server.lastSms(MOBILE))) {
            ShadowToast.reset();
            submit(reg, old);
            AppDriver.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither refused submit created a user.
        assertNull(server.findUser("mobile", MOBILE));

        // The mobile is registered directly on the server. After another countdown, asking for a
        // code is refused with the already-registered toast.
        Accounts.user(server, MOBILE, "other12");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Accounts.click(reg, R.id.btn_resend);
        AppDriver.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyNicknameOrCodeShowsThePagesMessage() {
        UserRegActivity reg = regPage();
        Accounts.type(reg, R.id.et_phone, MOBILE);
        // A single space counts as an empty nickname. The page's own check fires without waiting
        // for the server, so plain assertEquals is enough.
        Accounts.type(reg, R.id.et_nick, " ");
        submit(reg, "123456");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        Accounts.type(reg, R.id.et_nick, "小红");
        // The same local check applies to a blank code once the nickname is valid.
        submit(reg, " ");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
