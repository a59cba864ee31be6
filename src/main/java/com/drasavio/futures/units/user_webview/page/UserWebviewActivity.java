/*
 * Shows either a web URL or an inline HTML snippet, chosen by the JSON that the unit's
 * constructParam carries, under a top bar whose title follows the page title. initData parses that
 * JSON into wv, which initView, onPageFinished and onClick then read. onConstructUnitData fills in
 * the bar icons and the click command stored in topbarCmdType and topbarParam. The left button,
 * the back key and onBackPressed go back in web history first and only run that command when there
 * is no history left. For "news" URLs the right button opens a share widget; otherwise it runs the
 * same command. onDestroy tears the WebView down and nulls it.
 */
package com.drasavio.futures.units.user_webview.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.utils.URLActionWebView;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_webview.model.WebviewBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.socialize.UMShareAPI;

public class UserWebviewActivity extends BaseActivity {


    /**
     * These view fields are assigned by UserWebviewActivity_ViewBinding when ButterKnife.bind runs
     * in initView, and are nulled again on unbind.
     */
    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    SmartTabLayout stlMiddle;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    LinearLayout activityUserWebview;
    URLActionWebView urlActionWebView;

    /**
     * Set from the unit data in onConstructUnitData; they stay null until then. They are used by
     * the left button, the back key, onBackPressed and the non-news right button.
     */
    private String topbarCmdType;
    private String topbarParam;

    private WebviewBean wv;


    @Override
    public int bindLayout() {
        return R.layout.activity_user_webview;
    }

