/*
 * Mutable rule for automatic interstitial playback, defaulting to off with the maximum Int value
 * as both interval and starting level.
 */
package com.norvira.tkg

data class AutoInterAdRule(
    var open: Boolean = false,//自动播放的总开关[开关]

    //2. 两次播放的时间间隔
    var interval: Long = Int.MAX_VALUE.toLong(),

    //3. 第几关开始播放插屏
    var skipLevel: Int = Int.MAX_VALUE,

    ) {
    override fun toString(): String {
        return "open:${open},interval:${interval},skipLevel:${skipLevel}"
    }
}
