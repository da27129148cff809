package com.norvira.tkg.util;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.norvira.tkg.SdkTest;
import com.norvira.tkg.TKGProxyJava;
import com.seltazo.NativeTool;
import com.seltazo.NativeTool2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VibrationTest {

    private final Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication()
            .getSystemService(Context.VIBRATOR_SERVICE);

    @Test
    public void shakeWithTimeOrPatternThenCancel() {
        SdkTest.startPage();
        TKGProxyJava.getInstance().shake(1000L);
        // a single duration is played as the pattern {0, duration}, no delay then vibrate, and
        // repeat -1 plays it once
        assertArrayEquals(new long[]{0, 1000}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());

        // the first argument is the repeat index into the pattern that follows; 1 keeps looping
        // from the 200 entry
        TKGProxyJava.getInstance().shake(1, 100L, 200L, 300L);
        assertArrayEquals(new long[]{100, 200, 300}, shadowOf(vibrator).getPattern());
        assertEquals(1, shadowOf(vibrator).getRepeat());
        assertTrue(shadowOf(vibrator).isVibrating());

        TKGProxyJava.getInstance().cancelShake();
        idle();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void nativeToolsDriveTheVibrator() {
        // the native tools use the vibrator handed to Init and need no page
        NativeTool.GetInstance().Init(vibrator);
        NativeTool.GetInstance().Shake(500);
        // Shake takes a plain one-shot duration in milliseconds
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        NativeTool.GetInstance().StopShake();
        assertFalse(shadowOf(vibrator).isVibrating());

        NativeTool2.GetInstance().Init(vibrator);
        NativeTool2.GetInstance().Shake(700);
        assertEquals(700, shadowOf(vibrator).getMilliseconds());
        NativeTool2.GetInstance().StopShake();
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
