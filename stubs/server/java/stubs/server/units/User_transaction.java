// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Shop;
import stubs.server.Unit;

/**
 * The transaction page. Its construct prices the order from the catalogue (the body is the
 * unit's constructParam: "products" [{no, count}], or a course's or set's "product" and "case",
 * or reason "recharge" for a top-up) and answers the page's areas, the parameter that the page
 * sends back with its actions, and the texts of the result dialog. prepared_pay creates the
 * order and its payment (the platform's order data for Alipay or WeChat), check_pay_result
 * tells the payment's state (1 paid, 2 waiting: billing never pays by itself), buy completes an
 * order at zero price or from a balance that covers it. Prices are always the catalogue's.
 */
public class User_transaction implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.user == null) {
            reply.fail("请先登录");
            return;
        }
        switch (request.action) {
            case "":
                construct(request, reply);
                break;
            case "prepared_pay":
                preparedPay(request, reply);
                break;
            case "check_pay_result":
                checkPayResult(request, reply);
                break;
            case "buy":
                buy(request, reply);
                break;
            default:
                reply.fail("未知的操作: " + request.action);
        }
    }

    private static JSONObject area(String key) {
        JSONObject area = new JSONObject();
        area.put("key", key);
        return area;
    }

    private static JSONObject row(String label, String subtitle, String amount, String color) {
        JSONObject row = new JSONObject();
        row.put("label", label);
        row.put("subtitle", subtitle);
        row.put("amount", amount);
        row.put("color", color);
        return row;
    }

    private void construct(Request request, Reply reply) {
        JSONObject cfg = Shop.config(request.server).getJSONObject("transaction");
        String currency = cfg.getString("currency");
        JSONObject page = new JSONObject();
        JSONObject topbar = cfg.getJSONObject("topbar").clone();
        JSONArray areas = new JSONArray();
        JSONObject parameter = new JSONObject();
        JSONObject payResult = JSON.parseObject(cfg.getString("pay_result"));
        payResult.remove("goods_btn");
        if ("recharge".equals(request.body.getString("reason"))) {
            parameter.put("reason", "recharge");
            topbar.put("title", cfg.getString("recharge_topbar_title"));
            JSONObject amounts = cfg.getJSONObject("area_amount");
            areas.add(payment(cfg, amounts.getString("recharge_title"), amounts.getString("recharge_default"),
                    amounts.getString("recharge_mini"), true));
        } else {
            JSONArray lines = Shop.lines(request.server, request.body);
            if (lines == null) {
                reply.fail("商品不存在");
                return;
            }
            BigDecimal total = Shop.total(lines);
            parameter.put("reason", "transaction");
            parameter.put("products", productsOf(lines));
            if (request.body.get("case") != null) {
                parameter.put("case", request.body.get("case"));
            }
            JSONObject texts = cfg.getJSONObject("area_transaction");
            JSONObject transaction = area("area_transaction");
            transaction.put("areatitle", texts.getString("areatitle"));
            JSONArray area1 = new JSONArray();
            for (int i = 0; i < lines.size(); i++) {
                JSONObject line = lines.getJSONObject(i);
                BigDecimal sum = new BigDecimal(line.getString("amount")).multiply(BigDecimal.valueOf(line.getIntValue("count")));
                area1.add(row(line.getString("name"), currency + line.getString("amount") + " × " + line.getIntValue("count"),
                        currency + sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), null));
            }
            JSONArray area2 = new JSONArray();
            area2.add(row(texts.getString("text_total"), null, currency + total.toPlainString(), null));
            area2.add(row(texts.getString("text_pay"), null, currency + total.toPlainString(), texts.getString("color_pay")));
            transaction.put("area1", area1);
            transaction.put("area2", area2);
            areas.add(transaction);
            if (Shop.needsAddress(lines)) {
                JSONObject address = area("area_address");
                address.put("area_address", cfg.getJSONObject("area_address"));
                areas.add(address);
            }
            BigDecimal balance = Shop.balance(request.user);
            if (total.signum() > 0) {
                areas.add(payment(cfg, cfg.getJSONObject("area_amount").getString("areatitle"), total.toPlainString(), "", false));
            }
            if (total.signum() == 0 || balance.compareTo(total) >= 0) {
                JSONObject buy = area("area_buy");
                JSONObject btn = (total.signum() == 0 ? cfg.getJSONObject("btn_free") : cfg.getJSONObject("btn_balance")).clone();
                btn.put("label", String.format(btn.getString("label"), balance.toPlainString()));
                buy.put("btn", btn);
                areas.add(buy);
            }
            JSONObject goods = goodsOf(request, lines);
            if (goods != null) {
                JSONObject btn = cfg.getJSONObject("pay_result").getJSONObject("goods_btn").clone();
                JSONObject param = new JSONObject();
                param.put("unitKey", goods.getString("unitKey"));
                JSONObject constructParam = new JSONObject();
                constructParam.put("no", goods.getString("no"));
                JSONObject options = new JSONObject();
                options.put("constructParam", constructParam);
                param.put("options", options);
                param.put("action", "");
                btn.put("cmd_click", Reply.cmd("openUnit", param));
                payResult.getJSONObject("success").getJSONArray("btns").add(btn);
            }
        }
        areas.add(cfg.getJSONObject("area_explain"));
        page.put("topbar", topbar);
        page.put("areas", areas);
        JSONObject d = new JSONObject();
        d.put("page", page);
        d.put("parameter", parameter);
        d.put("pay_result", payResult);
        // The page picks the default address from p.user.address.
        reply.dp("p.user.address", Shop.addresses(request.user));
        reply.ok(d);
    }

    private static JSONObject payment(JSONObject cfg, String title, String amount, String mini, boolean changeable) {
        JSONObject payment = area("area_payment_oap");
        JSONObject areaAmount = new JSONObject();
        areaAmount.put("areatitle", title);
        areaAmount.put("amount_default", amount);
        areaAmount.put("amount_mini", mini);
        areaAmount.put("currency", cfg.getString("currency"));
        areaAmount.put("changeable", changeable);
        payment.put("area_amount", areaAmount);
        payment.put("area_paymentmethod", cfg.getJSONObject("area_paymentmethod"));
        payment.put("btn", cfg.getJSONObject("btn_pay"));
        return payment;
    }

    private static JSONArray productsOf(JSONArray lines) {
        JSONArray products = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject product = new JSONObject();
            product.put("no", lines.getJSONObject(i).getString("no"));
            product.put("count", lines.getJSONObject(i).getIntValue("count"));
            products.add(product);
        }
        return products;
    }

    /** The goods that a single virtual product opens once paid (a course or set). */
    private static JSONObject goodsOf(Request request, JSONArray lines) {
        if (lines.size() != 1) {
            return null;
        }
        return Shop.product(request.server, lines.getJSONObject(0).getString("no")).getJSONObject("goods");
    }

    /**
     * The order of an action: a top-up of the sent amount, or the sent products priced again
     * from the catalogue, with the delivery address when goods travel. Null after a fail.
     */
    private JSONObject order(Request request, Reply reply) {
        if ("recharge".equals(request.body.getString("reason"))) {
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.body.getString("amount"));
            } catch (RuntimeException e) {
                reply.fail("金额不正确");
                return null;
            }
            BigDecimal mini = new BigDecimal(Shop.config(request.server).getJSONObject("transaction").getJSONObject("area_amount").getString("recharge_mini"));
            if (amount.compareTo(mini) < 0) {
                reply.fail("充值金额不能低于" + mini.toPlainString() + "元");
                return null;
            }
            return Shop.newOrder(request.server, request.user, "recharge", null, amount);
        }
        JSONArray lines = Shop.lines(request.server, request.body);
        if (lines == null) {
            reply.fail("商品不存在");
            return null;
        }
        JSONObject express = null;
        if (Shop.needsAddress(lines)) {
            JSONObject address = JSON.parseObject(request.body.getString("address_data"));
            if (address == null || address.getString("consignee") == null || address.getString("address") == null) {
                reply.fail("请填写收货地址");
                return null;
            }
            express = new JSONObject();
            express.put("consignee", address.getString("consignee"));
            express.put("phone", address.getString("phone"));
            express.put("address", address.getString("text").replace(",", "") + address.getString("address"));
            express.put("delivery", new JSONArray());
        }
        JSONObject order = Shop.newOrder(request.server, request.user, "transaction", lines, Shop.total(lines));
        if (express != null) {
            order.put("express", express);
        }
        return order;
    }

    private void preparedPay(Request request, Reply reply) {
        String method = request.body.getString("paymentmethod");
        if (!"alipay".equals(method) && !"weixin".equals(method)) {
            reply.fail("请选择支付方式");
            return;
        }
        JSONObject order = order(request, reply);
        if (order == null) {
            return;
        }
        JSONObject payment = new JSONObject();
        payment.put("method", method);
        payment.put("status", 2);
        order.put("payment", payment);
        String no = order.getString("no");
        JSONObject d = new JSONObject();
        d.put("msg", "订单已创建");
        d.put("no", no);
        if ("alipay".equals(method)) {
            d.put("create_data", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + no
                    + "&total_amount=" + order.getString("amount"));
        } else {
            JSONObject createData = new JSONObject();
            createData.put("appid", "YOUR_WECHAT_APP_ID");
            createData.put("partnerid", "stub");
            createData.put("prepayid", "wx" + no);
            createData.put("noncestr", Long.toHexString(no.hashCode()));
            createData.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            createData.put("package", "Sign=WXPay");
            createData.put("paysign", "stub");
            d.put("create_data", createData);
        }
        reply.ok(d);
    }

    private void checkPayResult(Request request, Reply reply) {
        JSONObject order = Shop.findOrder(request.server, request.body.getString("no"));
        if (order == null || order.getJSONObject("payment") == null || !Shop.orders(request.server, request.user).contains(order)) {
            reply.fail("订单不存在");
            return;
        }
        JSONObject d = new JSONObject();
        d.put("status", order.getJSONObject("payment").getIntValue("status"));
        Pool.user(request, reply);
        reply.ok(d);
    }

    private void buy(Request request, Reply reply) {
        if ("recharge".equals(request.body.getString("reason"))) {
            reply.fail("充值请选择支付方式");
            return;
        }
        JSONArray lines = Shop.lines(request.server, request.body);
        if (lines == null) {
            reply.fail("商品不存在");
            return;
        }
        BigDecimal total = Shop.total(lines);
        BigDecimal balance = Shop.balance(request.user);
        if (balance.compareTo(total) < 0) {
            reply.fail("余额不足");
            return;
        }
        JSONObject order = order(request, reply);
        if (order == null) {
            return;
        }
        Shop.setBalance(request.user, balance.subtract(total));
        Shop.complete(request.server, request.user, order);
        Pool.user(request, reply);
        JSONObject d = new JSONObject();
        d.put("no", order.getString("no"));
        reply.ok(d);
    }
}
