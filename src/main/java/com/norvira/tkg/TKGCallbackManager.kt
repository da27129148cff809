/*
 * A process-wide holder for the optional proxy, video, interstitial, banner and reward ad
 * callbacks, each of which stays null until assigned.
 */
package com.norvira.tkg

import com.norvira.tkg.idal.ITKGAdCallback
import com.norvira.tkg.idal.ITKGProxyCallback
import com.norvira.tkg.idal.ITKGRewardADCallback

class TKGCallbackManager {
    companion object {
        /**
         * Renames the property getter so it does not clash on the JVM with the explicit
         * getInstance() function.
         */
        @get:JvmName("instanceLazy")
        val instance: TKGCallbackManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TKGCallbackManager()
        }

        fun getInstance() = instance
    }

    var mTKGProxyCallback: ITKGProxyCallback? = null
    var mVideAdCallback: ITKGAdCallback? = null
    var mInterstitalAdCallback: ITKGAdCallback? = null
    var mBannerAdCallback: ITKGAdCallback? = null
    var mRewardAdCallback: ITKGRewardADCallback? = null
}
