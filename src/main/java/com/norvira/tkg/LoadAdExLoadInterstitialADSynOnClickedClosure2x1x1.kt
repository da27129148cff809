package com.norvira.tkg

internal object LoadAdExLoadInterstitialADSynOnClickedClosure2x1x1 : Runnable {
	override fun run() {
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onClicked()
	}
}
