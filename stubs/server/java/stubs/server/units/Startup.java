// Part of the server stand-in (see StubServer).
package stubs.server.units;

import com.alibaba.fastjson.JSONObject;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The splash's request: the config and the user, then an upgrade prompt when data.json's
 * startup.upgrade is set, else the next command (home for a signed-in user, else the portal) with
 * startup.ad when set.
 */
public class Startup implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        Pool.config(request, reply);
        Pool.catalogue(request, reply);
        Pool.user(request, reply);
        visitorSetting(request, reply);
        next(request, reply);
    }

    /** Before signing in, the app's preferences are the default ones (its theme colours read them). */
    static void visitorSetting(Request request, Reply reply) {
        if (request.user == null) {
            reply.dp("p.user.setting", request.server.data.getJSONObject("default_setting"));
        }
    }

    static void next(Request request, Reply reply) {
        JSONObject startup = request.server.data.getJSONObject("startup");
        if (startup.getJSONObject("upgrade") != null) {
            reply.rt.put("upgrade", startup.getJSONObject("upgrade"));
            return;
        }
        reply.rt.put("cmd_next", Reply.openUnit(request.user != null ? "home" : "portal"));
        if (startup.getJSONObject("ad") != null) {
            reply.rt.put("ad", startup.getJSONObject("ad"));
        }
    }
}
