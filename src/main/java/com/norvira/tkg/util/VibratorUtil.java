package com.norvira.tkg.util;

import android.content.Context;
import android.os.Vibrator;

import com.u8.sdk.U8SDK;

/**
 * 震动, 基于系统 Vibrator
 */
public class VibratorUtil {

    private static Vibrator getVibrator() {
        return (Vibrator) U8SDK.getInstance().getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static boolean getHasVibrator() {
        Vibrator vibrator = getVibrator();
        return vibrator != null && vibrator.hasVibrator();
    }

    /**
     * @param repeat  -1 不重复, 否则从 pattern 的该下标开始重复
     * @param pattern 停止时间, 震动时间, 停止时间, 震动时间 ...
     */
    public static void vibrate(int repeat, long[] pattern) {
        getVibrator().vibrate(pattern, repeat);
    }

    public static void vibrateArray(long[] pattern, int repeat) {
        vibrate(repeat, pattern);
    }

    public static void cancel() {
        getVibrator().cancel();
    }
}
