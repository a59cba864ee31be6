package com.drasavio.futures.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; every message goes out under one tag.
 */
public class LogUtil {
    private static final String TAG = "futures";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
