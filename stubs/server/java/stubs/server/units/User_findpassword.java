// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * Find password: its page data; submit_1 {mobile} sends an SMS code to a registered mobile;
 * submit_2 {mobile, password, authcode, nextaction} checks the code and sets the new password,
 * then goes back to the login page ("login": the page it came from) or opens it.
 */
public class User_findpassword implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        String mobile = request.body.getString("mobile");
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else if ("submit_1".equals(request.action)) {
            if (!User_login.isMobile(mobile)) {
                reply.fail("请输入11位手机号");
            } else if (request.server.findUser("mobile", mobile) == null) {
                reply.fail("该手机号未注册");
            } else {
                request.server.sendSms(mobile);
                reply.ok(User_reg.msg("验证码已发送"));
            }
        } else if ("submit_2".equals(request.action)) {
            String password = request.body.getString("password");
            JSONObject user = request.server.findUser("mobile", mobile);
            if (user == null) {
                reply.fail("该手机号未注册");
            } else if (password == null || password.length() < 6) {
                reply.fail("密码至少6位");
            } else if (!request.server.checkSms(mobile, request.body.getString("authcode"))) {
                reply.fail("验证码错误或已失效");
            } else {
                user.put("password", password);
                JSONObject d = User_reg.msg("密码已重置，请登录");
                JSONObject param = new JSONObject();
                param.put("action", "");
                d.put("cmd_next", "login".equals(request.body.getString("nextaction"))
                        ? Reply.cmd("closeUnit", param) : Reply.openUnit("user_login"));
                reply.ok(d);
            }
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
