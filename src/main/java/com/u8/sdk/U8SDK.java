package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.u8.sdk.base.IActivityCallback;
import com.u8.sdk.base.IU8SDKListener;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.StoreUtils;
import com.u8.sdk.verify.UToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * U8SDK 核心: 保存 Application/Activity, SDK 参数, 分发回调和生命周期
 */
public class U8SDK {

    private static final String DEVELOPER_CONFIG = "developer_config.properties";
    private static final String KEY_FIRST_OPEN_TIME = "u8_first_open_time";
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    private static U8SDK instance;

    private Application application;
    private Activity context;
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private SDKParams developInfo;
    private UToken tokenData;
    private long firstOpenTime;

    private final List<IU8SDKListener> listeners = new ArrayList<>();
    private final List<IActivityCallback> activityCallbacks = new ArrayList<>();
    private final List<IApplicationListener> applicationListeners = new ArrayList<>();

    private U8SDK() {
    }

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    // ======================= Application =======================

    public void onAppCreate(Application application) {
        this.application = application;
        MMKV.initialize(application);
        application.registerActivityLifecycleCallbacks(new U8ActivityLifecycleCallbacks());
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate();
        }
    }

    public void onAppAttachBaseContext(Context base) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyTerminate();
        }
    }

    public void addApplicationListener(IApplicationListener listener) {
        if (!applicationListeners.contains(listener)) {
            applicationListeners.add(listener);
        }
    }

    public Application getApplication() {
        return application;
    }

    // ======================= init =======================

    public void init(Activity context) {
        this.context = context;
        this.developInfo = new SDKParams(SDKTools.getAssetPropConfig(context, DEVELOPER_CONFIG));
        firstOpenTime = StoreUtils.getLong(context, KEY_FIRST_OPEN_TIME, 0L);
        if (firstOpenTime == 0L) {
            firstOpenTime = System.currentTimeMillis();
            StoreUtils.putLong(context, KEY_FIRST_OPEN_TIME, firstOpenTime);
        }
        Log.d("U8SDK", "U8SDK init. first open day: " + formatDay(firstOpenTime));
    }

    public Activity getContext() {
        return context;
    }

    public Activity currentActivity() {
        return U8ActivityStackManager.getAppManager().currentActivity();
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public int getAppID() {
        return developInfo == null ? 0 : developInfo.getInt("U8_APPID");
    }

    public UToken getUToken() {
        return tokenData;
    }

    /**
     * 首次打开游戏的当天为新用户
     */
    public boolean isNewLocalUser() {
        return formatDay(firstOpenTime).equals(formatDay(System.currentTimeMillis()));
    }

    /**
     * 首次打开游戏的第二天登录 (次日登录)
     */
    public boolean isMorrowLogin() {
        return formatDay(firstOpenTime + ONE_DAY).equals(formatDay(System.currentTimeMillis()));
    }

    private static String formatDay(long time) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
    }

    // ======================= listeners =======================

    public void setSDKListener(IU8SDKListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setActivityCallback(IActivityCallback callback) {
        if (!activityCallbacks.contains(callback)) {
            activityCallbacks.add(callback);
        }
    }

    public void onResult(int code, String msg) {
        for (IU8SDKListener listener : listeners) {
            listener.onResult(code, msg);
        }
    }

    // ======================= threads =======================

    public void runOnMainThread(Runnable runnable) {
        mainThreadHandler.post(runnable);
    }

    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        mainThreadHandler.postDelayed(runnable, delayMillis);
    }

    public void runOnGameActivityUiThread(Runnable runnable) {
        if (context != null) {
            context.runOnUiThread(runnable);
        } else {
            runOnMainThread(runnable);
        }
    }

    // ======================= Activity lifecycle =======================

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStart() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStart();
        }
    }

    public void onPause() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onPause();
        }
    }

    public void onResume() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onResume();
        }
    }

    public void onNewIntent(Intent newIntent) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onNewIntent(newIntent);
        }
    }

    public void onStop() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStop();
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onDestroy();
        }
    }

    public void onRestart() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onRestart();
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
