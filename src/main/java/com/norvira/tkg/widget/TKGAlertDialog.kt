/*
 * An AlertDialog whose content is replaced in onCreate by a layout looked up by name through
 * ResourceHelper.
 */
package com.norvira.tkg.widget

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.u8.sdk.U8ActivityStackManager
import com.u8.sdk.utils.ResourceHelper

class TKGAlertDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates with the current activity, not the dialog's themed context, and with no parent,
        // so the layout root's own layout params are dropped.
        val root = View.inflate(
            U8ActivityStackManager.getAppManager().currentActivity(),
            ResourceHelper.getIdentifier(U8ActivityStackManager.getAppManager() .currentActivity(), "R.layout.tkg_layout_pop_dialog"),
            null
        )
        setContentView(root)
    }

}
