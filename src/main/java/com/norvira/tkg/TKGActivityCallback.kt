/*
 * Forwards the host activity's lifecycle from the U8 SDK to ad and analytics code, and only
 * onResume and onPause do any work. They toggle the shared TKGProxy.mMainActivityResume flag and
 * pass the event to the proxy callback held by TKGCallbackManager when one is set. They also start
 * or stop the TKGAnalytics timer task, so the timer runs only between a resume and the next pause.
 */
package com.norvira.tkg

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.tencent.mmkv.MMKV
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.fbcase.NormalPopLibUtil
import com.norvira.tkg.util.TKG
import com.u8.sdk.U8SDK
import com.u8.sdk.base.IActivityCallback

class TKGActivityCallback : IActivityCallback {
    override fun onStop() {
    }

    override fun onResume() {
        TKGProxy.mMainActivityResume = true
        TKGCallbackManager.instance.mTKGProxyCallback?.onResume()
        NormalPopLibUtil.onResume(U8SDK.getInstance().currentActivity())
        TKGAnalytics.startTimeTask()
        // While the default MMKV store holds test_mode as true, each resume starts the TKG
        // activity from the current activity.
        if (MMKV.defaultMMKV().getBoolean("test_mode", false)) {
            U8SDK.getInstance().currentActivity()
                .startActivity(Intent(U8SDK.getInstance().currentActivity(), TKG::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onNewIntent(intent: Intent?) {
    }

    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
    }

    override fun attachBaseContext(newBase: Context?) {
    }

    override fun onPause() {
        TKGProxy.mMainActivityResume = false
        TKGCallbackManager.instance.mTKGProxyCallback?.onPause()
        TKGAnalytics.stopTimeTask()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
    }

    override fun onBackPressed() {
    }

    override fun onDestroy() {
    }

    override fun onRestart() {
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

}
