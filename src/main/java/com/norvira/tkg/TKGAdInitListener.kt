/*
 * Handles the ad SDK's init result: failures retry U8BX init up to the TKGProxy limit, and success
 * loads interstitial and reward ads.
 */
package com.norvira.tkg

import com.game.x6.sdk.bx.IAdInitListener
import com.game.x6.sdk.plugin.U8BX
import com.u8.sdk.log.Log

class TKGAdInitListener : IAdInitListener {
    override fun onInitFailed(error: String?) {
        // retry the ad init until the max retry count is reached
        if (TKGProxy.reTryInitAD < TKGProxy.reTryInitADMax) {
            // The counter rises before init is called, so starting from 0 a max of 3 allows three
            // retries.
            TKGProxy.reTryInitAD += 1
            U8BX.getInstance().init()
        }

    }

    override fun onInitSuccess() {
        Log.d("TKGProxy[广告]", "IAdInitListener.onInitSuccess()-->广告初始化完成,加载插屏&激励视频")

        TKGProxy.loadInterstitialAD()
        TKGProxy.loadRewardAD()
    }
}
