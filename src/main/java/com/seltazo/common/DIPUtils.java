/*
 * Converts density-independent pixel values to physical pixels from the screen density, returning
 * the input unchanged if that fails.
 */
package com.seltazo.common;

import android.content.Context;

public class DIPUtils {

    public static int dip2px(Context context, int dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 5.0, so 5.
            return (int) (dpValue * scale + 0.5f);
        } catch (Throwable e) {
            e.printStackTrace();
            return dpValue;
        }
    }
}
