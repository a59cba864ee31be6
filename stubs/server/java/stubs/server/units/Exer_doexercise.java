// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.server.Goods;
import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * Chapter practice (data/practice.json). The construct {point} (with qid, favorited or wstatus:
 * only the note's question, the favourites or the wrongs of that mark, see Records; a subject's
 * key as the point: all its chapters; a volume's no, or {qvid}: the questions of the volume's
 * point) sends the page data with the exercise: the point's questions (its own and its
 * sub-points') in groups by kind (single, multiple, true/false, reading material), each with the
 * user's favourite, consolidated mark and notes. submit_answer (the exercise's submit-queue entry
 * {point, data: {qid: {answer: {a}, favorite, wstatus}}}, also taken from the queue of any
 * request) marks each answer from the data and records it in the user's record: answers, wrongs,
 * favourites, marks, the subject's chapter progress
 * (process.exercise.chapter.subject.&lt;key&gt;.done), the chapter record, a volume's progress
 * (Goods.practised) and the counts of the user's lists (Records). Also submit_correction,
 * submit_note, getMoreNote (pages of 2) and submit_praise (once a user).
 */
public class Exer_doexercise implements Unit {
    private static final int NOTE_PAGE = 2;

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
            case "submit_answer":
                if (findPoint(request, request.body.getString("point")) == null) {
                    reply.fail("没有这个知识点");
                    return;
                }
                int[] marks = record(request, request.body);
                JSONObject d = new JSONObject();
                d.put("msg", "答对 " + marks[0] + " 题，共 " + marks[1] + " 题");
                d.put("right", marks[0]);
                d.put("total", marks[1]);
                d.put("nextbtns", new JSONArray(Arrays.<Object>asList(User_subject.close("reload"))));
                Pool.user(request, reply);
                String subject = subjectOf(request, findPoint(request, request.body.getString("point")).getString("key"));
                reply.dp("p.point." + subject, Exer_chapter.tree(request, subject));
                reply.ok(d);
                break;
            case "submit_correction":
                correction(request, reply);
                break;
            case "submit_note":
                note(request, reply);
                break;
            case "getMoreNote":
                moreNotes(request, reply);
                break;
            case "submit_praise":
                praise(request, reply);
                break;
            default:
                reply.fail("未知的操作: " + request.action);
        }
    }

    private void construct(Request request, Reply reply) {
        String point = request.body.getString("point");
        if (point == null) {
            // From a list, without a point: a volume (qvid), a note's question (its own point),
            // else the favourites or wrongs of all the subject's chapters.
            point = request.body.containsKey("qvid") ? request.body.getString("qvid") : Records.pointOf(request, request.body.getString("qid"));
        }
        JSONObject node = findPoint(request, point);
        if (node == null) {
            reply.fail("没有这个知识点");
            return;
        }
        JSONObject unit = request.server.data.getJSONObject("units").getJSONObject("exer_doexercise").clone();
        JSONObject data = unit.getJSONObject("data").clone();
        unit.put("data", data);
        data.put("point", point);
        List<JSONObject> questions = questionsUnder(request, node);
        // Opened from the wrong-question book, the favourites or a note: only the questions asked.
        questions.removeIf(q -> !Records.picked(request, q.getString("id")));
        JSONObject cover = new JSONObject();
        cover.put("title", node.getString("name"));
        cover.put("intro", "共 " + questions.size() + " 题");
        data.put("cover", cover);
        JSONObject exercise = new JSONObject();
        JSONArray groups = new JSONArray();
        for (Object t : request.server.data.getJSONArray("group_types")) {
            JSONObject type = (JSONObject) t;
            JSONArray items = new JSONArray();
            for (JSONObject q : questions) {
                if (type.getString("g").equals(q.getString("g"))) {
                    items.add(item(request, q));
                }
            }
            if (!items.isEmpty()) {
                JSONObject group = new JSONObject();
                group.put("title", type.getString("title"));
                group.put("intro", type.getString("intro"));
                group.put("questions", items);
                groups.add(group);
            }
        }
        exercise.put("groups", groups);
        exercise.put("materials", request.server.data.getJSONObject("materials"));
        data.put("exercise", exercise);
        reply.dp("u.exer_doexercise", unit);
    }

    /** A question as the exercise shows it, with the user's state and notes. */
    static JSONObject item(Request request, JSONObject q) {
        String qid = q.getString("id");
        JSONObject question = new JSONObject();
        question.put("id", qid);
        question.put("t", q.getString("t"));
        question.put("qd", q.getString("qd"));
        question.put("po", q.getJSONArray("po"));
        JSONObject a = new JSONObject();
        a.put("a", q.getString("a"));
        a.put("s", 1);
        a.put("opt", q.getJSONArray("opt"));
        question.put("a", a);
        JSONObject c = new JSONObject();
        c.put("c", q.getString("c"));
        question.put("c", c);
        JSONObject p = new JSONObject();
        p.put("c", q.getString("p"));
        p.put("pm", "");
        question.put("p", p);
        JSONObject item = new JSONObject();
        item.put("id", qid);
        item.put("question", question);
        item.put("material", q.getString("m"));
        item.put("favorite", exer(request).getJSONObject("favorites").getBooleanValue(qid));
        JSONObject wrong = wrongs(request).getJSONObject(qid);
        item.put("wstatus", wrong == null ? 0 : wrong.getIntValue("wstatus"));
        JSONObject note = new JSONObject();
        JSONObject self = selfNote(request, qid);
        note.put("self", self == null ? new JSONObject() : show(request, self));
        List<JSONObject> others = others(request, qid);
        JSONArray other = new JSONArray();
        for (int i = 0; i < others.size() && i < NOTE_PAGE; i++) {
            other.add(show(request, others.get(i)));
        }
        note.put("other", other);
        note.put("more", others.size() > NOTE_PAGE);
        item.put("note", note);
        return item;
    }

    // ---- answers ----

    /**
     * Records the entry's answers, favourites and marks for the user; gives {right, answered}.
     * The same entry recorded twice changes nothing more.
     */
    public static int[] record(Request request, JSONObject entry) {
        JSONObject store = entry.getJSONObject("data");
        String point = entry.getString("point");
        JSONObject exer = exer(request);
        JSONObject wrongs = wrongs(request);
        int right = 0;
        int answered = 0;
        for (String qid : store == null ? new ArrayList<String>() : store.keySet()) {
            JSONObject q = question(request, qid);
            JSONObject state = store.getJSONObject(qid);
            if (q == null || state == null) {
                continue;
            }
            JSONObject answer = state.getJSONObject("answer");
            if (answer != null) {
                boolean ok = normal(answer.getString("a")).equals(normal(q.getString("a")));
                JSONObject marked = new JSONObject();
                marked.put("a", answer.getString("a"));
                marked.put("r", ok ? 1 : 0);
                exer.getJSONObject("answers").put(qid, marked);
                answered++;
                if (ok) {
                    right++;
                } else if (!wrongs.containsKey(qid)) {
                    JSONObject wrong = new JSONObject();
                    JSONArray po = q.getJSONArray("po");
                    wrong.put("point", po.getString(po.size() - 1));
                    wrong.put("subject", subjectOf(request, po.getString(0)));
                    wrong.put("wstatus", 1);
                    wrongs.put(qid, wrong);
                }
            }
            if (state.getBooleanValue("favorite")) {
                exer.getJSONObject("favorites").put(qid, true);
            } else {
                exer.getJSONObject("favorites").remove(qid);
            }
            int wstatus = state.getIntValue("wstatus");
            if (wrongs.containsKey(qid) && (wstatus == 1 || wstatus == 3)) {
                wrongs.getJSONObject(qid).put("wstatus", wstatus);
            }
        }
        String subject = subjectOf(request, point);
        if (subject != null && answered > 0) {
            int done = 0;
            for (String qid : exer.getJSONObject("answers").keySet()) {
                JSONObject q = question(request, qid);
                if (q != null && subject.equals(subjectOf(request, q.getJSONArray("po").getString(0)))) {
                    done++;
                }
            }
            path(request.user, "process", "exercise", "chapter", "subject", subject).put("done", done);
        }
        if (subject != null && answered > 0 && !subject.equals(point)) {
            JSONObject chapter = new JSONObject();
            chapter.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            chapter.put("point", point);
            path(request.user, "record", "exercise", "chapter").put(subject, chapter);
        }
        if (Goods.of(request, "question_volume", point) != null && answered > 0) {
            Goods.practised(request, point, store);
        }
        Records.count(request);
        return new int[]{right, answered};
    }

    /** An answer as a sorted list of its keys: "C,A" and "A,C" are the same answer. */
    static String normal(String answer) {
        String[] keys = answer == null ? new String[0] : answer.split(",");
        Arrays.sort(keys);
        return String.join(",", keys).trim();
    }

    /** The user's exercise state: {answers: {qid: {a, r}}, favorites: {qid: true}}. */
    static JSONObject exer(Request request) {
        JSONObject exer = path(request.user, "exer");
        for (String key : new String[]{"answers", "favorites"}) {
            if (exer.getJSONObject(key) == null) {
                exer.put(key, new JSONObject());
            }
        }
        return exer;
    }

    /** The user's wrongs (the wrong-question book): {qid: {subject, point, wstatus}}. */
    static JSONObject wrongs(Request request) {
        return path(request.user, "wrongs");
    }

    public static JSONObject path(JSONObject root, String... keys) {
        JSONObject node = root;
        for (String key : keys) {
            if (node.getJSONObject(key) == null) {
                node.put(key, new JSONObject());
            }
            node = node.getJSONObject(key);
        }
        return node;
    }

    static JSONObject question(Request request, String qid) {
        for (Object q : request.server.data.getJSONArray("questions")) {
            if (((JSONObject) q).getString("id").equals(qid)) {
                return (JSONObject) q;
            }
        }
        return null;
    }

    /** The questions of the point and its sub-points, in the data's order. */
    static List<JSONObject> questionsUnder(Request request, JSONObject node) {
        List<String> keys = new ArrayList<>();
        keys(node, keys);
        List<JSONObject> list = new ArrayList<>();
        for (Object q : request.server.data.getJSONArray("questions")) {
            JSONArray po = ((JSONObject) q).getJSONArray("po");
            if (keys.contains(po.getString(po.size() - 1))) {
                list.add((JSONObject) q);
            }
        }
        return list;
    }

    private static void keys(JSONObject node, List<String> keys) {
        keys.add(node.getString("key"));
        for (Object child : node.getJSONArray("child")) {
            keys((JSONObject) child, keys);
        }
    }

    static JSONObject findPoint(Request request, String key) {
        JSONObject volume = Goods.of(request, "question_volume", key);
        if (volume != null) {
            // A volume: the questions of its point, under its own name.
            JSONObject node = findPoint(request, volume.getString("point")).clone();
            node.put("name", volume.getString("name"));
            return node;
        }
        JSONObject points = request.server.data.getJSONObject("point");
        if (key != null && points.getJSONArray(key) != null) {
            // A subject: all its chapters.
            JSONObject all = new JSONObject();
            all.put("key", key);
            all.put("name", Records.subjectName(request, key));
            all.put("child", points.getJSONArray(key));
            return all;
        }
        for (String subject : points.keySet()) {
            JSONObject found = find(points.getJSONArray(subject), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray nodes, String key) {
        for (Object n : nodes) {
            JSONObject node = (JSONObject) n;
            if (node.getString("key").equals(key)) {
                return node;
            }
            JSONObject found = find(node.getJSONArray("child"), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String subjectOf(Request request, String pointKey) {
        JSONObject points = request.server.data.getJSONObject("point");
        if (pointKey != null && points.containsKey(pointKey)) {
            return pointKey;
        }
        for (String subject : points.keySet()) {
            if (find(points.getJSONArray(subject), pointKey) != null) {
                return subject;
            }
        }
        return null;
    }

    // ---- corrections ----

    private void correction(Request request, Reply reply) {
        List<Integer> types = new ArrayList<>();
        for (String t : String.valueOf(request.body.getString("type")).split(",")) {
            if (t.trim().matches("\\d+")) {
                types.add(Integer.parseInt(t.trim()));
            }
        }
        String content = request.body.getString("content") == null ? "" : request.body.getString("content").trim();
        if (question(request, request.body.getString("qid")) == null) {
            reply.fail("没有这道题");
        } else if (types.isEmpty() && content.isEmpty()) {
            reply.fail("请选择错误类型");
        } else {
            JSONObject correction = new JSONObject();
            correction.put("uid", request.user.getString("id"));
            correction.put("qid", request.body.getString("qid"));
            correction.put("type", types);
            correction.put("content", content);
            JSONArray corrections = request.server.data.getJSONArray("corrections");
            if (corrections == null) {
                corrections = new JSONArray();
                request.server.data.put("corrections", corrections);
            }
            corrections.add(correction);
            JSONObject d = new JSONObject();
            d.put("msg", "感谢您的纠错");
            reply.ok(d);
        }
    }

    // ---- notes ----

    /** The question's notes, the users' ones added (data.notes.&lt;qid&gt;). */
    private static JSONArray notes(Request request, String qid) {
        JSONObject all = request.server.data.getJSONObject("notes");
        if (all.getJSONArray(qid) == null) {
            all.put(qid, new JSONArray());
        }
        return all.getJSONArray(qid);
    }

    private static JSONObject selfNote(Request request, String qid) {
        for (Object n : notes(request, qid)) {
            if (request.user.getString("id").equals(((JSONObject) n).getString("uid"))) {
                return (JSONObject) n;
            }
        }
        return null;
    }

    private static List<JSONObject> others(Request request, String qid) {
        List<JSONObject> list = new ArrayList<>();
        for (Object n : notes(request, qid)) {
            if (!request.user.getString("id").equals(((JSONObject) n).getString("uid"))) {
                list.add((JSONObject) n);
            }
        }
        return list;
    }

    /** A note as the app shows it: up counts the likes, upd tells whether the user liked it. */
    private static JSONObject show(Request request, JSONObject note) {
        JSONArray liked = note.getJSONArray("liked");
        JSONObject shown = new JSONObject();
        for (String key : new String[]{"id", "n", "p", "d", "c"}) {
            shown.put(key, note.getString(key));
        }
        shown.put("up", note.getIntValue("up") + (liked == null ? 0 : liked.size()));
        shown.put("upd", liked != null && liked.contains(request.user.getString("id")));
        return shown;
    }

    private void note(Request request, Reply reply) {
        String qid = request.body.getString("q_id");
        String content = request.body.getString("content") == null ? "" : request.body.getString("content").trim();
        if (question(request, qid) == null) {
            reply.fail("没有这道题");
            return;
        }
        if (content.isEmpty()) {
            reply.fail("笔记内容不能为空");
            return;
        }
        JSONObject note = selfNote(request, qid);
        if (note == null) {
            note = new JSONObject();
            note.put("id", "u" + request.user.getString("id") + "_" + qid);
            note.put("uid", request.user.getString("id"));
            note.put("up", 0);
            notes(request, qid).add(note);
        }
        JSONObject profile = request.user.getJSONObject("profile");
        note.put("n", profile == null ? "" : profile.getString("nickname"));
        note.put("p", profile == null ? "" : profile.getString("portrait"));
        note.put("d", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        note.put("c", content);
        JSONObject d = new JSONObject();
        d.put("self", show(request, note));
        Records.count(request);
        Pool.user(request, reply);
        reply.ok(d);
    }

    /** The notes page: the user's own, the top ones (5 likes or more) and the others, 2 a page. */
    private void moreNotes(Request request, Reply reply) {
        String qid = request.body.getString("q_id");
        String last = request.body.getString("last_n_id");
        if (question(request, qid) == null) {
            reply.fail("没有这道题");
            return;
        }
        JSONObject page = new JSONObject();
        JSONArray top = new JSONArray();
        List<JSONObject> rest = new ArrayList<>();
        for (JSONObject note : others(request, qid)) {
            JSONObject shown = show(request, note);
            if (shown.getIntValue("up") >= 5) {
                top.add(shown);
            } else {
                rest.add(shown);
            }
        }
        int from = 0;
        for (int i = 0; last != null && i < rest.size(); i++) {
            if (rest.get(i).getString("id").equals(last)) {
                from = i + 1;
            }
        }
        JSONArray other = new JSONArray();
        for (int i = from; i < rest.size() && other.size() < NOTE_PAGE; i++) {
            other.add(rest.get(i));
        }
        if (last == null) {
            JSONObject self = selfNote(request, qid);
            page.put("self", self == null ? null : show(request, self));
            page.put("top", top);
        }
        page.put("other", other);
        page.put("last_n_id", other.isEmpty() ? last : other.getJSONObject(other.size() - 1).getString("id"));
        JSONObject d = new JSONObject();
        d.put(qid, page);
        reply.ok(d);
    }

    private void praise(Request request, Reply reply) {
        String nid = request.body.getString("n_id");
        for (Object n : notes(request, request.body.getString("q_id"))) {
            JSONObject note = (JSONObject) n;
            if (note.getString("id").equals(nid)) {
                if (request.user.getString("id").equals(note.getString("uid"))) {
                    reply.fail("不能给自己的笔记点赞");
                    return;
                }
                JSONArray liked = note.getJSONArray("liked");
                if (liked == null) {
                    liked = new JSONArray();
                    note.put("liked", liked);
                }
                if (!liked.contains(request.user.getString("id"))) {
                    liked.add(request.user.getString("id"));
                }
                JSONObject shown = show(request, note);
                JSONObject d = new JSONObject();
                d.put("up", shown.getIntValue("up"));
                d.put("upd", true);
                Records.count(request);
                Pool.user(request, reply);
                reply.ok(d);
                return;
            }
        }
        reply.fail("没有这条笔记");
    }
}
