/*
 * Times levels for analytics: levelStart saves the current time in the default MMKV under the
 * level string and sends STAGE_START, and levelEnd reads it back, then sends the elapsed seconds,
 * STAGE_END and a success or failure event.
 */
package com.norvira.tkg

import com.tencent.mmkv.MMKV

object LevelEvent {
    @JvmStatic
    fun levelStart(level: String) {
        val startTime = System.currentTimeMillis()
        MMKV.defaultMMKV().putLong(level, startTime)
        TKGProxy.onEvent(STAGE_START, mapOf(STAGE_LEVEL to level))
    }

    @JvmStatic
    fun levelEnd(level: String, success: Boolean) {
        // If no start time was stored for this level, the default is now, so the reported time is
        // 0.
        val startTime = MMKV.defaultMMKV().getLong(level, System.currentTimeMillis())
        val endTime = System.currentTimeMillis()
        // Integer division truncates, so 2500 ms elapsed gives 2.
        val timeLong = (endTime - startTime) / 1000
        TKGProxy.onEvent(STAGE_TIME, mapOf(STAGE_LEVEL to level, TIME_LONG to timeLong.toString()))
        TKGProxy.onEvent(STAGE_END, mapOf(STAGE_LEVEL to level))
        if (success) {
            TKGProxy.onEvent(STAGE_SUCCESS, mapOf(STAGE_LEVEL to level))
        } else {
            //通关失败
            TKGProxy.onEvent(STAGE_FAILURE, mapOf(STAGE_LEVEL to level))
        }
    }
}
