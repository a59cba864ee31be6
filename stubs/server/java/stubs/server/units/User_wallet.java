// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.server.Paging;
import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The wallet: the user's balance (p.user.balance.amount: balance = recharge + income), its
 * records (data's wallet.records, by user), redeeming a top-up code (the stand-in holds no valid
 * codes) and withdrawals, which may not exceed the balance.
 */
public class User_wallet implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        JSONObject user = request.user;
        if (user == null) {
            reply.fail("请先登录");
            return;
        }
        JSONObject amount = amount(user);
        if (request.isConstruct()) {
            Pool.user(request, reply);
            Pool.unit(request, reply);
        } else if ("check_code".equals(request.action)) {
            String code = request.body.getString("code");
            reply.fail(code == null || code.trim().isEmpty() ? "请输入充值码" : "充值码无效或已被使用");
        } else if ("draw_money".equals(request.action)) {
            draw(request, reply, amount);
        } else if ("get_recordlist".equals(request.action)) {
            JSONObject d = new JSONObject();
            String lastid = request.body.getString("lastid");
            List<JSONObject> page = Paging.after(records(request, request.body.getString("type")), lastid,
                    request.server.data.getJSONObject("wallet").getIntValue("page_size"));
            d.put("list_data", page);
            d.put("lastid", page.isEmpty() ? lastid : page.get(page.size() - 1).getString("id"));
            reply.ok(d);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    /** p.user.balance.amount, made (all zero) for a user who has none yet. */
    private static JSONObject amount(JSONObject user) {
        if (user.getJSONObject("balance") == null) {
            JSONObject amount = new JSONObject();
            amount.put("balance", "0.00");
            amount.put("recharge", "0.00");
            amount.put("income", "0.00");
            JSONObject balance = new JSONObject();
            balance.put("amount", amount);
            user.put("balance", balance);
        }
        return user.getJSONObject("balance").getJSONObject("amount");
    }

    private static void draw(Request request, Reply reply, JSONObject amount) {
        BigDecimal money;
        try {
            money = new BigDecimal(request.body.getString("money").trim());
        } catch (Exception e) {
            reply.fail("请输入正确的提现金额");
            return;
        }
        BigDecimal balance = amount.getBigDecimal("balance");
        if (money.signum() <= 0 || money.scale() > 2) {
            reply.fail("请输入正确的提现金额");
            return;
        }
        if (money.compareTo(balance) > 0) {
            reply.fail("提现金额不能超过余额");
            return;
        }
        // Earned money goes first, then what was topped up.
        BigDecimal income = amount.getBigDecimal("income");
        BigDecimal fromIncome = money.min(income);
        amount.put("income", income.subtract(fromIncome).setScale(2).toPlainString());
        amount.put("recharge", amount.getBigDecimal("recharge").subtract(money.subtract(fromIncome)).setScale(2).toPlainString());
        amount.put("balance", balance.subtract(money).setScale(2).toPlainString());

        JSONArray records = request.server.data.getJSONObject("wallet").getJSONArray("records");
        JSONObject record = new JSONObject();
        record.put("id", String.valueOf(records.size() + 1));
        record.put("uid", request.user.getString("id"));
        record.put("userid", request.user.getString("id"));
        record.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.put("amount", money.negate().setScale(2).toPlainString());
        record.put("description", "提现");
        record.put("reference_no", "W" + String.format("%06d", records.size() + 1));
        record.put("reason", "draw");
        record.put("paymenttype", "balance");
        records.add(record);
        Pool.user(request, reply);
        JSONObject d = new JSONObject();
        d.put("msg", "提现申请已提交");
        reply.ok(d);
    }

    /** The user's records of a type (all, income: money in, expend: money out), newest first. */
    private static List<JSONObject> records(Request request, String type) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : request.server.data.getJSONObject("wallet").getJSONArray("records")) {
            JSONObject record = (JSONObject) o;
            int sign = record.getBigDecimal("amount").signum();
            if (request.user.getString("id").equals(record.getString("uid"))
                    && ("income".equals(type) ? sign > 0 : !"expend".equals(type) || sign < 0)) {
                rows.add(record);
            }
        }
        Paging.newestFirst(rows);
        return rows;
    }
}
