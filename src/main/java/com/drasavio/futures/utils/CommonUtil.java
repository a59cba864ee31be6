package com.drasavio.futures.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Helpers shared by the pages.
 */
public class CommonUtil {

    /**
     * The param of an openUnit command: {"unitKey", "options", "action"}; options may be a
     * JSONObject, a bean or JSON text.
     */
    public static String genClickEventJson(String unitKey, Object options, String action) {
        JSONObject param = new JSONObject();
        param.put("unitKey", unitKey);
        if (options instanceof String) {
            Object parsed = JsonUtil.toJSONObject((String) options);
            param.put("options", parsed != null ? parsed : options);
        } else {
            param.put("options", options == null ? null : JSON.toJSON(options));
        }
        param.put("action", action);
        return JSON.toJSONString(param, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }
}
