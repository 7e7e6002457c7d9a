/*
 * Stand-in for the ShowAPI web service, which can't be reached here; built with the tests, not into
 * the app. The JDK's HttpServer on 127.0.0.1 (a free port) answers the four calls that the app
 * makes, each computed from its parameters over the JSON data file it is given
 * (stubs/showapi-data.json):
 *   /8-11   the catalogue: categories with the books whose title holds "name"
 *   /8-10   the words of course "course" of book "class_id"; an empty list past the last course
 *   /109-34 the news channels
 *   /109-35 page "page" of channel "channelId"'s news (an empty id: every channel's)
 * Point ShowApiRequest at it with System.setProperty("showapi.url", server.url()).
 */
package com.show.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ShowApiStandInServer {
    private final JsonObject data;
    private final HttpServer server;

    public ShowApiStandInServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every request is answered whatever its showapi_appid and without any signature check, unlike
     * the ShowAPI service, which checks a call's app id and signature.
     */
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            readParams(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        JsonObject answer = new JsonObject();
        JsonElement body = answer(exchange.getRequestURI().getPath(), params);
        answer.addProperty("showapi_res_code", body == null ? -1 : 0);
        answer.addProperty("showapi_res_error", body == null ? "unknown call or parameters" : "");
        answer.add("showapi_res_body", body == null ? new JsonObject() : body);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readParams(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** The showapi_res_body of a call, or null when the call or its parameters are unknown. */
    private JsonElement answer(String path, Map<String, String> params) {
        try {
            switch (path) {
                case "/8-11":
                    return body("typeList", catalogue(params.getOrDefault("name", "")));
                case "/8-10":
                    return course(params.get("class_id"), Integer.parseInt(params.get("course")));
                case "/109-34":
                    return body("channelList", channels());
                case "/109-35":
                    return body("pagebean", news(params.getOrDefault("channelId", ""), Integer.parseInt(params.getOrDefault("page", "1"))));
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject body(String name, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(name, value);
        return body;
    }

    private JsonArray catalogue(String name) {
        JsonArray typeList = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            JsonArray childList = new JsonArray();
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("books")) {
                JsonObject book = element.getAsJsonObject();
                if (book.get("title").getAsString().contains(name)) {
                    JsonObject child = new JsonObject();
                    child.add("title", book.get("title"));
                    child.add("class_id", book.get("class_id"));
                    child.addProperty("course_num", book.getAsJsonArray("courses").size());
                    childList.add(child);
                }
            }
            if (childList.size() > 0) {
                JsonObject type = new JsonObject();
                type.add("title", category.getAsJsonObject().get("title"));
                type.add("child_list", childList);
                typeList.add(type);
            }
        }
        return typeList;
    }

    private JsonElement course(String classId, int number) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("books")) {
                JsonObject book = element.getAsJsonObject();
                if (!book.get("class_id").getAsString().equals(classId)) {
                    continue;
                }
                JsonArray courses = book.getAsJsonArray("courses");
                JsonArray list = new JsonArray();
                if (number >= 1 && number <= courses.size()) {
                    for (JsonElement word : courses.get(number - 1).getAsJsonArray()) {
                        JsonObject item = word.getAsJsonObject().deepCopy();
                        item.add("class_title", book.get("title"));
                        list.add(item);
                    }
                }
                return body("list", list);
            }
        }
        return null;
    }

    private JsonArray channels() {
        JsonArray channelList = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("channels")) {
            JsonObject channel = new JsonObject();
            channel.add("channelId", element.getAsJsonObject().get("channelId"));
            channel.add("name", element.getAsJsonObject().get("name"));
            channelList.add(channel);
        }
        return channelList;
    }

    private JsonObject news(String channelId, int current) {
        JsonArray all = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channelId.isEmpty() || channel.get("channelId").getAsString().equals(channelId)) {
                all.addAll(channel.getAsJsonArray("news"));
            }
        }
        int pageSize = data.get("pageSize").getAsInt();
        JsonArray contentlist = new JsonArray();
        for (int i = (current - 1) * pageSize; i >= 0 && i < Math.min(all.size(), current * pageSize); i++) {
            contentlist.add(all.get(i));
        }
        JsonObject pagebean = new JsonObject();
        pagebean.addProperty("allPages", (all.size() + pageSize - 1) / pageSize);
        pagebean.addProperty("currentPage", current);
        pagebean.add("contentlist", contentlist);
        return pagebean;
    }
}
