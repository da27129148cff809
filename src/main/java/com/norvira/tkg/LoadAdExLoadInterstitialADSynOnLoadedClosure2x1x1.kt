package com.norvira.tkg

import com.u8.sdk.log.Log

internal object LoadAdExLoadInterstitialADSynOnLoadedClosure2x1x1 : Runnable {
	override fun run() {
		Log.d("LoadAdEx", "callback loadInterstitialAD onLoaded")
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onLoaded()
	}
}
