/*
 * Runnable that passes a video ad click to the registered video callback, if there is one.
 */
package com.norvira.tkg

internal object VideoOnClicked : Runnable {
    override fun run() {
        TKGCallbackManager.instance.mVideAdCallback?.onClicked()
    }
}
