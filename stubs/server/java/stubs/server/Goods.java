// Part of the server stand-in (see StubServer).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.units.Exer_doexercise;

/**
 * The shop's virtual goods (courses, question sets, identities) that a user holds
 * (p.user.virtual_goods.&lt;type&gt;: a list of nos), and what the course and question-set units
 * share: the free claim, the expiry of owned goods and the reset of a volume's progress.
 */
public class Goods {

    /** The catalogue entry p.&lt;type&gt;.&lt;no&gt; of the data; null when there is none. */
    public static JSONObject of(Request request, String type, String no) {
        JSONObject all = request.server.data.getJSONObject("p").getJSONObject(type);
        return all == null || no == null ? null : all.getJSONObject(no);
    }

    public static boolean owns(JSONObject user, String type, String no) {
        JSONObject goods = user == null ? null : user.getJSONObject("virtual_goods");
        JSONArray list = goods == null ? null : goods.getJSONArray(type);
        return list != null && list.contains(no);
    }

    /**
     * The user's goods lists as the app reads them: p.user.virtual_goods.course, .question_set and
     * .identity, each a list (empty when the user holds none).
     */
    public static void lists(JSONObject user) {
        if (user == null) {
            return;
        }
        JSONObject goods = user.getJSONObject("virtual_goods");
        if (goods == null) {
            goods = new JSONObject();
            user.put("virtual_goods", goods);
        }
        for (String type : new String[]{"course", "question_set", "identity"}) {
            if (goods.getJSONArray(type) == null) {
                goods.put(type, new JSONArray());
            }
        }
    }

    /** Gives the user the goods (tests give paid ones this way; the app only claims free ones). */
    public static void give(JSONObject user, String type, String no) {
        JSONObject goods = user.getJSONObject("virtual_goods");
        if (goods == null) {
            goods = new JSONObject();
            user.put("virtual_goods", goods);
        }
        JSONArray list = goods.getJSONArray(type);
        if (list == null) {
            list = new JSONArray();
            goods.put(type, list);
        }
        if (!list.contains(no)) {
            list.add(no);
        }
    }

    /**
     * submit_user_virtual_goods {no}: the user gets the goods when it is free, or when it is for
     * an identity (usability "identity") that the user holds; anything for sale must be bought
     * (the shop's payment) and is refused here.
     */
    public static void claim(Request request, Reply reply, String type) {
        String no = request.body.getString("no");
        JSONObject goods = of(request, type, no);
        if (request.user == null) {
            reply.fail("请先登录");
        } else if (goods == null) {
            reply.fail("没有这件商品");
        } else if (owns(request.user, type, no)) {
            reply.fail("已经拥有");
        } else if ("free".equals(goods.getString("usability"))
                || ("identity".equals(goods.getString("usability"))
                && owns(request.user, "identity", goods.getString("associated_no")))) {
            give(request.user, type, no);
            Pool.user(request, reply);
            JSONObject d = new JSONObject();
            d.put("msg", "领取成功");
            reply.ok(d);
        } else {
            reply.fail("请先购买");
        }
    }

    /** Whether the arrangement (entries {no, child: [{no}]}) holds the volume. */
    static boolean holds(JSONArray arrange, String qvid) {
        for (int i = 0; arrange != null && i < arrange.size(); i++) {
            JSONObject entry = arrange.getJSONObject(i);
            if (qvid.equals(entry.getString("no")) || holds(entry.getJSONArray("child"), qvid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A construct's answer for a page of owned goods: rt.d.expiry, the goods' expiry, when the
     * user holds them.
     */
    public static void expiry(Request request, Reply reply, String type) {
        String no = request.body.getString("no");
        JSONObject goods = of(request, type, no);
        JSONObject d = new JSONObject();
        if (goods != null && owns(request.user, type, no)) {
            d.put("expiry", goods.getString("expiry"));
        }
        reply.ok(d);
    }

    /**
     * An exercise of the volume answered these questions: the volume's progress
     * (process.question_volume.&lt;qvid&gt;: done, wrong, consolidate of the questions answered in it,
     * kept in exer.volume.&lt;qvid&gt;) changes, and the sets that hold it change by as much.
     */
    public static void practised(Request request, String qvid, JSONObject store) {
        JSONObject answered = Exer_doexercise.path(request.user, "exer", "volume", qvid);
        for (String qid : store.keySet()) {
            if (store.getJSONObject(qid).getJSONObject("answer") != null) {
                answered.put(qid, true);
            }
        }
        JSONObject volume = Exer_doexercise.path(request.user, "process", "question_volume", qvid);
        JSONObject before = volume.clone();
        JSONObject wrongs = Exer_doexercise.path(request.user, "wrongs");
        volume.put("done", answered.size());
        volume.put("wrong", 0);
        volume.put("consolidate", 0);
        for (String qid : answered.keySet()) {
            if (wrongs.containsKey(qid)) {
                volume.put("wrong", volume.getIntValue("wrong") + 1);
                volume.put("consolidate", volume.getIntValue("consolidate") + (wrongs.getJSONObject(qid).getIntValue("wstatus") == 3 ? 1 : 0));
            }
        }
        JSONObject catalogue = request.server.data.getJSONObject("p").getJSONObject("question_set");
        for (String no : catalogue.keySet()) {
            if (holds(catalogue.getJSONObject(no).getJSONArray("qv_arrange"), qvid)) {
                JSONObject mine = Exer_doexercise.path(request.user, "process", "question_set", no);
                for (String key : new String[]{"done", "wrong", "consolidate"}) {
                    mine.put(key, mine.getIntValue(key) + volume.getIntValue(key) - before.getIntValue(key));
                }
            }
        }
    }

    /**
     * reset_data {qvid}: clears the user's progress in the volume (process.question_volume.&lt;qvid&gt;
     * and exer.volume.&lt;qvid&gt;) and takes its counts off the question sets that hold it
     * (process.question_set.&lt;no&gt;).
     */
    public static void reset(Request request, Reply reply) {
        String qvid = request.body.getString("qvid");
        JSONObject process = request.user == null ? null : request.user.getJSONObject("process");
        JSONObject volumes = process == null ? null : process.getJSONObject("question_volume");
        if (request.user == null) {
            reply.fail("请先登录");
            return;
        }
        if (qvid == null || request.server.data.getJSONObject("p").getJSONObject("question_volume").get(qvid) == null) {
            reply.fail("没有这个试卷");
            return;
        }
        JSONObject counts = volumes == null ? null : (JSONObject) volumes.remove(qvid);
        Exer_doexercise.path(request.user, "exer", "volume").remove(qvid);
        JSONObject sets = process == null ? null : process.getJSONObject("question_set");
        if (counts != null && sets != null) {
            JSONObject catalogue = request.server.data.getJSONObject("p").getJSONObject("question_set");
            for (String no : sets.keySet()) {
                JSONObject set = catalogue.getJSONObject(no);
                if (set != null && holds(set.getJSONArray("qv_arrange"), qvid)) {
                    JSONObject mine = sets.getJSONObject(no);
                    for (String key : counts.keySet()) {
                        mine.put(key, Math.max(0, mine.getIntValue(key) - counts.getIntValue(key)));
                    }
                }
            }
        }
        Pool.user(request, reply);
        JSONObject d = new JSONObject();
        d.put("msg", "已重置");
        reply.ok(d);
    }
}
