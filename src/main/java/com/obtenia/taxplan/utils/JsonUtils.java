/*
 * Thin wrappers over one shared Gson instance, which is thread-safe and can serve every caller.
 */
package com.obtenia.taxplan.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Json解析工具类（Gson）
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * json转对象
     */
    public static <T> T json2Object(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * json数组转集合
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        // Because of type erasure, List.class carries no element type, so the parameterized type
        // is built at runtime; without it the elements would come back as maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
