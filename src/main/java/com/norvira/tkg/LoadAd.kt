/*
 * Loads interstitial and rewarded video ads through U8BX and passes each interstitial event to the
 * game's registered callbacks on the Unity UI thread. Flags and counters on this object block
 * overlapping loads and count retry attempts. A failed interstitial load reschedules itself on the
 * main looper until the attempt count reaches maxReloadNum. Showing an interstitial feeds the
 * InterAdRules counters, analytics events and a show total persisted in MMKV, and closing it
 * restarts the auto-ad timer and starts the next load. Rewarded loads use the same guard pattern
 * but send their events to RewardAdListener.
 */
package com.norvira.tkg

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.game.x6.sdk.bx.IAdListener
import com.game.x6.sdk.plugin.U8BX
import com.tencent.mmkv.MMKV
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.autoad.AutoInterAd
import com.norvira.tkg.util.NetWorkUtils
import com.norvira.tkg.util.UIThread
import com.u8.sdk.log.Log

/**
 * @Description  加载广告工具类(插屏+激励视频)
 */

object LoadAd {

    //record
    var iitemName = ""
    var icount = -1
    var isVieoAdShowing = false
    //video
    var isRewardAdLoading = false
    var nowRewardAdLoadNum = 0
    //inter
    var isInterAdLoading = false
    var nowInterAdLoadNum = 0

    /**
     * Upper bound on attempts in one interstitial chain, counting the first. With 6, the failures
     * of attempts 1 to 5 each schedule a retry, and the failure of attempt 6 ends the chain and
     * resets the count to 0.
     */
    var maxReloadNum = 6
    /**
     * Delay in milliseconds before each interstitial retry is posted.
     */
    var retryDelayTime = 2000L
    var isReward = false


    /**
     * In-memory copy of the show total kept in MMKV under the key videoAdShowTimes. It is
     * increased on the interstitial onShow path.
     */
    var videoAdShowTimes = 0

    //=============================== 插屏 ===============================

    //加载插屏广告
    fun loadInterstitialAD() {
        // The public entry passes type 1, so it returns early while a load is already in flight.
        loadInterstitialAD(1)
    }

    //加载插屏广告, type为1时跳过正在进行的加载, 重试时传2
    private fun loadInterstitialAD(type: Int) {
        //防止在加载过程中重复调用
        if (isInterAdLoading && type == 1) {
            Log.d("插屏正在加载中,不用重复调用")
            return
        }
        // Without network the chain stops here, and both the flag and the attempt count are reset,
        // so the next call starts again from attempt 1.
        if (!NetWorkUtils.isNetworkConnect()) {
            isInterAdLoading = false
            nowInterAdLoadNum = 0
            Log.d("没有网络,停止加载插屏")
            return
        }
        isInterAdLoading = true
        // The count is raised before the SDK call, so the first attempt already has count 1 when
        // its failure is checked.
        nowInterAdLoadNum++

        U8BX.getInstance().loadPopupAd(object : IAdListener {
            override fun onLoaded() {
                isInterAdLoading = false
                //上一次加载失败,开始重试后加载成功了,nowInterAdLoadNum赋值0
                nowInterAdLoadNum = 0

                Log.d("LoadAdEx", "插屏加载成功")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)

                // SDK callbacks can arrive on another thread, so the game callback is moved onto
                // the Unity UI thread. The ?. turns it into a no-op when no interstitial callback
                // is registered.
                UIThread.runOnUnityUiThread {
                    Log.d("LoadAdEx", "callback loadInterstitialAD onLoaded")
                    TKGCallbackManager.getInstance().mInterstitalAdCallback?.onLoaded()
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                Log.d("LoadAdEx", "RetryTemplate loadInterstitialAD onFailed")

                // Only code 56 reaches the retry logic. The game is told about every failed
                // attempt, not just the last one.
                if (code == 56) {//加载失败
                    Log.d("LoadAdEx", "插屏加载失败[重试] code:$code   msg:$msg")

                    Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
                    UIThread.runOnUnityUiThread {
                        TKGCallbackManager.getInstance().mInterstitalAdCallback
                            ?.onLoadFail(code, msg)
                    }

                    //重试次数不足重试次数,重试加载
                    if (nowInterAdLoadNum < maxReloadNum) {
                        Log.d("LoadAdEx", "插屏加载失败[重试]" +
                                " nowInterAdLoadNum: $nowInterAdLoadNum" +
                                "   isInterAdLoading: $isInterAdLoading"
                        )
                        // The flag is cleared before the delay so it shows that nothing is loading
                        // while the retry waits. The retry passes 2, so the guard does not block
                        // it.
                        isInterAdLoading = false
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                loadInterstitialAD(2)
                            }, retryDelayTime
                        )
                    } else {
                        Log.d("LoadAdEx", "插屏加载失败[达到重试次数${maxReloadNum}]," +
                                "取消加载" +
                                " nowInterAdLoadNum: $nowInterAdLoadNum" +
                                "   isInterAdLoading: $isInterAdLoading"
                        )
                        isInterAdLoading = false
                        nowInterAdLoadNum = 0
                    }
                }

                // Code 57 is only forwarded. It does not retry and does not change the loading
                // state.
                if (code == 57) {//显示失败
                    Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
                    UIThread.runOnUnityUiThread {
                        TKGCallbackManager.getInstance().mInterstitalAdCallback
                            ?.onShowFail(code, msg)
                    }
                }

            }

            override fun onShow() {
                // Increments and persists the MMKV show total on every interstitial show.
                saveVideoAdShowTimes()
                isVieoAdShowing = true

                //统计广告展示+1
                TKGAnalytics.showInsertAD()
                // The auto-ad timer is stopped while an ad is on screen and restarted from
                // onClosed.
                AutoInterAd.cancelTimer()

                InterAdRules.upTotalShowADTimes()
                InterAdRules.upTotalShowInterADTimes()
                InterAdRules.upTotalShowInterAndRewarADTimes()
                InterAdRules.thisTotalTimes++

                TKGProxy.onEvent("iv_ad_show_game")

                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.getInstance().mTKGProxyCallback?.pauseGame()

                    Log.d("LoadAdEx", "callback loadInterstitialAD onShow()")
                    TKGCallbackManager.getInstance().mInterstitalAdCallback?.onShow()

                }

                // The position is used once: it is attached to a single iv_ad_show event and then
                // cleared. A later show without a new position reports the event with no
                // parameters.
                if (TextUtils.isEmpty(LoadAdEx.mShowInterstitalAdPosition)) {
                    TKGProxy.onEvent("iv_ad_show")
                } else {
                    TKGProxy.onEvent(
                        "iv_ad_show",
                        mapOf(Pair("ad_position", LoadAdEx.mShowInterstitalAdPosition))
                    )
                    LoadAdEx.mShowInterstitalAdPosition = ""
                }

            }

