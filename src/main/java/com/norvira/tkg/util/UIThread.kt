/*
 * Moves Runnables onto the main thread and ignores null actions. Plain and delayed posts go
 * through U8SDK. The Unity variant prefers the activity registered as "U8UnityContext" and falls
 * back to the SDK.
 */
package com.norvira.tkg.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.u8.sdk.U8ActivityStackManager
import com.u8.sdk.U8SDK

object UIThread {
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Compares the calling thread's looper with the main looper; a thread with no looper gives
     * false.
     */
    val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()

    fun runOnUiThread(action: Runnable?) {
        if (action == null) return
        U8SDK.getInstance().runOnMainThread(action)
    }

    fun runOnUiThreadDelayed(action: Runnable?, delayMillis: Long) {
        if (action == null) return
        U8SDK.getInstance().runOnMainThreadDelayed(action, delayMillis)
    }
    fun runOnUnityUiThread(action: Runnable?) {
        if (action == null) return
        Log.d("LoadAdEx", "runOnUnityUiThread ThreadName: " + Thread.currentThread().name)
        val activity: Activity? =
            U8ActivityStackManager.getAppManager().findActivity("U8UnityContext")
        if (activity != null) {
            // Activity.runOnUiThread runs the action at once when already on the UI thread,
            // otherwise it posts it.
            activity.runOnUiThread(action)
        } else {
            try {
                U8SDK.getInstance().runOnMainThread(action)
            } catch (t: Exception) {
                t.printStackTrace()
                Log.e("", "runOnUnityUiThread ERROR: " + t.message)
                // If posting through the SDK throws, the action runs on the calling thread, which
                // may not be the main thread.
                action.run()
            }
        }
    }
}
