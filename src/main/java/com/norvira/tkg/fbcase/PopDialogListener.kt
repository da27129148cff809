package com.norvira.tkg.fbcase

/**
 * 副包弹窗回调
 */
interface PopDialogListener {
    fun onButtonClick()

    fun onClose()

    fun onDismiss()
}
