/*
 * On interstitial close, this notifies the callback, resumes the game, then starts the next
 * interstitial load.
 */
package com.norvira.tkg

internal object InterstitialOnClosed : Runnable {
	override fun run() {
		TKGCallbackManager.getInstance().mInterstitalAdCallback?.onClosed()
		TKGCallbackManager.getInstance().mTKGProxyCallback?.resumeGame()
		// 重新加载插屏
		TKGProxy.loadInterstitialAD()
	}
}
