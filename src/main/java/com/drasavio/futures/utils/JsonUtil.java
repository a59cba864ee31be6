/*
 * Wraps fastjson so callers get null instead of exceptions, and resolves dotted paths through
 * nested objects, arrays and JSON text stored as strings. getJsonData builds on getNode and turns
 * the node found into text.
 */
package com.drasavio.futures.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson helpers that never throw on bad input: a text that is not JSON gives null, a missing
 * path gives "".
 */
public class JsonUtil {

    /**
     * A null or empty text gives null, and so does valid JSON whose top level is not an object,
     * such as an array or a bare number.
     */
    public static JSONObject toJSONObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Object o = JSON.parse(json);
            return o instanceof JSONObject ? (JSONObject) o : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps a JSONObject, or its JSON text, onto a bean.
     */
    public static <T> T toJSONObject(Object json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        // A JSONObject is mapped directly; anything else goes through its toString and is parsed,
        // so a value that cannot map to the bean gives null instead of throwing.
        try {
            if (json instanceof JSONObject) {
                return ((JSONObject) json).toJavaObject(clazz);
            }
            return JSON.parseObject(json.toString(), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray toJSONArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Same checks as the object version, but only a top-level array is kept.
            Object o = JSON.parse(json);
            return o instanceof JSONArray ? (JSONArray) o : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> toJSONArray(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        return object == null ? null : object.getJSONObject(key);
    }

    /**
     * Walks a dotted path ("data.topbar.title"; a number indexes an array). A leaf gives its text,
     * an object or array its JSON text, and a missing node or a null object "".
     */
    public static String getJsonData(JSONObject object, String path) {
        Object node = getNode(object, path);
        if (node == null) {
            return "";
        }
        if (node instanceof JSONObject || node instanceof JSONArray) {
            return JSON.toJSONString(node);
        }
        return node.toString();
    }

    public static Object getNode(Object root, String path) {
        Object node = root;
        if (path == null) {
            return null;
        }
        // The limit of -1 keeps empty trailing segments, so "a." looks up the key "" under "a"
        // instead of stopping at "a".
        for (String key : path.split("\\.", -1)) {
            if (node instanceof String) {
                String text = ((String) node).trim();
                // Text that starts like an object or array is parsed before the next step, so the
                // path reaches into JSON held as a string: {"d":"{\"t\":1}"} with "d.t" gives 1.
                if (text.startsWith("{") || text.startsWith("[")) {
                    try {
                        node = JSON.parse(text);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).get(key);
            } else if (node instanceof JSONArray) {
                try {
                    // A key that is not a number or is out of range ends the walk with null.
                    node = ((JSONArray) node).get(Integer.parseInt(key));
                } catch (RuntimeException e) {
                    return null;
                }
            } else {
                // A leaf or a null met before the path ends gives null.
                return null;
            }
        }
        return node;
    }
}
