package com.norvira.tkg

import com.norvira.tkg.idal.ITKGAdCallback
import com.norvira.tkg.idal.ITKGProxyCallback
import com.norvira.tkg.idal.ITKGRewardADCallback

class TKGCallbackManager {
    companion object {
        val instance: TKGCallbackManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TKGCallbackManager()
        }
    }

    var mTKGProxyCallback: ITKGProxyCallback? = null
    var mVideAdCallback: ITKGAdCallback? = null
    var mInterstitalAdCallback: ITKGAdCallback? = null
    var mBannerAdCallback: ITKGAdCallback? = null
    var mRewardAdCallback: ITKGRewardADCallback? = null
}
