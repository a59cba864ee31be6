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
 * A question set's sales and detail pages: the page data, the user, the sets (with the user's
 * counts), the volumes and the identities, and for a set the user holds its expiry; reset_data of
 * a volume and the free claim.
 */
public class User_question_set implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        switch (request.action) {
            case "":
                Pool.unit(request, reply);
                Goods.lists(request.user);
                Pool.user(request, reply);
                JSONObject p = request.server.data.getJSONObject("p");
                reply.dp("p.question_set", Home.questionSets(request));
                reply.dp("p.question_volume", p.get("question_volume"));
                reply.dp("p.identity", p.get("identity"));
                Goods.expiry(request, reply, "question_set");
                break;
            case "reset_data":
                Goods.reset(request, reply);
                break;
            case "submit_user_virtual_goods":
                Goods.claim(request, reply, "question_set");
                break;
            default:
                reply.fail("未知的操作: " + request.action);
        }
    }
}
