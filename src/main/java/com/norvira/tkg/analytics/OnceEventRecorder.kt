/*
 * Marks an event as sent by storing its name under its own key in the default MMKV, where the
 * key's presence alone means sent.
 */
package com.norvira.tkg.analytics

import com.tencent.mmkv.MMKV

/**
 * 事件上报一次记录器
 */
object OnceEventRecorder {

    fun isUpload(event: String): Boolean {
        return MMKV.defaultMMKV().contains(event)
    }

    fun saveEntentUpload(event: String) {
        MMKV.defaultMMKV().putString(event, event)
    }

}
