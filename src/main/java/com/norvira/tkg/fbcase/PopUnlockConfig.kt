package com.norvira.tkg.fbcase

import com.u8.sdk.umtkex.ConfigUtil

/**
 * 安装副包后的免广告配置: FB_NO_AD_TIME (秒), 从首次运行开始计算
 */
class PopUnlockConfig private constructor() {
    companion object {
        private val instance = PopUnlockConfig()

        fun get() = instance
    }

    var noAdTime = 0

    fun loadConfig() {
        noAdTime = ConfigUtil.getInstance().getInt(ConfigUtil.FB_NO_AD_TIME, 0)
    }

    /**
     * 是否还在免广告时间内
     */
    fun isInNoAdTime(): Boolean {
        return System.currentTimeMillis() - NormalPopLibUtil.getFirstInstallTime() < noAdTime * 1000L
    }
}
