package com.drasavio.futures.pdu.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class Share {

    private ProgressDialog dialog;
    private Activity activity;

    public Share(Activity activity) {
        this.activity = activity;
    }

    /**
     * The share_page widget (openWidget {widget: "share_page", options: {title, description,
     * thumbUrl, shareUrl}}): a sheet of the share channels; the chosen one shares the page.
     */
    public void open(final String title, final String description, final String thumbUrl, final String shareUrl) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"新浪微博", "微信好友", "微信朋友圈", "微信收藏", "QQ", "QQ空间"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        open(which, title, description, thumbUrl, shareUrl);
                    }
                })
                .show();
    }

    /**
     * @param shareType   分享渠道
     * @param title       标题
     * @param description 简介
     * @param thumbImg    缩略图
     * @param url         跳转链接
     */
    public void open(int shareType, String title, String description, String thumbImg, String url) {
        // shareType values 0 to 5 map to the platforms below.
        SHARE_MEDIA share_type = null;
        switch (shareType) {
            case 0:
                share_type = SHARE_MEDIA.SINA;
                break;
            case 1:
                share_type = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                share_type = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 3:
                share_type = SHARE_MEDIA.WEIXIN_FAVORITE;
                break;
            case 4:
                share_type = SHARE_MEDIA.QQ;
                break;
            case 5:
                share_type = SHARE_MEDIA.QZONE;
                break;
        }
        // Any other shareType shows a toast and returns without sharing.
        if (share_type == null) {
            Alert.open("不存在该分享类型");
            return;
        }
        // The link is shared as a web card with a title, a thumbnail and a description. Results
        // are reported through umShareListener.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(activity, thumbImg));  //缩略图
        web.setDescription(description);//描述
        new ShareAction(activity)
                .setPlatform(share_type)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();

    }

    /**
     * This field is initialised during construction, so it is already set before open() can run.
     * Every callback only shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Alert.open("开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Alert.open("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Alert.open("失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Alert.open("取消了");
        }
    };
}
