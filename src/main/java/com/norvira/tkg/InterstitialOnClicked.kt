/*
 * Relays an interstitial click to the registered callback, if one is set.
 */
package com.norvira.tkg

internal object InterstitialOnClicked : Runnable {
	override fun run() {
		TKGCallbackManager.getInstance().mInterstitalAdCallback?.onClicked()
	}
}
