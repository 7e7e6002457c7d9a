/*
 * Converts between JSON and objects with one shared Gson instance. jsonToObject gives null for
 * unreadable text, and Gson gives null for null text, so callers test for null.
 */
package com.dalbetec.word.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Reads json into an object of cls, or gives null when the text can't be read as one.
     */
    public static Object jsonToObject(String json, Class<?> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }
}
