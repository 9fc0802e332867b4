package com.altarel.youyan.utils;

import com.garvirio.andlibrary.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses a reply body that may be an error page or empty: an unreadable body gives null, which the
 * screens show as a failed load instead of crashing the reply thread.
 */
public class JsonUtils {

    public static <T> T fromJsonOrNull(Gson gson, String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.e("parse  " + e.toString());
            return null;
        }
    }
}
