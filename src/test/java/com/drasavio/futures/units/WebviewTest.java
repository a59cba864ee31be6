/*
 * Drives the user_webview unit twice within one test. First, the wallet's coupon row opens it with
 * inline HTML, which is checked through the data last passed to loadDataWithBaseURL. Second, the
 * guest portal runs openUnit with a url model. Once the simulated page events and title have
 * arrived, the share button is visible. Back presses then walk the pushed history and finally
 * finish the page.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_webview.page.UserWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.StubServer;

/**
 * The web page unit: inline HTML (the wallet's coupon row) and a news article's page, opened with
 * the command the news list builds (its wv as JSON text). The page engine's part (a page
 * finished, its title, a link followed) is played by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void htmlAndUrlPagesLoadBackWalksTheHistoryAndANewsPageShares() {
        // The server is used here only for its base address; the portal is reached as a guest,
        // without logging in.
        StubServer server = AppDriver.newServer();
        Activity portal = FromStart.asGuest(app);
        Activity wallet = FromStart.open(app, portal, "user_wallet", null);
        AppDriver.waitFor(() -> AppDriver.texts(wallet).contains("我的优惠券"));
        FromStart.tap(wallet.findViewById(R.id.ll_area_coupon));
        UserWebviewActivity html = (UserWebviewActivity) app.follow();
        assertTrue(shadowOf((WebView) html.findViewById(R.id.url_action_web_view)).getLastLoadDataWithBaseURL().data.contains("<p style=\"color:#999999\">暂无可用的优惠券</p>"));

        String url = server.base() + "/files/news/3.html?wb_no=3";
        // updateNode writes the wv JSON text into options.constructParam.wv of the command's JSON
        // before openUnit runs it.
        Pdu.cmd.run(portal, "openUnit", Pdu.dp.updateNode("{\"unitKey\":\"user_webview\",\"options\":{\"constructParam\":{}},\"action\":\"\"}",
                "options.constructParam.wv", "{\"model\":\"url\",\"url\":\"" + url + "\"}"));
        UserWebviewActivity page = (UserWebviewActivity) app.follow();
        WebView web = page.findViewById(R.id.url_action_web_view);
        ShadowWebView engine = shadowOf(web);
        assertEquals(url, engine.getLastLoadedUrl());
        engine.getWebViewClient().onPageStarted(web, url, null);
        engine.getWebViewClient().onPageFinished(web, url);
        engine.pushEntryToHistory(url);
        engine.getWebChromeClient().onReceivedTitle(web, "考试大纲新旧对比");
        // After these callbacks, the share area in the top bar is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_topbar_right).getVisibility());

        FromStart.tap(page.findViewById(R.id.ll_topbar_right));
        // The share command carries the received title and the page URL without its query:
        // …/3.html?wb_no=3 becomes …/3.html.
        assertTrue(FromStart.ran("openWidget", "\"share_page\"", "\"title\":\"考试大纲新旧对比\"",
                "\"shareUrl\":\"" + server.base() + "/files/news/3.html\""));
        // Choosing item 1 of the share dialog ends in the failure toast.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        AppDriver.waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));

        // A second page is loaded and pushed, so the first back press returns to the news URL. The
        // second press, with no history left, finishes the page.
        web.loadUrl(server.base() + "/files/news/4.html");
        engine.pushEntryToHistory(server.base() + "/files/news/4.html");
        page.onBackPressed();
        assertEquals(url, web.getUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
