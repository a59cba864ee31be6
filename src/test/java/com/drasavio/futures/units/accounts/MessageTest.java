/*
 * Drives the message list end to end against a fresh stub server. setUp registers a user, logs in
 * and keeps the main page and its "me" tab fragment. The single test then reads the tab's badge,
 * opens the list, pages through it, refreshes it, taps an item and checks the badge again after
 * the main page resumes. The badge helper needs the fragment that setUp stored in me.
 */
package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.message.adapter.MessageAdapter;
import com.drasavio.futures.units.message.page.MessageActivity;
import com.drasavio.futures.units.user_center.page.UserCenterFragment;
import com.drasavio.futures.units.user_findpassword.page.UserFindpasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The message list, opened by the "me" tab's message row after logging in from the
 * portal: pages of 10 with load more and pull to refresh, the tab's unread badge, and an item's
 * action.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private final AppDriver app = new AppDriver();
    private MainPage main;
    private UserCenterFragment me;

    @Before
    public void setUp() {
        Accounts.user(AppDriver.newServer(), Accounts.MOBILE, Accounts.PASSWORD);
        main = Accounts.signedIn(app, Accounts.MOBILE, Accounts.PASSWORD);
        me = Accounts.meTab(main);
    }

    /** The tab's badge: message/unread's rt.d.data on the message row. */
    private String badge() {
        // The row is found by its label on every call. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, so the message row must be on screen when this
        // runs.
        RecyclerView rows = Accounts.recycler(me.getView().findViewById(R.id.erv_btn));
        return ((TextView) rows.findViewHolderForAdapterPosition(Accounts.row(me, "我的消息")).itemView
                .findViewById(R.id.tv_subtitle)).getText().toString();
    }

    @Test
    public void readTheMessagesPageByPageAndTapOne() {
        // 12 matches the total the list reaches below: the first page holds 10, and load more adds
        // the other 2.
        assertEquals("12", badge());
        Accounts.tapRow(main, R.id.erv_btn, Accounts.row(me, "我的消息"));
        MessageActivity messages = (MessageActivity) app.follow();
        RecyclerView list = Accounts.recycler(messages.findViewById(R.id.erv_news));
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        AppDriver.waitFor(() -> AppDriver.texts(messages).contains("我的消息") && adapter.getCount() == 10);
        // Scrolling to position 10, just past the first page, triggers load more, so the count
        // goes from 10 to 12.
        list.scrollToPosition(10);
        AppDriver.waitFor(() -> adapter.getCount() == 12);
        // Scrolling past the last item asks for more again. Nothing is left, so the footer text
        // shows instead of new rows.
        list.scrollToPosition(12);
        AppDriver.waitFor(() -> AppDriver.texts(messages).contains("没有更多了"));

        // The refresh handler is called directly rather than through a swipe. It resets the list
        // to the first page of 10.
        messages.onRefresh();
        AppDriver.waitFor(() -> adapter.getCount() == 10);
        list.scrollToPosition(0);
        Accounts.tapRow(messages, R.id.erv_news, 0);
        assertTrue(app.follow() instanceof UserFindpasswordActivity);

        // back on the main page, the tab asks for the count again
        for (ActivityController<? extends Activity> page : app.pages) {
            if (page.get() == main) {
                page.pause().resume();
            }
        }
        // The badge is polled rather than asserted at once because the count arrives
        // asynchronously after the resume. It has gone from 12 to 0 once the list was viewed.
        AppDriver.waitFor(() -> "0".equals(badge()));
    }
}
