/*
 * Carries a show failure's code and message into the interstitial callback's onShowFail.
 */
package com.norvira.tkg

internal class InterstitialOnShowFail(private val code: Int, private val msg: String?) : Runnable {
	override fun run() {
		TKGCallbackManager.getInstance().mInterstitalAdCallback?.onShowFail(code, msg)
	}
}
