/*
 * A WebView with JavaScript enabled whose own WebViewClient forwards page-start and page-finish
 * events to an optional LoadListener. Because a WebViewClient is set, links the page follows load
 * in this view instead of being handed to another app. The listener can be set or replaced at any
 * time and is read on each event.
 */
package com.drasavio.futures.pdu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that keeps the links it follows inside itself and tells its LoadListener when a page
 * starts and finishes loading.
 */
public class URLActionWebView extends WebView {
    /**
     * May stay null; each callback checks it before forwarding.
     */
    private LoadListener loadListener;

    public interface LoadListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }

    public URLActionWebView(Context context) {
        this(context, null);
    }

    public URLActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadListener != null) {
                    loadListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadListener != null) {
                    loadListener.onPageFinished(view, url);
                }
            }
        });
    }

    public void setLoadListener(LoadListener loadListener) {
        // Passing null stops the forwarding.
        this.loadListener = loadListener;
    }
}
