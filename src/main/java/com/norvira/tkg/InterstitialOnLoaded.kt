/*
 * Logs under the LoadAdEx tag and reports a finished interstitial load to the callback.
 */
package com.norvira.tkg

import com.u8.sdk.log.Log

internal object InterstitialOnLoaded : Runnable {
	override fun run() {
		Log.d("LoadAdEx", "callback loadInterstitialAD onLoaded")
		TKGCallbackManager.getInstance().mInterstitalAdCallback?.onLoaded()
	}
}
