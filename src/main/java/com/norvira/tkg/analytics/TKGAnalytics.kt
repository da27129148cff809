/*
 * Sends game analytics events to plugin actions looked up through U8Action, and decides when the
 * main analytics plugins may start. Until init() succeeds, events still go to the Umeng action but
 * are also queued as JSON lists in MMKV, then replayed once init runs. Start is tried from
 * setInitOnTime at trigger points, gated by remote config thresholds, a random sampling ratio and
 * a persisted first-init flag. It also persists ad revenue, ad show counts, a pass level counter
 * and a per-day play time counter driven by a 5-second Timer. initAnalytics must run first, or
 * every `?.` call on the action fields skips silently.
 */
package com.norvira.tkg.analytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.norvira.tkg.TKGProxyJava
import com.norvira.tkg.reyuncallback.TrackingIOCallbackData
import com.u8.sdk.IAction
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.plugin.U8Action
import com.u8.sdk.plugin.U8RemoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.Timer
import java.util.TimerTask

object TKGAnalytics {

    /**
     * Set only in init() and never reset. Once true, events go straight to Tenjin, TrackingIO and
     * GA instead of being queued.
     */
    var mIsSDKInit                  = false
    var showIvRvTimes               = 0
    var timer: Timer?               = null
    var timerTask: TimerTask?       = null
    var todayPlayTime               = 0
    var playTimeDate                = ""
    var mIsTimeToInit               = false
    var mTrackingIOAction: IAction? = null
    var mTenjinAction: IAction?     = null
    var mUmengAction: IAction?      = null
    var mGAAction: IAction?         = null
    /**
     * Trigger codes passed to setInitOnTime and compared with the remote ANALYTICS_INIT_TIME
     * value, whose default 1 matches TIME_AFTER_REALNAME.
     */
    var TIME_OPEN_GAME              = 0
    var TIME_AFTER_REALNAME         = 1
    var TIME_ONCE_SHOWED_INSERTAD_REWARDAD  = 3
    var TIME_REVENUE_SUCC           = 5

    /**
     * 随机数和远控判断是否应该初始化
     *
     * @return
     */
    private fun canInit():Boolean{
        // nextInt(100) yields 0..99, so ratio 100 always passes and 0 never does. Each call rolls
        // again, so a failed roll can pass at a later trigger. mIsTimeToInit must already be set
        // by setInitOnTime.
        return Random().nextInt(100) < U8RemoteConfig.getInstance().getInt("ANALYTICS_RATIO",100) && mIsTimeToInit
    }

    /**
     * 判断是否已经初始化第一步了
     *
     * @return
     */
    private val initedFirst: Boolean
        /**
         * Once true, later launches start at TIME_OPEN_GAME without waiting for the remote trigger
         * point, though the random ratio still applies.
         */
        private get() = MMKV.defaultMMKV().getBoolean("ANALYTICS_INITED_FIRST", false)

    /**
     * 获取今日的日期字符串
     *
     * @return
     */
    private val todayDateStr: String
        private get() {
            // Eight-digit year-month-day string in the default time zone, used as the prefix of
            // the per-day play time key.
            val format = SimpleDateFormat("yyyyMMdd")
            return format.format(Date())
        }

    /**
     * 统计插件未初始化时临时缓存事件,初始化后上报
     *
     * @param eventId
     * @param obj
     */
    private fun saveEvent(eventId: String?, obj: Any?) {
        Log.d("统计插件未初始化,临时保存事件[$eventId],初始化后上报")
        var event: GameEvent
        var eventMap: Map<String, String>? = null
        // A String becomes a key-value event, and null or a Map becomes a map event. Any other
        // type keeps only the event id.
        if (obj is String) {
            event = GameEvent(eventId, obj)
        } else if (obj == null || obj is Map<*, *>) {
            eventMap = obj as Map<String, String>?
            event = GameEvent(eventId, eventMap)
        } else {
            event = GameEvent(eventId)
        }
        val typeToken = object : TypeToken<ArrayList<GameEvent?>?>() {

        }
        // The whole cached list is read, one event is appended, and the list is written back on
        // every call.
        var gameEvents =
            Gson().fromJson<ArrayList<GameEvent>>(MMKV.defaultMMKV().getString("GAME_EVENT", "[]"), typeToken.type)
        gameEvents.add(event)
        MMKV.defaultMMKV().putString("GAME_EVENT", Gson().toJson(gameEvents))
    }

