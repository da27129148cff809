package com.norvira.tkg.util;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    /**
     * 广告数据上报地址, SDK 参数 TKG_DATA_HOST
     */
    public static String dataHost = getDataHost();

    private static String getDataHost() {
        SDKParams params = U8SDK.getInstance().getSDKParams();
        return params == null ? "" : params.getString("TKG_DATA_HOST", "");
    }

    public static Request request(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /**
         * POST JSON, 返回服务器响应; 失败时返回错误信息
         */
        public String json(String body) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                    return code < 400 ? bytes.toString("UTF-8") : "请求失败: " + code + " " + bytes.toString("UTF-8");
                }
            } catch (Exception e) {
                return "请求失败: " + e;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
