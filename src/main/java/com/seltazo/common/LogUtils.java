package com.seltazo.common;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "norvira";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
