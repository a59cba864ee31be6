// Part of the server stand-in (see StubServer).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.units.Exer_chapter;

/**
 * The data-pool nodes that answers send: the config branch c, the user's p.user and a unit's
 * u.&lt;unitKey&gt;.
 */
public class Pool {

    public static void config(Request request, Reply reply) {
        JSONObject c = request.server.data.getJSONObject("config").clone();
        JSONObject dpstatus = new JSONObject();
        dpstatus.put("updated", String.valueOf(System.currentTimeMillis() / 1000));
        c.put("dpstatus", dpstatus);
        reply.dp("c", c);
    }

    /** The catalogue: every node of data.json's "p" (p.store, p.teacher, ...). */
    public static void catalogue(Request request, Reply reply) {
        JSONObject p = request.server.data.getJSONObject("p");
        if (p != null) {
            for (String key : p.keySet()) {
                reply.dp("p." + key, p.get(key));
            }
        }
    }

    /**
     * The user as the app sees it (p.user): all but the password. The counted point tree of the
     * user's subject (p.point.&lt;subject&gt;, which every page that reads the subject reads) and the
     * home's block list go with it: the chapter block, which shows that tree, and the line below
     * it only for a user who has a subject.
     */
    public static void user(Request request, Reply reply) {
        if (request.user != null) {
            JSONObject view = request.user.clone();
            view.remove("password");
            reply.dp("p.user", view);
            JSONArray blocks = (JSONArray) request.server.data.getJSONObject("config").getJSONObject("other")
                    .getJSONArray("block_list").clone();
            String subject = request.user.getJSONObject("setting").getString("subject");
            if (subject != null && !subject.isEmpty()) {
                reply.dp("p.point." + subject, Exer_chapter.tree(request, subject));
            }
            for (int i = 0; (subject == null || subject.isEmpty()) && i < blocks.size(); i++) {
                if ("blocks_exer_chapter".equals(blocks.getJSONObject(i).getString("blockID"))) {
                    blocks.remove(i);
                    blocks.remove(i);
                }
            }
            reply.dp("c.other.block_list", blocks);
        }
    }

    /** The unit's page data from data.json's "units" (u.&lt;unitKey&gt; = {"data": ...}). */
    public static void unit(Request request, Reply reply) {
        JSONObject unit = request.server.data.getJSONObject("units").getJSONObject(request.unitKey);
        if (unit != null) {
            reply.dp("u." + request.unitKey, unit);
        }
    }

    /** Logs the user in: the app keeps the token in l.token and gets p.user. */
    public static void signIn(Request request, Reply reply, JSONObject user) {
        request.user = user;
        reply.dp("l.token", request.server.login(user));
        user(request, reply);
    }
}
