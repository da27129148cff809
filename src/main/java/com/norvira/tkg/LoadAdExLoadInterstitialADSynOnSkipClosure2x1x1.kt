package com.norvira.tkg

internal object LoadAdExLoadInterstitialADSynOnSkipClosure2x1x1 : Runnable {
	override fun run() {
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onSkip()
	}
}
