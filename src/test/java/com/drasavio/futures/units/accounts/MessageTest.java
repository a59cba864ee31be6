package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.message.adapter.MessageAdapter;
import com.drasavio.futures.units.message.page.MessageActivity;
import com.drasavio.futures.units.user_findpassword.page.UserFindpasswordActivity;
import com.drasavio.futures.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Job 7: the message list, opened by the "me" tab's message row command after logging in from
 * the portal: pages of 10 with load more and pull to refresh, the unread count, and an item's
 * action.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private StubServer server;
    private final AppDriver app = new AppDriver();
    private Activity login;

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        Accounts.user(server, Accounts.MOBILE, Accounts.PASSWORD);
        login = Accounts.signedIn(app, Accounts.MOBILE, Accounts.PASSWORD);
    }

    /** The tab's badge: message/unread's rt.d.data. */
    private String unread() {
        String[] num = {null};
        new Api("message", "unread", "", new ApiCallBack() {
            @Override
            public void onResponse(String content, boolean flag) {
                num[0] = JsonUtil.getJsonData(JsonUtil.toJSONObject(content), "rt.d.data");
            }

            @Override
            public void onError(String msg) {
            }
        }, login).request();
        AppDriver.waitFor(() -> num[0] != null);
        return num[0];
    }

    @Test
    public void readTheMessagesPageByPageAndTapOne() {
        assertEquals("12", unread());
        JSONObject row = Accounts.tabPages(login).getJSONObject("main").getJSONArray("btnlist").getJSONArray(0).getJSONObject(0);
        Pdu.cmd.run(login, row.getJSONObject("cmd_click").getString("cmdType"),
                row.getJSONObject("cmd_click").getString("param"));
        MessageActivity messages = (MessageActivity) app.follow();
        RecyclerView list = Accounts.recycler(messages.findViewById(R.id.erv_news));
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        AppDriver.waitFor(() -> AppDriver.texts(messages).contains("我的消息") && adapter.getCount() == 10);
        list.scrollToPosition(10);
        AppDriver.waitFor(() -> adapter.getCount() == 12);
        list.scrollToPosition(12);
        AppDriver.waitFor(() -> AppDriver.texts(messages).contains("没有更多了"));
        assertEquals("0", unread());

        messages.onRefresh();
        AppDriver.waitFor(() -> adapter.getCount() == 10);
        list.scrollToPosition(0);
        Accounts.tapRow(messages, R.id.erv_news, 0);
        assertTrue(app.follow() instanceof UserFindpasswordActivity);
    }
}
