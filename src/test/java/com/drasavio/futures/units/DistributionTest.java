/*
 * Opens the reseller dashboard the way the app does and checks what it shows. After the header
 * figures and invite link appear, the test reads the revenue list on the pager's first page and
 * the team list on its second. It then taps a team member to open that member's TeamActivity, and
 * taps the link to open a web view at the invite URL. Each list is read only after waiting for a
 * row known to arrive from the server.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.distribution.page.DistributionActivity;
import com.drasavio.futures.units.distribution.page.TeamActivity;
import com.drasavio.futures.units.user_webview.page.UserWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/**
 * The reseller dashboard of the stand-in's reseller (team: 学员小李, who has 学员小赵, and 学员小周;
 * four revenue records), opened as the app opens it (openUnit distribution).
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void dashboardShowsFiguresRevenueAndTeamAndAMemberOpensTheirTeam() {
        StubServer server = AppDriver.newServer();
        // The cast holds because openUnit distribution starts DistributionActivity, and open
        // returns the page that the command started.
        DistributionActivity dashboard = (DistributionActivity) FromStart.open(app, FromStart.asReseller(app, server), "distribution", null);
        // The header fills in only after the server answers, so waiting for the reseller's name
        // ensures the figures below are already set.
        AppDriver.waitFor(() -> AppDriver.texts(dashboard).contains("推广员小王"));
        List<String> texts = AppDriver.texts(dashboard);
        assertTrue(texts.contains("2"));
        assertTrue(texts.contains("100.00"));
        assertTrue(texts.contains("金牌推广员:" + server.base() + "/files/distribution/invite.html?code=WANG01"));
        assertTrue(texts.contains("收益明细"));

        ViewPager pages = dashboard.findViewById(R.id.vp_content);
        // Page 0 of the ViewPager holds the revenue list and page 1 the team list.
        RecyclerView revenue = FromStart.list(pages.getChildAt(0));
        // Revenue rows load separately from the header; one known amount marks them as present
        // before the first row is read.
        AppDriver.waitFor(() -> AppDriver.texts(FromStart.list(revenue)).contains("+60.00"));
        assertEquals("学员小李购买题库", AppDriver.texts(revenue).get(0));

        RecyclerView team = FromStart.list(pages.getChildAt(1));
        AppDriver.waitFor(() -> AppDriver.texts(FromStart.list(team)).contains("学员小周(139****0003)"));
        assertTrue(AppDriver.texts(team).contains("消费 198.00 元           做题数 320"));
        FromStart.tap(FromStart.row(team, "学员小李(139****0002)"));
        // Tapping a member's row starts TeamActivity for that member, and follow() starts the page
        // from that intent.
        TeamActivity sub = (TeamActivity) app.follow();
        AppDriver.waitFor(() -> AppDriver.texts(FromStart.list(sub.findViewById(R.id.erv_news))).contains("学员小赵(139****0004)"));
        assertTrue(AppDriver.texts(sub).contains("学员小李"));
        // The sub-team list holds two rows once the member's team has loaded.
        assertEquals(2, FromStart.list(sub.findViewById(R.id.erv_news)).getAdapter().getItemCount());

        // The link label opens UserWebviewActivity, whose WebView should load the same invite URL
        // that the header shows.
        FromStart.tap(dashboard.findViewById(R.id.tv_to_url));
        UserWebviewActivity link = (UserWebviewActivity) app.follow();
        assertEquals(server.base() + "/files/distribution/invite.html?code=WANG01",
                shadowOf((WebView) link.findViewById(R.id.url_action_web_view)).getLastLoadedUrl());
    }
}
