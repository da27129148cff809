package com.norvira.tkg.reportdata

import com.google.gson.annotations.SerializedName

/**
 * 广告数据上报的内容
 */
class ReportData(
    @SerializedName("channel") val channel: String,
    @SerializedName("app_id") val appId: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("app_version_code") val appVersionCode: String,
    @SerializedName("phone_model") val phoneModel: String,
    @SerializedName("phone_brand") val phoneBrand: String,
    @SerializedName("screen") val screen: String,
    @SerializedName("network") val network: String,
    @SerializedName("language") val language: String,
    @SerializedName("time_zone") val timeZone: String,
    @SerializedName("user_agent") val userAgent: String,
    @SerializedName("gaid") val gaid: String,
    @SerializedName("idfa") val idfa: String,
    @SerializedName("idfv") val idfv: String,
    @SerializedName("oaid") val oaid: String,
    @SerializedName("imei") val imei: String,
    @SerializedName("package_name") val packageName: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("sdk_callback_data") val sdkCallbackData: SDKCallbackDataDTO,
    @SerializedName("tenjin_data") val tenjinData: TenjinDataDTO,
    @SerializedName("android_id") val androidId: String,
    @SerializedName("attribution") val attribution: String,
    @SerializedName("user_source") val userSource: String
) {
    companion object {
        /**
         * 热云回调的用户来源
         */
        var mUserSource = ""
    }
}
