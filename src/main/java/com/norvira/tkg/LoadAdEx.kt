/*
 * Starts interstitial, reward and video ad loads through U8BX, each inside a RetryTemplateEx
 * retry. Each kind has a public loading flag that is set before its retry starts and cleared by
 * the RetryImp stopTask override. Each single attempt suspends on suspendCoroutine and hands the
 * continuation to a listener, so its Boolean? result arrives only when that listener resumes it.
 */
package com.norvira.tkg

import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.util.NetWorkUtils
import com.norvira.tkg.util.RetryImp
import com.norvira.tkg.util.RetryTemplateEx
import com.u8.sdk.log.Log
import kotlin.coroutines.suspendCoroutine

object LoadAdEx {
    /**
     * 插屏是否正在请求广告
     */
    var isLoadingInterstitialAD = false
    /**
     * 激励是否正在请求广告
     */
    var isLoadingRewardAD = false
    /**
     * 视频是否正在请求广告
     */
    var isLoadingVideoAD = false
    /**
     * 是否获得奖励
     */
    var isReward: Boolean = false
    /**
     * 当前插屏广告位置
     */
    @JvmStatic
    var mShowInterstitalAdPosition = ""
    /**
     * 当前奖励广告位置
     */
    @JvmStatic
    var mShowRewardAdPosition = ""
    /**
     * 当前奖励广告緣由
     */
    @JvmStatic
    var mShowRewardAdEventID = ""
    /**
     * 重试最大次数
     */
    var retryMaxNum = 6
    /**
     * 重试间隔时间
     */
    var retryDelayTime = 2000L

    /**
     * 加载插屏广告
     */
    @JvmStatic
    suspend fun loadInterstitialAD() {
        Log.d("LoadAdEx ---> loadInterstitialAD() 加载状态:" + isLoadingInterstitialAD)
        // With no network, no attempt is made and the flag is forced to false, so anyone reading
        // it sees no pending load.
        if (NetWorkUtils.isNetworkConnect() == false) {
            Log.d("LoadAdEx ---> loadInterstitialAD() 没有网络链接")
            isLoadingInterstitialAD = false
            return
        }
        isLoadingInterstitialAD = true

        // A fresh template is built on each call, at first access on the next line, and it copies
        // retryMaxNum and retryDelayTime as they are at that moment.
        val instance: RetryTemplateEx by lazy {
            RetryTemplateEx().apply {
                maxNum = LoadAdEx.retryMaxNum
                retryTime = LoadAdEx.retryDelayTime
            }
        }
        instance.recursionRetry({ loadInterstitialADSyn() }, object : RetryImp(){
            override fun stopTask() {
                Log.d("LoadAdEx ---> stopTask 回调1:" + isLoadingInterstitialAD)
                isLoadingInterstitialAD = false
                Log.d("LoadAdEx ---> stopTask 回调2:" + isLoadingInterstitialAD)
            }
        })
    }

    /**
     * Stays suspended until InterstitialAdSynListener resumes the continuation.
     */
    private suspend fun loadInterstitialADSyn(): Boolean? = suspendCoroutine { continuation ->
        Log.d("LoadAdEx", "loadInterstitialADSyn 插屏加载")
        U8BX.getInstance().loadPopupAd(InterstitialAdSynListener(continuation))
    }

    public var icount: Int = -1;
    public var iitemName="";
    /**
     * 加载奖励视频
     */
    @JvmStatic
    suspend fun loadRewardAD() {
        // Unlike the interstitial path, a call made while a reward load is pending is dropped here
        // instead of starting a second retry.
        if (isLoadingRewardAD == true) {
            Log.d("激励视频正在加载...return")
            return
        }
        isLoadingRewardAD = true

        // RewardAdRetryTemplate is the lazy initializer that supplies this template, and it runs
        // at first access on the next line.
        val instance: RetryTemplateEx by lazy(RewardAdRetryTemplate)
        instance.recursionRetry({ loadRewardADSyn() }, object : RetryImp(){
            override fun stopTask() {
                isLoadingRewardAD = false
            }
        })
    }

    private suspend fun loadRewardADSyn(): Boolean? = suspendCoroutine { continuation ->
        U8BX.getInstance().loadRewardVideoAd(RewardAdSynListener(continuation))
    }

    /**
     * 加载视频
     */
    @JvmStatic
    suspend fun loadVideoAD() {
        // This is the same guard as the reward path, keyed on isLoadingVideoAD, which stopTask
        // clears.
        if (isLoadingVideoAD == true) {
            return
        }
        isLoadingVideoAD = true

        val instance: RetryTemplateEx by lazy(VideoAdRetryTemplate)
        instance.recursionRetry({ loadVideoADSyn() }, object : RetryImp(){
            override fun stopTask() {
                isLoadingVideoAD = false
            }
        })
    }

    private suspend fun loadVideoADSyn(): Boolean? = suspendCoroutine { continuation ->
        Log.d("U8SDK", "RetryTemplate loadVideoAD")
        U8BX.getInstance().loadVideoAd(VideoAdSynListener(continuation))
    }
}