    @Override
    public void initData(Bundle bundle) {

        // constructParam must be non-null here, because contains is called on it directly.
        String webviewconfig = unit.constructParam;

        if (webviewconfig.contains(":\"{"))//嵌套的JSON对象去掉引号
        {
            webviewconfig = webviewconfig.replace(":\"{", ":{");
        }

        // Only a nested object that came as text is unescaped, by one level (\" to ", \\ to \), so an
        // escaped quote inside a value such as html stays escaped. The closing-quote fix runs only
        // on this path.
        if (unit.constructParam.contains(":\"{") && webviewconfig.contains("\\")) {
            // Example: {"wv":"{\"model\":\"url\"}"} first becomes {"wv":{\"model\":\"url\"}"}. The
            // unescape step gives {"wv":{"model":"url"}"}, and the replace below gives
            // {"wv":{"model":"url"}}.
            webviewconfig = webviewconfig.replaceAll("\\\\(.)", "$1");//反转义
            webviewconfig = webviewconfig.replace("}\"}", "}}");
        }


        wv = JsonUtil.toJSONObject(webviewconfig, WebviewBean.class);


    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Must run before any view field is touched, since the fields are null until bound.
        ButterKnife.bind(this, contentView);

        barLayout.setBackgroundColor(Style.white1);
        activityUserWebview.setBackgroundColor(Style.gray5);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        // Hidden until onPageFinished decides whether a back or share action applies.
        llTopbarRight.setVisibility(View.INVISIBLE);

        //根据wv的model来设置两个种模式：URLActionWebView的基本信息

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTopbarTitle.setText(title);

            }
        };

        WebSettings webSettings = urlActionWebView.getSettings();
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 启用内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);

        urlActionWebView.setWebChromeClient(wvcc);

        urlActionWebView.setLoadListener(new URLActionWebView.LoadListener() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                tvTopbarTitle.setText("加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The right button is shown whenever the WebView has history to go back to, or the
                // configured URL contains "news". This reads wv.getWv() without the null check
                // used further down.
                if (urlActionWebView != null && urlActionWebView.canGoBack()) {
                    llTopbarRight.setVisibility(View.VISIBLE);
                } else {
                    if(wv.getWv().getUrl() != null && wv.getWv().getUrl().contains("news"))//如果展示新闻需要显示分享按钮
                    {
                        llTopbarRight.setVisibility(View.VISIBLE);
                    }else {
                        llTopbarRight.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });


        LogUtil.e(wv.toString());

        // If the model is missing or is neither "url" nor "html", nothing is loaded.
        if(wv.getWv() != null && !TextUtils.isEmpty(wv.getWv().getModel())){
            if (wv.getWv().getModel().equals("url")) {
                //设置URLActionWebview的加载的URL相关
                urlActionWebView.loadUrl(wv.getWv().getUrl());

            } else if (wv.getWv().getModel().equals("html")) {
                // A null base URL makes the WebView use about:blank, so relative links in the HTML
                // have no real base.
                urlActionWebView.loadDataWithBaseURL(null, wv.getWv().getHtml(), "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void reload(String data) {

    }

    @Override
    public void doBusiness() {
        // Only starts constructUnitData, inherited from BaseActivity.
        constructUnitData();
    }


    @Override
    public void onConstructUnitData(String unitDataPack, boolean reload, String extra) {


        // Each value is read by a dotted path into the pack. The two icons are tinted gray2, and
        // the click command is stored for the buttons and the back key.
        JSONObject jb = JsonUtil.toJSONObject(unitDataPack);


        String ivLeftIcon = JsonUtil.getJsonData(jb, "data.topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(ivLeftIcon), Style.gray2, new ImageView[]{ivTopbarLeft});
        String ivRightIcon = JsonUtil.getJsonData(jb, "data.topbar.btn_right.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(ivRightIcon), Style.gray2, new ImageView[]{ivTopbarRight});

        topbarCmdType = JsonUtil.getJsonData(jb, "data.topbar.cmd_click.cmdType");
        topbarParam = JsonUtil.getJsonData(jb, "data.topbar.cmd_click.param");


    }


    public void onClick(final View v) {
        switch (v.getId()) {
            // Same rule as onKeyDown: step back in web history if possible, otherwise run the
            // configured command.
            case R.id.ll_topbar_Left:
                if (urlActionWebView != null && urlActionWebView.canGoBack()) {
                    urlActionWebView.goBack();
                } else {
                    Pdu.cmd.run(this, topbarCmdType, topbarParam);
                }
                break;

            case R.id.ll_topbar_right:


                // Example: "x?a=1&wb_no=42&c=3" splits into "x?a=1", "wb_no=42" and "c=3", which
                // gives wb_no "42". If several parts match, the last one wins. A matching part
                // with no "=" would fail on index 1.
                if(wv.getWv().getUrl() != null && wv.getWv().getUrl().contains("news")) {

                    String wb_no = "";
                    String str[] = wv.getWv().getUrl().split("&");
                    for (int i = 0; i < str.length; i++) {
                        if (str[i].contains("wb_no")) {
                            String st = str[i];
                            wb_no = st.split("=")[1];
                        }
                    }

                    // If the share config is absent, the click does nothing.
                    JSONObject tempShareObj = Pdu.dp.getJsonObject("c.other.share_config.share_news");

                    if (tempShareObj != null) {

                        String title = tempShareObj.getString("title");
                        String content = tempShareObj.getString("content");
                        // Example: a title of "Read: [title]" with the bar showing "Gold up" gives
                        // "Read: Gold up".
                        String theme = title.replace("[title]", tvTopbarTitle.getText().toString());

                        JSONObject optionsObj = new JSONObject();
                        optionsObj.put("title", theme);//新闻标题
                        optionsObj.put("description", content);
                        optionsObj.put("thumbUrl", tempShareObj.getString("img"));
                        optionsObj.put("shareUrl", CommonUtil.spellShareUrl(UserWebviewActivity.this, tempShareObj.getString("url"), wb_no));

                        // The command payload has the form
                        // {"widget":"share_page","options":{title, description, thumbUrl,
                        // shareUrl}}.
                        JSONObject widgetObject = new JSONObject();
                        widgetObject.put("widget", "share_page");
                        widgetObject.put("options", optionsObj);

                        Pdu.cmd.run(UserWebviewActivity.this, "openWidget", widgetObject.toJSONString());

                    }
                } else {
                    Pdu.cmd.run(UserWebviewActivity.this, topbarCmdType, topbarParam);
                }
                break;
        }
    }


        @Override
    protected void onDestroy() {
        // The WebView is emptied, cleared and paused, then removed from its parent before destroy.
        // Setting it to null makes the null checks in onPageFinished, onClick and onKeyDown skip
        // it afterwards. The cast assumes the view still has a parent.
        if (urlActionWebView != null) {
            urlActionWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            urlActionWebView.clearCache(true);
            urlActionWebView.clearFormData();
            urlActionWebView.clearHistory();
            urlActionWebView.onPause();

            ((ViewGroup) urlActionWebView.getParent()).removeView(urlActionWebView);
            urlActionWebView.destroy();
            urlActionWebView = null;
        }
        super.onDestroy();
            // Runs after super.onDestroy and frees the UMShareAPI instance tied to this activity.
            UMShareAPI.get(this).release();

    }




        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){

        // The back key is always consumed, so the default handling never runs; leaving the page is
        // up to the configured command.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (urlActionWebView != null && urlActionWebView.canGoBack()) {

                urlActionWebView.goBack();

            } else {
                Pdu.cmd.run(this, topbarCmdType, topbarParam);

            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

            // Passes results to UMShareAPI so that share flows started from the share widget can
            // finish.
            com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }




        @Override
        public void onBackPressed () {

        // Same history-then-command rule as onKeyDown, but without the null check on the WebView.
        if (urlActionWebView.canGoBack()) {
            urlActionWebView.goBack();
        } else {
            Pdu.cmd.run(this, topbarCmdType, topbarParam);
        }
    }

}
