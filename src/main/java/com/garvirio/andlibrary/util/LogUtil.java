package com.garvirio.andlibrary.util;

import android.util.Log;

import com.garvirio.andlibrary.base.Constant;

/**
 * Log helpers that print only while Constant.DEBUG is on.
 */
public class LogUtil {
    private static final String TAG = "andlibrary";

    private LogUtil() {
    }

    public static void e(String msg) {
        // String.valueOf turns a null message (e.g. from getMessage()) into "null"; Log refuses null.
        if (Constant.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (Constant.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
