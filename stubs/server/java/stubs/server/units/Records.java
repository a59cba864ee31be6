// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;

/**
 * The user's practice records counted for the wrong-question book, the favourites and the notes
 * (not a unit: the units User_wrongs, User_favorite, User_note and User_portfolio use it). For
 * each subject, process.exercise.chapter.subject.&lt;key&gt; gets the counts of its questions
 * (questiontotal), the user's wrongs (wrong; consolidate: those marked consolidated), favourites
 * (favorited), own notes (noted) and the notes of others the user liked (updnoted), and its point
 * tree with each point's counts (point): what the app's lists read from p.user. Also which
 * questions an exercise opened from those lists takes.
 */
public class Records {
    private static final String[] COUNTS = {"questiontotal", "wrong", "consolidate", "favorited", "noted", "updnoted"};

    /** Counts the user's records again (after answers, marks, notes or likes changed them). */
    public static void count(Request request) {
        JSONObject points = request.server.data.getJSONObject("point");
        for (String subject : points.keySet()) {
            JSONArray tree = Exer_chapter.tree(request, subject);
            JSONObject record = Exer_doexercise.path(request.user, "process", "exercise", "chapter", "subject", subject);
            for (String key : COUNTS) {
                int sum = 0;
                for (int i = 0; i < tree.size(); i++) {
                    sum += tree.getJSONObject(i).getIntValue(key);
                }
                record.put(key, sum);
            }
            record.put("point", tree);
        }
    }

    /**
     * A list page's construct: its page data, the user with the counts of its records and the
     * question sets with the user's counts.
     */
    static void construct(Request request, Reply reply) {
        count(request);
        Pool.unit(request, reply);
        Pool.user(request, reply);
        reply.dp("p.question_set", Home.questionSets(request));
    }

    /**
     * Whether an exercise takes the question: the one of a note (qid), the favourites
     * (favorited), the wrongs of a mark (wstatus: 1 pending, 3 consolidated); any when it asks
     * for none of these.
     */
    static boolean picked(Request request, String qid) {
        JSONObject body = request.body;
        if (body.getString("qid") != null && !body.getString("qid").equals(qid)) {
            return false;
        }
        if (body.getBooleanValue("favorited") && !Exer_doexercise.exer(request).getJSONObject("favorites").getBooleanValue(qid)) {
            return false;
        }
        JSONObject wrong = Exer_doexercise.wrongs(request).getJSONObject(qid);
        return body.getIntValue("wstatus") == 0 || (wrong != null && wrong.getIntValue("wstatus") == body.getIntValue("wstatus"));
    }

    /** The questions of the points, in the data's order. */
    static List<JSONObject> questions(Request request, JSONArray nodes) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; nodes != null && i < nodes.size(); i++) {
            list.addAll(Exer_doexercise.questionsUnder(request, nodes.getJSONObject(i)));
        }
        return list;
    }

    /** The point of the question (the last of its points); without a question, the user's subject. */
    static String pointOf(Request request, String qid) {
        if (qid == null) {
            return User_subject.setting(request).getString("subject");
        }
        JSONObject q = Exer_doexercise.question(request, qid);
        return q == null ? null : q.getJSONArray("po").getString(q.getJSONArray("po").size() - 1);
    }

    /** The name of the subject in the catalogue's subject trees. */
    static String subjectName(Request request, String key) {
        JSONObject groups = request.server.data.getJSONObject("subject");
        for (String group : groups.keySet()) {
            String name = name(groups.getJSONArray(group), key);
            if (name != null) {
                return name;
            }
        }
        return key;
    }

    private static String name(JSONArray subjects, String key) {
        for (int i = 0; subjects != null && i < subjects.size(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            String name = key.equals(subject.getString("key")) ? subject.getString("name") : name(subject.getJSONArray("child"), key);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
