package com.norvira.tkg

internal object LoadAdExLoadVideoADSynOnClosedClosure2x1x1 : Runnable {
    override fun run() {
        TKGCallbackManager.instance.mTKGProxyCallback?.resumeGame()
        TKGCallbackManager.instance.mVideAdCallback?.onClosed()
    }
}
