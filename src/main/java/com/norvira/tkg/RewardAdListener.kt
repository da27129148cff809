/*
 * Receives rewarded-video events from the ad SDK, updates shared state held in LoadAd,
 * InterAdRules and LoadAdEx, and forwards each event to the game's reward callback on the Unity UI
 * thread. The reward fields follow a set order: onShow clears them, onReward fills them, and
 * onClosed reads them to decide which reward result the game gets. Load failures with code 56
 * schedule a delayed reload until the retry cap is reached.
 */
package com.norvira.tkg

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.game.x6.sdk.bx.IRewardedAdListener
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.util.UIThread
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.utils.ResourceHelper

class RewardAdListener internal constructor() : IRewardedAdListener {
    override fun onLoaded() {
        // Clearing the loading flag and the retry counter lets the next load start a fresh retry
        // sequence.
        LoadAd.isRewardAdLoading = false
        LoadAd.nowRewardAdLoadNum = 0
        Log.d("TKGProxy[广告]", "激励视频加载成功 onLoaded()")
        Log.d(
            "TKGProxy[广告]",
            "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name
        )
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.getInstance().mRewardAdCallback?.onLoaded()
        }
    }

    /**
     * Any code other than 56 or 57 is ignored, so nothing is logged or forwarded for it.
     */
    override fun onFailed(code: Int, msg: String?) {
        // 56: the reward video failed to load
        if (code == 56) {
            // For example, with maxReloadNum of 3, a counter of 2 still retries and a counter of 3
            // takes the give-up branch.
            if (LoadAd.nowRewardAdLoadNum < LoadAd.maxReloadNum) {
                Log.d(
                    "TKGProxy[广告]",
                    "激励视频加载失败[重试] onFailed() nowRewardAdLoadNum: " + LoadAd.nowRewardAdLoadNum + "   isRewardAdLoading: " + LoadAd.isRewardAdLoading
                )
                LoadAd.isRewardAdLoading = false
                // The reload runs on the main looper after LoadAd.retryDelayTime milliseconds, and
                // the loading flag is cleared before it is queued.
                Handler(Looper.getMainLooper()).postDelayed({ LoadAd.loadRewardAD(2) }, LoadAd.retryDelayTime)
            } else {
                // Giving up resets both values, so a later explicit load starts again from zero.
                LoadAd.isRewardAdLoading = false
                LoadAd.nowRewardAdLoadNum = 0
                Log.d(
                    "TKGProxy[广告]",
                    "激励视频加载失败 onFailed() [达到重试次数" + LoadAd.maxReloadNum + "],取消加载 nowRewardAdLoadNum: " + LoadAd.nowRewardAdLoadNum + "   isRewardAdLoading: " + LoadAd.isRewardAdLoading
                )
            }
            Log.d("TKGProxy[广告]", "激励视频加载失败  onFailed()[重试] code:$code   msg:$msg")
            Log.d(
                "TKGProxy[广告]",
                "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name
            )
            // The game gets onLoadFail on every code-56 failure, including ones that will still be
            // retried.
            UIThread.runOnUnityUiThread {
                TKGCallbackManager.getInstance().mRewardAdCallback?.onLoadFail(code, msg)
            }
        }
        // 57: the reward video failed to show
        if (code == 57) {
            Log.d(
                "TKGProxy[广告]",
                "激励视频展示失败 onFailed() pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name
            )
            UIThread.runOnUnityUiThread {
                Log.d("TKGProxy[广告]", "激励视频展示失败 onFailed() 显示激励视频失败提示")
                // The tip text is looked up by resource name on the UI thread, shown in a dialog,
                // and then onShowFail is sent.
                val string: String = ResourceHelper.getString(
                    U8SDK.getInstance().context,
                    "R.string.tkg_reward_load_fail"
                )
                TKGProxy.dialogTips(string, "")
                Log.d("TKGProxy[广告]", "激励视频展示失败 onFailed() 回调onShowFail()")
                TKGCallbackManager.getInstance().mRewardAdCallback?.onShowFail(code, msg)
            }
        }
    }

    override fun onSkip() {
        Log.d(
            "LoadAdEx",
            "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name
        )
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.getInstance().mRewardAdCallback?.onSkip()
        }
    }

    override fun onShow() {
        // Resetting isReward, iitemName and icount to false, "" and -1 keeps a reward from an
        // earlier ad out of this ad's onClosed.
        LoadAd.isVieoAdShowing = true
        LoadAd.saveVideoAdShowTimes()
        LoadAd.isReward = false
        LoadAd.iitemName = ""
        LoadAd.icount = -1
        TKGAnalytics.showInsertAD()
        InterAdRules.upTotalShowADTimes()
        InterAdRules.upTotalShowInterAndRewarADTimes()
        TKGProxy.onEvent("rv_ad_show_game")
        Log.d(
            "TKGProxy[广告]",
            "激励视频 onShow(), pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name
        )
        // The game is paused before it receives onShow.
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.getInstance().mTKGProxyCallback?.pauseGame()
            TKGCallbackManager.getInstance().mRewardAdCallback?.onShow()
        }
        // The ad position is used once: it is cleared after logging, so a later show without a
        // position logs the plain event.
        if (TextUtils.isEmpty(LoadAdEx.mShowRewardAdPosition)) TKGProxy.onEvent("rv_ad_show") else {
            TKGProxy.onEvent(
                "rv_ad_show",
                mapOf("ad_position" to LoadAdEx.mShowRewardAdPosition)
            )
            LoadAdEx.mShowRewardAdPosition = ""
        }
    }

    /**
     * The reward is only recorded here; the game is told about it in onClosed.
     */
    override fun onReward(itemName: String, count: Int) {
        LoadAd.isReward = true
        LoadAd.iitemName = itemName
        LoadAd.icount = count
    }

    override fun onClicked() {
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.getInstance().mRewardAdCallback?.onClicked()
        }
    }

    override fun onClosed() {
        LoadAd.isVieoAdShowing = false
        InterAdRules.lastPlayTime = System.currentTimeMillis()
        Log.d(
            "LoadAdEx",
            "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name
        )
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.getInstance().mTKGProxyCallback?.resumeGame()

            TKGCallbackManager.getInstance().mRewardAdCallback?.onClosed()

            // A granted reward is sent at once with isReward true. Otherwise the result is sent
            // 300 ms later on the main thread, using whatever the fields hold at that moment,
            // which are the onShow defaults unless onReward has run since. A new reward ad load
            // then starts.
            if (LoadAd.isReward) {
                TKGCallbackManager.getInstance().mRewardAdCallback?.onReward(
                    LoadAd.iitemName,
                    LoadAd.icount,
                    LoadAd.isReward
                )
            } else {
                U8SDK.getInstance().runOnMainThreadDelayed({
                    TKGCallbackManager.getInstance().mRewardAdCallback?.onReward(
                        LoadAd.iitemName,
                        LoadAd.icount,
                        LoadAd.isReward
                    )
                    TKGProxy.loadRewardAD()
                }, 300L)
            }
        }
    }
}
