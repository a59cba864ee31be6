// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSON;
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
 * The reseller dashboard: a reseller (distribution.is_factor "1") has a team (the users whose
 * distribution.parent is the reseller) and revenue records (data's distribution.revenue). The
 * construct counts the team and sums the revenue into p.user.distribution and fills the page's
 * info area (level, invite code, promotion link).
 */
public class Distribution implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        JSONObject user = request.user;
        if (user == null || user.getJSONObject("distribution") == null
                || !"1".equals(user.getJSONObject("distribution").getString("is_factor"))) {
            reply.fail("您还不是推广员");
            return;
        }
        JSONObject config = request.server.data.getJSONObject("distribution");
        int size = config.getIntValue("page_size");
        String lastId = request.body.getString("last_id");
        if (request.isConstruct()) {
            construct(request, reply, user, config);
        } else if ("get_money_list".equals(request.action)) {
            List<JSONObject> rows = revenue(request, user.getString("id"));
            reply.ok(data(Paging.after(rows, lastId, size)));
        } else if ("get_team_list".equals(request.action)) {
            String uid = request.body.getString("uid");
            // Mine, or the team of one of my members.
            if (uid != null && !uid.equals(user.getString("id")) && !user.getString("id").equals(parent(request.server.users.get(uid)))) {
                reply.fail("只能查看自己团队成员的团队");
                return;
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject member : team(request, uid == null ? user.getString("id") : uid)) {
                JSONObject dist = member.getJSONObject("distribution");
                JSONObject row = new JSONObject();
                row.put("id", member.getString("id"));
                row.put("nickname", member.getJSONObject("profile").getString("nickname"));
                String mobile = member.getString("mobile");
                row.put("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
                row.put("portrait", member.getJSONObject("profile").getString("portrait"));
                row.put("team", String.valueOf(team(request, member.getString("id")).size()));
                row.put("consumption", dist.getString("consumption"));
                row.put("exercise_total", dist.getString("exercise_total"));
                rows.add(row);
            }
            reply.ok(data(Paging.after(rows, lastId, size)));
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    private static void construct(Request request, Reply reply, JSONObject user, JSONObject config) {
        JSONObject dist = user.getJSONObject("distribution");
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        for (JSONObject record : revenue(request, user.getString("id"))) {
            total = total.add(record.getBigDecimal("money"));
            if (record.getString("created").startsWith(thisMonth)) {
                month = month.add(record.getBigDecimal("money"));
            }
        }
        dist.put("team", String.valueOf(team(request, user.getString("id")).size()));
        dist.put("revenue", total.setScale(2).toPlainString());
        dist.put("month_revenue", month.setScale(2).toPlainString());
        Pool.user(request, reply);

        JSONObject unit = JSON.parseObject(request.server.data.getJSONObject("units").getJSONObject("distribution").toJSONString());
        JSONObject info = unit.getJSONObject("data").getJSONObject("pages").getJSONObject("main").getJSONObject("area_info");
        info.put("text1", dist.getString("level"));
        info.put("text2", "邀请码 " + dist.getString("invite_code"));
        info.put("url", config.getString("invite_url") + dist.getString("invite_code"));
        reply.dp("u.distribution", unit);
        reply.ok(null);
    }

    private static List<JSONObject> revenue(Request request, String uid) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : request.server.data.getJSONObject("distribution").getJSONArray("revenue")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) {
                rows.add((JSONObject) o);
            }
        }
        Paging.newestFirst(rows);
        return rows;
    }

    /** The users whose distribution.parent is uid, by id. */
    private static List<JSONObject> team(Request request, String uid) {
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject u : request.server.users.values()) {
            if (uid.equals(parent(u))) {
                members.add(u);
            }
        }
        members.sort((a, b) -> a.getString("id").compareTo(b.getString("id")));
        return members;
    }

    private static String parent(JSONObject user) {
        return user == null || user.getJSONObject("distribution") == null ? null : user.getJSONObject("distribution").getString("parent");
    }

    private static JSONObject data(List<JSONObject> rows) {
        JSONObject d = new JSONObject();
        d.put("data", rows);
        return d;
    }
}
