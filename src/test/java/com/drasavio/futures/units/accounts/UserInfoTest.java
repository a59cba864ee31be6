/*
 * Tests the personal info page and the edit pages it opens, against a fresh stub server. setUp
 * registers a user, keeps the JSON record Accounts.user returns, logs in, and opens the info page
 * from the "me" tab's header. open taps a row by the positions declared above and returns the page
 * that opens. submitted waits for the success toast and goes back to the info page. Each edit
 * therefore runs open, fill, submit, submitted in that order. Tests check both the server's record
 * and the text the info page and the tab show afterwards.
 */
package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_center.adapter.SelectSchoolRvAdapter;
import com.drasavio.futures.units.user_center.model.SchoolBean;
import com.drasavio.futures.units.user_center.page.UserCenterFragment;
import com.drasavio.futures.units.user_center.page.UserCenterInfoActivity;
import com.drasavio.futures.units.user_center.page.UserSchoolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * The personal info pages, opened from the "me" tab's header for a user who logged in
 * from the portal.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    // Rows of data.pages.userinfo: portrait, nickname, realname | mobile, password, school.
    private static final int PORTRAIT = 0, NICKNAME = 1, REALNAME = 2, MOBILE = 4, PASSWORD = 5, SCHOOL = 6;
    private StubServer server;
    /**
     * The assertions read password, mobile, and profile fields straight from this object after
     * submits, so it reflects what the server stored.
     */
    private JSONObject user;
    private final AppDriver app = new AppDriver();
    private MainPage main;
    private UserCenterFragment me;
    private UserCenterInfoActivity info;

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        user = Accounts.user(server, Accounts.MOBILE, Accounts.PASSWORD);
        main = Accounts.signedIn(app, Accounts.MOBILE, Accounts.PASSWORD);
        me = Accounts.meTab(main);
        Accounts.click(main, R.id.ll_user_intro);
        info = (UserCenterInfoActivity) app.follow();
        assertTrue(AppDriver.texts(info).containsAll(Arrays.asList("个人资料", "昵称", "小明", Accounts.MOBILE)));
    }

    /** Taps a row, fills the page it opens, submits it and comes back to the info page. */
    private Activity open(int row) {
        Accounts.tapRow(info, R.id.erv_btn, row);
        Activity page = app.follow();
        // settle lets the new page load its content before the caller types into it.
        AppDriver.settle();
        return page;
    }

    private void submitted(Activity page) {
        AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // returnTo brings the info page back, so the next open can tap its rows again.
        Accounts.returnTo(info, page);
    }

    @Test
    public void changeTheAvatarFromTheGalleryAfterThePermissionPrompt() throws Exception {
        // A drawable from the app's resources is copied to a temp file and named in the
        // stubs.picture property. Its bytes are later compared with the uploaded file. The
        // property is cleared in finally so a failure cannot leak it into other tests.
        File picture = File.createTempFile("avatar", ".png");
        Files.copy(new File("src/main/res/drawable/ic_mq_check.png").toPath(), picture.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("stubs.picture", picture.getPath());
        try {
            Accounts.tapRow(info, R.id.erv_btn, PORTRAIT);
            ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.menu_listview);
            // Menu item 1 leads to a request for camera and storage permissions, checked in that
            // exact order.
            shadowOf(menu).performItemClick(1);
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            assertEquals(Arrays.asList(perms), Arrays.asList(shadowOf(info).getLastRequestedPermission().requestedPermissions));
            shadowOf(info.getApplication()).grantPermissions(perms);
            // Robolectric does not answer the request by itself. So the permissions are granted on
            // the shadow application first, which makes the page's own checks pass, and then the
            // result is delivered by hand.
            info.onRequestPermissionsResult(99, perms, new int[]{PackageManager.PERMISSION_GRANTED,
                    PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("stubs.picture");
        }
        String portrait = user.getJSONObject("profile").getString("portrait");
        // The stored portrait URL must point into the stub server's file area. Opening it and
        // comparing bytes with the temp file proves that exact picture was uploaded.
        assertTrue(portrait, portrait.startsWith(server.base() + "/files/examplebucket/app/examplebucket/user/photo/"));
        try (InputStream in = new URL(portrait).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), in.readAllBytes()));
        }
    }

    @Test
    public void changeTheNicknameAndAnotherFieldOnTheCommonPageAndTheTabShowsTheNewName() {
        Activity nickname = open(NICKNAME);
        assertTrue(AppDriver.texts(nickname).contains("修改昵称"));
        Accounts.type(nickname, R.id.met_nickname, "大明");
        Accounts.click(nickname, R.id.btn_complete);
        submitted(nickname);
        // The info page shows the new nickname only after the server accepts it, so the text is
        // polled.
        AppDriver.waitFor(() -> AppDriver.texts(info).contains("大明"));

        Activity realname = open(REALNAME);
        AppDriver.waitFor(() -> AppDriver.texts(realname).contains("真实姓名"));
        // The same edit view, met_nickname, serves the real name too. A single space is refused
        // with a local toast before any request, so no wait is needed.
        Accounts.type(realname, R.id.met_nickname, " ");
        Accounts.click(realname, R.id.btn_complete);
        assertEquals("请输入修改内容", ShadowToast.getTextOfLatestToast());
        Accounts.type(realname, R.id.met_nickname, "王小明");
        Accounts.click(realname, R.id.btn_complete);
        submitted(realname);
        AppDriver.waitFor(() -> AppDriver.texts(info).contains("王小明"));
        // Backing out to the main page lets the "me" tab reload and show the nickname changed at
        // the start of this test.
        info.onBackPressed();
        Accounts.returnTo(main, info);
        AppDriver.waitFor(() -> AppDriver.texts(me.getView()).contains("大明"));
    }

    @Test
    public void changeTheMobileAndThePasswordWithSmsCodes() {
        String newMobile = "13600000003";
        Activity mobile = open(MOBILE);
        Accounts.type(mobile, R.id.met_mobile, newMobile);
        Accounts.click(mobile, R.id.btn_resend);
        AppDriver.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the SMS sent to the new mobile, not the old one.
        Accounts.type(mobile, R.id.met_authcode, server.lastSms(newMobile));
        Accounts.click(mobile, R.id.btn_complete);
        submitted(mobile);
        AppDriver.waitFor(() -> AppDriver.texts(info).contains(newMobile));

        Activity password = open(PASSWORD);
        // With a 5-character password the send button stays disabled. The 8-character "changed1"
        // enables it.
        Accounts.type(password, R.id.met_password, "short");
        assertFalse(password.findViewById(R.id.btn_resend).isEnabled());
        Accounts.type(password, R.id.met_password, "changed1");
        Accounts.click(password, R.id.btn_resend);
        AppDriver.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Prefixing a 0 makes the code wrong but keeps it close to the real one, and the server
        // refuses it.
        Accounts.type(password, R.id.met_authcode, "0" + server.lastSms(newMobile));
        Accounts.click(password, R.id.btn_complete);
        AppDriver.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The code for the password change went to the mobile changed just before, so lastSms
        // reads it for newMobile.
        Accounts.type(password, R.id.met_authcode, server.lastSms(newMobile));
        Accounts.click(password, R.id.btn_complete);
        submitted(password);
        // Both changes are checked on the server record: the password and the mobile set earlier.
        assertEquals("changed1", user.getString("password"));
        assertEquals(newMobile, user.getString("mobile"));
    }

    @Test
    public void schoolsArePinyinSortedTheSideBarJumpsAndAClassIsChosen() {
        UserSchoolActivity schools = (UserSchoolActivity) open(SCHOOL);
        RecyclerView list = schools.findViewById(R.id.recyclerView);
        SelectSchoolRvAdapter adapter = (SelectSchoolRvAdapter) list.getAdapter();
        // The names are collected in adapter order. The expected list is in pinyin order of the
        // Chinese names, with the name starting with digits last.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(((SchoolBean) adapter.getItem(i)).getName());
        }
        assertEquals(Arrays.asList("安徽大学", "北京大学", "重庆大学", "复旦大学", "湖南大学", "南京大学", "清华大学",
                "山东大学", "四川大学", "天津大学", "武汉大学", "厦门大学", "浙江大学", "101中学"), names);

        View sideBar = schools.findViewById(R.id.sideBar);
        // The touch aims at the middle of the letter N's slot, splitting the bar's height into 27
        // equal slots. 'N' - 'A' is 13, so y = height × 13.5 / 27, which is half the bar's height.
        float y = sideBar.getHeight() * (("N".charAt(0) - 'A') + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough to jump. idle then runs the scroll so the first visible
        // position can be read.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(names.indexOf("南京大学"),
                ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        Accounts.tapRow(schools, R.id.recyclerView, names.indexOf("南京大学"));
        Activity classes = app.follow();
        ListView classList = classes.findViewById(R.id.listView);
        // Choosing class item 1 and returning submits the school page. The server then stores
        // school s9 and grade s9-2, and the info page shows the school and class joined by a dash.
        shadowOf(classList).performItemClick(1);
        Accounts.returnTo(schools, classes);
        submitted(schools);
        assertEquals("s9", user.getJSONObject("profile").getString("school"));
        assertEquals("s9-2", user.getJSONObject("profile").getString("grade"));
        AppDriver.waitFor(() -> AppDriver.texts(info).contains("南京大学-一年级二班"));
    }
}
