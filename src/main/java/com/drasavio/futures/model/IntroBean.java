package com.drasavio.futures.model;

/**
 * One intro tab of a sales page (p.course.&lt;no&gt;.intro, p.question_set.&lt;no&gt;.intro,
 * p.identity.&lt;no&gt;.intro): its title, its type ("webview" is the kind the pages show) and the web
 * page it shows.
 */
public class IntroBean {
    private String title;
    private String type;
    private WvBean wv;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public WvBean getWv() {
        return wv;
    }

    public void setWv(WvBean wv) {
        this.wv = wv;
    }

    /**
     * The page: a url, or html text, and the model ("url" or "html") that says which.
     */
    public static class WvBean {
        private String html;
        private String url;
        private String model;

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
