package com.norvira.tkg.adlisenter

import com.game.x6.sdk.bx.IAdListener
import com.norvira.tkg.TKGCallbackManager

class BannerAdLisener : IAdListener {
    override fun onLoaded() {
        TKGCallbackManager.getInstance().mVideAdCallback?.onLoaded()
    }

    override fun onClicked() {
        TKGCallbackManager.getInstance().mVideAdCallback?.onClicked()
    }

    override fun onClosed() {
        TKGCallbackManager.getInstance().mVideAdCallback?.onClosed()
    }

    override fun onFailed(code: Int, msg: String?) {
        // 56: 加载失败, 57: 展示失败
        if (code == 56) {
            TKGCallbackManager.getInstance().mVideAdCallback?.onLoadFail(code, msg)
        }
        if (code == 57) {
            TKGCallbackManager.getInstance().mVideAdCallback?.onShowFail(code, msg)
        }
    }

    override fun onShow() {
        TKGCallbackManager.getInstance().mVideAdCallback?.onShow()
    }

    override fun onSkip() {
        TKGCallbackManager.getInstance().mVideAdCallback?.onSkip()
    }

}