            override fun onClicked() {
                Log.d("LoadAdEx", "callback loadInterstitialAD onClicked()")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.getInstance().mInterstitalAdCallback?.onClicked()
                }
            }

            override fun onClosed() {
                isVieoAdShowing = false
                InterAdRules.lastPlayTime =System.currentTimeMillis()
                // Closing restarts the timer that onShow stopped and requests the next
                // interstitial, so one show leads straight into the next preload.
                AutoInterAd.runAutoAd()//插屏界面关闭后, 开始定时
                TKGProxy.loadInterstitialAD()//关闭插屏后继续加载下一个插屏广告

                Log.d("LoadAdEx", "callback loadInterstitialAD onClosed()")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.getInstance().mInterstitalAdCallback?.onClosed()
                    // resumeGame pairs with the pauseGame sent from onShow.
                    TKGCallbackManager.getInstance().mTKGProxyCallback?.resumeGame()
                }
            }

            override fun onSkip() {
                Log.d("LoadAdEx", "callback loadInterstitialAD onSkip()")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.getInstance().mInterstitalAdCallback?.onSkip()
                }
            }
        })
    }
    //=============================== 插屏 =====end===========================




    //=============================== 激励视频 ===============================
    //加载激励视频广告
    fun loadRewardAD() {
        loadRewardAD(1)
    }

    //加载激励视频广告, type为1时跳过正在进行的加载
    internal fun loadRewardAD(type: Int) {
        //同一时间点不重复加载激励
        if (isRewardAdLoading && type == 1) {
            // Reached only for type 1. Other type values, callable within the module, skip this
            // guard and start another load.
            Log.d("TKGProxy[广告]", "激励视频正在加载中,不用重复调用")
            return
        }
        if (!NetWorkUtils.isNetworkConnect()) {
            isRewardAdLoading = false
            nowRewardAdLoadNum = 0

            Log.d("TKGProxy[广告]", "没有网络,停止加载激励视频")
            return
        }
        isRewardAdLoading = true
        // The flag and attempt count work the same way as on the interstitial path. Each load gets
        // a new RewardAdListener instance for its events.
        nowRewardAdLoadNum++
        Log.d("TKGProxy[广告]", "正在加载激励视频...")

        U8BX.getInstance().loadRewardVideoAd(RewardAdListener())
    }
    //=============================== 激励视频 =====end===========================

    fun loadVideoAdShowTimes(): Int {
        // Replaces the in-memory count with the stored one, or 0 when the key is absent.
        videoAdShowTimes = MMKV.defaultMMKV().getInt("videoAdShowTimes", 0)
        return videoAdShowTimes
    }


    /**
     * Increments the in-memory value and writes it back. loadVideoAdShowTimes must run first so
     * the total continues from the stored count and does not restart from 0.
     */
    fun saveVideoAdShowTimes() {
        videoAdShowTimes = videoAdShowTimes + 1
        MMKV.defaultMMKV().putInt("videoAdShowTimes", videoAdShowTimes)
    }


}
