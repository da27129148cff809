/*
 * Acts as the single entry point the game calls for ads, analytics, remote config, vibration,
 * dialogs and web pages, mostly delegating to the U8 SDK, U8BX and helper classes. init wires the
 * U8SDK and U8BX listeners, stores the game's init callback, starts analytics and then starts
 * login, ad SDK init and the pop configs. Show requests are posted to the Unity UI thread and pass
 * through PopBeforeADConfig, which either shows the real ad or completes the flow at once through
 * the callbacks. Outcomes reach the game through the callback slots held in TKGCallbackManager,
 * which the setter methods fill, so those setters should run before ads are shown.
 */
package com.norvira.tkg

import android.content.Intent
import android.net.Uri
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.adlisenter.BannerAdLisener
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.autoad.NormalInterstitialTask
import com.norvira.tkg.fbcase.NormalFBConfig
import com.norvira.tkg.fbcase.NormalPopLibUtil
import com.norvira.tkg.fbcase.PopAutoConfig
import com.norvira.tkg.fbcase.PopBeforeADConfig
import com.norvira.tkg.fbcase.PopUnlockConfig
import com.norvira.tkg.idal.ITKGAdCallback
import com.norvira.tkg.idal.ITKGProxyCallback
import com.norvira.tkg.idal.ITKGRewardADCallback
import com.norvira.tkg.util.DeviceUtil
import com.norvira.tkg.util.DialogUtils
import com.norvira.tkg.util.ToastUtil
import com.norvira.tkg.util.UIThread
import com.norvira.tkg.util.VibratorUtil
import com.u8.sdk.U8ActivityStackManager
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.plugin.U8RemoteConfig
import com.u8.sdk.plugin.U8User
import com.u8.sdk.utils.Reflector
import com.u8.sdk.utils.ResourceHelper

/**
 * As a Kotlin object there is one instance per process, so every var here is shared by all callers
 * and threads.
 */
object TKGProxy {
    private const val TAG: String = "TKGProxy";
    const val TAG_AD: String = "TKGProxy[广告]";

    /**
     * init sets this to true before doing any work, so a second call returns at once even if the
     * first one threw partway; this object only ever sets it to true.
     */
    var mInitState: Boolean = false;

    /**
     * 是否进入过主界面
     */
    var mMainActivityResume: Boolean = true;


    /**
     * Computed on each read, with no backing field, and returns the same fixed string every time.
     */
    val channel: String
        get() {
            return "XM006";
        }

    public var reTryInitAD: Int = 0; //重试次数
    public var reTryInitADMax: Int = 3; //最大重试次数

    /**
     * Builds one line per entry as "key --> value", for logging only; for example mapOf("a" to 1)
     * gives "a --> 1\n", an empty map gives "" and a null value is written as "null".
     */
    private fun printMap(map: Map<String, Any?>): String {
        val sb = StringBuilder()
        for ((key, value) in map) {
            sb.append(key).append(" --> ").append(value).append("\n")
        }
        return sb.toString()
    }

    /**
     * Order matters here: the callback is stored before onInitSuccess reads it back, and the U8SDK
     * and U8BX listeners are registered before U8BX init so their events have a receiver.
     */
    suspend fun init(initCallback: ITKGProxyCallback?) {
        if (mInitState) {
            Log.d(TAG, "init()-->mInitState :" + mInitState);
            return;
        }

        mInitState = true;

        Log.d(TAG, "init()-->" + initCallback);
        // The OAID lookup runs only when the MSA helper class exists, so builds without that
        // library skip the call.
        if (Reflector.hasClass("com.bun.miitmdid.core.MdidSdkHelper")) {
            DeviceUtil.getOaid();
        }
        // Stored in the shared manager and read back below; passing null simply means no init
        // success callback.
        TKGCallbackManager.getInstance().mTKGProxyCallback = initCallback
        U8SDK.getInstance().setActivityCallback(TKGActivityCallback());
        //启动计时任务
        TKGAnalytics.startTimeTask();
        U8SDK.getInstance().addApplicationListener(TKGApplicationListener())
        U8SDK.getInstance().setSDKListener(TKGU8SDKListener());//u8_sdk接入监听
        U8BX.getInstance().setEcpmListener(TKGECPMListener());//ecpm回调监听

        LoadAd.loadVideoAdShowTimes()

        TKGAnalytics.initAnalytics()
        TKGAnalytics.setInitOnTime(TKGAnalytics.TIME_OPEN_GAME);
        //次日登录事件
        if (U8SDK.getInstance().isMorrowLogin) {
            // Sent at most once per init run, and only when U8SDK reports a next-day login.
            onEvent("next_day_login")
        }

        // This fires before login and the ad SDK init below, so it signals that the proxy is set
        // up, not that ads are available.
        TKGCallbackManager.getInstance().mTKGProxyCallback?.onInitSuccess()

        U8User.getInstance().login()
        //广告初始化回调
        U8BX.getInstance().setInitListener(TKGAdInitListener());
        // The init listener is set on the line above, before this call, so a completion reported
        // during init still reaches it.
        U8BX.getInstance().init();

        //插屏弹出广告规则
        InterAdRules.getRemoteData()

        NormalPopLibUtil.saveFirstInstallTime()
        // init is called on the config before start, in that order, right after the first install
        // time is saved.
        NormalFBConfig.get().init()
        NormalFBConfig.get().start()
        PopBeforeADConfig.get().loadConfig()
        PopAutoConfig.get().loadConfig()
        PopUnlockConfig.get().loadConfig()
    }

