package cn.net.liantigou.pdu.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.utils.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request to the app's server for (unitKey, action, body). It posts
 * {"unitKey", "action", "body", "token", "queue"} as JSON to &lt;server&gt;/api, where the server
 * is the system property "pdu.server" (default http://127.0.0.1:8017). The answer is
 * {"rt":..., "dp":[{"path","value"}]}: the dp updates go into Pdu.dp, then the callback gets the
 * text on the main thread. The submit queue's entries (l.queue) travel with the request and leave
 * the pool once the server has answered.
 */
public class Api {
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8017";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String unitKey;
    private final String action;
    private final String body;
    private final ApiCallBack callBack;
    private final Activity activity;

    public Api(String unitKey, String action, String body, ApiCallBack callBack, Activity activity) {
        this.unitKey = unitKey;
        this.action = action;
        this.body = body;
        this.callBack = callBack;
        this.activity = activity;
    }

    public static String server() {
        return System.getProperty("pdu.server", DEFAULT_SERVER);
    }

    public void request() {
        final JSONObject request = new JSONObject();
        request.put("unitKey", unitKey);
        request.put("action", action == null ? "" : action);
        request.put("body", body == null ? "" : body);
        request.put("token", Pdu.dp.get("l.token"));
        final JSONObject queue = JsonUtil.toJSONObject(Pdu.dp.get("l.queue"));
        request.put("queue", queue == null ? new JSONObject() : queue);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String content;
                try {
                    content = post(request.toJSONString());
                } catch (Exception e) {
                    deliver(null, "网络连接失败，请检查网络后重试", false);
                    return;
                }
                JSONObject answer = JsonUtil.toJSONObject(content);
                if (answer == null) {
                    deliver(null, "服务器忙，请稍后重试", false);
                    return;
                }
                if (queue != null) {
                    for (String name : queue.keySet()) {
                        for (String id : queue.getJSONObject(name).keySet()) {
                            Pdu.dp.set("l.queue." + name + "." + id, null);
                        }
                    }
                }
                JSONArray changes = answer.getJSONArray("dp");
                boolean restyle = false;
                if (changes != null) {
                    Pdu.dp.update(changes);
                    for (int i = 0; i < changes.size(); i++) {
                        String path = changes.getJSONObject(i).getString("path");
                        restyle |= path.equals("c") || path.startsWith("c.style") || path.startsWith("p.user");
                    }
                }
                answer.remove("dp");
                deliver(answer.toJSONString(), null, restyle);
            }
        });
    }

    /**
     * On the main thread; a new style config or user setting restyles the app (SkbApp.style)
     * before the callback runs.
     */
    private void deliver(final String content, final String error, final boolean restyle) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A page that is gone, or that belongs to an application instance that is gone
                // (a restarted process), gets no answer.
                if (activity != null && (activity.isDestroyed() || activity.getApplication() != SkbApp.getmContext())) {
                    return;
                }
                if (restyle && SkbApp.style != null) {
                    SkbApp.style.reset();
                }
                if (content != null) {
                    callBack.onResponse(content, true);
                } else {
                    callBack.onError(error);
                }
            }
        });
    }

    private static String post(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server() + "/api").openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
