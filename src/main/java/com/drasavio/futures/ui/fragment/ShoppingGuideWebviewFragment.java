/*
 * A web page tab built from its arguments. When model is "html" the html text is loaded directly;
 * otherwise the url is opened if it isn't empty. The WebView is both the returned content and the
 * scrollable view handed to ScrollableHelper.
 */
package com.drasavio.futures.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.drasavio.futures.widgets.ScrollableHelper;

/**
 * A web page tab (a sales page's intro, a lesson's handouts): html text when the model is "html",
 * else the url. It is the sales page's scrollable part.
 */
public class ShoppingGuideWebviewFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    private static final String ARG_HTML = "html";
    private static final String ARG_URL = "url";
    private static final String ARG_MODEL = "model";
    /**
     * Null until onCreateView runs, so getScrollableView returns null before then.
     */
    private WebView webView;

    public static ShoppingGuideWebviewFragment newInstance(String html, String url, String model) {
        ShoppingGuideWebviewFragment fragment = new ShoppingGuideWebviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HTML, html);
        args.putString(ARG_URL, url);
        args.putString(ARG_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            if ("html".equals(args.getString(ARG_MODEL))) {
                // With a null base URL the html is loaded against about:blank, so relative links
                // have nothing to resolve against; the text is read as UTF-8.
                webView.loadDataWithBaseURL(null, args.getString(ARG_HTML), "text/html", "utf-8", null);
            } else if (!TextUtils.isEmpty(args.getString(ARG_URL))) {
                webView.loadUrl(args.getString(ARG_URL));
            }
        }
        return webView;
    }

    @Override
    public View getScrollableView() {
        return webView;
    }
}
