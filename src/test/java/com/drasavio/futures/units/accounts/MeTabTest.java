/*
 * Logs in through the app's start flow and opens the main page's user_center tab. It then checks
 * the tab's texts, the unread badge, and which page each menu item or row opens. Rows are looked
 * up by label through Accounts.row, so the tests do not rely on the row order in the
 * configuration. Each followed page is read with app.follow() straight after its tap.
 */
package com.drasavio.futures.units.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.distribution.page.DistributionActivity;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.user_center.page.UserCenterFragment;
import com.drasavio.futures.units.user_feedback.page.UserFeedbackActivity;
import com.drasavio.futures.units.user_order.page.UserOrderActivity;
import com.drasavio.futures.units.user_wallet.page.UserWalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * The "me" tab, from the app's start (portal, log in, the main page, its tab): the user,
 * the menu and the rows of data.pages.main with the unread badge; a menu item or a row runs its
 * command; the reseller row shows only for a reseller; the logout row. A tall screen lays all
 * rows out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MeTabTest {
    private final AppDriver app = new AppDriver();
    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its own server with the shared account. The reseller test instead logs in
        // with 13900000001, which is not created here.
        server = AppDriver.newServer();
        Accounts.user(server, Accounts.MOBILE, Accounts.PASSWORD);
    }

    @Test
    public void theTabShowsTheUserMenuRowsAndUnreadBadgeAndRunsTheirCommands() {
        MainPage main = Accounts.signedIn(app, Accounts.MOBILE, Accounts.PASSWORD);
        UserCenterFragment me = Accounts.meTab(main);
        List<String> texts = AppDriver.texts(me.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的", "小明", Accounts.MOBILE, "我的钱包",
                "消息中心", "意见反馈", "我的消息", "我的科目", "我的订单", "设置", "退出登录")));
        assertFalse(texts.contains("推广中心"));
        // The badge is the tv_subtitle of the messages row. It shows the unread count 12 and has a
        // background drawable.
        TextView badge = Accounts.recycler(me.getView().findViewById(R.id.erv_btn))
                .findViewHolderForAdapterPosition(Accounts.row(me, "我的消息")).itemView.findViewById(R.id.tv_subtitle);
        assertEquals("12", badge.getText().toString());
        assertNotNull(badge.getBackground());

        // findViewById returns the first ll_menu_item in the tree, and it opens the wallet. The
        // fifth child of ll_menu, at index 4, opens the feedback page.
        Accounts.click(main, R.id.ll_menu_item);
        assertTrue(app.follow() instanceof UserWalletActivity);
        ((android.view.ViewGroup) main.findViewById(R.id.ll_menu)).getChildAt(4).performClick();
        assertTrue(app.follow() instanceof UserFeedbackActivity);
        // Rows are tapped by their looked-up position. tapRow waits for the holder to be bound and
        // idles the main looper after the click.
        Accounts.tapRow(main, R.id.erv_btn, Accounts.row(me, "我的钱包"));
        assertTrue(app.follow() instanceof UserWalletActivity);
        Accounts.tapRow(main, R.id.erv_btn, Accounts.row(me, "我的订单"));
        assertTrue(app.follow() instanceof UserOrderActivity);

        // Logging out returns to the portal and empties l.token.
        Accounts.tapRow(main, R.id.erv_btn, Accounts.row(me, "退出登录"));
        assertTrue(app.follow() instanceof PortalActivity);
        assertTrue(Pdu.dp.get("l.token").isEmpty());
    }

    @Test
    public void theResellerRowShowsOnlyForAResellerAndOpensTheDashboard() {
        // This account's profile adds the promotion row, which is absent for the shared account,
        // and the row opens the distribution dashboard.
        UserCenterFragment me = Accounts.meTab(Accounts.signedIn(app, "13900000001", "123456"));
        assertTrue(AppDriver.texts(me.getView()).contains("推广中心"));
        Accounts.tapRow(me.getActivity(), R.id.erv_btn, Accounts.row(me, "推广中心"));
        DistributionActivity dashboard = (DistributionActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(dashboard).contains("推广员小王"));
    }
}
