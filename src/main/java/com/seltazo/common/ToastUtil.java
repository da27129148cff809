/*
 * Shows short text messages through one Toast that is kept in a static field and reused. The first
 * call builds it from the application context, centres it and restyles its default view with a
 * drawable background, padding, a 16-unit text size and white text. Later calls only swap the text
 * and reset the duration, so the styling set on the first call carries over.
 */
package com.seltazo.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvira.sdk.R;

public class ToastUtil {
    private static Toast mToast;

    @SuppressLint("ShowToast")
    public static void show(Context context, String msg){
        // Reusing the existing toast replaces the message already on screen instead of queueing
        // another one behind it.
        if (mToast != null) {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            mToast.setText(msg);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            try {
                // Assumes the default toast view is a LinearLayout whose first child is the
                // TextView; any cast or null failure is swallowed and leaves the plain toast.
                LinearLayout linearLayout = (LinearLayout) mToast.getView();
                linearLayout.setBackgroundResource(R.drawable.norvira_shape_toast_bg);
                TextView textView = (TextView) linearLayout.getChildAt(0);
                // Padding of 12 dp left and right and 4 dp top and bottom, converted to pixels for
                // this context.
                textView.setPadding(DIPUtils.dip2px(context, 12),
                        DIPUtils.dip2px(context, 4),
                        DIPUtils.dip2px(context, 12),
                        DIPUtils.dip2px(context, 4));
                textView.setTextSize(16);
                textView.setTextColor(Color.WHITE);
            } catch (Exception e) {

            }finally {
                // Runs in finally so the message is still shown when the restyling above throws.
                mToast.show();
            }
        }


    }
}
