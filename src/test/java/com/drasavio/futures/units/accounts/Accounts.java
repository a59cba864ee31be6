package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.units.user_center.adapter.UserCenterBtnAdapter;
import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.drasavio.futures.units.user_center.page.UserCenterFragment;
import com.drasavio.futures.units.user_login.page.UserLoginActivity;

import stubs.server.StubServer;

/**
 * Steps the account tests share: the app's start up to the portal, a user the server already
 * knows, and logging in through the login page.
 */
class Accounts {
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "secret1";

    /** A later start (the pool synced once, the guide seen) up to the portal and its buttons. */
    static PortalActivity portal(AppDriver app) {
        AppDriver.startedBefore();
        app.start(StartupActivity.class);
        PortalActivity portal = (PortalActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(portal).contains("登录"));
        return portal;
    }

    /** A registered user, as the server keeps it. */
    static JSONObject user(StubServer server, String mobile, String password) {
        JSONObject user = server.newUser(false);
        user.put("mobile", mobile);
        user.put("password", password);
        JSONObject profile = new JSONObject();
        profile.put("nickname", "小明");
        profile.put("mobile", mobile);
        profile.put("portrait", "{base}/files/icon/portrait.png");
        user.put("profile", profile);
        return user;
    }

    /** Portal → "登录" → the login page with its form texts. */
    static UserLoginActivity loginPage(AppDriver app) {
        click(portal(app), R.id.btn_login);
        UserLoginActivity login = (UserLoginActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(login).contains("手机号登录"));
        return login;
    }

    /** Fills the login form (agreement ticked) and submits it. */
    static void logIn(Activity login, String mobile, String password) {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.iv_check);
        click(login, R.id.loging);
    }

    /**
     * Taps a view, then lets the main looper run: ButterKnife's click listeners ignore a second
     * tap until it has.
     */
    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the app's start and waits for the session: the main page it opens. */
    static MainPage signedIn(AppDriver app, String mobile, String password) {
        logIn(loginPage(app), mobile, password);
        AppDriver.waitFor(() -> !Pdu.dp.get("l.token").isEmpty());
        assertTrue(Pdu.dp.get("p.user.profile").contains(mobile));
        return (MainPage) app.follow();
    }

    /** Taps the main page's "me" tab (c.container.main) and waits for its rows: the tab's fragment. */
    static UserCenterFragment meTab(MainPage main) {
        JSONArray tabs = Pdu.dp.getJsonObject("c.container.main").getJSONArray("tabs");
        for (int i = 0; i < tabs.size(); i++) {
            if ("user_center".equals(tabs.getJSONObject(i).getString("unitKey"))) {
                ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(i).performClick();
            }
        }
        AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("user_center") != null);
        UserCenterFragment me = (UserCenterFragment) main.getSupportFragmentManager().findFragmentByTag("user_center");
        AppDriver.waitFor(() -> row(me, "设置") >= 0);
        AppDriver.settle();
        return me;
    }

    static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The position of the "me" tab's row with the label. */
    static int row(UserCenterFragment me, String label) {
        RecyclerView.Adapter<?> rows = recycler(me.getView().findViewById(R.id.erv_btn)).getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            Object item = ((UserCenterBtnAdapter) rows).getItem(i);
            if (item instanceof UserCenterBtnBean && label.equals(((UserCenterBtnBean) item).label)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row at the position of the page's list (the RecyclerView inside the view). */
    static void tapRow(Activity page, int listId, int position) {
        RecyclerView list = recycler(page.findViewById(listId));
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands a finished page's result to the page that started it, as the system does. */
    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle();
    }
}
