/*
 * setUp enters as a guest, follows to the main page, taps the news tab and waits until its
 * fragment exists and shows a tag name. The tests then reach each tag's list fragment through the
 * pager's fragment tag and read its RecyclerView through FromStart.list, which lays the list out
 * so rows are bound. They cover the banner and article clicks, load more with refresh, and a tag
 * added on the server after the tab has loaded.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.units.user_news.page.UserNewsFragment;
import com.drasavio.futures.units.user_news.page.UserNewsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * The news tab, from the app's start (portal, "先随便看看", the main page,
 * its "资讯" tab): the banner (p.advertising.news_banner) and one list per tag of get_news_tags,
 * each with pull to refresh and load more (get_news_list after the last id); an article or a
 * banner opens its page in the web page unit.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private final AppDriver app = new AppDriver();
    private StubServer server;
    private UserNewsFragment tab;

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        app.tryAsGuest();
        MainPage main = (MainPage) app.follow();
        // The tap goes to the parent of the label's TextView, the view that holds the whole tab.
        FromStart.tap((View) FromStart.withText(main.findViewById(R.id.ll_main_tabs), "资讯").getParent());
        // The assignment inside the condition stores the fragment in the field, so the tests get
        // it once both the fragment and a tag name are present.
        AppDriver.waitFor(() -> (tab = (UserNewsFragment) main.getSupportFragmentManager().findFragmentByTag("user_news")) != null
                && AppDriver.texts(tab.getView()).contains("备考经验"));
    }

    private UserNewsListFragment page(int tag) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so tag is
        // a pager position: page(0) is the first tag's list.
        return (UserNewsListFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + tag);
    }

    private RecyclerView list(int tag) {
        // Each call lays the list out again, so rows added since the last call are bound.
        return FromStart.list(page(tag).getView());
    }

    @Test
    public void theTabShowsBannerAndTagsAndAnArticleOrABannerOpensItsPage() {
        assertTrue(AppDriver.texts(tab.getView()).containsAll(Arrays.asList("资讯", "考试动态", "政策解读", "备考经验")));
        BGABanner banner = tab.getView().findViewById(R.id.news_banner_view_pager);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getItemCount());
        FromStart.tap(banner.getItemImageView(banner.getCurrentItem()));
        WebView bannerPage = app.follow().findViewById(R.id.url_action_web_view);
        // The URL is the server base plus the article file, with wb_no equal to the article id,
        // here 1.
        assertEquals(server.base() + "/files/news/1.html?wb_no=1", shadowOf(bannerPage).getLastLoadedUrl());

        // The second list loads alongside the first, so waiting on it shows that list(0) has data
        // too.
        AppDriver.waitFor(() -> AppDriver.texts(list(1)).contains("期货交易管理条例要点解读"));
        RecyclerView exams = list(0);
        assertEquals("准考证打印时间确定", AppDriver.texts(exams).get(0));
        assertTrue(AppDriver.texts(exams).contains("阅读："));

        FromStart.tap(FromStart.row(exams, "准考证打印时间确定"));
        WebView page = app.follow().findViewById(R.id.url_action_web_view);
        assertEquals(server.base() + "/files/news/7.html?wb_no=7", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void moreLoadsTheArticlesAfterTheLastIdAndPullingStartsOver() {
        // tag 1 has seven articles, five a page: then the two after the last id, then no more
        AppDriver.waitFor(() -> list(0).getAdapter().getItemCount() == 8);
        // Settling lets the load-more footer finish before the texts are read; the last text must
        // be "没有更多了".
        AppDriver.settle();
        List<String> texts = AppDriver.texts(list(0));
        // A count of one shows that the page after the last id repeated none of the first page.
        assertEquals(1, texts.stream().filter("2026年期货从业资格考试报名通知"::equals).count());
        assertEquals("没有更多了", texts.get(texts.size() - 1));

        // Calling onRefresh does what a pull does: the list restarts from the first page and loads
        // more again up to eight items.
        page(0).onRefresh();
        AppDriver.settle();
        AppDriver.waitFor(() -> list(0).getAdapter().getItemCount() == 8);
        AppDriver.settle();
        texts = AppDriver.texts(list(0));
        // One copy of each title shows that the refresh replaced the old rows rather than adding
        // to them.
        assertEquals(1, texts.stream().filter("准考证打印时间确定"::equals).count());
        assertEquals(1, texts.stream().filter("2026年期货从业资格考试报名通知"::equals).count());
    }

    @Test
    public void aLaterTagListReachesTheTabs() {
        server.data.getJSONObject("news").getJSONArray("tags").add(JSON.parseObject("{\"id\":\"4\",\"name\":\"行业资讯\"}"));
        // constructUnitData asks for get_news_tags again, so the fourth tag, added only on the
        // server, must appear in the tabs.
        tab.constructUnitData();
        AppDriver.waitFor(() -> AppDriver.texts(tab.getView()).contains("行业资讯"));
    }
}
