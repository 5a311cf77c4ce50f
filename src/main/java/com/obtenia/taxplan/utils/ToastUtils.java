/*
 * Shows a toast by posting Toast.makeText to the activity's UI thread, so callers on any thread
 * may use it. A null activity shows nothing.
 */
package com.obtenia.taxplan.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToastS(Activity activity, String str) {
        // Passes 1000 straight through as the toast duration argument.
        showToast(activity, str, 1000);
    }

    public static void showToastL(Activity activity, String str) {
        showToast(activity, str, Toast.LENGTH_LONG);
    }

    public static void showToast(Activity activity, final String message, final int time) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, time).show();
                }
            });
        }
    }
}
