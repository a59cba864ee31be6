// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The login page: its page data, and submit {mobile, password}, which checks the password of the
 * registered user of that mobile, signs it in and sends it home.
 */
public class User_login implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else if ("submit".equals(request.action)) {
            String mobile = request.body.getString("mobile");
            String password = request.body.getString("password");
            if (isEmpty(mobile) || isEmpty(password)) {
                reply.fail("请输入手机号和密码");
                return;
            }
            JSONObject user = request.server.findUser("mobile", mobile);
            if (user == null || !password.equals(user.getString("password"))) {
                reply.fail("手机号或密码错误");
                return;
            }
            Pool.signIn(request, reply, user);
            JSONObject d = new JSONObject();
            d.put("msg", "登录成功");
            d.put("cmd_next", Reply.openUnit("home"));
            reply.ok(d);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** An 11-digit mobile number. */
    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
