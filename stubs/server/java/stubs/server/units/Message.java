// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * Messages: the list page's data; unread gives the signed-in user's count of unread messages
 * (data.json's "messages", for every user); get_list {page} gives a page of 10, newest first,
 * and marks them read.
 */
public class Message implements Unit {
    static final int PAGE_SIZE = 10;

    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
            return;
        }
        if (request.user == null) {
            reply.fail("请先登录");
            return;
        }
        JSONArray messages = request.server.data.getJSONArray("messages");
        JSONArray read = request.user.getJSONArray("read_messages");
        if (read == null) {
            read = new JSONArray();
            request.user.put("read_messages", read);
        }
        if ("unread".equals(request.action)) {
            int unread = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (!read.contains(messages.getJSONObject(i).getString("id"))) {
                    unread++;
                }
            }
            JSONObject d = new JSONObject();
            d.put("data", unread);
            reply.ok(d);
        } else if ("get_list".equals(request.action)) {
            int page = Math.max(1, request.body.getIntValue("page"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(messages.size(), page * PAGE_SIZE); i++) {
                JSONObject message = messages.getJSONObject(i).clone();
                message.put("read", read.contains(message.getString("id")));
                list.add(message);
                if (!read.contains(message.getString("id"))) {
                    read.add(message.getString("id"));
                }
            }
            JSONObject d = new JSONObject();
            d.put("data", list);
            reply.ok(d);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
