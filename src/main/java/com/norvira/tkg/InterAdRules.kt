/*
 * Loads interstitial ad rules and the auto-interstitial rule from remote config, falling back to
 * embedded JSON defaults, and keeps ad counters that persist in MMKV. getRemoteData restores the
 * counters from MMKV. Each up function increments the in-memory value and writes it back, so
 * getRemoteData must run first or a stored total is overwritten by a count starting from zero.
 */
package com.norvira.tkg

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.plugin.U8RemoteConfig

object InterAdRules{
    var lastPlayTime:Long = 0L
    /**
     * These mirror the MMKV keys of the same name and are filled by getRemoteData.
     */
    var totalShowInterADTimes=0
    var totalShowADTimes=0
    var totalTimes=0
    var thisTotalTimes=0

    var overTimes=0
    private const val defaultInterAdRuleJson =
        "[" +
                "{" +
                "\"type\":0," +
                "\"overLevel\":0," +
                "\"interval\":30," +
                "\"skipLevel\":1" +
                "}," +
                "{" +
                "\"type\":1," +
                "\"overLevel\":0," +
                "\"interval\":30," +
                "\"skipLevel\":1" +
                "}" +
                "]"

    /**
     * By default auto interstitials stay closed, with interval and skipLevel at Int.MAX_VALUE.
     */
    private const val defaultAutoInterAdRuleJson = "{\"open\":false,\"interval\":${Int.MAX_VALUE},\"skipLevel\":${Int.MAX_VALUE}}"


    var mAutoInterAdRule = AutoInterAdRule()

    var isFirstOpenOverTimes=true


var mInterRuleList: ArrayList<InterAdRuleItem> = ArrayList()
fun getRemoteData(){
    Log.d("getRemoteData()")

    totalTimes=MMKV.defaultMMKV().getInt("totalTimes",0)
    totalShowADTimes=MMKV.defaultMMKV().getInt("totalShowADTimes",0)

    totalShowInterADTimes=MMKV.defaultMMKV().getInt("totalShowInterADTimes",0)


    val listType = object : TypeToken<ArrayList<InterAdRuleItem>>() {}.type


    val defaultInterRuleListJsonString = U8RemoteConfig.getInstance().getString(KEY_INTER_AD_RULES, defaultInterAdRuleJson)

    mInterRuleList = Gson().fromJson(defaultInterRuleListJsonString, listType)


    val defaultAutoInterAdRuleJsonString = U8RemoteConfig.getInstance().getString(KEY_AUTO_INTER_AD_RULES, defaultAutoInterAdRuleJson)

    mAutoInterAdRule = Gson().fromJson(defaultAutoInterAdRuleJsonString, AutoInterAdRule::class.java)
    // Negative remote values are replaced by Int.MAX_VALUE, the same bound the default uses; for
    // example, an interval of -5 becomes 2147483647.
    if (mAutoInterAdRule.interval < 0) {
        mAutoInterAdRule.interval = Int.MAX_VALUE.toLong()
    }
    if (mAutoInterAdRule.skipLevel < 0) {
        mAutoInterAdRule.skipLevel = Int.MAX_VALUE
    }
    Log.d("mAutoInterAdRule:$mAutoInterAdRule")
}

    fun upTotalShowADTimes() {
        totalShowADTimes++
        MMKV.defaultMMKV().putInt("totalShowADTimes", totalShowADTimes)
    }

    fun upTotalShowInterADTimes() {
        totalShowInterADTimes++
        MMKV.defaultMMKV().putInt("totalShowInterADTimes", totalShowInterADTimes)
    }

    /**
     * 数量达到指定值时，打点
     */
    fun upTotalShowInterAndRewarADTimes() {
        // Unlike the other counters, this one is read from MMKV on every call, so it needs no
        // prior load.
        var totalShowInterAndRewarADTimes =
            MMKV.defaultMMKV().getInt("TotalShowInterAndRewarADTimes", 0)
        totalShowInterAndRewarADTimes++
        if (U8SDK.getInstance().isNewLocalUser() && totalShowInterAndRewarADTimes == U8RemoteConfig.getInstance().getInt("NewUserAdsCount", 15)) {
            TKGProxy.onEvent("new_user_ads_count")
        }
        MMKV.defaultMMKV()
            .putInt("TotalShowInterAndRewarADTimes", totalShowInterAndRewarADTimes)
    }

fun upTotalTimes() {
    totalTimes++

    MMKV.defaultMMKV().putInt("totalTimes", totalTimes)

}}
