/*
 * Parses a JSON string into the given class, creating a fresh Gson on each call.
 */
package com.game.sdk.utils;

import com.google.gson.Gson;

public class JSONUtils {

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
