// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): only the members
// this app calls. The served SDK pays through the Alipay app or Alipay's web cashier, remote
// services: run under Robolectric it posts to Alipay's gateway and log service
// (mobilegw.alipay.com, loggw-exsdk.alipay.com) before it answers. This one is billing that never
// pays: every payment comes back unfinished, and the order stays as the server keeps it (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Answers at once, as the cashier does when the payment is not completed: resultStatus
     * "4000" ("订单支付失败"), no signed result.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
