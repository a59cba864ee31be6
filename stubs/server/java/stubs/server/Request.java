// Part of the server stand-in (see StubServer).
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * One request: the unit, the action, the body (JSON text parsed; {} when empty or not JSON) and
 * the user its token names (null without one).
 */
public class Request {
    public final StubServer server;
    public final String unitKey;
    public final String action;
    public final JSONObject body;
    /** The session token the app sent (l.token). */
    public final String token;
    public JSONObject user;

    Request(StubServer server, JSONObject json, JSONObject user) {
        this.server = server;
        this.unitKey = json.getString("unitKey");
        this.action = json.getString("action") == null ? "" : json.getString("action");
        JSONObject parsed = null;
        try {
            Object o = JSON.parse(json.getString("body"));
            parsed = o instanceof JSONObject ? (JSONObject) o : null;
        } catch (Exception e) {
            // not JSON: an empty body
        }
        this.body = parsed == null ? new JSONObject() : parsed;
        this.token = json.getString("token");
        this.user = user;
    }

    public boolean isConstruct() {
        return action.isEmpty();
    }
}
