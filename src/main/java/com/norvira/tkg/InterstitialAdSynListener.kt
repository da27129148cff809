/*
 * Connects the interstitial ad SDK's callbacks to a suspended load call and to the game side.
 * onLoaded resumes the held continuation with true, and onFailed with code 56 resumes it with
 * false, so the waiting coroutine learns how the load ended. Each callback then passes a Runnable
 * to UIThread.runOnUnityUiThread, which runs the game-facing callback. Show and close also update
 * the shared counters and timestamp in InterAdRules and consume the one-shot ad position held in
 * LoadAdEx.
 */
package com.norvira.tkg

import android.text.TextUtils
import com.game.x6.sdk.bx.IAdListener
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.autoad.AutoInterAd
import com.norvira.tkg.util.UIThread
import com.u8.sdk.log.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Each instance holds one continuation, and a continuation may be resumed only once. That is why
 * only onLoaded and the code-56 failure touch it.
 */
class InterstitialAdSynListener internal constructor(private val continuation: Continuation<Boolean>) : IAdListener {

    override fun onShow() {
        TKGAnalytics.showInsertAD()
        AutoInterAd.cancelTimer()
        // Raises the all-ads show total, the interstitial-only total and thisTotalTimes, one each
        // per show.
        InterAdRules.upTotalShowADTimes()
        InterAdRules.upTotalShowInterADTimes()
        InterAdRules.thisTotalTimes++

        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread(InterstitialOnShow)
        // The position is used once: if it is set, it goes into the event as ad_position and is
        // then cleared, so a later show without a position logs the plain event.
        if (TextUtils.isEmpty(LoadAdEx.mShowInterstitalAdPosition)) {
            TKGProxy.onEvent("iv_ad_show")
        } else {
            TKGProxy.onEvent("iv_ad_show", mapOf("ad_position" to LoadAdEx.mShowInterstitalAdPosition))
            LoadAdEx.mShowInterstitalAdPosition = ""
        }
    }

    override fun onSkip() {
        Log.d("LoadAdEx", "callback loadInterstitialAD onSkip()")
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread(InterstitialOnSkip)
    }

    override fun onClosed() {
        // Saves the close time in InterAdRules.lastPlayTime before the game callback is queued.
        InterAdRules.lastPlayTime = System.currentTimeMillis()
        Log.d("LoadAdEx", "callback loadInterstitialAD onClosed()")
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread(InterstitialOnClosed)
    }

    override fun onFailed(code: Int, msg: String?) {
        Log.d("LoadAdEx", "RetryTemplate loadInterstitialAD onFailed")
        // Only codes 56 and 57 are acted on. Any other code is only logged, never resumes the
        // continuation and never reaches the game.
        if (code == 56) {
            // Resuming with false ends the waiting load as failed before the game is told.
            continuation.resume(false)
            Log.d("LoadAdEx", "\u63d2\u5c4f\u52a0\u8f7d\u5931\u8d25[\u91cd\u8bd5] code:" + code + "   msg:" + msg)
            Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
            UIThread.runOnUnityUiThread(InterstitialOnLoadFail(code, msg))
        }

        if (code == 57) {
            Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
            UIThread.runOnUnityUiThread(InterstitialOnShowFail(code, msg))
        }
    }

    override fun onLoaded() {
        // The loader is resumed first and the loading flag cleared after; no other callback here
        // resets isLoadingInterstitialAD.
        continuation.resume(true)
        LoadAdEx.isLoadingInterstitialAD = false
        Log.d("LoadAdEx", "\u63d2\u5c4f\u52a0\u8f7d\u6210\u529f")
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread(InterstitialOnLoaded)
    }

    override fun onClicked() {
        Log.d("LoadAdEx", "callback loadInterstitialAD onClicked()")
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread(InterstitialOnClicked)
    }
}
