/*
 * Pauses the game before telling the callback the interstitial is showing; InterstitialOnClosed
 * resumes it.
 */
package com.norvira.tkg

import com.u8.sdk.log.Log

internal object InterstitialOnShow : Runnable {
	override fun run() {
		TKGCallbackManager.getInstance().mTKGProxyCallback?.pauseGame()

		Log.d("LoadAdEx", "callback loadInterstitialAD onShow()")
		TKGCallbackManager.getInstance().mInterstitalAdCallback?.onShow()
	}
}
