/*
 * Holds two shared Gson instances, one that writes null fields and one that omits them, and routes
 * JSON conversion through them; serialize-nulls is the default. Lists are read either by handing
 * Gson a hand-built List type or by parsing the array and converting each element in turn. TypeEx
 * captures a generic type through an anonymous subclass.
 */
package com.tordanix.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonHelper {

    /**
     * Both instances are built once at class load and shared; Gson is thread-safe, so every caller
     * reuses them.
     */
    private static final Gson GSON = createGson(true);
    private static final Gson GSON_NO_NULLS = createGson(false);

    /**
    创建Gson
    */
    public static Gson createGson() {
        // Returns a new instance on each call, not the shared GSON.
        return createGson(true);
    }

    /**
     * 创建Gson
     *
     * @param serializeNulls 是否序列化为null的值
     */
    public static Gson createGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return builder.create();
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getGson(boolean serializeNulls) {
        return serializeNulls ? GSON : GSON_NO_NULLS;
    }

    public static String toJson(Object object) {
        return toJson(object, true);
    }

    public static String toJson(Object object, boolean serializeNulls) {
        return serializeNulls ? GSON.toJson(object) : GSON_NO_NULLS.toJson(object);
    }

    public static <V> V fromJson(String json, Class<V> classOfV) {
        return GSON.fromJson(json, classOfV);
    }

    public static <V> V fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <V> V fromJson(Reader json, Class<V> classOfV) {
        return GSON.fromJson(json, classOfV);
    }

    public static <V> V fromJson(Reader json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static class TypeEx<T> {
        public Type getType() {
            // Works only from an anonymous subclass such as new TypeEx<List<Foo>>(){}; on a plain
            // instance the superclass is Object, and the cast throws ClassCastException.
            return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }

    public static <V> List<V> fromListJson(String json, Class<V> clazz) {
        // ParameterizedTypeImpl describes List<clazz>, so Gson fills the list with clazz objects
        // instead of generic maps.
        return fromJson(json, new ParameterizedTypeImpl(clazz));
    }

    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        public Type getRawType() {
            return List.class;
        }

        /**
         * Null because List is a top-level type with no enclosing owner.
         */
        public Type getOwnerType() {
            return null;
        }
    }


    /**
     * 根据类型来解析json字符串
     *
     * @param js    json字符串
     * @param clazz 模板类
     * @param <T>   模板
     * @return 返回模板类
     */
    @Deprecated
    public static <T> T jsonToBean(String js, Class<T> clazz) {
        // Null or empty input returns null instead of reaching Gson.
        if (TextUtils.isEmpty(js)) {
            return null;
        }
        return GSON.fromJson(js, clazz);
    }

    /**
     * 根据类型来解析json集合字符串
     *
     * @param js    json集合字符串
     * @param clazz 模板类
     * @param <T>   模板
     * @return 返回模板list
     */
    public static <T> List<T> jsonToListBean(String js, Class<T> clazz) {
        if (TextUtils.isEmpty(js)) {
            return null;
        }
        List<T> lst = new ArrayList<>();
        // parseString throws on malformed JSON, and getAsJsonArray throws if the top-level value
        // is not an array; for example, "[{...},{...}]" yields a two-element list.
        JsonArray array = JsonParser.parseString(js).getAsJsonArray();
        for (final JsonElement elem : array) {
            lst.add(GSON.fromJson(elem, clazz));
        }
        return lst;
    }
}