    /**
     * 加载插屏广告
     */
    fun loadInterstitialAD() {
        Log.d(TAG, "--->  loadInterstitialAD()");
        LoadAd.loadInterstitialAD();
    }


    /**
     * 显示插屏广告
     */
    fun showInterstitialAd() {
        Log.d(TAG, "showInterstitialAd()");
        // Uses an empty position and type 1; type is the value later checked by
        // NormalInterstitialTask.canShow.
        showInterstitialAd("", 1)
    }

    /**
     *  显示插屏广告
     */
    fun showInterstitialAd(
        position: String,
        type: Int
    ) {
        // When PopBeforeADConfig chooses showReward, onShow and onClosed fire back to back with no
        // ad shown, so the game continues as if an interstitial had played.
        UIThread.runOnUnityUiThread {
            //前置回调
            PopBeforeADConfig.get().showAD(object : PopBeforeADConfig.ShowAdListener {
                override fun showAd() {
                    showInter(position, type)
                }

                override fun showReward() {
                    TKGCallbackManager.getInstance().mInterstitalAdCallback?.onShow()
                    TKGCallbackManager.getInstance().mInterstitalAdCallback?.onClosed()
                }
            });
        }
    }

    /**
     * 显示插屏广告
     */
    private fun showInter(
        position: String,
        type: Int
    ) {
        Log.d(TAG_AD, "showInterstitialAd()-->" + position + "  type: " + type);
        //统计规则触发的次数
        InterAdRules.upTotalTimes();
        // This readiness check also starts a LoadAd load when false, and the not-ready branch
        // below asks TKGProxyJava to load as well.
        if (isInterstitialAdReady()) {
            //插屏广告出现条件,规则
            if (NormalInterstitialTask.canShow(type)) {
                //缓存的点位
                LoadAdEx.mShowInterstitalAdPosition = position
                U8BX.getInstance().showPopupAd();
            } else {
                // The game can tell the cases apart by code: 59 means ready but blocked by the
                // show rules, 58 means not ready.
                TKGCallbackManager.getInstance().mInterstitalAdCallback?.onShowFail(
                    59,
                    "插屏广告已准备好,但是触发了不能展示广告的规则"
                );
            }
        } else {
            TKGCallbackManager.getInstance().mInterstitalAdCallback?.onShowFail(
                58,
                "插屏广告没有准备好"
            );
            Log.d("showInterstitialAd() 插屏广告没有准备好,自动加载");

            //若未准备完毕，自动预加载插屏广告
            TKGProxyJava.getInstance().loadInterstitialAD()
        }
    }

    /**
     * 判断插屏广告是否准备好
     */
    fun isInterstitialAdReady(): Boolean {
        // Calling this has a side effect: a false result also starts a LoadAd interstitial load,
        // so polling readiness keeps a load in progress.
        var isReady: Boolean = U8BX.getInstance().isPopupAdReady();
        Log.d(TAG, "isInterstitialAdReady() return:" + isReady);
        if (!isReady) {
            LoadAd.loadInterstitialAD();
        }
        return isReady;
    }

    /**
     * 加载视频广告
     */
    suspend fun loadVideoAD() {
        Log.d(TAG_AD, "loadVideoAD()");
        // Video loading goes through LoadAdEx, while the interstitial and reward loads go through
        // LoadAd.
        LoadAdEx.loadVideoAD()
    }

