/*
 * Shows short, centered toasts through one Toast kept across calls, so a new message replaces the
 * text of the toast already on screen instead of stacking another. The first call creates it from
 * the SDK's application context and tries to restyle its default view. Later calls only reset the
 * text and duration and show it again.
 */
package com.norvira.tkg.util

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.seltazo.common.DIPUtils
import com.u8.sdk.U8SDK
import com.u8.sdk.utils.ResourceHelper

object ToastUtil {
    /**
     * Created on the first non-empty message and never set back to null, so every later call
     * reuses it.
     */
    private var mToast: Toast? = null
    /**
     * Shows a short, centered toast, reusing the previous one when it exists.
     *
     * @param text
     */
    @JvmStatic
    fun show(text: String?) {
        // Null or empty text shows nothing and leaves any earlier toast untouched.
        if (text == null || text.isEmpty()) {
            return
        }
        if (mToast != null) {
            mToast!!.setText(text)
            mToast!!.duration = Toast.LENGTH_SHORT
            mToast!!.show()
        } else {
            mToast = Toast.makeText(U8SDK.getInstance().getApplication(), "", Toast.LENGTH_SHORT)
            mToast!!.setText(text)
            // Gravity and styling are applied only when the toast is created; reused toasts keep
            // them.
            mToast!!.setGravity(Gravity.CENTER, 0, 0)
            try {
                // If the default view is absent or not a LinearLayout, this cast throws and the
                // catch skips all styling.
                val layout: LinearLayout = mToast!!.getView() as LinearLayout
                layout.setBackgroundResource(
                    ResourceHelper.getIdentifier(
                        U8SDK.getInstance().getApplication(),
                        "R.drawable.tkg_shape_toast_bg"
                    )
                )
                // Assumes the message TextView is the first child; padding is 12dp left and right
                // and 4dp top and bottom, converted to pixels.
                val messageTextView: TextView = layout.getChildAt(0) as TextView
                messageTextView.setPadding(
                    DIPUtils.dip2px(U8SDK.getInstance().getApplication(), 12),
                    DIPUtils.dip2px(U8SDK.getInstance().getApplication(), 4),
                    DIPUtils.dip2px(U8SDK.getInstance().getApplication(), 12),
                    DIPUtils.dip2px(U8SDK.getInstance().getApplication(), 4)
                )
                messageTextView.textSize = 16f
                messageTextView.setTextColor(Color.WHITE)
            } catch (e: Exception) {
                // Styling is optional; the toast is still shown below
            } finally {
                // Showing from finally makes the toast appear whether or not styling succeeded.
                if (mToast != null) {
                    mToast!!.show()
                }
            }
        }
    }
}
