/*
 * matches tests the whole string, so "13800138000" passes but "+8613800138000" or a 12-digit
 * number fails.
 */
package com.obtenia.taxplan.utils;

import android.text.TextUtils;

/**
 * 输入校验工具类
 */
public class VerifyUtils {

    /**
     * 是否为大陆手机号：以1开头的11位数字
     */
    public static boolean isValidMobileNo(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }
}
