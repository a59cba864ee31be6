// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Shop;
import stubs.server.Unit;

/**
 * One order: the construct (body {no}) sends the page data and answers the order {no, time,
 * status, amount, express {consignee, phone, address, delivery []}, products []}.
 */
public class User_order_details implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.user == null) {
            reply.fail("请先登录");
            return;
        }
        if (!request.isConstruct()) {
            reply.fail("未知的操作: " + request.action);
            return;
        }
        Pool.unit(request, reply);
        JSONObject order = Shop.findOrder(request.server, request.body.getString("no"));
        if (order == null || !Shop.orders(request.server, request.user).contains(order)) {
            reply.fail("订单不存在");
            return;
        }
        JSONObject cfg = Shop.config(request.server);
        JSONObject d = new JSONObject();
        d.put("no", order.getString("no"));
        d.put("time", order.getString("time"));
        d.put("status", cfg.getJSONObject("status_text").getString(order.getString("status")));
        d.put("amount", order.getString("amount"));
        if (order.getJSONObject("express") != null) {
            d.put("express", order.getJSONObject("express"));
        }
        JSONArray products = new JSONArray();
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject product = new JSONObject();
            product.put("name", line.getString("name"));
            product.put("img", line.getString("img"));
            product.put("amount", line.getString("amount"));
            product.put("count", line.getString("count"));
            product.put("express", cfg.getJSONObject("express_text").getString(line.getString("express")));
            products.add(product);
        }
        d.put("products", products);
        reply.ok(d);
    }
}
