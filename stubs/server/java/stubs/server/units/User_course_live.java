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
 * A lesson's page ({id}: a live lesson, a replay or a video of a course the user holds): the page
 * data with the lesson and its labels: the course's catalogue with the user's progress, its
 * handouts and the chat room's messages.
 */
public class User_course_live implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (!request.isConstruct()) {
            reply.fail("未知的操作: " + request.action);
            return;
        }
        String id = request.body.getString("id");
        JSONObject all = request.server.data.getJSONObject("course_lessons");
        for (String no : all.keySet()) {
            JSONObject course = all.getJSONObject(no);
            JSONObject lesson = find(course.getJSONArray("live"), id);
            String status = lesson == null ? null : lesson.getIntValue("live_status") == 3 ? "回放" : "直播中";
            if (lesson == null) {
                lesson = find(course.getJSONArray("vod"), id);
                status = "点播";
            }
            if (lesson == null) {
                continue;
            }
            if (request.user == null || !Goods.owns(request.user, "course", no)) {
                reply.dp("u." + request.unitKey, null);
                reply.fail("请先购买课程");
                return;
            }
            JSONObject unit = JSON.parseObject(request.server.data.getJSONObject("units").getJSONObject(request.unitKey).toJSONString());
            JSONObject data = unit.getJSONObject("data");
            JSONObject shown = new JSONObject();
            shown.put("id", id);
            shown.put("title", lesson.getString(lesson.containsKey("title") ? "title" : "name"));
            shown.put("course_no", no);
            shown.put("course_name", Goods.of(request, "course", no).getString("name"));
            shown.put("status_text", status);
            data.put("lesson", shown);
            JSONArray labels = data.getJSONArray("labels");
            for (int i = 0; i < labels.size(); i++) {
                JSONObject label = labels.getJSONObject(i);
                JSONObject labelData = label.getJSONObject("data");
                switch (label.getString("type")) {
                    case "list":
                        labelData.put("list", User_course.withProgress(request.user, course.getJSONArray("vod"), "process"));
                        break;
                    case "handouts":
                        label.put("wv", course.getJSONObject("handouts").toJSONString());
                        break;
                    case "chatroom":
                        labelData.put("list", course.getJSONArray("chat"));
                        break;
                }
                if (labelData != null) {
                    label.put("data", labelData.toJSONString());
                }
            }
            reply.dp("u." + request.unitKey, unit);
            return;
        }
        reply.dp("u." + request.unitKey, null);
        reply.fail("没有这节课");
    }

    /** The lesson of the id among the lessons or their children. */
    private static JSONObject find(JSONArray lessons, String id) {
        for (int i = 0; lessons != null && i < lessons.size(); i++) {
            JSONObject lesson = lessons.getJSONObject(i);
            if (lesson.getString("id").equals(id)) {
                return lesson;
            }
            JSONObject inner = find(lesson.getJSONArray("child"), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
