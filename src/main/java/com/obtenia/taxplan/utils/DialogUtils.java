/*
 * Builds and shows an AlertDialog with a message and OK and cancel buttons; the short overload
 * delegates with both ways of dismissing turned on. Each listener runs when its button is tapped,
 * and the dialog then closes; a null listener just closes it.
 */
package com.obtenia.taxplan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 提示对话框工具类
 */
public class DialogUtils {

    /**
     * 显示确认/取消对话框（可取消，点外部可关闭）；title为空时不显示标题
     */
    public static void showDialog(Activity activity, String title, String message,
                                  DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener,
                                  String okText, String cancelText) {
        showDialog(activity, title, message, okListener, cancelListener, okText, cancelText, true, true);
    }

    /**
     * 显示确认/取消对话框；title为空时不显示标题
     *
     * @param cancelable           返回键能否关闭
     * @param cancelOnTouchOutside 点对话框外部能否关闭
     */
    public static void showDialog(Activity activity, String title, String message,
                                  DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener,
                                  String okText, String cancelText,
                                  boolean cancelable, boolean cancelOnTouchOutside) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        // Set on the built dialog because the builder has no such option; Android's Dialog turns
        // cancelable back on when this is true, so cancelable false only holds when
        // cancelOnTouchOutside is false too.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Must run on the main thread while the activity is still showing.
        dialog.show();
    }
}
