/*
 * Passes info, debug and error messages to android.util.Log, all under the one tag "job".
 */
package com.zendetor.job.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "job";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
