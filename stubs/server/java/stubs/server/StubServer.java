// Stand-in for the app's server (its maker's unit server): a small working replacement that
// answers the unit constructs and actions that the app calls, from its own data file (data.json)
// and the state that requests change. Loopback only. Protocol: see README.md, "The server".
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** The folder that holds data.json, data/ (more of it, one file a part) and files/. */
    public static final File HOME = new File(System.getProperty("stubs.server.home", "stubs/server"));

    private final HttpServer http;
    /** The catalogue and config, loaded from data.json; requests may change it. */
    public final JSONObject data;
    /** Users by id: {id, mobile, password, guest, profile, setting, ...}; data's "users" at start. */
    public final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** The SMS gateway's last code for each mobile: {code, time}; a newer one replaces it. */
    private final Map<String, JSONObject> smsCodes = new HashMap<>();
    /** Files uploaded through /upload (the cloud storage stand-in), by name. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** How long an SMS code stays valid. */
    public long smsLifetimeMillis = 10 * 60 * 1000;
    private int nextId = 1;
    /** When set, every request gets an answer without "rt" (the server is busy). */
    public volatile boolean busy;

    public StubServer(int port) throws IOException {
        data = load(new File(HOME, "data.json"));
        File[] more = new File(HOME, "data").listFiles();
        if (more != null) {
            java.util.Arrays.sort(more);
            for (File f : more) {
                merge(data, load(f));
            }
        }
        JSONObject seeded = data.getJSONObject("users");
        if (seeded != null) {
            for (String id : seeded.keySet()) {
                users.put(id, seeded.getJSONObject(id));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/api", this::api);
        http.createContext("/files/", this::file);
        http.createContext("/upload", this::upload);
        http.start();
    }

    private static JSONObject load(File f) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    /** Adds a data/*.json file to the data: objects merge key by key, other values replace. */
    private static void merge(JSONObject into, JSONObject from) {
        for (String key : from.keySet()) {
            Object value = from.get(key);
            if (value instanceof JSONObject && into.get(key) instanceof JSONObject) {
                merge(into.getJSONObject(key), (JSONObject) value);
            } else {
                into.put(key, value);
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's Api takes as its "pdu.server" setting. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8017);
        System.out.println("server stand-in listening on " + server.base());
    }

    public synchronized JSONObject newUser(boolean guest) {
        JSONObject user = new JSONObject();
        user.put("id", String.valueOf(nextId++));
        user.put("guest", guest);
        user.put("register", System.currentTimeMillis() / 1000);
        user.put("setting", data.getJSONObject("default_setting").clone());
        users.put(user.getString("id"), user);
        return user;
    }

    public synchronized String login(JSONObject user) {
        String token = java.util.UUID.randomUUID().toString();
        tokens.put(token, user.getString("id"));
        return token;
    }

    public synchronized JSONObject findUser(String field, String value) {
        for (JSONObject user : users.values()) {
            if (value != null && value.equals(user.getString(field))) {
                return user;
            }
        }
        return null;
    }

    /** Ends the session of the token. */
    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** Deletes the user and ends all of its sessions: it can't log in any more. */
    public synchronized void deleteUser(JSONObject user) {
        users.remove(user.getString("id"));
        tokens.values().removeIf(id -> id.equals(user.getString("id")));
    }

    /**
     * The SMS gateway: a new 6-digit code for the mobile (the one sent before no longer counts),
     * written to the server's log, where the user reads it.
     */
    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        JSONObject sms = new JSONObject();
        sms.put("code", code);
        sms.put("time", System.currentTimeMillis());
        smsCodes.put(mobile, sms);
        System.out.println("[sms] to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** The code last sent to the mobile (what the user reads in the log), or null. */
    public synchronized String lastSms(String mobile) {
        JSONObject sms = smsCodes.get(mobile);
        return sms == null ? null : sms.getString("code");
    }

    /**
     * Whether the code is the one last sent to the mobile and still valid; a right code is used up.
     */
    public synchronized boolean checkSms(String mobile, String code) {
        JSONObject sms = smsCodes.get(mobile);
        if (sms == null || code == null || !code.equals(sms.getString("code"))
                || System.currentTimeMillis() - sms.getLongValue("time") > smsLifetimeMillis) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private synchronized JSONObject userOf(String token) {
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private void api(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject request = JSON.parseObject(read(exchange.getRequestBody()));
            answer = busy ? "{}" : handle(request).toJSONString().replace("{base}", base());
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    JSONObject handle(JSONObject json) throws Exception {
        Request request = new Request(this, json, userOf(json.getString("token")));
        Reply reply = new Reply();
        JSONObject queue = json.getJSONObject("queue");
        if (queue != null && request.user != null) {
            for (String name : queue.keySet()) {
                for (Object entry : queue.getJSONObject(name).values()) {
                    Queue.submit(request, (JSONObject) entry);
                }
            }
        }
        String key = request.unitKey;
        Class<?> clazz;
        try {
            clazz = Class.forName("stubs.server.units." + Character.toUpperCase(key.charAt(0)) + key.substring(1));
        } catch (ClassNotFoundException e) {
            return reply.fail("未知的单元: " + key).toJson();
        }
        ((Unit) clazz.getDeclaredConstructor().newInstance()).handle(request, reply);
        return reply.toJson();
    }

    /**
     * POST /upload?name=&lt;path&gt; with the signature of config.other.cos in the Authorization
     * header: keeps the bytes and answers {"url"} under which /files/ serves them.
     */
    private void upload(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String name = query == null || !query.startsWith("name=") ? ""
                : java.net.URLDecoder.decode(query.substring("name=".length()), "UTF-8");
        String sign = data.getJSONObject("config").getJSONObject("other").getString("cos");
        if (!"POST".equals(exchange.getRequestMethod()) || name.isEmpty() || name.contains("..")
                || sign == null || !sign.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            read(exchange.getRequestBody());
            send(exchange, 403, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = readBytes(exchange.getRequestBody());
        synchronized (this) {
            uploads.put(name, bytes);
        }
        JSONObject answer = new JSONObject();
        answer.put("url", base() + "/files/" + name);
        send(exchange, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] uploaded;
        synchronized (this) {
            uploaded = uploads.get(name);
        }
        if (uploaded != null) {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", uploaded);
            return;
        }
        File f = new File(new File(HOME, "files"), name);
        if (name.contains("..") || !f.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
