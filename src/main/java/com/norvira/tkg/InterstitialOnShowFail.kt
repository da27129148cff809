package com.norvira.tkg

internal class InterstitialOnShowFail(private val code: Int, private val msg: String?) : Runnable {
	override fun run() {
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onShowFail(code, msg)
	}
}