    /**
     * 显示视频广告
     */
    fun showVideoAd(key: String, item: Int) {
        // No readiness check or pre-ad interception happens here; key and item are only logged and
        // the show goes straight to U8BX.
        UIThread.runOnUnityUiThread(object : Runnable {
            override fun run() {
                Log.d(TAG_AD, "showVideoAd()-->key:" + key + " item:" + item);
                U8BX.getInstance().showVideoAd();
            }
        });
    }

    /**
     * 判断视频广告是否准备好
     */
    fun isVideoAdReady(): Boolean {
        // Unlike the reward and interstitial checks this starts no load; the logged value and the
        // returned value come from two separate calls.
        Log.d(TAG_AD, "isVideoAdReady() return:" + U8BX.getInstance().isVideoAdReady());
        return U8BX.getInstance().isVideoAdReady();
    }

    /**
     * 加载激励视频广告
     */
    fun loadRewardAD() {
        Log.d(TAG_AD, "loadRewardAD()");
        LoadAd.loadRewardAD();
    }


    /**
     * 显示激励视频广告
     */
    fun showRewardAd(msg: String, item: Int = -1) {
        // The click event is logged before interception, and readiness is checked only later in
        // showRewardAdImpl; in the showReward branch the game gets onShow, onReward with the same
        // msg and item, and onClosed without watching an ad.
        UIThread.runOnUnityUiThread {
            onEvent("ad_button_click", mapOf("ad_position" to msg))
            //先前置拦截
            PopBeforeADConfig.get().showAD(object : PopBeforeADConfig.ShowAdListener {
                override fun showAd() {
                    Log.d(TAG_AD, "showRewardAd() 调用展示激励视频")
                    showRewardAdImpl(msg, item)
                }

                override fun showReward() {
                    Log.d(
                        TAG_AD,
                        "showRewardAd() 满足广告播放前副包奖励机制,跳过本次广告"
                    )
                    TKGCallbackManager.getInstance().mRewardAdCallback?.onShow()
                    TKGCallbackManager.getInstance().mRewardAdCallback?.onReward(
                        msg, item,
                        true
                    )
                    TKGCallbackManager.getInstance().mRewardAdCallback?.onClosed()
                }
            })


        }
    }

    /**
     * 显示激励视频广告
     */
    fun showRewardAd(msg: String, item: Int, map: MutableMap<String, String>) {
        // This overload writes into the caller's map and checks readiness before PopBeforeADConfig
        // runs, so an unready ad shows the failure dialog and never reaches the interception.
        UIThread.runOnUnityUiThread {
            Log.d(
                TAG_AD,
                "showRewardAd()-->msg:" + msg + " item:" + item + " map: " + printMap(map.toMap())
            )
            // Example: map {"level":"3"} with msg "shop" becomes
            // {"level":"3","ad_position":"shop"}; an existing ad_position is kept, and msg is
            // still used for the show call.
            if (map.containsKey("ad_position") == false) {
                map.put("ad_position", msg)
            }
            onEvent("ad_button_click", map.toMap())
            // A false result here has already started a LoadAd load inside isRewardAdReady, and
            // the branch then asks TKGProxyJava to load as well.
            if (!isRewardAdReady()) {
                dialogTips(
                    ResourceHelper.getString(
                        U8SDK.getInstance().context,
                        "R.string.tkg_reward_load_fail"
                    ), ""
                );
                TKGProxyJava.getInstance().loadRewardAD();
                // The labeled return leaves only the posted lambda, so nothing after this point
                // runs for the request.
                return@runOnUnityUiThread
            }
            //先前置拦截
            PopBeforeADConfig.get().showAD(object : PopBeforeADConfig.ShowAdListener {
                override fun showAd() {
                    showRewardAdImpl(msg, item)
                }

                override fun showReward() {
                    TKGCallbackManager.getInstance().mRewardAdCallback?.onShow()
                    TKGCallbackManager.getInstance()
                        .mRewardAdCallback?.onReward(
                            msg, item,
                            true
                        )
                    TKGCallbackManager.getInstance().mRewardAdCallback?.onClosed()
                }
            })

        }
    }

