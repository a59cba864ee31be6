// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The subject choice. Its construct sends the catalogue (p.exam_group_t, p.subjectgroup,
 * p.subject, p.subject_extend, p.area), the user (p.user: setting, and the chapter progress its
 * record keeps in process.exercise.chapter.subject) and the page data, whose nextaction is "home"
 * while the user has no subject yet, else "back". submit {subjectgroup, subejct, subejct_extend,
 * nextaction, action, no, name} stores the choice in the user's setting and answers the next
 * command: a subject group alone (no subject yet) opens the subject choice again, for its subjects,
 * with the asked page's action, no and name in its options; then "home"
 * opens home and "back" closes the page with a reload for the page below.
 */
public class User_subject implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.user == null) {
            reply.fail("请先登录");
        } else if (request.isConstruct()) {
            catalogue(request, reply);
            Pool.user(request, reply);
            JSONObject unit = request.server.data.getJSONObject("units").getJSONObject("user_subject").clone();
            JSONObject data = unit.getJSONObject("data").clone();
            data.put("nextaction", setting(request).getString("subject").isEmpty() ? "home" : "back");
            unit.put("data", data);
            reply.dp("u.user_subject", unit);
        } else if ("submit".equals(request.action)) {
            submit(request, reply);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    /** The catalogue of exams, subject groups, subjects, their extensions and the areas. */
    static void catalogue(Request request, Reply reply) {
        JSONObject data = request.server.data;
        for (String node : new String[]{"exam_group_t", "subjectgroup", "subject", "subject_extend", "area"}) {
            reply.dp("p." + node, data.get(node));
        }
    }

    static JSONObject setting(Request request) {
        return request.user.getJSONObject("setting");
    }

    private void submit(Request request, Reply reply) {
        JSONObject data = request.server.data;
        String group = request.body.getString("subjectgroup");
        String subject = request.body.getString("subejct");
        subject = subject == null ? "" : subject;
        JSONArray subjects = data.getJSONObject("subject").getJSONArray(group == null ? "" : group);
        if (subjects == null) {
            reply.fail("请选择考试");
            return;
        }
        if (!subject.isEmpty() && !contains(subjects, subject)) {
            reply.fail("请选择科目");
            return;
        }
        // The extension choice: one key a slot, "" for none.
        JSONArray extend = new JSONArray();
        JSONArray sent = request.body.getJSONArray("subejct_extend");
        for (int i = 0; i < 5; i++) {
            String key = sent != null && i < sent.size() ? sent.getString(i) : null;
            extend.add(key == null ? "" : key);
        }
        JSONObject setting = setting(request);
        setting.put("subjectgroup", group);
        setting.put("subject", subject);
        setting.put("subject_extend", extend);
        Pool.user(request, reply);

        JSONObject d = new JSONObject();
        if (subject.isEmpty()) {
            // The page asked for before the group step (action, no, name) goes on to the subject choice.
            JSONObject reopen = Reply.openUnit("user_subject");
            for (String extra : new String[]{"action", "no", "name"}) {
                reopen.getJSONObject("param").getJSONObject("options").put(extra, request.body.getString(extra));
            }
            d.put("cmd_next", reopen);
        } else if ("home".equals(request.body.getString("nextaction"))) {
            d.put("cmd_next", Reply.openUnit("home"));
        } else {
            d.put("cmd_next", close("reload"));
        }
        reply.ok(d);
    }

    /** The command that closes the page and hands the action to the page below. */
    static JSONObject close(String action) {
        JSONObject param = new JSONObject();
        param.put("action", action);
        return Reply.cmd("closeUnit", param);
    }

    /** Whether the subject tree (subjects and their children) holds the key. */
    private static boolean contains(JSONArray subjects, String key) {
        for (int i = 0; subjects != null && i < subjects.size(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            if (key.equals(subject.getString("key")) || contains(subject.getJSONArray("child"), key)) {
                return true;
            }
        }
        return false;
    }
}
