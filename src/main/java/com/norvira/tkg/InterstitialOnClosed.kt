package com.norvira.tkg

internal object InterstitialOnClosed : Runnable {
	override fun run() {
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onClosed()
		val mtkgProxyCallback = TKGCallbackManager.getInstance().mTKGProxyCallback
		mtkgProxyCallback?.resumeGame()
		// 重新加载插屏
		TKGProxy.loadInterstitialAD()
	}
}
