// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * Special mock exams (data/exams.json, special_exams: groups of practice.json's questions, each
 * group with its score a question, and the time limit). The construct {se_id} (a course's or
 * question set's exam tab sends {qv_no}) sends the cover and the exam (u.exam_doexam.data: exam,
 * mine, exercise); an exam that needs a question set the user doesn't own comes locked
 * (exam.block) and without its questions. submit_exam {se_id, used,
 * data: {qid: {answer: {a}, favorite}}} marks each answer from the data, scores the right ones,
 * records the result in the user (process.exam.special_exam.&lt;id&gt;: score, used, status,
 * last_time, use_time, answers; and, for the exam tabs, process.exam.&lt;se_id&gt;: status, score)
 * and ranks everyone who took the exam: the higher score first, then the shorter time used.
 * Notes, likes and error reports go as in the exercise.
 */
public class Exam_doexam implements Unit {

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
            case "submit_exam":
                submit(request, reply);
                break;
            case "submit_correction":
            case "submit_note":
            case "getMoreNote":
            case "submit_praise":
                new Exer_doexercise().handle(request, reply);
                break;
            default:
                reply.fail("未知的操作: " + request.action);
        }
    }

    static JSONObject exam(Request request, String seId) {
        return seId == null ? null : request.server.data.getJSONObject("special_exams").getJSONObject(seId);
    }

    /** The exam as the item's list shows it (p.special_exam.&lt;se_id&gt;). */
    static JSONObject listed(Request request, String seId) {
        JSONObject exam = exam(request, seId);
        JSONObject listed = new JSONObject();
        for (String key : new String[]{"id", "name", "time", "teacher", "course", "qv_no", "area"}) {
            if (exam.containsKey(key)) {
                listed.put(key, exam.get(key));
            }
        }
        listed.put("total", String.valueOf(qids(exam).size()));
        listed.put("participants", taken(request, exam.getString("id")).size());
        return listed;
    }

    private static List<String> qids(JSONObject exam) {
        List<String> qids = new ArrayList<>();
        for (Object g : exam.getJSONArray("groups")) {
            for (Object qid : ((JSONObject) g).getJSONArray("qids")) {
                qids.add((String) qid);
            }
        }
        return qids;
    }

    private static int fullScore(JSONObject exam) {
        int full = 0;
        for (Object g : exam.getJSONArray("groups")) {
            full += ((JSONObject) g).getIntValue("score") * ((JSONObject) g).getJSONArray("qids").size();
        }
        return full;
    }

    /** The results of the users who took the exam. */
    private static List<JSONObject> taken(Request request, String id) {
        List<JSONObject> results = new ArrayList<>();
        for (JSONObject user : request.server.users.values()) {
            JSONObject result = Exer_doexercise.path(user, "process", "exam", "special_exam").getJSONObject(id);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    /** Locked: the exam needs goods (a question set) that the user doesn't own. */
    private static boolean locked(Request request, JSONObject exam) {
        JSONObject need = exam.getJSONObject("need");
        if (need == null) {
            return false;
        }
        JSONArray mine = Exer_doexercise.path(request.user, "virtual_goods").getJSONArray(need.getString("type"));
        return mine == null || !mine.contains(need.getString("no"));
    }

    private void construct(Request request, Reply reply) {
        // A course's or question set's exam tab names the exam by qv_no.
        request.body.putIfAbsent("se_id", request.body.getString("qv_no"));
        JSONObject exam = exam(request, request.body.getString("se_id"));
        if (exam == null) {
            reply.fail("没有这场考试");
            return;
        }
        String id = exam.getString("id");
        JSONObject unit = request.server.data.getJSONObject("units").getJSONObject("exam_doexam").clone();
        JSONObject data = unit.getJSONObject("data").clone();
        unit.put("data", data);
        JSONObject labels = data.getJSONObject("labels");
        data.getJSONObject("topbar").put("title", exam.getString("name"));
        JSONObject cover = new JSONObject();
        cover.put("se_id", request.body.getString("se_id"));
        cover.put("id", id);
        cover.put("name", exam.getString("name"));
        cover.put("content", exam.getString("content"));
        cover.put("time", exam.getString("time"));
        cover.put("participants", taken(request, id).size());
        cover.put("explain", exam.getJSONObject("explain"));
        cover.put("schedule", exam.getString("schedule"));
        JSONObject mine = Exer_doexercise.path(request.user, "process", "exam", "special_exam").getJSONObject(id);
        JSONArray info = new JSONArray();
        info.add(line(labels.getString("info_total"), qids(exam).size() + "题"));
        info.add(line(labels.getString("info_score"), fullScore(exam) + "分"));
        JSONObject teacher = request.server.data.getJSONObject("p").getJSONObject("teacher").getJSONObject(String.valueOf(exam.get("teacher")));
        if (teacher != null) {
            info.add(line(labels.getString("info_teacher"), teacher.getString("name")));
        }
        if (mine != null) {
            info.add(line(labels.getString("info_mine"), mine.getString("score") + "分 / 第" + mine.getString("ranking") + "名"));
        }
        cover.put("info", info);
        if (locked(request, exam)) {
            JSONObject block = data.getJSONObject("block").clone();
            block.put("desc", "开通《" + exam.getJSONObject("need").getString("name") + "》后可参加");
            cover.put("block", block);
        }
        JSONArray seIds = null;
        for (Object item : request.server.data.getJSONObject("exam_items").values()) {
            JSONArray ids = ((JSONObject) item).getJSONArray("se_ids");
            if (ids.contains(request.body.getString("se_id"))) {
                seIds = ids;
            }
        }
        int at = seIds == null ? -1 : seIds.indexOf(request.body.getString("se_id"));
        if (at >= 0 && at + 1 < seIds.size()) {
            JSONObject next = new JSONObject();
            next.put("se_id", seIds.getString(at + 1));
            next.put("name", exam(request, seIds.getString(at + 1)).getString("name"));
            cover.put("next", next);
        }
        data.put("exam", cover);
        data.put("mine", mine);
        if (!locked(request, exam)) {
            data.put("exercise", exercise(request, exam));
        }
        reply.dp("u.exam_doexam", unit);
    }

    private static JSONObject line(String label, String value) {
        JSONObject line = new JSONObject();
        line.put("label", label);
        line.put("value", value);
        return line;
    }

    /** The exam's questions in its groups, in the exercise's shape, each worth its group's score. */
    private static JSONObject exercise(Request request, JSONObject exam) {
        JSONObject exercise = new JSONObject();
        JSONArray groups = new JSONArray();
        for (Object g : exam.getJSONArray("groups")) {
            JSONObject def = (JSONObject) g;
            JSONObject group = new JSONObject();
            for (Object t : request.server.data.getJSONArray("group_types")) {
                if (def.getString("g").equals(((JSONObject) t).getString("g"))) {
                    group.put("title", ((JSONObject) t).getString("title"));
                    group.put("intro", ((JSONObject) t).getString("intro") + "，每题 " + def.getIntValue("score") + " 分");
                }
            }
            JSONArray questions = new JSONArray();
            for (Object qid : def.getJSONArray("qids")) {
                JSONObject question = Exer_doexercise.item(request, Exer_doexercise.question(request, (String) qid));
                question.getJSONObject("question").getJSONObject("a").put("s", def.getIntValue("score"));
                questions.add(question);
            }
            group.put("questions", questions);
            groups.add(group);
        }
        exercise.put("groups", groups);
        exercise.put("materials", request.server.data.getJSONObject("materials"));
        return exercise;
    }

    private void submit(Request request, Reply reply) {
        String seId = request.body.getString("se_id");
        JSONObject exam = exam(request, seId);
        if (exam == null) {
            reply.fail("没有这场考试");
            return;
        }
        if (locked(request, exam)) {
            reply.fail("这场考试还未解锁");
            return;
        }
        JSONObject store = request.body.getJSONObject("data");
        if (store == null) {
            store = new JSONObject();
        }
        int score = 0;
        int right = 0;
        JSONObject answers = new JSONObject();
        JSONObject favorites = Exer_doexercise.exer(request).getJSONObject("favorites");
        for (Object g : exam.getJSONArray("groups")) {
            JSONObject def = (JSONObject) g;
            for (Object o : def.getJSONArray("qids")) {
                String qid = (String) o;
                JSONObject state = store.getJSONObject(qid);
                String a = state == null ? null : state.getJSONObject("answer") == null ? null
                        : state.getJSONObject("answer").getString("a");
                if (a != null && !a.isEmpty()) {
                    boolean ok = Exer_doexercise.normal(a).equals(Exer_doexercise.normal(Exer_doexercise.question(request, qid).getString("a")));
                    JSONObject marked = new JSONObject();
                    marked.put("a", a);
                    marked.put("r", ok ? 1 : 2);
                    answers.put(qid, marked);
                    if (ok) {
                        right++;
                        score += def.getIntValue("score");
                    }
                }
                if (state != null && state.getBooleanValue("favorite")) {
                    favorites.put(qid, true);
                } else if (state != null) {
                    favorites.remove(qid);
                }
            }
        }
        int used = request.body.getIntValue("used");
        JSONObject result = new JSONObject();
        result.put("score", score);
        result.put("used", used);
        result.put("status", "1");
        result.put("last_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        result.put("use_time", used / 60 + "分" + String.format("%02d", used % 60) + "秒");
        result.put("answers", answers);
        Exer_doexercise.path(request.user, "process", "exam", "special_exam").put(exam.getString("id"), result);
        // A set's or course's exam tab reads the status and score under the no it opened (process.exam.<no>).
        JSONObject tab = new JSONObject();
        tab.put("status", "1");
        tab.put("score", score);
        Exer_doexercise.path(request.user, "process", "exam").put(seId, tab);
        rank(request, exam.getString("id"));
        JSONObject d = new JSONObject();
        d.put("msg", "得分 " + score + "，答对 " + right + " 题，共 " + qids(exam).size() + " 题，排名第 " + result.getIntValue("ranking"));
        d.put("score", score);
        d.put("right", right);
        d.put("ranking", result.getIntValue("ranking"));
        d.put("cmd_next", User_subject.close("reload"));
        Pool.user(request, reply);
        reply.ok(d);
    }

    /** Ranks the results of an exam: the higher score first, then the shorter time used. */
    private static void rank(Request request, String id) {
        List<JSONObject> results = taken(request, id);
        for (JSONObject result : results) {
            int ranking = 1;
            for (JSONObject other : results) {
                if (other.getIntValue("score") > result.getIntValue("score")
                        || (other.getIntValue("score") == result.getIntValue("score")
                        && other.getIntValue("used") < result.getIntValue("used"))) {
                    ranking++;
                }
            }
            result.put("ranking", ranking);
        }
    }
}
