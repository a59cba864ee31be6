// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The learning record: its construct sends the page data, the user with the counts of its
 * records (see Records) and the question sets with the user's counts; get_vod_times (which the
 * home tab asks too) the number of course videos the user has watched (the user's process.vod:
 * course no -&gt; the ids of its videos watched).
 */
public class User_portfolio implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct() && request.user != null) {
            Records.construct(request, reply);
            return;
        }
        if (!"get_vod_times".equals(request.action)) {
            reply.fail("未知的操作: " + request.action);
            return;
        }
        if (request.user == null) {
            reply.fail("请先登录");
            return;
        }
        int times = 0;
        JSONObject process = request.user.getJSONObject("process");
        JSONObject vod = process == null ? null : process.getJSONObject("vod");
        if (vod != null) {
            for (String course : vod.keySet()) {
                JSONArray watched = vod.getJSONArray(course);
                times += watched == null ? 0 : watched.size();
            }
        }
        JSONObject data = new JSONObject();
        data.put("times", times);
        JSONObject d = new JSONObject();
        d.put("data", data);
        reply.ok(d);
    }
}
