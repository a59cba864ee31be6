// Part of the server stand-in (see StubServer).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The store's server side, shared by the shop, transaction, address and order units: the
 * catalogue (data.json's p.store), orders priced from it (a course's, set's or identity's product
 * at its chosen price option) and kept by user (orders()), the
 * user's balance (p.user.balance.amount.balance) and addresses (p.user.address). An order is
 * {no, time, kind "transaction"|"recharge", status 1 unpaid | 2 paid, to be shipped | 3 done,
 * amount, lines [{no, name, img, amount, count, express}], express {consignee, phone, address,
 * delivery [{logistics, logistics_order}]} for goods that travel, payment {method, status 1 paid |
 * 2 waiting}}. Billing never pays: only a payment platform's notice, which tests alone send
 * (PaymentNotice, among the tests), marks a payment paid.
 */
public class Shop {

    public static JSONObject product(StubServer server, String no) {
        return no == null ? null : server.data.getJSONObject("p").getJSONObject("store").getJSONObject("products").getJSONObject(no);
    }

    public static JSONObject config(StubServer server) {
        return server.data.getJSONObject("shop");
    }

    /**
     * The order lines of a request: "products" [{no, count}] (cart, buy now) or one "product"
     * (a course's or set's buy); null when a product is unknown or a count is not positive.
     */
    public static JSONArray lines(StubServer server, JSONObject body) {
        JSONArray wanted = body.getJSONArray("products");
        if (wanted == null && body.getString("product") != null) {
            wanted = new JSONArray();
            JSONObject one = new JSONObject();
            one.put("no", body.getString("product"));
            one.put("count", 1);
            wanted.add(one);
        }
        if (wanted == null || wanted.isEmpty()) {
            return null;
        }
        JSONArray lines = new JSONArray();
        for (int i = 0; i < wanted.size(); i++) {
            JSONObject item = wanted.getJSONObject(i);
            JSONObject product = product(server, item.getString("no"));
            int count = item.getIntValue("count");
            if (product == null || count <= 0) {
                return null;
            }
            JSONObject line = new JSONObject();
            line.put("no", product.getString("no"));
            line.put("name", product.getString("name"));
            line.put("img", product.getString("img"));
            line.put("amount", amount(server, product, body.getString("case")));
            line.put("count", count);
            line.put("express", product.getBooleanValue("express"));
            lines.add(line);
        }
        return lines;
    }

    /**
     * The product's price: the amount of the price option (case) chosen for the goods it gives
     * (their case_list), else the product's own amount.
     */
    private static String amount(StubServer server, JSONObject product, String caseId) {
        JSONObject goods = product.getJSONObject("goods");
        JSONObject good = goods == null ? null : server.data.getJSONObject("p").getJSONObject(goods.getString("type")).getJSONObject(goods.getString("no"));
        JSONArray cases = good == null ? null : good.getJSONArray("case_list");
        for (int i = 0; cases != null && i < cases.size(); i++) {
            if (cases.getJSONObject(i).getString("id").equals(caseId)) {
                return cases.getJSONObject(i).getString("amount");
            }
        }
        return product.getString("amount");
    }

    public static BigDecimal total(JSONArray lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            total = total.add(new BigDecimal(line.getString("amount")).multiply(BigDecimal.valueOf(line.getIntValue("count"))));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static boolean needsAddress(JSONArray lines) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.getJSONObject(i).getBooleanValue("express")) {
                return true;
            }
        }
        return false;
    }

    public static BigDecimal balance(JSONObject user) {
        Object node = stubs.server.Shop.node(user, "balance.amount.balance");
        return node == null ? BigDecimal.ZERO.setScale(2) : new BigDecimal(node.toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static void setBalance(JSONObject user, BigDecimal amount) {
        JSONObject balance = user.getJSONObject("balance");
        if (balance == null) {
            balance = new JSONObject();
            user.put("balance", balance);
        }
        JSONObject inner = balance.getJSONObject("amount");
        if (inner == null) {
            inner = new JSONObject();
            balance.put("amount", inner);
        }
        inner.put("balance", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    public static JSONArray addresses(JSONObject user) {
        JSONArray list = user.getJSONArray("address");
        if (list == null) {
            list = new JSONArray();
            user.put("address", list);
        }
        return list;
    }

    /** The user's orders, newest first, kept in the data under "orders".&lt;user id&gt;. */
    public static synchronized JSONArray orders(StubServer server, JSONObject user) {
        JSONObject all = server.data.getJSONObject("orders");
        if (all == null) {
            all = new JSONObject();
            server.data.put("orders", all);
        }
        JSONArray list = all.getJSONArray(user.getString("id"));
        if (list == null) {
            list = new JSONArray();
            all.put(user.getString("id"), list);
        }
        return list;
    }

    public static synchronized JSONObject newOrder(StubServer server, JSONObject user, String kind, JSONArray lines, BigDecimal amount) {
        JSONObject order = new JSONObject();
        order.put("no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders(server, user).size() + 1) + user.getString("id"));
        order.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.put("kind", kind);
        order.put("status", 1);
        order.put("amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        order.put("lines", lines == null ? new JSONArray() : lines);
        orders(server, user).add(0, order);
        return order;
    }

    public static JSONObject findOrder(StubServer server, String no) {
        for (JSONObject user : server.users.values()) {
            for (Object o : orders(server, user)) {
                if (((JSONObject) o).getString("no").equals(no)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    public static JSONObject ownerOf(StubServer server, JSONObject order) {
        for (JSONObject user : server.users.values()) {
            if (orders(server, user).contains(order)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The order is paid: a top-up goes to the balance; goods are the user's (virtual goods join
     * p.user.virtual_goods.&lt;type&gt;; goods that travel wait to be shipped).
     */
    public static synchronized void complete(StubServer server, JSONObject user, JSONObject order) {
        if (order.getIntValue("status") != 1) {
            return;
        }
        if ("recharge".equals(order.getString("kind"))) {
            setBalance(user, balance(user).add(new BigDecimal(order.getString("amount"))));
            order.put("status", 3);
            return;
        }
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject goods = product(server, lines.getJSONObject(i).getString("no")).getJSONObject("goods");
            if (goods != null) {
                JSONObject virtualGoods = user.getJSONObject("virtual_goods");
                if (virtualGoods == null) {
                    virtualGoods = new JSONObject();
                    user.put("virtual_goods", virtualGoods);
                }
                JSONArray mine = virtualGoods.getJSONArray(goods.getString("type"));
                if (mine == null) {
                    mine = new JSONArray();
                    virtualGoods.put(goods.getString("type"), mine);
                }
                if (!mine.contains(goods.getString("no"))) {
                    mine.add(goods.getString("no"));
                }
            }
        }
        order.put("status", needsAddress(lines) ? 2 : 3);
    }

    /**
     * The warehouse ships a paid order (tests only): a delivery with its carrier and tracking
     * number.
     */
    public static void ship(StubServer server, String no, String logistics, String logisticsOrder) {
        JSONObject order = findOrder(server, no);
        JSONObject delivery = new JSONObject();
        delivery.put("logistics", logistics);
        delivery.put("logistics_order", logisticsOrder);
        order.getJSONObject("express").getJSONArray("delivery").add(delivery);
        order.put("status", 3);
    }

    static Object node(JSONObject root, String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).get(key);
        }
        return node;
    }
}
