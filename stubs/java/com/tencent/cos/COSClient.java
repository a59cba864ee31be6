// Stand-in for Tencent COS (com.tencent.cos): only the members this app calls.
package com.tencent.cos;

import android.content.Context;

import cn.net.liantigou.pdu.api.Api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A small replacement of the cloud storage client: it stores the upload with the app's server
 * (the "pdu.server" setting that Api uses), POSTing the file's bytes to
 * &lt;server&gt;/upload?name=&lt;bucket&gt;/&lt;cosPath&gt; with the request's signature in the
 * Authorization header, and hands back the URL the server answers ({"url"}). The upload runs on
 * its own thread, like the real client's.
 */
public class COSClient {
    private final COSClientConfig config;

    /**
     * Unlike the real client, which addresses its requests with the appid, this one ignores the
     * context, appid and persistenceId and keeps only the config's timeouts.
     */
    public COSClient(Context context, String appid, COSClientConfig config, String persistenceId) {
        this.config = config == null ? new COSClientConfig() : config;
    }

    public void putObject(final PutObjectRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = Files.readAllBytes(Paths.get(request.getSrcPath()));
                    // Progress is reported just twice, 0 before the POST and the full size after
                    // the answer, where the real client reports it as bytes are sent; onCancel is
                    // never called.
                    request.getListener().onProgress(request, 0, bytes.length);
                    String name = request.getBucket() + "/" + request.getCosPath();
                    String answer = post(Api.server() + "/upload?name=" + URLEncoder.encode(name, "UTF-8"), request.getSign(), bytes);
                    JSONObject json = JSON.parseObject(answer);
                    request.getListener().onProgress(request, bytes.length, bytes.length);
                    PutObjectResult result = new PutObjectResult();
                    result.code = 0;
                    result.msg = "SUCCESS";
                    result.url = result.access_url = result.source_url = json.getString("url");
                    result.resource_path = "/" + name;
                    request.getListener().onSuccess(request, result);
                } catch (Exception e) {
                    COSResult result = new COSResult();
                    result.code = -1;
                    result.msg = String.valueOf(e.getMessage());
                    request.getListener().onFailed(request, result);
                }
            }
        }, "cos-upload").start();
    }

    private String post(String address, String sign, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(config.connectionTimeout);
        connection.setReadTimeout(config.socketTimeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", sign == null ? "" : sign);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("upload refused: HTTP " + connection.getResponseCode());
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
