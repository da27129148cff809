package com.norvira.tkg

internal object InterstitialOnSkip : Runnable {
	override fun run() {
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onSkip()
	}
}
