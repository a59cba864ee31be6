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
 * A course's sales and detail pages: the page data, the user, the catalogue (courses, identities,
 * volumes) and, for a course the user holds, its expiry; the lessons of an owned course
 * (get_live_list, get_vod_list: data's course_lessons with the user's progress,
 * process.vod_progress.&lt;lesson id&gt; in percent), reset_data and the free claim.
 */
public class User_course implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        String no = request.body.getString("no");
        switch (request.action) {
            case "":
                Pool.unit(request, reply);
                Goods.lists(request.user);
                Pool.user(request, reply);
                JSONObject p = request.server.data.getJSONObject("p");
                reply.dp("p.course", p.get("course"));
                reply.dp("p.identity", p.get("identity"));
                reply.dp("p.question_volume", p.get("question_volume"));
                Goods.expiry(request, reply, "course");
                break;
            case "get_live_list":
            case "get_vod_list":
                if (!Goods.owns(request.user, "course", no)) {
                    reply.fail("请先购买课程");
                    return;
                }
                boolean live = "get_live_list".equals(request.action);
                JSONObject lessons = request.server.data.getJSONObject("course_lessons").getJSONObject(no);
                JSONArray list = lessons == null ? null : lessons.getJSONArray(live ? "live" : "vod");
                JSONObject d = new JSONObject();
                d.put(live ? "live_data" : "vod_data", withProgress(request.user, list, live ? "vod_lastaction" : "process"));
                reply.ok(d);
                break;
            case "reset_data":
                Goods.reset(request, reply);
                break;
            case "submit_user_virtual_goods":
                Goods.claim(request, reply, "course");
                break;
            default:
                reply.fail("未知的操作: " + request.action);
        }
    }

    /** A copy of the lessons (and their children) with the user's progress of each under key. */
    static JSONArray withProgress(JSONObject user, JSONArray lessons, String key) {
        JSONArray copy = lessons == null ? new JSONArray() : JSON.parseArray(lessons.toJSONString());
        JSONObject process = user.getJSONObject("process");
        JSONObject progress = process == null ? null : process.getJSONObject("vod_progress");
        for (int i = 0; i < copy.size(); i++) {
            JSONObject lesson = copy.getJSONObject(i);
            lesson.put(key, progress == null ? 0 : progress.getIntValue(lesson.getString("id")));
            JSONArray child = lesson.getJSONArray("child");
            if (child != null) {
                lesson.put("child", withProgress(user, child, key));
            }
        }
        return copy;
    }
}
