package com.norvira.tkg.fbcase

import android.view.View
import android.widget.TextView
import com.norvira.tkg.widget.TKGAlertDialog
import com.u8.sdk.U8ActivityStackManager
import com.u8.sdk.utils.ResourceHelper

/**
 * 副包弹窗: 标题, 内容, 按钮, 可选的关闭按钮
 */
object PopDialog {

    @JvmStatic
    fun showPopDialog(title: String, content: String, button: String, closeable: Boolean, listener: PopDialogListener?) {
        val activity = U8ActivityStackManager.getAppManager().currentActivity() ?: return
        val dialog = TKGAlertDialog(activity, 0)
        dialog.setOnDismissListener { listener?.onDismiss() }
        dialog.show()
        dialog.findViewById<TextView>(ResourceHelper.getIdentifier(activity, "R.id.tkg_pop_title"))!!.text = title
        dialog.findViewById<TextView>(ResourceHelper.getIdentifier(activity, "R.id.tkg_pop_content"))!!.text = content
        val btn = dialog.findViewById<TextView>(ResourceHelper.getIdentifier(activity, "R.id.tkg_pop_button"))!!
        btn.text = button
        btn.setOnClickListener { listener?.onButtonClick() }
        val close = dialog.findViewById<View>(ResourceHelper.getIdentifier(activity, "R.id.tkg_pop_close"))!!
        close.visibility = if (closeable) View.VISIBLE else View.GONE
        close.setOnClickListener {
            listener?.onClose()
            dialog.dismiss()
        }
    }
}
