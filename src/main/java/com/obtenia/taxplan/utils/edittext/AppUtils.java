/*
 * Formats a card-number-like string into groups of four characters separated by single spaces,
 * removing any existing spaces first so that an already grouped value comes out the same.
 */
package com.obtenia.taxplan.utils.edittext;

import android.text.TextUtils;

public class AppUtils {

    /**
     * 字符串每4位添加一个空格
     */
    public static String addSpaceByCredit(String cardnumber){
        //首先判空
        if(TextUtils.isEmpty(cardnumber)){
            return "";
        }
        //非空，那么先去除当中多余的空格
        cardnumber = cardnumber.replaceAll(" ","");
        if(TextUtils.isEmpty(cardnumber)){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        //字符串每隔4位，增加一个空格，最后一段不需要空格
        for(int i  = 1 ; i <= cardnumber.length() ; i++){
            // A space follows every fourth character except the last one. For example, "12345678"
            // gets a space after i=4 and none at i=8, giving "1234 5678".
            if(i % 4 == 0 && i != cardnumber.length()){
                builder.append(cardnumber.charAt(i-1)+" ");
            }else{
                builder.append(cardnumber.charAt(i-1));
            }
        }
        return builder.toString();
    }
}
