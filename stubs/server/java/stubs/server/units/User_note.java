// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The notes: the construct sends the page data and the user's records counted (see Records).
 * get_note_list {type, class, point_key, qs_key, qv_key, last_id}: the notes of a point (or of
 * the whole chapter practice of the user's subject: type "chapter" without a point), by
 * question, a page (2 questions) after the question last_id names; class "mynote" gives the
 * user's own note of each question, "updnote" the notes of others that the user liked. The
 * stand-in's question sets and volumes hold no questions of their own: their lists are empty.
 */
public class User_note implements Unit {
    private static final int PAGE = 2;

    @Override
    public void handle(Request request, Reply reply) {
        if (request.user == null) {
            reply.fail("请先登录");
        } else if (request.isConstruct()) {
            Records.construct(request, reply);
        } else if ("get_note_list".equals(request.action)) {
            noteList(request, reply);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    private void noteList(Request request, Reply reply) {
        JSONObject body = request.body;
        String clazz = body.getString("class");
        if (!"mynote".equals(clazz) && !"updnote".equals(clazz)) {
            reply.fail("未知的笔记类别");
            return;
        }
        List<JSONObject> questions = new ArrayList<>();
        String title = "";
        if (body.getString("point_key") != null) {
            JSONObject point = Exer_doexercise.findPoint(request, body.getString("point_key"));
            if (point == null) {
                reply.fail("没有这个知识点");
                return;
            }
            questions = Exer_doexercise.questionsUnder(request, point);
            title = point.getString("name");
        } else if ("chapter".equals(body.getString("type"))) {
            String subject = User_subject.setting(request).getString("subject");
            questions = Records.questions(request, request.server.data.getJSONObject("point").getJSONArray(subject));
            title = request.server.data.getJSONObject("units").getJSONObject("user_note")
                    .getJSONObject("data").getJSONObject("pages").getJSONObject("catalog")
                    .getJSONObject("listarea").getJSONObject("chapter").getString("title");
        }
        String uid = request.user.getString("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject q : questions) {
            JSONArray notes = request.server.data.getJSONObject("notes").getJSONArray(q.getString("id"));
            JSONArray shown = new JSONArray();
            for (int i = 0; notes != null && i < notes.size(); i++) {
                JSONObject note = notes.getJSONObject(i);
                JSONArray liked = note.getJSONArray("liked");
                boolean mine = uid.equals(note.getString("uid"));
                if ("mynote".equals(clazz) ? mine : !mine && liked != null && liked.contains(uid)) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[]{"id", "n", "p", "d"}) {
                        row.put(key, note.getString(key));
                    }
                    row.put("nc", note.getString("c"));
                    row.put("up", note.getIntValue("up") + (liked == null ? 0 : liked.size()));
                    shown.add(row);
                }
            }
            if (!shown.isEmpty()) {
                JSONObject row = new JSONObject();
                row.put("qid", q.getString("id"));
                row.put("qc", q.getString("c"));
                row.put("notes", shown);
                rows.add(row);
            }
        }
        String last = body.getString("last_id");
        int from = 0;
        for (int i = 0; last != null && i < rows.size(); i++) {
            if (rows.get(i).getString("qid").equals(last)) {
                from = i + 1;
            }
        }
        JSONArray page = new JSONArray();
        for (int i = from; i < rows.size() && page.size() < PAGE; i++) {
            page.add(rows.get(i));
        }
        JSONObject d = new JSONObject();
        d.put("title", title);
        d.put("list_data", page);
        d.put("last_id", page.isEmpty() ? last : page.getJSONObject(page.size() - 1).getString("qid"));
        reply.ok(d);
    }
}
