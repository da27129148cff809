package com.norvira.tkg.fbcase

import com.tencent.mmkv.MMKV
import com.u8.sdk.umtkex.ConfigUtil

/**
 * 副包弹窗自动弹出配置: FB_AUTO_POP 开关, FB_AUTO_POP_MAXNUM 最多自动弹出次数
 */
class PopAutoConfig private constructor() {
    companion object {
        private const val KEY_AUTO_POP_NUM = "FB_AUTO_POP_NUM"
        private val instance = PopAutoConfig()

        fun get() = instance
    }

    var autoPop = false
    var maxNum = 1

    fun loadConfig() {
        autoPop = ConfigUtil.getInstance().getBool(ConfigUtil.FB_AUTO_POP, false)
        maxNum = ConfigUtil.getInstance().getInt(ConfigUtil.FB_AUTO_POP_MAXNUM, 1)
    }

    /**
     * 开关打开且自动弹出次数未达上限
     */
    fun canAutoPop(): Boolean {
        return autoPop && MMKV.defaultMMKV().getInt(KEY_AUTO_POP_NUM, 0) < maxNum
    }

    fun addPopNum() {
        MMKV.defaultMMKV().putInt(KEY_AUTO_POP_NUM, MMKV.defaultMMKV().getInt(KEY_AUTO_POP_NUM, 0) + 1)
    }
}
