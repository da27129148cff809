package com.norvira.tkg

internal object InterstitialOnClicked : Runnable {
	override fun run() {
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onClicked()
	}
}
