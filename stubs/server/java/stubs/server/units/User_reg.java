// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * Registration: its page data; submit_1 {mobile} sends an SMS code to a mobile that has no
 * account yet; submit_2 {nickname, mobile, authcode, password} checks the code and creates the
 * user, who then logs in on the login page.
 */
public class User_reg implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        String mobile = request.body.getString("mobile");
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else if ("submit_1".equals(request.action)) {
            if (!User_login.isMobile(mobile)) {
                reply.fail("请输入11位手机号");
            } else if (request.server.findUser("mobile", mobile) != null) {
                reply.fail("该手机号已注册");
            } else {
                request.server.sendSms(mobile);
                reply.ok(msg("验证码已发送"));
            }
        } else if ("submit_2".equals(request.action)) {
            String nickname = request.body.getString("nickname");
            String password = request.body.getString("password");
            if (User_login.isEmpty(nickname) || !User_login.isMobile(mobile) || User_login.isEmpty(password)) {
                reply.fail("请填写昵称、11位手机号和密码");
            } else if (password.length() < 6) {
                reply.fail("密码至少6位");
            } else if (request.server.findUser("mobile", mobile) != null) {
                reply.fail("该手机号已注册");
            } else if (!request.server.checkSms(mobile, request.body.getString("authcode"))) {
                reply.fail("验证码错误或已失效");
            } else {
                JSONObject user = request.server.newUser(false);
                user.put("mobile", mobile);
                user.put("password", password);
                JSONObject profile = new JSONObject();
                profile.put("nickname", nickname);
                profile.put("mobile", mobile);
                profile.put("portrait", "{base}/files/icon/portrait.png");
                profile.put("register", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                user.put("profile", profile);
                JSONObject d = msg("注册成功，请登录");
                d.put("cmd_next", Reply.openUnit("user_login"));
                reply.ok(d);
            }
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }

    static JSONObject msg(String msg) {
        JSONObject d = new JSONObject();
        d.put("msg", msg);
        return d;
    }
}
