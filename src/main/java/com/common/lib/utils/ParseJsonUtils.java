/*
 * Parses JSON text into an instance of the given class with one shared Gson instance.
 */
package com.common.lib.utils;

import com.google.gson.Gson;

/**
 * JSON解析
 */
public class ParseJsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T getBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
