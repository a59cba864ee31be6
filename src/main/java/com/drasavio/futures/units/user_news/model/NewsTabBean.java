package com.drasavio.futures.units.user_news.model;

/**
 * A news tag (get_news_tags): one tab of the news page.
 */
public class NewsTabBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
