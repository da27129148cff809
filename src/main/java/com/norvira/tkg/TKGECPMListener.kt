/*
 * Passes per-impression eCPM data on to analytics. For TOPON or TOPON_TW data, it stores eCPM and
 * revenue, reports the record, and sends an ad-show event tagged with the platform mapped from
 * network_firm_id. Ad types 3 and 4 are then counted and uploaded as interstitial or reward eCPM.
 */
package com.norvira.tkg

import com.game.x6.sdk.bx.ECPMData
import com.game.x6.sdk.bx.IECPMListener
import com.norvira.tkg.analytics.EventUpLoader
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.reportdata.ReportDataJson
import java.util.Locale

class TKGECPMListener : IECPMListener {
    /**
     * Null or unlisted ids fall through to else and yield "other"; for example, 15 gives "csj".
     */
    fun getAdPlatform(networkFirmId: Int?): String {
        return when (networkFirmId) {
            1 -> "facebook"
            51 -> "klein"
            15 -> "csj"
            22 -> "bqt"
            17 -> "oneway"
            8 -> "ylh"
            28 -> "ks"
            29 -> "sigmob"
            6 -> "mintegral"
            13 -> "vungle"
            2 -> "admob"
            12 -> "unity"
            11 -> "is"
            else -> "other"
        }
    }

    override fun onECPMInfo(data: ECPMData?) {

        // Uppercasing makes the match case-insensitive, while null data or a null platform type
        // fails both checks and skips this block.
        if (data?.adPlatformType?.uppercase(Locale.getDefault()) == "TOPON" || data?.adPlatformType?.uppercase(Locale.getDefault()) == "TOPON_TW") {
            // This is kept apart from the next try so that an exception while saving eCPM does not
            // stop the revenue and ad-show reporting.
            try {
                data.ecpm?.let {
                    EventUpLoader.saveMaxEcpm(it.toDouble())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                data.publisher_revenue?.let {
                    TKGAnalytics.saveAdRevenue(it.toDouble())
                }

                ReportDataJson.reportTopon(data)
                TKGAnalytics.setAdShow(
                    getAdPlatform(data?.network_firm_id?.toInt()),
                    data?.adsource_id,
                    "1"
                ) // send the adShow event for TOPON
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if ((data != null && data.adType == 3) || (data != null && data.adType == 4)) {
            //Count the total number of interstitial video and reward video
            TKGAnalytics.saveIvRvTimes()
        }


        if (data != null && data.adType == 4) {
            //Report reward video ad data
            EventUpLoader.rewardEcpm(data)
        }
        if (data != null && data.adType == 3) {
            //Report interstitial video ad data
            EventUpLoader.interEcpm(data)
        }

        // This runs on every call, whatever the platform or adType, even when data is null.
        EventUpLoader.adEcpm(data)

    }
}
