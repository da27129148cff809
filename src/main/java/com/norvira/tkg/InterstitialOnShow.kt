package com.norvira.tkg

import com.u8.sdk.log.Log

internal object InterstitialOnShow : Runnable {
	override fun run() {
		val mtkgProxyCallback = TKGCallbackManager.getInstance().mTKGProxyCallback
		mtkgProxyCallback?.pauseGame()

		Log.d("LoadAdEx", "callback loadInterstitialAD onShow()")
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onShow()
	}
}
