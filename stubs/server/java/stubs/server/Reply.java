// Part of the server stand-in (see StubServer).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * An answer: {"rt": {...}, "dp": [{"path", "value"}]}. Actions answer rt {"s": ok, "d": {...}}.
 */
public class Reply {
    public final JSONObject rt = new JSONObject();
    private final JSONArray dp = new JSONArray();

    /** Sets a node of the app's data pool. */
    public Reply dp(String path, Object value) {
        JSONObject change = new JSONObject();
        change.put("path", path);
        change.put("value", value);
        dp.add(change);
        return this;
    }

    public Reply ok(JSONObject d) {
        rt.put("s", true);
        rt.put("d", d == null ? new JSONObject() : d);
        return this;
    }

    public Reply fail(String msg) {
        JSONObject d = new JSONObject();
        d.put("msg", msg);
        rt.put("s", false);
        rt.put("d", d);
        return this;
    }

    public static JSONObject cmd(String cmdType, JSONObject param) {
        JSONObject cmd = new JSONObject();
        cmd.put("cmdType", cmdType);
        cmd.put("param", param == null ? new JSONObject() : param);
        return cmd;
    }

    public static JSONObject openUnit(String unitKey) {
        JSONObject param = new JSONObject();
        param.put("unitKey", unitKey);
        param.put("options", new JSONObject());
        param.put("action", "");
        return cmd("openUnit", param);
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("rt", rt);
        json.put("dp", dp);
        return json;
    }
}
