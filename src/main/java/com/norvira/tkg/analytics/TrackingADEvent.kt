package com.norvira.tkg.analytics

/**
 * 热云广告展示事件, 统计插件初始化前缓存在 MMKV
 */
class TrackingADEvent(val adPlatform: String, val adId: String?, val fill: String) {
    override fun toString(): String {
        return "TrackingADEvent(adPlatform=$adPlatform, adId=$adId, fill=$fill)"
    }
}
