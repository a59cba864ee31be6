/*
 * Plain bean with a getter and setter per field, shaped like the JSON the doc comment shows.
 * Nothing here checks model against whether url or html is filled.
 */
package com.drasavio.futures.units.user_webview.model;

/**
 * The web page unit's constructParam: {"wv": {"model": "url" | "html", "url", "html"}}.
 */
public class WebviewBean {
    private WvBean wv;

    public WvBean getWv() {
        return wv;
    }

    public void setWv(WvBean wv) {
        this.wv = wv;
    }

    @Override
    public String toString() {
        return "WebviewBean{wv=" + wv + "}";
    }

    /**
     * Holds the display mode and whichever of url or html that mode uses.
     */
    public static class WvBean {
        private String model;
        private String url;
        private String html;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        @Override
        public String toString() {
            // html is left out, so the text shows only the mode and address, not the page markup.
            return "WvBean{model=" + model + ", url=" + url + "}";
        }
    }
}
