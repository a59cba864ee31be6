// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The "me" tab and its pages: the page data with the user and the schools (p.school_grade);
 * logout and useroff (delete the account), both back to the portal; SMS codes for a new mobile
 * (submit_1) and for the bound mobile before a password change (submit_2); submit_userinfo
 * {data: {field: {v[, vc]}}} for the profile fields, the mobile and the password.
 */
public class User_center implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
            Pool.user(request, reply);
            reply.dp("p.school_grade", request.server.data.getJSONArray("school_grade"));
            return;
        }
        JSONObject user = request.user;
        if (user == null) {
            reply.fail("请先登录");
            return;
        }
        String mobile = request.body.getString("mobile");
        switch (request.action) {
            case "logout":
            case "useroff":
                if ("useroff".equals(request.action)) {
                    request.server.deleteUser(user);
                } else {
                    request.server.logout(request.token);
                }
                reply.dp("l.token", null);
                reply.dp("p.user", null);
                JSONObject d = User_reg.msg("logout".equals(request.action) ? "已退出登录" : "账号已注销");
                d.put("cmd_next", Reply.openUnit("portal"));
                reply.ok(d);
                break;
            case "submit_1":
                if (!User_login.isMobile(mobile)) {
                    reply.fail("请输入11位手机号");
                } else if (request.server.findUser("mobile", mobile) != null) {
                    reply.fail("该手机号已被绑定");
                } else {
                    request.server.sendSms(mobile);
                    reply.ok(User_reg.msg("验证码已发送"));
                }
                break;
            case "submit_2":
                if (User_login.isEmpty(user.getString("mobile")) || !user.getString("mobile").equals(mobile)) {
                    reply.fail("请先绑定手机号");
                } else {
                    request.server.sendSms(mobile);
                    reply.ok(User_reg.msg("验证码已发送"));
                }
                break;
            case "submit_userinfo":
                submitUserinfo(request, reply, user);
                break;
            default:
                reply.fail("未知的操作: " + request.action);
        }
    }

    private static void submitUserinfo(Request request, Reply reply, JSONObject user) {
        JSONObject data = request.body.getJSONObject("data");
        if (data == null || data.isEmpty()) {
            reply.fail("没有要修改的内容");
            return;
        }
        // Checked whole before anything changes.
        for (String field : data.keySet()) {
            String v = data.getJSONObject(field).getString("v");
            String vc = data.getJSONObject(field).getString("vc");
            String error = null;
            if (User_login.isEmpty(v)) {
                error = "内容不能为空";
            } else if ("mobile".equals(field)) {
                error = !User_login.isMobile(v) ? "请输入11位手机号"
                        : request.server.findUser("mobile", v) != null ? "该手机号已被绑定"
                        : !request.server.checkSms(v, vc) ? "验证码错误或已失效" : null;
            } else if ("password".equals(field)) {
                error = v.length() < 6 ? "密码至少6位"
                        : !request.server.checkSms(user.getString("mobile"), vc) ? "验证码错误或已失效" : null;
            } else if ("school".equals(field) && school(request, v) == null) {
                error = "没有这所学校";
            }
            if (error != null) {
                reply.fail(error);
                return;
            }
        }
        JSONObject profile = user.getJSONObject("profile");
        for (String field : data.keySet()) {
            String v = data.getJSONObject(field).getString("v");
            if ("password".equals(field)) {
                user.put("password", v);
            } else {
                if ("mobile".equals(field)) {
                    user.put("mobile", v);
                }
                profile.put(field, v);
            }
        }
        Pool.user(request, reply);
        JSONObject d = User_reg.msg("修改成功");
        JSONObject param = new JSONObject();
        param.put("action", "reload");
        d.put("cmd_next", Reply.cmd("closeUnit", param));
        reply.ok(d);
    }

    private static JSONObject school(Request request, String id) {
        JSONArray schools = request.server.data.getJSONArray("school_grade");
        for (int i = 0; i < schools.size(); i++) {
            if (id.equals(schools.getJSONObject(i).getString("id"))) {
                return schools.getJSONObject(i);
            }
        }
        return null;
    }
}
