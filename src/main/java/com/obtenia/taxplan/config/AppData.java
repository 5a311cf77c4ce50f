/*
 * A single enum instance that reads and writes the logged-in user's fields under fixed keys
 * through SharedPreUtils, plus a helper that opens the app's system settings page. Getters return
 * an empty string when a key was never set. Only the token, id and phone have getters here; the
 * other fields are write-only through this class. clearAllData delegates to SharedPreUtils, so it
 * wipes whatever that store holds, not just these keys.
 */
package com.obtenia.taxplan.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obtenia.taxplan.utils.SharedPreUtils;

/**
 * 登录用户的数据，保存在加密的缓存里（SharedPreUtils.setValue/getValue）
 */
public enum AppData {
    /**
     * An enum constant gives one instance per class loader without extra locking.
     */
    INSTANCE;

    private static final String LOGIN_TOKEN = "LOGIN_TOKEN";   //登录token
    private static final String USER_ID = "USER_ID";           //用户id
    private static final String USER_PHONE = "USER_PHONE";     //手机号
    private static final String USER_NAME = "USER_NAME";       //昵称
    private static final String USER_SEX = "USER_SEX";         //性别
    private static final String ID_NUMBER = "ID_NUMBER";       //身份证号
    private static final String HEAD_IMG = "HEAD_IMG";         //头像地址

    public String getLoginToken() {
        return SharedPreUtils.getInstance().getValue(LOGIN_TOKEN, "");
    }

    public void setLoginToken(String token) {
        SharedPreUtils.getInstance().setValue(LOGIN_TOKEN, token);
    }

    /**
     * 以文本形式返回保存的用户id，未登录时为空串
     */
    public String getUserId() {
        return SharedPreUtils.getInstance().getValue(USER_ID, "");
    }

    public void setUserId(int userId) {
        // The id is stored as text, e.g. 1024 becomes "1024", which is why getUserId returns a
        // String.
        SharedPreUtils.getInstance().setValue(USER_ID, String.valueOf(userId));
    }

    public String getUserPhone() {
        return SharedPreUtils.getInstance().getValue(USER_PHONE, "");
    }

    public void setUserPhone(String userPhone) {
        SharedPreUtils.getInstance().setValue(USER_PHONE, userPhone);
    }

    public void setUserName(String userName) {
        SharedPreUtils.getInstance().setValue(USER_NAME, userName);
    }

    public void setUserSex(String userSex) {
        SharedPreUtils.getInstance().setValue(USER_SEX, userSex);
    }

    public void setIdNumber(String idNumber) {
        SharedPreUtils.getInstance().setValue(ID_NUMBER, idNumber);
    }

    public void setHeadImg(String headImg) {
        SharedPreUtils.getInstance().setValue(HEAD_IMG, headImg);
    }

    /**
     * 清除所有缓存数据（退出登录）
     */
    public void clearAllData() {
        SharedPreUtils.getInstance().clearAllData();
    }

    /**
     * 打开本应用的系统设置页面（手动开启权限）
     */
    public void toSelfSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI has the form package:<this app's package name>, which tells the
        // details-settings screen which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
