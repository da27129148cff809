package com.norvira.tkg.fbcase

import com.u8.sdk.log.Log

/**
 * 广告播放前的副包拦截: 已安装副包且在免广告时间内时直接给奖励, 否则播放广告
 */
class PopBeforeADConfig private constructor() {
    companion object {
        private val instance = PopBeforeADConfig()

        fun get() = instance
    }

    interface ShowAdListener {
        fun showAd()

        fun showReward()
    }

    fun loadConfig() {
        Log.d("PopBeforeADConfig 免广告时间: ${PopUnlockConfig.get().noAdTime}s")
    }

    fun showAD(listener: ShowAdListener) {
        if (TwReflectionUtils.isDeputyApkInstalled() && PopUnlockConfig.get().isInNoAdTime()) {
            listener.showReward()
        } else {
            listener.showAd()
        }
    }
}
