/*
 * Bridges a video ad's SDK callbacks to a suspended coroutine and to Unity-side callbacks. A
 * successful load resumes the continuation with true, and failure code 56 resumes it with false.
 * Every forwarded event runs on the Unity UI thread through the nullable callbacks in
 * TKGCallbackManager, and a close also launches a reload.
 */
package com.norvira.tkg

import com.game.x6.sdk.bx.IAdListener
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.autoad.AutoInterAd
import com.norvira.tkg.util.UIThread
import com.u8.sdk.log.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A Continuation may be resumed only once, so an instance serves a single load; a second resume
 * throws IllegalStateException.
 */
class VideoAdSynListener(private val continuation: Continuation<Boolean>) : IAdListener {
    override fun onClicked() {
        Log.d("LoadAdEx","pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
        UIThread.runOnUnityUiThread(VideoOnClicked)
    }

    override fun onClosed() {
        // 关闭广告时刷新广告最后播放时间
        InterAdRules.lastPlayTime = System.currentTimeMillis()
        Log.d("LoadAdEx","pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
        UIThread.runOnUnityUiThread(VideoOnClosed)

        // This runs after the close is posted, so the next video is requested as soon as this one
        // is dismissed; ReloadVideoAd supplies the coroutine body.
        CoroutineScope(Dispatchers.Main).launch(block = ReloadVideoAd())
    }

    override fun onFailed(code: Int, msg: String?) {
        // Code 56 is handled as a load failure and code 57 as a show failure; other codes are
        // dropped without any callback.
        if (code == 56) {
            continuation.resume(false)
            Log.d("LoadAdEx","全屏视频加载失败[重试] code:${code}   msg:$msg")
            Log.d("LoadAdEx","pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
            UIThread.runOnUnityUiThread(object : Runnable {
                override fun run() {
                    TKGCallbackManager.instance.mVideAdCallback?.onLoadFail(code, msg)
                }
            })
        }
        if (code == 57){
            Log.d("LoadAdEx","pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
            UIThread.runOnUnityUiThread(object : Runnable {
                override fun run() {
                    TKGCallbackManager.instance.mVideAdCallback?.onShowFail(code, msg)
                }
            })
        }
    }

    override fun onLoaded() {
        continuation.resume(true)
        // Clears the shared loading flag once the load succeeds.
        LoadAdEx.isLoadingVideoAD = false
        Log.d("LoadAdEx","全屏视频加载成功")
        Log.d("LoadAdEx","pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
        UIThread.runOnUnityUiThread(object : Runnable {
            override fun run() {
                TKGCallbackManager.instance.mVideAdCallback?.onLoaded()
            }
        })
    }

    override fun onShow() {
        TKGAnalytics.showInsertAD()
        // Showing stops the AutoInterAd timer, and on the UI thread the game is paused before
        // onShow reaches the video callback.
        AutoInterAd.cancelTimer()
        Log.d("LoadAdEx","pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
        UIThread.runOnUnityUiThread(object : Runnable {
            override fun run() {
                TKGCallbackManager.instance.mTKGProxyCallback?.pauseGame()
                TKGCallbackManager.instance.mVideAdCallback?.onShow()
            }
        })
    }

    override fun onSkip() {
        Log.d("LoadAdEx","pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
        UIThread.runOnUnityUiThread(object : Runnable {
            override fun run() {
                TKGCallbackManager.instance.mVideAdCallback?.onSkip()
            }
        })
    }

}
