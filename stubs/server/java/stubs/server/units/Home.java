// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The home tab's construct: its page data (u.home: top bar and the blocks' texts), the user (with
 * the counted point tree of the user's subject, see Pool.user), and the catalogue nodes that the
 * blocks read (data's "subject" and "p": menu, banners, courses, products, home_block ...), the
 * question sets with the user's own counts.
 */
public class Home implements Unit {
    static final String[] NODES = {"menu", "advertising", "course", "store", "home_block",
            "question_set_order"};

    @Override
    public void handle(Request request, Reply reply) {
        if (!request.isConstruct()) {
            reply.fail("未知的操作: " + request.action);
            return;
        }
        Pool.unit(request, reply);
        Pool.user(request, reply);
        JSONObject p = request.server.data.getJSONObject("p");
        reply.dp("p.subject", request.server.data.get("subject"));
        for (String node : NODES) {
            reply.dp("p." + node, p.get(node));
        }
        reply.dp("p.question_set", questionSets(request));
    }

    /**
     * The catalogue's question sets, each with the user's counts (done, wrong ...) from the
     * user's process.question_set.&lt;no&gt;.
     */
    static JSONObject questionSets(Request request) {
        JSONObject sets = new JSONObject();
        JSONObject catalogue = request.server.data.getJSONObject("p").getJSONObject("question_set");
        JSONObject process = request.user == null ? null : request.user.getJSONObject("process");
        JSONObject mine = process == null ? null : process.getJSONObject("question_set");
        for (String no : catalogue.keySet()) {
            JSONObject set = catalogue.getJSONObject(no).clone();
            if (mine != null && mine.getJSONObject(no) != null) {
                set.putAll(mine.getJSONObject(no));
            }
            sets.put(no, set);
        }
        return sets;
    }
}