    /**
     * 保存已经初始化第一步的标识
     */
    private fun saveInitedFirst() {
        MMKV.defaultMMKV().putBoolean("ANALYTICS_INITED_FIRST", true)
    }

    /**
     * 上报缓存的事件
     */
    private fun upGameEvent() {
        val typeToken = object : TypeToken<java.util.ArrayList<GameEvent?>?>() {

        }
        val gameEvents =
            Gson().fromJson<ArrayList<GameEvent>>(MMKV.defaultMMKV().getString("GAME_EVENT", "[]"), typeToken.type)
        for (gameEvent in gameEvents) {
            Log.d("上报缓存事件: " + gameEvent.eventId)
            if (gameEvent.isOnlyKey()) {
                onEvent(gameEvent.eventId)
            } else if (gameEvent.isKeyValue()){
                onEvent(gameEvent.eventId, gameEvent.eventValue)
            }else{
                onEvent(gameEvent.eventId, gameEvent.map)
            }
        }
        // The key is removed only after the loop finishes, so if a dispatch throws, the list stays
        // cached.
        MMKV.defaultMMKV().remove("GAME_EVENT")
    }

    /**
     * 总收益
     *
     * @return
     */
    val totalAdRevenue: kotlin.Double
        get() =  MMKV.defaultMMKV().decodeDouble("AD_REVENUE", 0.0)

    /**
     * 初始化统计插件
     */
    fun init() {
        // mIsSDKInit is set before the replays run, so replayed events reach the actions instead
        // of being queued again. Results are posted with codes 90002 and 90001.
        if (canInit() && !mIsSDKInit) {
            saveInitedFirst()
            mIsSDKInit = true
            Log.d("发消息通知TenjinAction,初始化tenjin...code: 90002")
            U8SDK.getInstance().onResult(90002,"初始化Tenjin")
            Log.d("发消息通知TrackingIOAction,初始化热云... code: 90001")
            U8SDK.getInstance().onResult(90001,"初始化热云")
            TrackingIOCallbackData.setTrackingIOCallbackData()
            upGameEvent()
            upAdEvent()
        }
    }

    /**
     * Restores the persisted show count and resolves actions by name. An action that is not found
     * leaves its field null.
     */
    fun initAnalytics(){
        showIvRvTimes = MMKV.defaultMMKV().getInt("showIvRvTimes", 0)
        mTrackingIOAction = U8Action.getInstance().getAction("TrackingIOAction")
        mTenjinAction = U8Action.getInstance().getAction("TenjinAction")
        mUmengAction = U8Action.getInstance().getAction("UMAnalytics")
        mGAAction = U8Action.getInstance().getAction("GameAnalyticsAction")
    }

    /**
     * 自埋点上报事件,仅关键字
     *
     * @param eventId
     */
    fun onEvent(eventId: String?) {
        mUmengAction?.onEvent(eventId)
        if (mIsSDKInit) {
            mTenjinAction?.onEvent(eventId)
            mTrackingIOAction?.onEvent(eventId)
            mGAAction?.onEvent(eventId)
        } else {
            saveEvent(eventId, null)
        }
    }

    fun onEvent(eventId: String?, value: String?) {
        mUmengAction?.onEvent(eventId, value)
        if (mIsSDKInit) {
            mTenjinAction?.onEvent(eventId, value)
            mTrackingIOAction?.onEvent(eventId, value)
            mGAAction?.onEvent(eventId,value)
        } else {
            saveEvent(eventId, value)
        }
    }

    /**
     * Two-pair shortcut. If key1 equals key2, mapOf keeps value2.
     */
    fun onEvent(eventId: String, key1: String, value1: String, key2: String, value2: String) {
        val map = mapOf(key1 to value1, key2 to value2)
        onEvent(eventId, map)
    }

