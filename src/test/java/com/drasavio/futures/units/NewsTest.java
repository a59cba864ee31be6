package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSON;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_news.adapter.UserNewsPageAdapter;
import com.drasavio.futures.units.user_news.model.NewsTabBean;
import com.drasavio.futures.units.user_news.page.UserNewsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/**
 * The news tab's lists (UserNewsListFragment), hosted as the tab hosts them (a pager of
 * UserNewsPageAdapter over the tags of get_news_tags, with the unit's data of its construct);
 * the tab itself (UserNewsFragment) needs the main page, which this build doesn't have.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private final AppDriver app = new AppDriver();
    private StubServer server;
    private NewsTab tab;

    /** The tab's pager. */
    public static class NewsTab extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ViewPager pager = new ViewPager(this);
            pager.setId(R.id.vp_content);
            setContentView(pager);
            List<NewsTabBean> tags = JSON.parseArray(getIntent().getStringExtra("tags"), NewsTabBean.class);
            pager.setAdapter(new UserNewsPageAdapter(getSupportFragmentManager(), tags, "user_news", getIntent().getStringExtra("unit")));
        }
    }

    @Before
    public void setUp() {
        server = AppDriver.newServer();
        Activity portal = FromStart.asGuest(app);
        String[] tags = new String[1];
        new Api("user_news", "", "", answer(null), portal).request();
        new Api("user_news", "get_news_tags", "", answer(tags), portal).request();
        AppDriver.waitFor(() -> tags[0] != null && !Pdu.dp.get("u.user_news").isEmpty());
        Intent intent = new Intent(portal, NewsTab.class).putExtra("tags", tags[0]).putExtra("unit", Pdu.dp.get("u.user_news"));
        tab = Robolectric.buildActivity(NewsTab.class, intent).setup().get();
    }

    private static ApiCallBack answer(String[] data) {
        return new ApiCallBack() {
            @Override
            public void onResponse(String content, boolean flag) {
                if (data != null) {
                    data[0] = JSON.parseObject(content).getJSONObject("rt").getJSONObject("d").getString("data");
                }
            }

            @Override
            public void onError(String msg) {
            }
        };
    }

    private RecyclerView list(int tag) {
        return FromStart.list(tab.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + tag).getView());
    }

    @Test
    public void aTagsListShowsItsArticlesAndAnArticleOpensItsPage() {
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
        AppDriver.settle();
        List<String> texts = AppDriver.texts(list(0));
        assertEquals(1, texts.stream().filter("2026年期货从业资格考试报名通知"::equals).count());
        assertEquals("没有更多了", texts.get(texts.size() - 1));

        ((UserNewsListFragment) tab.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":0")).onRefresh();
        AppDriver.settle();
        AppDriver.waitFor(() -> list(0).getAdapter().getItemCount() == 8);
        AppDriver.settle();
        texts = AppDriver.texts(list(0));
        assertEquals(1, texts.stream().filter("准考证打印时间确定"::equals).count());
        assertEquals(1, texts.stream().filter("2026年期货从业资格考试报名通知"::equals).count());
    }
}
