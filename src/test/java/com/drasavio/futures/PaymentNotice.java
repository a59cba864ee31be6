package com.drasavio.futures;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Shop;
import stubs.server.StubServer;

/**
 * What a payment platform's notice would do on the server: the order's payment went through.
 * Billing answers unpaid, so only tests send it.
 */
public class PaymentNotice {
    public static void settle(StubServer server, String no) {
        JSONObject order = Shop.findOrder(server, no);
        order.getJSONObject("payment").put("status", 1);
        Shop.complete(server, Shop.ownerOf(server, order), order);
    }
}
