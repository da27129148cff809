package com.norvira.tkg

internal class InterstitialOnLoadFail(private val code: Int, private val msg: String?) : Runnable {
	override fun run() {
		val mInterstitalAdCallback = TKGCallbackManager.getInstance().mInterstitalAdCallback
		mInterstitalAdCallback?.onLoadFail(code, msg)
	}
}
