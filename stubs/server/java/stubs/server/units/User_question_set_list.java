// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubs.server.Goods;
import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The list of question sets: the page data, the user, the sets (with the user's counts) in their
 * order, and the identities their labels name.
 */
public class User_question_set_list implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (!request.isConstruct()) {
            reply.fail("未知的操作: " + request.action);
            return;
        }
        Pool.unit(request, reply);
        Goods.lists(request.user);
        Pool.user(request, reply);
        JSONObject p = request.server.data.getJSONObject("p");
        reply.dp("p.question_set", Home.questionSets(request));
        reply.dp("p.question_set_order", p.get("question_set_order"));
        reply.dp("p.identity", p.get("identity"));
    }
}
