/*
 * Shares one default-configured Gson instance, created once when the class loads.
 */
package com.jalvevel.healthbaba.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
