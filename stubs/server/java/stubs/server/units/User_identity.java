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
 * An identity's (membership's) page: the page data, the user, the identities and, for one the
 * user holds, its expiry. An identity is bought in the shop (its associated_no is the product).
 */
public class User_identity implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (!request.isConstruct()) {
            reply.fail("未知的操作: " + request.action);
            return;
        }
        Pool.unit(request, reply);
        Goods.lists(request.user);
        Pool.user(request, reply);
        reply.dp("p.identity", request.server.data.getJSONObject("p").get("identity"));
        Goods.expiry(request, reply, "identity");
    }
}
