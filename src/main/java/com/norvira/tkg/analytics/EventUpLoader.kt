/*
 * Decides when to send several one-time analytics events for a user the U8 SDK marks as new on
 * this device. The checks cover the ECPM of any ad, of interstitials and of rewarded videos, the
 * combined interstitial and rewarded show count, cumulative ad revenue, and the highest ECPM
 * together with today's play time. Each check reads its threshold from U8RemoteConfig, with a
 * built-in default, and sends through TKGAnalytics.onEvent. It then marks the event in
 * OnceEventRecorder so later checks skip it. A failed check only logs the current values, and the
 * highest ECPM is kept in MMKV across restarts.
 */
package com.norvira.tkg.analytics

import com.game.x6.sdk.bx.ECPMData
import com.tencent.mmkv.MMKV
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.plugin.U8RemoteConfig

/**
 * 上报入口
 */
object EventUpLoader {

    /**
     * Highest ECPM passed to saveMaxEcpm, starting at 0.0 when MMKV holds nothing.
     */
    var maxEcpm = 0.0

    fun ecpmAndTime() {
        // Reloads from MMKV on each call, keeping the in-memory value as the default when the key
        // is absent.
        maxEcpm = MMKV.defaultMMKV().decodeDouble("maxEcpm", maxEcpm)
        // Users not marked as new return here, before any logging.
        if (!U8SDK.getInstance().isNewLocalUser) {
            return
        }
        //用户广告ECPM达到X1且当日游戏时长在Y1及以上上报
        if (!OnceEventRecorder.isUpload("new_user_time_ecpm") && maxEcpm >= U8RemoteConfig.getInstance()
                .getDouble("NewUserTimeEcpm", 3.0) && TKGAnalytics.todayPlayTime >= U8RemoteConfig.getInstance()
                .getDouble("NewUserTime", 600.0)
        ) {
            // Both conditions must hold: with the defaults, maxEcpm 3.5 and 700 seconds of play
            // report, while maxEcpm 3.5 and 500 seconds only log.
            Log.d("[满足条件]上报事件: new_user_time_ecpm")
            TKGAnalytics.onEvent("new_user_time_ecpm")
            OnceEventRecorder.saveEntentUpload("new_user_time_ecpm")
        } else {
            Log.d(
                """
            [未满足条件]上报事件(用户任意类型广告ecpm达到X且用户时长达到Y则上报。时长是当日多次登陆累计时间): 
            
            事件ID:new_user_time_ecpm
            是否上报过: ${OnceEventRecorder.isUpload("new_user_time_ecpm")}
            是否首日: ${U8SDK.getInstance().isNewLocalUser}
            maxEcpm: $maxEcpm
            X值: ${U8RemoteConfig.getInstance().getDouble("NewUserTimeEcpm", 3.0)}
            当天游戏时长: ${TKGAnalytics.todayPlayTime}
            Y值: ${U8RemoteConfig.getInstance().getDouble("NewUserTime", 600.0)}
            """.trimIndent()
            )
        }
    }


    /**
     * 任意类型广告ecpm检测
     */
    fun adEcpm(data: ECPMData?) {
        // Null data means there is nothing to check, so the method returns without logging.
        val ecpm = data ?: return
        if (!U8SDK.getInstance().isNewLocalUser) {
            return
        }


        if (!OnceEventRecorder.isUpload("new_user_ads_ecpm") && U8SDK.getInstance().isNewLocalUser) {
            // With the default threshold of 3.0, an ECPM of 2.5 falls through to the log below,
            // while 3.0 or more reports and returns.
            if (ecpm.ecpm.toDouble() >= U8RemoteConfig.getInstance().getDouble("NewUserEcpm", 3.0)) {
                Log.d("[满足条件]上报事件: new_user_ads_ecpm")
                TKGAnalytics.onEvent("new_user_ads_ecpm")
                OnceEventRecorder.saveEntentUpload("new_user_ads_ecpm")
                return
            }
        }
        // Reached when the event was already sent or the ECPM is below the threshold; this log
        // alone is wrapped in Log.lineStart and Log.lineEnd.
        Log.d(
            Log.lineStart + """
            [未满足条件]上报事件(用户任意类型广告（包括游戏内及TW所有广告类型）ecpm达到X则上报): 
            事件ID:new_user_ads_ecpm
            是否上报过: ${OnceEventRecorder.isUpload("new_user_ads_ecpm")}
            是否首日: ${U8SDK.getInstance().isNewLocalUser}
            当前广告ECPM: ${data.ecpm}
            X值: ${U8RemoteConfig.getInstance().getDouble("NewUserEcpm", 3.0)}
            """.trimIndent() + Log.lineEnd
        )
    }


