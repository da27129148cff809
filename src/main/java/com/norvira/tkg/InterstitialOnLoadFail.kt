/*
 * Carries a load failure's code and message into the interstitial callback's onLoadFail.
 */
package com.norvira.tkg

internal class InterstitialOnLoadFail(private val code: Int, private val msg: String?) : Runnable {
	override fun run() {
		TKGCallbackManager.getInstance().mInterstitalAdCallback?.onLoadFail(code, msg)
	}
}
