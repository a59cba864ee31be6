// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * An exam item (data/exams.json): the construct {ei_id} sends the page data (u.exam_item), the
 * item (p.exam_items.&lt;ei_id&gt;), its special mock exams as the app lists them
 * (p.special_exam.&lt;se_id&gt;, without their questions) and the user, whose
 * process.exam.special_exam.&lt;id&gt; holds the ranking, score and status of each exam taken.
 */
public class Exam_item implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (!request.isConstruct()) {
            reply.fail("未知的操作: " + request.action);
            return;
        }
        String eiId = request.body.getString("ei_id");
        JSONObject item = eiId == null ? null : request.server.data.getJSONObject("exam_items").getJSONObject(eiId);
        if (item == null) {
            reply.fail("没有这个考试项目");
            return;
        }
        reply.dp("p.exam_items." + eiId, item);
        JSONObject exams = new JSONObject();
        for (Object seId : item.getJSONArray("se_ids")) {
            exams.put((String) seId, Exam_doexam.listed(request, (String) seId));
        }
        reply.dp("p.special_exam", exams);
        Pool.user(request, reply);
        Pool.unit(request, reply);
    }
}
