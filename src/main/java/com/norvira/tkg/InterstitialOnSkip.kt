/*
 * Relays an interstitial skip to the registered callback, if one is set.
 */
package com.norvira.tkg

internal object InterstitialOnSkip : Runnable {
	override fun run() {
		TKGCallbackManager.getInstance().mInterstitalAdCallback?.onSkip()
	}
}