    /**
     * 自埋点上报事件,多字段
     *
     * @param eventId
     * @param map
     */
    fun onEvent(eventId: String?, params: Map<out String?, String?>?) {
        // The cast only reinterprets generic types, so null keys or values pass through unchanged.
        @Suppress("UNCHECKED_CAST")
        val map = params as Map<String, String>?
        mUmengAction?.onEvent(eventId, map)
        if (mIsSDKInit) {
            mTenjinAction?.onEvent(eventId, map)
            mTrackingIOAction?.onEvent(eventId, map)
            mGAAction?.onEvent(eventId,map)
        } else {
            saveEvent(eventId, map)
        }
    }

    /**
     * 保存广告打点事件
     *
     * @param adPlatform
     * @param adId
     * @param fill
     */
    fun saveAdEnent(adPlatform: String, adId: String?, fill: String) {
        val tkgAdEvent = TrackingADEvent(adPlatform, adId, fill)
        val typeToken = object : TypeToken<ArrayList<TrackingADEvent?>?>() {

        }
        var adEvents =
            Gson().fromJson<ArrayList<TrackingADEvent>>(
                MMKV.defaultMMKV().getString("TrackingADEvent", "[]"),
                typeToken.type
            )
        // Unlike saveEvent, this guards against Gson returning null, for example when the stored
        // text is "null".
        if (adEvents == null) {
            adEvents = ArrayList()
        }
        adEvents.add(tkgAdEvent)
        MMKV.defaultMMKV().putString("TrackingADEvent", Gson().toJson(adEvents))
    }

    /**
     * 保存广告收益
     */
    fun saveAdRevenue(value: Double) {
        // Running total, for example 0.12 stored plus 0.03 gives 0.15. The new total is then
        // offered to the TIME_REVENUE_SUCC trigger.
        val originalRevenue: Double =  MMKV.defaultMMKV().decodeDouble("AD_REVENUE", 0.0)
        val totalRevenue = originalRevenue + value
        MMKV.defaultMMKV().encode("AD_REVENUE", totalRevenue)
        Log.d("原累积收益:$originalRevenue 新增广告收益:$value 总累积收益:$totalRevenue")
        EventUpLoader.userToytalArpu()
        setInitOnTime(TIME_REVENUE_SUCC)
    }

    /**
     * 计数插屏或者激励广告展示次数
     *
     */
    fun saveIvRvTimes() {
        // Counter starts from the value loaded in initAnalytics and is persisted after the
        // uploaders run.
        showIvRvTimes++
        EventUpLoader.interRewardShow()
        EventUpLoader.ecpmAndTime()
        MMKV.defaultMMKV().putInt("showIvRvTimes", showIvRvTimes)
    }

    fun setAdShow(adPlatform: String, adId: String?, fill: String) {
        if (mIsSDKInit) {
            // Sent as one comma-joined string; a null adId appears as the text "null".
            mTrackingIOAction?.customEvent(adPlatform + "," + adId + "," + fill, null)
        } else {
            saveAdEnent(adPlatform, adId, fill)
        }
    }

    /**
     * 到达指定时机时尝试初始化插件
     */
    public fun setInitOnTime(time: Int) {
        // Example: with ANALYTICS_INIT_TIME 5 and ANALYTICS_INIT_REVENUE 0.5, a total of 0.3 sets
        // mIsTimeToInit false and init() does nothing, while a later total of 0.6 sets it true. If
        // the remote value is 0 and no first init has happened, game open falls to the else branch
        // and tries to init.
        val initTime = U8RemoteConfig.getInstance().getInt("ANALYTICS_INIT_TIME", 1)
        if (time == TIME_OPEN_GAME && initedFirst) {
            Log.d("已初始化过: 进入游戏自动初始化")
            mIsTimeToInit = true
            init()
        } else if (time == initTime) {
            Log.d("流程初始化点位 :$time,设置点位($initTime)")
            val needA = U8RemoteConfig.getInstance().getDouble("ANALYTICS_INIT_REVENUE", 0.0)
            if (time == TIME_REVENUE_SUCC && totalAdRevenue < needA) {
                mIsTimeToInit = false
                Log.d("初始化点位: 广告收益 :" + totalAdRevenue + ",收益不符合(" + needA + ")")
            } else {
                mIsTimeToInit = true
                Log.d("初始化点位: 广告收益 :" + totalAdRevenue + ",收益符合(" + needA + ")")
            }
            init()
        }
    }

