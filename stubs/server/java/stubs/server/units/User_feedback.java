// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * Feedback: the page data, and submit, which keeps the text (data's feedback list).
 */
public class User_feedback implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else if ("submit".equals(request.action)) {
            String content = request.body.getString("content");
            if (content == null || content.trim().isEmpty()) {
                reply.fail("内容不能为空");
                return;
            }
            JSONObject feedback = new JSONObject();
            feedback.put("uid", request.user == null ? null : request.user.getString("id"));
            feedback.put("content", content.trim());
            feedback.put("created", System.currentTimeMillis() / 1000);
            request.server.data.getJSONArray("feedback").add(feedback);
            JSONObject d = new JSONObject();
            d.put("msg", "感谢您的反馈，我们会尽快处理");
            reply.ok(d);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
