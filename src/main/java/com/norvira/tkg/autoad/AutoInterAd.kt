package com.norvira.tkg.autoad

import com.norvira.tkg.InterAdRules
import com.norvira.tkg.TKGProxy
import com.norvira.tkg.util.UIThread
import com.u8.sdk.log.Log
import java.util.Timer
import java.util.TimerTask

object AutoInterAd {
    // 用来控制插屏广告展示的timer
    private var timer: Timer? = null

    // 取消timer
    fun cancelTimer() {
        Log.d("自动插屏任务-->cancelTimer()")
        timer?.cancel()
        timer = null
    }

    // 运行自动插屏广告
    fun runAutoAd() {
        // Cancel first so repeated calls never leave two timers showing ads.
        if (timer != null) {
            cancelTimer()
        }

        Log.d("runAutoAd --> mAutoInterAdRule:${InterAdRules.mAutoInterAdRule}")
        // Interval is in seconds. Zero or negative values would make Timer.schedule throw, so they
        // fall through to a remote fetch instead.
        if (InterAdRules.mAutoInterAdRule.open && InterAdRules.mAutoInterAdRule.interval * 1000L > 0) {
            // 立即开始,之后每隔interval秒执行一次
            timer = Timer()
            // The period is fixed here. A changed interval only applies on the next runAutoAd.
            val delay = InterAdRules.mAutoInterAdRule.interval * 1000L
            Log.d("自动插屏任务-->delay:${InterAdRules.mAutoInterAdRule.interval * 1000L}")
            try {
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        Log.d("自动插屏任务-->")
                        // Rechecked on every tick. When the rule is off or the game is in the
                        // background, that tick is skipped but the timer keeps running.
                        if (InterAdRules.mAutoInterAdRule.open && TKGProxy.mMainActivityResume) {
                            UIThread.runOnUnityUiThread {
                                //插屏广告在Unity UI线程中展示
                                if (AutoInterstitialTask.canShow()) {
                                    Log.d("自动插屏任务-->展示插屏")
                                    // -100 is the type that NormalInterstitialTask.canShow lets
                                    // through with no rule check.
                                    TKGProxy.showInterstitialAd("auto", -100)
                                }
                                Log.d("自动插屏任务-->delay  ${InterAdRules.mAutoInterAdRule.interval}")
                            }
                        } else {
                            Log.d("自动插屏任务-->展示插屏配置开关:${InterAdRules.mAutoInterAdRule.open}")
                            Log.d("自动插屏任务-->游戏在前台:${TKGProxy.mMainActivityResume}")
                            return
                        }
                    }
                }, 0L, delay)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // 自动插屏未开启或没有有效间隔,拉取远程数据
            InterAdRules.getRemoteData()
        }
    }
}
