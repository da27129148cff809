/*
 * Forwards each banner ad event to the banner callback held by the TKGCallbackManager singleton.
 * The callback is looked up again on every event, so one set or cleared later still takes effect,
 * and nothing happens while none is set.
 */
package com.norvira.tkg.adlisenter

import com.game.x6.sdk.bx.IAdListener
import com.norvira.tkg.TKGCallbackManager

class BannerAdLisener : IAdListener {
    override fun onLoaded() {
        TKGCallbackManager.getInstance().mBannerAdCallback?.onLoaded()
    }

    override fun onClicked() {
        TKGCallbackManager.getInstance().mBannerAdCallback?.onClicked()
    }

    override fun onClosed() {
        TKGCallbackManager.getInstance().mBannerAdCallback?.onClosed()
    }

    /**
     * A failure with any code other than 56 or 57 reaches no callback.
     */
    override fun onFailed(code: Int, msg: String?) {
        // 56: 加载失败, 57: 展示失败
        if (code == 56) {
            TKGCallbackManager.getInstance().mBannerAdCallback?.onLoadFail(code, msg)
        }
        if (code == 57) {
            TKGCallbackManager.getInstance().mBannerAdCallback?.onShowFail(code, msg)
        }
    }

    override fun onShow() {
        TKGCallbackManager.getInstance().mBannerAdCallback?.onShow()
    }

    override fun onSkip() {
        TKGCallbackManager.getInstance().mBannerAdCallback?.onSkip()
    }

}
