package com.drasavio.futures.units.user_news.model;

import com.alibaba.fastjson.JSONObject;

/**
 * One article of get_news_list. illustration ("no", "big", "small") picks the row style; wv is
 * the web page config ({"model", "url"}) that opens the article.
 */
public class UserNewsBean {
    public String id;
    public String title;
    public String summary;
    public String img;
    public String illustration;
    public String issue_time;
    public String view_counts;
    public JSONObject wv;
}
