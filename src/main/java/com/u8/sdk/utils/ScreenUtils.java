/*
 * Converts dp to pixels using the SDK application's display metrics.
 */
package com.u8.sdk.utils;

import android.util.TypedValue;

import com.u8.sdk.U8SDK;

public class ScreenUtils {

	public static int dpToPx(int dp) {
		// Casting truncates the float, so 1.5 px becomes 1.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, U8SDK
				.getInstance().getApplication().getResources().getDisplayMetrics());
	}
}
