/*
 * Drives the wallet unit in Robolectric against the stub server. setUp writes r901's balance
 * figures into that user's record on the server, logs in, opens user_wallet from the resulting
 * page, and waits until the balance is rendered. Each test then starts from that wallet page. The
 * top-up button runs an openUnit command, while the code, records and draw buttons open pages that
 * are taken with app.follow(). The server record is shared state: the withdrawal test reads it
 * back and also holds the server's monitor while it taps.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_wallet.page.UserWalletActivity;
import com.drasavio.futures.units.user_wallet.page.UserWalletCodeActivity;
import com.drasavio.futures.units.user_wallet.page.UserWalletDetailActivity;
import com.drasavio.futures.units.user_wallet.page.UserWalletDrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The wallet of the stand-in's reseller (seven records; the test gives the balance, 128.50 = 28.50
 * topped up + 100.00 earned), opened as the app opens it (openUnit user_wallet).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Assigned in setUp before each test, so balance edits and withdrawals made by one test do not
     * carry into the next.
     */
    private StubServer server;
    private final AppDriver app = new AppDriver();
    private UserWalletActivity wallet;

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        // The amount object is edited in place inside the server's record before the wallet opens,
        // so the page's first load already shows these three strings.
        JSONObject amount = server.users.get("r901").getJSONObject("balance").getJSONObject("amount");
        amount.put("balance", "128.50");
        amount.put("recharge", "28.50");
        amount.put("income", "100.00");
        // The login comes first, then openUnit user_wallet with no extra parameters; the cast
        // fails if the command opens any other page.
        wallet = (UserWalletActivity) FromStart.open(app, FromStart.asReseller(app, server), "user_wallet", null);
        // The balance arrives asynchronously, so no test starts until it appears on screen.
        AppDriver.waitFor(() -> AppDriver.texts(wallet).contains("128.50"));
    }

    @Test
    public void walletShowsTheBalanceTopsUpRefusesCodesAndListsRecords() {
        // The recharge and income figures carry a ¥ prefix, whereas setUp matched the balance
        // without one.
        assertTrue(AppDriver.texts(wallet).contains("¥28.50"));
        assertTrue(AppDriver.texts(wallet).contains("¥100.00"));

        // Top-up opens no page here; it is checked as an openUnit command for user_transaction
        // with reason recharge.
        FromStart.tap(wallet.findViewById(R.id.btn_balance));
        assertTrue(FromStart.ran("openUnit", "\"user_transaction\"", "\"reason\":\"recharge\""));

        FromStart.tap(wallet.findViewById(R.id.btn_code));
        UserWalletCodeActivity code = (UserWalletCodeActivity) app.follow();
        assertTrue(AppDriver.texts(code).contains("2. 每个充值码只能使用一次"));
        ((EditText) code.findViewById(R.id.et_code)).setText("VIP2026");
        FromStart.tap(code.findViewById(R.id.btn_code));
        // The code page refuses the entered code, and the only sign of this is the failure toast,
        // so the test waits for it.
        AppDriver.waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));

        FromStart.tap(wallet.findViewById(R.id.ll_topbar_right));
        UserWalletDetailActivity detail = (UserWalletDetailActivity) app.follow();
        TabLayout tabs = detail.findViewById(R.id.tl_record);
        assertEquals(3, tabs.getTabCount());
        // The records list is found inside the pager and waited on until the +19.50 income entry
        // appears, then its description row is checked.
        RecyclerView records = FromStart.list(detail.findViewById(R.id.vp_record));
        AppDriver.waitFor(() -> AppDriver.texts(FromStart.list(records)).contains("+19.50"));
        assertTrue(AppDriver.texts(records).contains("推广收益：学员小李购买题库"));
    }

    @Test
    public void aWithdrawalOverTheBalanceOrEmptyIsRefusedAndOneWithinItLowersTheBalance() {
        FromStart.tap(wallet.findViewById(R.id.btn_draw));
        UserWalletDrawActivity draw = (UserWalletDrawActivity) app.follow();
        EditText money = draw.findViewById(R.id.et_code);
        // The draw page opens with the whole balance filled in as the amount.
        assertEquals("128.50", money.getText().toString());

        // A blank amount is refused by the page itself, so its toast is checked at once. By
        // contrast, 128.51, one cent over the balance, reaches the server and fails, and the
        // stored balance stays 128.50.
        money.setText(" ");
        FromStart.tap(draw.findViewById(R.id.btn_code));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        money.setText("128.51");
        FromStart.tap(draw.findViewById(R.id.btn_code));
        AppDriver.waitFor(() -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("128.50", server.users.get("r901").getJSONObject("balance").getJSONObject("amount").getString("balance"));

        // A second tap before the answer (the server waits while the test holds it) sends nothing.
        money.setText("28.50");
        View submit = draw.findViewById(R.id.btn_code);
        synchronized (server) {
            FromStart.tap(submit);
            // The second tap is made only if the page left the button enabled while the first
            // request is still pending.
            if (submit.isEnabled()) {
                FromStart.tap(submit);
            }
        }
        // Leaving the synchronized block lets the server answer, and the success dialog is awaited
        // after that.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(done.getWindow().getDecorView()).contains("提现成功"));
        FromStart.tap(FromStart.withText(done.getWindow().getDecorView(), "确认"));
        // Confirming sets result code 17 on the draw page. The wallet is handed that code with the
        // intent it started, as the system would do, and it then reloads.
        assertEquals(17, shadowOf(draw).getResultCode());
        shadowOf(wallet).receiveResult(shadowOf(wallet).peekNextStartedActivityForResult().intent, 17, null);
        // 128.50 minus the 28.50 withdrawn leaves 100.00. The income figure drops by the same
        // amount, from 100.00 to 71.50, while recharge stays at 28.50.
        AppDriver.waitFor(() -> AppDriver.texts(wallet).contains("100.00"));
        assertTrue(AppDriver.texts(wallet).contains("¥71.50"));
        assertTrue(AppDriver.texts(wallet).contains("¥28.50"));
    }

    @Test
    public void recordsLoadPageByPageAfterTheLastIdAndByTab() {
        FromStart.tap(wallet.findViewById(R.id.ll_topbar_right));
        Activity detail = app.follow();
        RecyclerView all = FromStart.list(detail.findViewById(R.id.vp_record));
        // five a page: the first page, then the two after its last id, then no more (the footer)
        AppDriver.waitFor(() -> FromStart.list(all).getAdapter().getItemCount() == 8);
        AppDriver.settle();
        List<String> texts = AppDriver.texts(FromStart.list(all));
        assertEquals(8, all.getAdapter().getItemCount());
        assertEquals("推广收益：学员小李购买题库", texts.get(0));
        // The recharge record appears exactly once, so the page fetched after the last id repeats
        // nothing from the first page.
        assertEquals(1, texts.stream().filter("账户充值"::equals).count());
        assertEquals("没有更多了", texts.get(texts.size() - 1));

        ((TabLayout) detail.findViewById(R.id.tl_record)).getTabAt(2).select();
        AppDriver.settle();
        RecyclerView expend = FromStart.list(((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_record + ":2").getView());
        AppDriver.waitFor(() -> AppDriver.texts(FromStart.list(expend)).contains("-20.00"));
        assertTrue(AppDriver.texts(expend).contains("-1.50"));
        assertTrue(!AppDriver.texts(expend).contains("+12.00"));
    }
}
