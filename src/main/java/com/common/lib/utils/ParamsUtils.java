/*
 * Turns a map of string pairs into an OkHttp url-encoded form body, adding fields in the map's
 * iteration order.
 */
package com.common.lib.utils;

import java.util.Map;

import okhttp3.FormBody;

/**
 * 请求参数：Map转表单
 */
public class ParamsUtils {

    public static FormBody toFormBody(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with a null key or a null value are left out of the form, not sent as empty
            // fields.
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
