package com.u8.sdk.log;

/**
 * U8SDK 日志, 基于 android.util.Log
 */
public class Log {

    public static final String TAG = "U8SDK";

    public static final String lineStart = "\n┌──────────────────────────────────────\n";
    public static final String lineEnd = "\n└──────────────────────────────────────";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
