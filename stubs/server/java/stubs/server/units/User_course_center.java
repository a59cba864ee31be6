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
 * The course-centre tab: its page data (u.user_course_center) with the courses that have a
 * lesson live now (data.live), the user, and the catalogue of courses and identities.
 */
public class User_course_center implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (!request.isConstruct()) {
            reply.fail("未知的操作: " + request.action);
            return;
        }
        JSONObject unit = JSON.parseObject(request.server.data.getJSONObject("units").getJSONObject(request.unitKey).toJSONString());
        JSONArray live = new JSONArray();
        JSONObject lessons = request.server.data.getJSONObject("course_lessons");
        for (String no : lessons.keySet()) {
            JSONArray list = lessons.getJSONObject(no).getJSONArray("live");
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.getJSONObject(i).getIntValue("live_status") == 1 && !live.contains(no)) {
                    live.add(no);
                }
            }
        }
        unit.getJSONObject("data").put("live", live);
        reply.dp("u." + request.unitKey, unit);
        Goods.lists(request.user);
        Pool.user(request, reply);
        JSONObject p = request.server.data.getJSONObject("p");
        reply.dp("p.course", p.get("course"));
        reply.dp("p.identity", p.get("identity"));
    }
}
