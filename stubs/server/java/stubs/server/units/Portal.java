// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The portal: its page data, and tourist_reg, which creates a guest user (registered today, in
 * data's guest_setting), signs it in and sends it home.
 */
public class Portal implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else if ("tourist_reg".equals(request.action)) {
            JSONObject user = request.server.newUser(true);
            JSONObject profile = new JSONObject();
            profile.put("nickname", "游客" + user.getString("id"));
            profile.put("mobile", "");
            profile.put("portrait", "{base}/files/icon/portrait.png");
            profile.put("register", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            user.put("profile", profile);
            // A guest starts in the catalogue's subject group (data's guest_setting), no subject yet.
            JSONObject guestSetting = request.server.data.getJSONObject("guest_setting");
            if (guestSetting != null) {
                user.getJSONObject("setting").putAll(guestSetting);
            }
            Pool.signIn(request, reply, user);
            JSONObject d = new JSONObject();
            d.put("cmd_next", Reply.openUnit("home"));
            reply.ok(d);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
