package com.norvira.tkg

internal object LoadAdExLoadVideoADSynOnClickedClosure2x1x1 : Runnable {
    override fun run() {
        TKGCallbackManager.instance.mVideAdCallback?.onClicked()
    }
}
