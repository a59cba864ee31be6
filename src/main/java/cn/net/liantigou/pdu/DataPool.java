package cn.net.liantigou.pdu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.utils.JsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data pool: one JSON tree with the branches c (config), p (product and user data),
 * u (unit data) and l (local data), addressed by dotted paths. It is written to its file after
 * every change.
 */
public class DataPool {
    private static final Pattern TOKEN = Pattern.compile("\\{([cpul](\\.[^{}.]+)+)\\}");
    private final File file;
    private JSONObject root;
    private long queueSeq;

    DataPool(File file) {
        this.file = file;
        root = load();
        for (String branch : new String[]{"c", "p", "u", "l"}) {
            if (!(root.get(branch) instanceof JSONObject)) {
                root.put(branch, new JSONObject());
            }
        }
    }

    private JSONObject load() {
        if (file != null && file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int n = 0;
                while (n < bytes.length) {
                    n += in.read(bytes, n, bytes.length - n);
                }
                JSONObject saved = JsonUtil.toJSONObject(new String(bytes, StandardCharsets.UTF_8));
                if (saved != null) {
                    return saved;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    private void save() {
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(root.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The node's text: a leaf as it is, an object or array as JSON text, "" when missing.
     */
    public synchronized String get(String path) {
        return JsonUtil.getJsonData(root, path);
    }

    public synchronized JSONObject getJsonObject(String path) {
        Object node = parsed(JsonUtil.getNode(root, path));
        return node instanceof JSONObject ? (JSONObject) node : null;
    }

    public synchronized JSONArray getJsonArray(String path) {
        Object node = parsed(JsonUtil.getNode(root, path));
        return node instanceof JSONArray ? (JSONArray) node : null;
    }

    /**
     * Writes a node, making the objects on its path. JSON text is stored as the object or array
     * it spells; null removes the node.
     */
    public synchronized void set(String path, Object value) {
        put(root, path, parsed(value));
        save();
    }

    /**
     * Applies the node updates that travel with a server answer: [{"path":..., "value":...}].
     */
    public synchronized void update(JSONArray changes) {
        for (int i = 0; changes != null && i < changes.size(); i++) {
            JSONObject change = changes.getJSONObject(i);
            put(root, change.getString("path"), parsed(change.get("value")));
        }
        save();
    }

    /**
     * Replaces every "{c.x.y}" token (any branch) with the pool's value there; other text stays.
     */
    public synchronized String str(String template) {
        if (template == null) {
            return "";
        }
        Matcher m = TOKEN.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(get(m.group(1))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * A JSON helper outside the pool: sets path inside the JSON text json (an empty text is an
     * empty object) and gives the new text.
     */
    public String updateNode(String json, String path, Object value) {
        JSONObject object = JsonUtil.toJSONObject(json);
        if (object == null) {
            object = new JSONObject();
        }
        put(object, path, value);
        return object.toJSONString();
    }

    /**
     * A new entry of the named submit queue; Api sends the queue's entries with its next request.
     */
    public synchronized String newSubmitQueue(String queue) {
        queueSeq = Math.max(queueSeq + 1, System.currentTimeMillis());
        return "l.queue." + queue + "." + queueSeq;
    }

    private static Object parsed(Object value) {
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    return JSON.parse(text);
                } catch (Exception e) {
                    return value;
                }
            }
        }
        return value;
    }

    private static void put(JSONObject object, String path, Object value) {
        String[] keys = path.split("\\.");
        JSONObject node = object;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = parsed(node.get(keys[i]));
            if (!(next instanceof JSONObject)) {
                next = new JSONObject();
            }
            node.put(keys[i], next);
            node = (JSONObject) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], value);
        }
    }
}