    /**
     * Reached from both showRewardAd overloads, one of which checks nothing first, so readiness is
     * checked again here; the position is cached even when the ad then fails to show.
     */
    private fun showRewardAdImpl(msg: String, item: Int = -1) {
        Log.d(TAG_AD, "showRewardAd()-->msg:" + msg + " item:" + item);

        //进行缓存,回调正确点位
        LoadAdEx.mShowRewardAdPosition = msg

        if (!isRewardAdReady()) {
            Log.d(TAG_AD, "showRewardAdImpl() 调用展示激励视频时发现广告没有准备好,弹出提示框")
            dialogTips(
                ResourceHelper.getString(
                    U8SDK.getInstance().context,
                    "R.string.tkg_reward_load_fail"
                ), ""
            );
            Log.d(TAG_AD, "showRewardAdImpl() 调用展示激励视频时发现广告没有准备好,自动load")
            TKGProxyJava.getInstance().loadRewardAD();
        } else {
            //第三方广告接入
            Log.d(TAG_AD, "showRewardAdImpl() 激励视频已准备好,展示激励视频")
            // msg and item are passed on unchanged, so the reward callback can report the same
            // placement and item the game asked for.
            U8BX.getInstance().showRewardVideoAd(msg, item);
        }
    }

    /**
     * 判断广告是否准备好
     */
    fun isRewardAdReady(): Boolean {
        // Same pattern as the interstitial check: a false result also starts a LoadAd reward load
        // before returning.
        var isReady: Boolean = U8BX.getInstance().isRewardVideoReady();
        Log.d(TAG_AD, "isRewardAdReady() return:" + isReady);
        if (!isReady) {
            LoadAd.loadRewardAD();
        }
        return isReady;
    }

    /**
     * 显示Banner
     */
    fun showBannerAd(pos: Int) {
        UIThread.runOnUnityUiThread(object : Runnable {
            override fun run() {
                Log.d(TAG_AD, "showBannerAd()-->pos:" + pos + " ");
                // A new BannerAdLisener is created for each show call.
                U8BX.getInstance().showBannerAd(pos, BannerAdLisener());
            }
        });
    }

    /**
     * 关闭Banner
     */
    fun hideBannerAd() {
        UIThread.runOnUnityUiThread(object : Runnable {
            override fun run() {
                Log.d(TAG_AD, "hideBannerAd()-->");
                U8BX.getInstance().closeBannerAd();
            }
        });
    }

    /**
     * 打开游戏应用审核界面
     */
    fun review() {
        // Only logs, with no other effect.
        Log.d(TAG, "review() 未实现");
    }


    /**
     * 打开更多游戏界面
     */
    fun moreGames() {
        // Only logs, with no other effect.
        Log.d(TAG, "moreGames() 未实现");
    }

    /**
     * 震动
     */
    fun shake(milliseconds: Long) {
        Log.d(TAG, "shake() --> long:" + milliseconds)
        // Skips all work on devices without a vibrator; shake(200) passes the pattern {0, 200},
        // meaning no delay and then 200 ms of vibration, with -1 given as the first argument.
        if (VibratorUtil.getHasVibrator()) {
            VibratorUtil.vibrate(-1, longArrayOf(0, milliseconds))
        }
    }

    /**
     * 震动
     * @param repeat 默认 -1 不重复
     * @param pattern 参数一: 停止时间 参数二: 震动时间 参数三:停止时间 参数四: 震动时间 ... 以此类推
     */
    fun shake(repeat: Int = -1, vararg pattern: Long) {
        Log.d(TAG, "shake() --> repeat: " + repeat + "  pattern: " + pattern);
        if (VibratorUtil.getHasVibrator()) {
            // The arguments go in the order pattern then repeat, the reverse of the vibrate call
            // in the single-duration overload.
            VibratorUtil.vibrateArray(pattern, repeat);
        }
    }

    /**
     * 关闭震动
     *
     */
    fun cancelShake() {
        Log.d(TAG, "cancelShake()");
        // Unlike the shake methods, this calls cancel without first checking for a vibrator.
        VibratorUtil.cancel()
    }

    fun pushMsg() {
        // Posts a task to the Unity UI thread that only logs.
        UIThread.runOnUnityUiThread(object : Runnable {
            override fun run() {
                Log.d(TAG, "pushMsg()");
            }
        });
    }


    /**
     * 打开隐私协议
     */
    fun openPrivacy() {
        //默认URL
        var default = U8RemoteConfig.getInstance().getString("URL_PRIVACY");
        //渠道参数
        var channelUrl = U8SDK.getInstance().sdkParams.getString("TkA_Url_Privacy", default);

        // The channel parameter wins when it is set; otherwise the remote config value read above
        // is used, and the page opens in the in-app web dialog rather than a browser.
        Log.d(TAG, "openPrivacy()   url2: " + channelUrl);
        openWebUrl(channelUrl);

    }

