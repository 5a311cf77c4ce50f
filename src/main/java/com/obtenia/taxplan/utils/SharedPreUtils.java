/*
 * Stores app settings in one private SharedPreferences file named CACHE, reached through a single
 * lazily created instance built from the application context. The file is written in three ways.
 * getValue and setValue hash the key with EncryptUtils.md5 and pass the value through EncryptUtils
 * AES calls with CACHE_SEED. getParam and setParam store typed primitives under the raw key. The
 * data-list methods store lists as Gson JSON under the raw key. A value saved through setValue is
 * therefore not found by the raw-key methods under the same name, nor the reverse.
 */
package com.obtenia.taxplan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtenia.taxplan.base.App;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:缓存工具类
 */


@SuppressWarnings({"unchecked", "rawtypes", "unused"})
public class SharedPreUtils {
    public final static String CACHE = "CACHE";
    public final static String USER_LOGINNAME = "USER_LOGINNAME";            //用户信息
    public final static String USER_AUTOLOGIN = "USER_AUTOLOGIN";      //是否自动登录
    public final static String APP_PACKAGE_VERSION = "APP_PACKAGE_VERSION";      //app当前的版本号
    public final static String DEVICENO = "DEVICENO";  //  保存设备id

    private static SharedPreUtils instance;
    // Passed as the first argument to both EncryptUtils AES calls, so setValue and getValue must
    // use the same seed for values to round-trip.
    public final static String CACHE_SEED = "cache_seed";            //种子，加密用来解密使用

    private SharedPreferences sp;

    // The instance is created from App's application context on the first call, so it is not tied
    // to any activity. Later calls return the same object.
    public static SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils(App.getInstance()
                    .getApplicationContext());
        }
        return instance;
    }

    private SharedPreUtils(Context context) {
        sp = context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    /**
     * 获得缓存数据
     * @param name
     * @param defaultvalue
     * @return
     */
    public String getValue(String name, @NonNull String defaultvalue) {
        //避免被人猜到name
        name = EncryptUtils.md5(name);
        // The caller passes the plain name, and the md5 step above matches the one in setValue.
        // defaultvalue must not be null, because equals is called on it below. On a missing key,
        // getValue("token", "") gets "" back from the preferences and returns it without
        // decryption. Any other stored string is decrypted first.
        String value = sp.getString(name, defaultvalue);
        //缓存值解密
        if (!defaultvalue.equals(value)) {
            value = EncryptUtils.decryptAES(CACHE_SEED, value);
        }
        return value;
    }

    /**
     * 保存缓存数据
     * @param name
     * @param value
     */
    public void setValue(String name, String value) {
        //避免被人猜到name
        name = EncryptUtils.md5(name);
        //对value进行加密
        value = EncryptUtils.encryptAES(CACHE_SEED, value);
        // The stored key and value are both transformed, so only getValue can read this entry
        // back.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, value);
        editor.commit();
    }

    /**
     * @param key
     * @param object 该object只能是基本数据类型
     *               String，Integer，Boolean，Float，Long
     * @Title:setParam
     * @Description:存入共享数据
     */

    public void setParam(String key, Object object) {
        // The runtime class's simple name chooses the editor call, so only String, Integer,
        // Boolean, Float and Long are written. Any other type, such as Double, writes nothing,
        // though commit still runs. A null object throws NullPointerException here.
        String type = object.getClass().getSimpleName();
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    /**
     * @param key
     * @param defaultObj
     * @return Object
     * @Title:getParam
     * @Description: 读取sp文件内容
     */
    public Object getParam(String key, Object defaultObj) {
        // The default's runtime type also fixes the type read back: getParam(key, 0) calls getInt
        // and returns an Integer. An unsupported default returns null. A key saved with a
        // different type makes the SharedPreferences getter throw ClassCastException.
        String type = defaultObj.getClass().getSimpleName();
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObj);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObj);
        }
        return null;
    }


    /**
     * @param key
     * @param dataList
     * @desc 保存集合
     */
    public <T> void setDataList(String key, List<T> dataList) {
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(dataList);
        // The whole list becomes one JSON string under the raw key, to be read back by getDataList
        // with the element class.
        editor.putString(key, strJson);
        editor.commit();
    }


    /**
     * @param key
     * @param clazz 集合元素的类型
     * @return
     * @desc 读取集合
     */
    public <T> List<T> getDataList(String key, Class<T> clazz) {
        List<T> dataList = new ArrayList<T>();
        // A missing key returns the new empty list rather than null.
        String strJson = sp.getString(key, null);
        if (null == strJson) {
            return dataList;
        }
        Gson gson = new Gson();
        // T is erased at runtime, so the element type is handed to Gson as clazz.
        dataList = gson.fromJson(strJson, TypeToken.getParameterized(List.class, clazz).getType());
        return dataList;
    }


    public void clearAllData() {
        // This removes every entry in the CACHE file: hashed, typed and list values alike.
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

}
