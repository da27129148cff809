/*
 * Runnable that resumes the game first, then reports the video ad's close to its callback.
 */
package com.norvira.tkg

internal object VideoOnClosed : Runnable {
    override fun run() {
        TKGCallbackManager.instance.mTKGProxyCallback?.resumeGame()
        TKGCallbackManager.instance.mVideAdCallback?.onClosed()
    }
}