    /**
     * 插屏ecpm
     */
    fun interEcpm(data: ECPMData?) {
        val ecpm = data ?: return
        if (!U8SDK.getInstance().isNewLocalUser) {
            return
        }

        if (!OnceEventRecorder.isUpload("new_user_iv_ecpm") && U8SDK.getInstance().isNewLocalUser) {
            // Same flow as adEcpm, but with the NewUserIvEcpm key.
            if (ecpm.ecpm.toDouble() >= U8RemoteConfig.getInstance().getDouble("NewUserIvEcpm", 3.0)) {
                Log.d("[满足条件]上报事件: new_user_iv_ecpm")
                TKGAnalytics.onEvent("new_user_iv_ecpm")
                OnceEventRecorder.saveEntentUpload("new_user_iv_ecpm")
                return
            }
        }
        Log.d(
            """
            [未满足条件]上报事件(当插屏ecpm达到X则上报，包括TW插屏): 
            
            事件ID:new_user_iv_ecpm
            是否上报过: ${OnceEventRecorder.isUpload("new_user_iv_ecpm")}
            是否首日: ${U8SDK.getInstance().isNewLocalUser}
            当前广告ECPM: ${data.ecpm}
            X值: ${U8RemoteConfig.getInstance().getDouble("NewUserIvEcpm", 3.0)}
            """.trimIndent()
        )
    }

    /**
     * 激励视频ecpm
     */
    fun rewardEcpm(data: ECPMData?) {
        val ecpm = data ?: return
        if (!U8SDK.getInstance().isNewLocalUser) {
            return
        }

        if (!OnceEventRecorder.isUpload("new_user_rv_ecpm") && U8SDK.getInstance().isNewLocalUser) {
            // The default here is 4.0, so an ECPM of 3.5 reports only if the remote config lowers
            // the threshold.
            if (ecpm.ecpm?.toDouble()!! >= U8RemoteConfig.getInstance().getDouble("NewUserRvEcpm", 4.0)) {
                Log.d("[满足条件]上报事件: new_user_rv_ecpm")
                TKGAnalytics.onEvent("new_user_rv_ecpm")
                OnceEventRecorder.saveEntentUpload("new_user_rv_ecpm")
                return
            }
        }
        Log.d(
            """
            [未满足条件]上报事件(当激励视频ecpm达到X则上报): 
            
            事件ID:new_user_rv_ecpm
            是否上报过: ${OnceEventRecorder.isUpload("new_user_rv_ecpm")}
            是否首日: ${U8SDK.getInstance().isNewLocalUser}
            当前广告ECPM: ${data.ecpm}
            X值: ${U8RemoteConfig.getInstance().getDouble("NewUserRvEcpm", 4.0)}
            """.trimIndent()
        )
    }

    /**
     * 插屏+激励展示总数据
     */
    fun interRewardShow() {
        if (!U8SDK.getInstance().isNewLocalUser) {
            return
        }

        // With the default of 18, a combined show count of 18 or more reports.
        if (!OnceEventRecorder.isUpload("new_user_pv_count") && TKGAnalytics.showIvRvTimes >= U8RemoteConfig.getInstance()
                .getInt("NewUserPvCount", 18)
        ) {
            Log.d("[满足条件]上报事件: new_user_pv_count")
            TKGAnalytics.onEvent("new_user_pv_count")
            OnceEventRecorder.saveEntentUpload("new_user_pv_count")
        } else {
            Log.d(
                """
            [未满足条件]上报事件(插屏+激励视频（包括TW），成功展示X次则上报。): 
            
            事件ID:new_user_pv_count
            是否上报过: ${OnceEventRecorder.isUpload("new_user_pv_count")}
            是否首日: ${U8SDK.getInstance().isNewLocalUser}
            广告总展示次数: ${TKGAnalytics.showIvRvTimes}
            X值: ${U8RemoteConfig.getInstance().getInt("NewUserPvCount", 18)}
            """.trimIndent()
            )
        }

    }

    /**
     * 保存历史最大ecpm  每次调用判断一次时长
     */
    fun saveMaxEcpm(value: Double) {
        // Only a strictly higher value is stored, so an equal value causes no MMKV write.
        if (value > maxEcpm) {
            maxEcpm = value
            MMKV.defaultMMKV().encode("maxEcpm", maxEcpm)
        }
        // The time check runs on every call, even without a new maximum, so it is re-evaluated as
        // play time grows.
        ecpmAndTime()
    }

    /**
     * 总收益上报
     */
    fun userToytalArpu() {

        if (!U8SDK.getInstance().isNewLocalUser) {
            return
        }
        //用户广告收益达到X上报

        if (!OnceEventRecorder.isUpload("new_user_ads_arpu") && TKGAnalytics.totalAdRevenue >= U8RemoteConfig.getInstance()
                .getDouble("NewUserAdsArpu", 3.0)
        ) {
            // Fires once totalAdRevenue reaches NewUserAdsArpu, which defaults to 3.0.
            Log.d("[满足条件]上报事件: new_user_ads_arpu")
            TKGAnalytics.onEvent("new_user_ads_arpu")
            OnceEventRecorder.saveEntentUpload("new_user_ads_arpu")
        } else {
            Log.d(
                """
            [未满足条件]上报事件(用户收益累计达到X则上报): 
            
            事件ID:new_user_ads_arpu
            是否上报过: ${OnceEventRecorder.isUpload("new_user_ads_arpu")}
            是否首日: ${U8SDK.getInstance().isNewLocalUser}
            当前累计Revenue: ${TKGAnalytics.totalAdRevenue}
            X值: ${U8RemoteConfig.getInstance().getDouble("NewUserAdsArpu", 3.0)}
            """.trimIndent()
            )
        }

    }


}
