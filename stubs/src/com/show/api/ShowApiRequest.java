/*
 * Replacement for the ShowAPI client library, which can't be had here: the members that the app
 * calls. post() sends the parameters and showapi_appid as a real HTTP form POST and gives the
 * answer's body ("" when the service can't be reached). The system property showapi.url, when set,
 * takes the place of http://route.showapi.com in the address, so that a run or a test reaches the
 * stand-in server on this machine.
 */
package com.show.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShowApiRequest {
    private static final String HOST = "http://route.showapi.com";

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * The secret goes unused in this class, so requests carry no showapi_sign, whereas the ShowAPI
     * client library signs each request with the secret.
     */
    public ShowApiRequest(String url, String appId, String secret) {
        this.url = url;
        params.put("showapi_appid", appId);
    }

    public ShowApiRequest addTextPara(String name, String value) {
        params.put(name, value);
        return this;
    }

    public String post() {
        String base = System.getProperty("showapi.url");
        String address = base != null && url.startsWith(HOST) ? base + url.substring(HOST.length()) : url;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
