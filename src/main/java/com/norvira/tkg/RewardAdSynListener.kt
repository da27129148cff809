/*
 * Connects the rewarded ad SDK's callbacks to a suspended load call and to the game's reward
 * callback. onLoaded resumes the held continuation with true, onFailed with code 56 resumes it
 * with false, and the other callbacks leave it alone. The reward result passes through shared
 * LoadAdEx fields: onShow resets isReward, iitemName and icount, onReward fills them, and onClosed
 * reads them on the Unity UI thread. The report is only right if the SDK calls show, then reward,
 * then close. Game-facing calls all go through UIThread.runOnUnityUiThread.
 */
package com.norvira.tkg

import android.text.TextUtils
import com.game.x6.sdk.bx.IRewardedAdListener
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.util.UIThread
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.utils.ResourceHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RewardAdSynListener internal constructor(private val continuation: Continuation<Boolean>) : IRewardedAdListener {

    override fun onShow() {
        // Resets the reward fields to no reward (empty name, count -1), so a close with no
        // onReward reports isReward false instead of data left over from the previous ad.
        LoadAdEx.isReward = false
        LoadAdEx.iitemName = ""
        LoadAdEx.icount = -1
        TKGAnalytics.showInsertAD()
        InterAdRules.upTotalShowADTimes()
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        // Pauses the game before telling the reward callback the ad is showing; onClosed resumes
        // it.
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.instance.mTKGProxyCallback?.pauseGame()
            TKGCallbackManager.instance.mRewardAdCallback?.onShow()
        }

        // As with interstitials, the position is sent once with rv_ad_show and then cleared.
        if (TextUtils.isEmpty(LoadAdEx.mShowRewardAdPosition)) {
            TKGProxy.onEvent("rv_ad_show")
        } else {
            TKGProxy.onEvent("rv_ad_show", mapOf("ad_position" to LoadAdEx.mShowRewardAdPosition))
            LoadAdEx.mShowRewardAdPosition = ""
        }
    }

    override fun onClicked() {
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.instance.mRewardAdCallback?.onClicked()
        }
    }

    override fun onReward(itemName: String, count: Int) {
        // Only records the grant; nothing reaches the game until onClosed reads these fields.
        LoadAdEx.isReward = true
        LoadAdEx.iitemName = itemName
        LoadAdEx.icount = count
    }

    override fun onClosed() {
        InterAdRules.lastPlayTime = System.currentTimeMillis()
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        // Resumes the game and reports the close before any reward result, all in this one
        // UI-thread task.
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.instance.mTKGProxyCallback?.resumeGame()
            TKGCallbackManager.instance.mRewardAdCallback?.onClosed()
            // A granted reward is reported at once, and no reload starts here. The delayed branch
            // reads the fields only when it runs, so an onReward that arrives within the 300 ms
            // still shows as granted.
            if (LoadAdEx.isReward) {
                TKGCallbackManager.instance.mRewardAdCallback?.onReward(LoadAdEx.iitemName, LoadAdEx.icount, LoadAdEx.isReward)
            } else {
                // No reward yet: report the current state after a short delay, then reload the reward ad
                U8SDK.getInstance().runOnMainThreadDelayed({
                    TKGCallbackManager.instance.mRewardAdCallback?.onReward(LoadAdEx.iitemName, LoadAdEx.icount, LoadAdEx.isReward)
                    TKGProxy.loadRewardAD()
                }, 300)
            }
        }
    }

    override fun onSkip() {
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.instance.mRewardAdCallback?.onSkip()
        }
    }


    override fun onFailed(code: Int, msg: String?) {
        // Code 56 ends the waiting load with false and reports a load failure to the game.
        if (code == 56) {
            continuation.resume(false)
            Log.d("LoadAdEx", "\u6fc0\u52b1\u89c6\u9891\u52a0\u8f7d\u5931\u8d25[\u91cd\u8bd5] code:" + code + "   msg:" + msg)
            Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
            UIThread.runOnUnityUiThread {
                TKGCallbackManager.instance.mRewardAdCallback?.onLoadFail(code, msg)
            }
        }

        // Code 57 shows a tips dialog and reports a show failure; the continuation is not resumed.
        if (code == 57) {
            Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
            UIThread.runOnUnityUiThread {
                // The dialog text is looked up by resource name through ResourceHelper, and the
                // second argument is passed empty.
                TKGProxy.dialogTips(
                    ResourceHelper.getString(
                        U8SDK.getInstance().context,
                        "R.string.tkg_reward_load_fail"
                    ), ""
                )
                TKGCallbackManager.instance.mRewardAdCallback?.onShowFail(code, msg)
            }
        }
    }

    override fun onLoaded() {
        // The loader is resumed with true and then isLoadingRewardAD is cleared; the failure paths
        // here leave that flag as it is.
        continuation.resume(true)
        LoadAdEx.isLoadingRewardAD = false
        Log.d("LoadAdEx", "\u6fc0\u52b1\u89c6\u9891\u52a0\u8f7d\u6210\u529f")
        Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        UIThread.runOnUnityUiThread {
            TKGCallbackManager.instance.mRewardAdCallback?.onLoaded()
        }
    }

}