    /**
     * 记录插屏广告展示次数,达到远控次数后尝试初始化
     */
    fun showInsertAD() {
        // Persisted count is never reset, so once it reaches the minimum, every later show calls
        // setInitOnTime. A minimum of 0 triggers on the first show, and repeat triggers return
        // early once mIsSDKInit is true.
        var originalTime = MMKV.defaultMMKV().getInt("SHOW_INSERT_AD_NUMBER", 0)
        originalTime++
        MMKV.defaultMMKV().putInt("SHOW_INSERT_AD_NUMBER", originalTime)
        val minTime = U8RemoteConfig.getInstance().getInt("ANALYTICS_SHOW_AD_NUMBER", 0)
        if (originalTime >= minTime) {
            setInitOnTime(TIME_ONCE_SHOWED_INSERTAD_REWARDAD)
        }
    }

    /**
     * 开启计时器统计游戏总时长
     */
    fun startTimeTask() {
        try {
            // Repeated calls return here while a timer exists. Any exception during setup is
            // swallowed.
            if (null != timer) return
            timer = Timer()
            timerTask = PlayTimerTask()
            playTimeDate = todayDateStr
            todayPlayTime =
                MMKV.defaultMMKV().getInt(playTimeDate + "_PLAY_TIME", 0)
            // First tick after 5000 ms, then every 5000 ms, and each tick adds 5 seconds.
            timer!!.schedule(timerTask, 5000, 5000)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * 结束计时器统计游戏总时长
     */
    fun stopTimeTask() {
        // Flushes the current count under the day it belongs to before the timer is cancelled.
        MMKV.defaultMMKV().putInt(playTimeDate + "_PLAY_TIME", todayPlayTime)
        timer?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * 上报缓存的广告展示事件
     */
    fun upAdEvent() {
        val typeToken = object : TypeToken<java.util.ArrayList<TrackingADEvent?>?>() {

        }
        val adEvents =
            Gson().fromJson<ArrayList<TrackingADEvent>>(MMKV.defaultMMKV().getString("TrackingADEvent", "[]"), typeToken.type)
        for (adEvent in adEvents) {
            Log.d("上报热云广告展示缓存事件: $adEvent")
            // Runs after mIsSDKInit is true, so setAdShow sends each event directly instead of
            // saving it again.
            setAdShow(adEvent.adPlatform, adEvent.adId, adEvent.fill)
        }
        MMKV.defaultMMKV().remove("TrackingADEvent")
    }

    fun upPassLevelEvent() {
        // Incremented and persisted on every call. The event fires only when the count equals
        // NewUserPassLevel (default 15) for a new local user, so it can match once.
        var currentLevel: Int =  MMKV.defaultMMKV().getInt("PASS_LEVEL", 0)
        currentLevel++
        MMKV.defaultMMKV().putInt("PASS_LEVEL", currentLevel)
        Log.d("upPassLevelEvent 当前通关:" + currentLevel + ",设置上报关数:" + U8RemoteConfig.getInstance().getInt("NewUserPassLevel", 15) + ",不上报")
        //关卡为设定关卡时上传关卡事件
        if (U8SDK.getInstance().isNewLocalUser() && currentLevel == U8RemoteConfig.getInstance().getInt("NewUserPassLevel", 15)) {
            Log.d("upPassLevelEvent 上报首日通过" + U8RemoteConfig.getInstance().getInt("NewUserPassLevel", 15) + "关事件")
            TKGProxyJava.getInstance().onEvent("new_user_pass_level")
        }
    }

    class PlayTimerTask : TimerTask() {
        /**
         * The work is posted to the main thread. When the date changes, the counter resets and
         * switches key, so the first tick of a new day stores 5.
         */
        override fun run() = U8SDK.getInstance().runOnMainThread {
            if (playTimeDate != todayDateStr) {
                playTimeDate = todayDateStr
                todayPlayTime = 0
            }
            todayPlayTime += 5
            EventUpLoader.ecpmAndTime()
            MMKV.defaultMMKV()
                .putInt(playTimeDate + "_PLAY_TIME", todayPlayTime)
        }
    }
}
