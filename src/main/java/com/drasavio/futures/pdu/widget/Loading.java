/*
 * Shows one non-cancellable ProgressDialog shared by several overlapping load requests. Each start
 * queues a keyed request and shows the dialog if it is hidden; each finish removes the first
 * request with that key, shows the oldest remaining request's text and cancels the dialog once
 * none remain. Unkeyed start and finish both use "" and so pair with each other.
 */
package com.drasavio.futures.pdu.widget;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Loading {
    private ProgressDialog progressDialog;
    private List<ProgressBean> progressBeanList = new ArrayList<>();

    public Loading(Context ctx) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(ctx);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void start() {
        start("", "");
    }

    /**
     * While the dialog is already up, new text is only queued. For example start("a","A") then
     * start("b","B") shows A; finish("a") switches to B; finish("b") cancels.
     */
    public void start(String key, String text) {
        ProgressBean progressBean = new ProgressBean();
        progressBean.key = key;
        progressBean.text = text;
        progressBeanList.add(progressBean);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(text);
            this.progressDialog.show();
        }
    }

    public boolean isShow() {
        return this.progressDialog.isShowing();
    }

    public void finish() {
        finish("");
    }

    public void finish(String key) {

        if (progressBeanList.size() > 0) {
            for (int i = 0; i < progressBeanList.size(); i++) {
                // Only the first matching request is removed, so two starts with one key need two
                // finishes; an unknown key removes nothing but still refreshes the message.
                if (key.equals(progressBeanList.get(i).key)) {
                    progressBeanList.remove(i);//移除正在执行异步的加载弹窗请求
                    break;
                }
            }

            if (progressBeanList.size() > 0) {
                this.progressDialog.setMessage(progressBeanList.get(0).text);
            }

            if (progressBeanList.size() == 0 && this.progressDialog != null) {
                this.progressDialog.cancel();
            }
        }
    }

    private class ProgressBean {
        public String key;
        public String text;
    }
}
