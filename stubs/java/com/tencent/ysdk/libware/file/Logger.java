// Stand-in for the YSDK API's Logger: writes to the Android log.
package com.tencent.ysdk.libware.file;

import android.util.Log;

public class Logger {
    private static final String DEFAULT_TAG = "YSDK";

    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
