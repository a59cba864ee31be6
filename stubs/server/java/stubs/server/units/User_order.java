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
 * My orders. get_order_list {last_no, status}: without last_no, the first page of every tab of
 * the page's area_menu (one list per tab: 0 all, then order status 1, 2, 3); with it, the next
 * page of tab "status" after that order. Recharges are not orders of goods and are left out.
 */
public class User_order implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.user == null) {
            reply.fail("请先登录");
            return;
        }
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else if ("get_order_list".equals(request.action)) {
            String lastNo = request.body.getString("last_no");
            if (lastNo == null || lastNo.isEmpty()) {
                int tabs = request.server.data.getJSONObject("units").getJSONObject("user_order")
                        .getJSONObject("data").getJSONArray("area_menu").size();
                JSONArray d = new JSONArray();
                for (int tab = 0; tab < tabs; tab++) {
                    d.add(page(request, tab, null));
                }
                reply.ok(null).rt.put("d", d);
            } else {
                reply.ok(null).rt.put("d", page(request, request.body.getIntValue("status"), lastNo));
            }
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    private JSONArray page(Request request, int tab, String lastNo) {
        JSONObject cfg = Shop.config(request.server);
        int size = cfg.getIntValue("page_size");
        JSONArray page = new JSONArray();
        boolean started = lastNo == null;
        for (Object o : Shop.orders(request.server, request.user)) {
            JSONObject order = (JSONObject) o;
            if (!started) {
                started = order.getString("no").equals(lastNo);
                continue;
            }
            if (!"transaction".equals(order.getString("kind")) || (tab != 0 && order.getIntValue("status") != tab)) {
                continue;
            }
            if (page.size() == size) {
                break;
            }
            JSONObject item = new JSONObject();
            item.put("no", order.getString("no"));
            item.put("time", order.getString("time"));
            item.put("status", cfg.getJSONObject("status_text").getString(order.getString("status")));
            item.put("amount", order.getString("amount"));
            JSONArray products = new JSONArray();
            JSONArray lines = order.getJSONArray("lines");
            for (int i = 0; i < lines.size(); i++) {
                JSONObject product = new JSONObject();
                product.put("img", lines.getJSONObject(i).getString("img"));
                product.put("name", lines.getJSONObject(i).getString("name"));
                products.add(product);
            }
            item.put("products", products);
            page.add(item);
        }
        return page;
    }
}