    /**
     * 打开服务协议
     */
    fun openAgreement() {
        //默认URL
        var default = U8RemoteConfig.getInstance().getString("URL_AGREEMENT");
        //渠道参数
        var channelUrl = U8SDK.getInstance().sdkParams.getString("TkA_Url_Agreement", default);

        // Resolved the same way as the privacy URL: the channel parameter TkA_Url_Agreement first,
        // then the remote config URL_AGREEMENT.
        Log.d(TAG, "openAgreement()   url2: " + channelUrl);
        openWebUrl(channelUrl);
    }

    fun onEvent(eventId: String) {
        Log.d(TAG, "onEvent() --> eventId:" + eventId);
        TKGAnalytics.onEvent(eventId);
    }

    fun onEvent(eventId: String, value: String) {
        Log.d(TAG, "onEvent() --> eventId:" + eventId + " value:" + value);
        TKGAnalytics.onEvent(eventId, value);
    }

    fun onEvent(eventId: String, key: String, value: String) {
        Log.d(TAG, "onEvent() --> eventId:" + eventId + " value:" + value);
        // Wraps the single pair in a one-entry map, so this overload and the map overloads reach
        // the same TKGAnalytics method.
        TKGAnalytics.onEvent(eventId, mapOf(key to value).toMap());
    }

    fun onEvent(eventId: String?, key1: String?, value1: String?, key2: String?, value2: String?) {
        Log.d(
            TAG, "onEvent() --> eventId:" + eventId + " key1:" + key1 + " value1:" + value1
                    + " key2:" + key2 + " value2:" + value2
        );
        // Keys and values may be null; if key1 equals key2, mapOf keeps the last pair, so
        // ("k","a","k","b") sends only k to b.
        TKGAnalytics.onEvent(eventId, mapOf(key1 to value1, key2 to value2));
    }

    /**
     * A null map is passed through, and the log then shows "null" instead of the entries.
     */
    fun onEvent(eventId: String?, map: Map<String, String>?) {
        Log.d(
            TAG, "onEvent() --> eventId:" + eventId + " map:" + map?.toMap()?.let { printMap(it) }
        );
        TKGAnalytics.onEvent(eventId, map)
    }

    fun levelStart(level: String) {
        Log.d(TAG, "levelStart() --> level:" + level);
        LevelEvent.levelStart(level)
    }

    fun levelEnd(level: String, success: Boolean) {
        Log.d(TAG, "levelStart() --> level: " + level + " success: " + success)
        LevelEvent.levelEnd(level, success)
        // Runs after LevelEvent.levelEnd whether success is true or false.
        TKGAnalytics.upPassLevelEvent()
    }

    fun getConfigString(key: String, defVal: String): String {
        // defVal is handed to U8RemoteConfig as the fallback, and the returned value is logged
        // next to it.
        var value = U8RemoteConfig.getInstance().getString(key, defVal)
        Log.d(TAG, "getConfigString()-->key:" + key + " defVal:" + defVal + "  返回值:" + value);
        return value
    }

    fun getConfigInt(key: String, defVal: Int): Int {
        // Same lookup as getConfigString, but for an Int value.
        var value = U8RemoteConfig.getInstance().getInt(key, defVal);
        Log.d(TAG, "getConfigInt()-->key:" + key + " defVal:" + defVal + "  返回值:" + value);
        return value
    }


    /**
     * 获取配置-bool
     */
    fun getConfigBool(key: String, defVal: Boolean): Boolean {
        // Same lookup as getConfigString, but for a Boolean value.
        var value = U8RemoteConfig.getInstance().getBool(key, defVal)
        Log.d(TAG, "getConfigBool()-->key:" + key + " defVal:" + defVal + "  返回值:" + value)
        return value
    }

    /**
     * 打开隐私协议
     */
    public fun openPrivacyDialog() {
        Log.d(TAG, "openPrivacyDialog()");
        // The dialog is shown from the Unity UI thread, as with the other dialog methods.
        UIThread.runOnUnityUiThread(object : Runnable {
            override fun run() {

                DialogUtils.showPrivacyDialog();
            }
        });
    }

