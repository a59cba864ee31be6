// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The chapter list. Its construct sends the page data and the user (Pool.user), with the
 * knowledge-point tree of the user's subject (p.point.&lt;subject&gt;, data/practice.json) with the
 * user's progress on each point: questions, answered, wrong, consolidated, favourites, notes and
 * the others' notes the user liked, each counting the point's sub-points too.
 */
public class Exer_chapter implements Unit {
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
        Pool.user(request, reply);
        Pool.unit(request, reply);
    }

    /** The subject's point tree with the user's counts ([] for a subject without points). */
    public static JSONArray tree(Request request, String subject) {
        JSONArray points = request.server.data.getJSONObject("point").getJSONArray(subject);
        JSONArray tree = new JSONArray();
        for (int i = 0; points != null && i < points.size(); i++) {
            tree.add(counted(request, points.getJSONObject(i)));
        }
        return tree;
    }

    private static JSONObject counted(Request request, JSONObject point) {
        JSONObject node = point.clone();
        JSONArray child = new JSONArray();
        for (Object c : point.getJSONArray("child")) {
            child.add(counted(request, (JSONObject) c));
        }
        node.put("child", child);
        List<JSONObject> questions = Exer_doexercise.questionsUnder(request, point);
        JSONObject exer = Exer_doexercise.exer(request);
        JSONObject wrongs = Exer_doexercise.wrongs(request);
        int done = 0, wrong = 0, consolidate = 0, favorited = 0, noted = 0, updnoted = 0;
        for (JSONObject q : questions) {
            String qid = q.getString("id");
            done += exer.getJSONObject("answers").containsKey(qid) ? 1 : 0;
            favorited += exer.getJSONObject("favorites").containsKey(qid) ? 1 : 0;
            if (wrongs.containsKey(qid)) {
                wrong++;
                consolidate += wrongs.getJSONObject(qid).getIntValue("wstatus") == 3 ? 1 : 0;
            }
            JSONArray notes = request.server.data.getJSONObject("notes").getJSONArray(qid);
            for (int i = 0; notes != null && i < notes.size(); i++) {
                noted += request.user.getString("id").equals(notes.getJSONObject(i).getString("uid")) ? 1 : 0;
                // Others' notes the user liked.
                JSONArray liked = notes.getJSONObject(i).getJSONArray("liked");
                updnoted += liked != null && liked.contains(request.user.getString("id")) ? 1 : 0;
            }
        }
        node.put("questiontotal", questions.size());
        node.put("done", done);
        node.put("wrong", wrong);
        node.put("consolidate", consolidate);
        node.put("favorited", favorited);
        node.put("noted", noted);
        node.put("updnoted", updnoted);
        JSONObject all = new JSONObject();
        all.put("allDone", done);
        all.put("allWrong", wrong);
        all.put("allConsolidate", consolidate);
        all.put("allFavorited", favorited);
        all.put("allNoted", noted);
        all.put("allUpdnoted", updnoted);
        node.put("comprehensive", all);
        return node;
    }
}
