// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Paging;
import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The news tab: its page data, the tags (get_news_tags) and a tag's articles newest first, a page
 * after the last id the app has (get_news_list); each article opens its page (files/news/) in
 * the web page unit.
 */
public class User_news implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        JSONObject news = request.server.data.getJSONObject("news");
        JSONObject d = new JSONObject();
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else if ("get_news_tags".equals(request.action)) {
            d.put("data", news.getJSONArray("tags"));
            reply.ok(d);
        } else if ("get_news_list".equals(request.action)) {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : news.getJSONArray("articles")) {
                JSONObject article = (JSONObject) o;
                if (article.getString("tag_id").equals(request.body.getString("tag_id"))) {
                    JSONObject row = article.clone();
                    JSONObject wv = new JSONObject();
                    wv.put("model", "url");
                    wv.put("url", "{base}/files/news/" + row.remove("page") + "?wb_no=" + article.getString("id"));
                    row.put("wv", wv);
                    rows.add(row);
                }
            }
            Paging.newestFirst(rows);
            d.put("data", Paging.after(rows, request.body.getString("last_id"), news.getIntValue("page_size")));
            reply.ok(d);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