    /**
     * 打开特定 alert 弹框
     */
    public fun dialogTips(content: String) {
        // Overloads without desc pass "" for it, and overloads without timeMill use the
        // DialogUtils call that takes no duration.
        UIThread.runOnUnityUiThread(
            object : Runnable {
                override fun run() {
                    Log.d(TAG, "dialogTips()-->content: " + content + " ");
                    DialogUtils.showTipsDialog(content, "");
                }
            }
        )
    }

    public fun dialogTips(content: String, timeMill: Long) {
        UIThread.runOnUnityUiThread(
            object : Runnable {
                override fun run() {
                    Log.d(TAG, "dialogTips()-->content: " + content + " timeMill: " + timeMill);
                    DialogUtils.showTipsDialog(content, "", timeMill);
                }
            }
        )
    }

    public fun dialogTips(
        content: String,
        desc: String
    ) {
        UIThread.runOnUnityUiThread(
            object : Runnable {
                override fun run() {
                    Log.d(TAG, "dialogTips()-->content: " + content + " desc: " + desc);
                    DialogUtils.showTipsDialog(content, desc);
                }
            }

        )
    }

    public fun dialogTips(
        content: String,
        desc: String,
        timeMill: Long
    ) {
        // Unlike the other overloads, this logs on the calling thread before posting, so the log
        // can appear before the dialog task runs.
        Log.d(
            TAG,
            "dialogTips()-->content: " + content + " desc: " + desc + " timeMill: " + timeMill
        );
        UIThread.runOnUnityUiThread(
            object : Runnable {
                override fun run() {
                    DialogUtils.showTipsDialog(content, desc, timeMill);
                }
            }

        )
    }

    /**
     * 打开特定 url 的 浏览器
     */
    fun openUrlBrowser(url: String) {
        Log.d(TAG, "openUrlBrowser() --> url: " + url);
        UIThread.runOnUnityUiThread(
            object : Runnable {
                override fun run() {
                    // Any exception from parsing the URL or starting the activity is logged and
                    // dropped, so a bad URL or a missing handler produces no visible result.
                    try {
                        var uri = Uri.parse(url);
                        var intent1: Intent = Intent(Intent.ACTION_VIEW, uri);
                        U8ActivityStackManager.getAppManager().currentActivity()
                            .startActivity(intent1);
                    } catch (e: Exception) {
                        Log.d(TAG, "openUrlBrowser() --> url: " + e);
                    }
                }

            }
        )

    }

    /**
     * 打开特定 url 的 Dialog
     */
    fun openWebUrl(url: String) {
        // Shows the page in a DialogUtils web view over the current activity; unlike
        // openUrlBrowser there is no try block around this call.
        Log.d(TAG, "openWebUrl() --> url: " + url);
        UIThread.runOnUnityUiThread(
            object : Runnable {
                override fun run() {
                    DialogUtils.showWebview(
                        U8ActivityStackManager.getAppManager().currentActivity(),
                        url
                    );
                }
            }

        )
    }


    /**
     * Toast 文字
     */
    fun toast(msg: String) {
        // Logging and ToastUtil.show both run inside the posted task on the Unity UI thread.
        UIThread.runOnUnityUiThread(
            object : Runnable {
                override fun run() {
                    Log.d(TAG, "toast()-->msg: " + msg);
                    ToastUtil.show(msg);
                }
            }

        )
    }

    /**
     * 设置Banner广告回调
     */
    fun setBannerAdCallback(callback: ITKGAdCallback) {
        Log.d(TAG, "setBannerAdCallback()-->" + callback);
        // Each setter overwrites its slot, so the last callback set wins; this banner slot is not
        // read anywhere in this object.
        TKGCallbackManager.getInstance().mBannerAdCallback = callback;
    }

    fun setInterstitalAdCallback(callback: ITKGAdCallback) {
        Log.d(TAG, "setInterstitalAdCallback()-->" + callback);
        // Read by the interstitial show path above for onShow, onClosed and onShowFail.
        TKGCallbackManager.getInstance().mInterstitalAdCallback = callback;
    }

    fun setRewardAdCallback(callback: ITKGRewardADCallback) {
        Log.d(TAG, "setRewardAdCallback()-->" + callback);
        // Read by both showRewardAd overloads when PopBeforeADConfig chooses showReward.
        TKGCallbackManager.getInstance().mRewardAdCallback = callback;
    }

    fun setVideoAdCallback(callback: ITKGAdCallback) {
        Log.d(TAG, "setVideoAdCallback()-->" + callback);
        // Stored in the manager's video slot; the video show path in this object does not read it.
        TKGCallbackManager.getInstance().mVideAdCallback = callback;
    }
}
