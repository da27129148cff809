package com.norvira.tkg.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息
 */
public class DeviceUtil {

    private static final String GAID_CLIENT = "com.google.android.gms.ads.identifier.AdvertisingIdClient";
    private static final String MSA_HELPER = "com.bun.miitmdid.core.MdidSdkHelper";
    private static final String MSA_LISTENER = "com.bun.miitmdid.interfaces.IIdentifierListener";

    /**
     * OAID, 只有接入 MSA SDK 时才有值
     */
    public static String oaid = "";

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getScreenWHSTr(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Google 广告 ID, 只有接入 Google Play 服务时才有值 (不能在主线程调用)
     */
    public static String getGAID(Context context) {
        try {
            Object info = Class.forName(GAID_CLIENT).getMethod("getAdvertisingIdInfo", Context.class)
                    .invoke(null, context);
            return String.valueOf(info.getClass().getMethod("getId").invoke(info));
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 通过 MSA SDK 获取 OAID (异步回调后保存在 oaid)
     */
    public static String getOaid() {
        if (oaid.isEmpty()) {
            try {
                Class<?> listener = Class.forName(MSA_LISTENER);
                Object callback = Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener},
                        (proxy, method, args) -> {
                            if (args != null && args.length == 2 && args[1] != null) {
                                oaid = String.valueOf(args[1].getClass().getMethod("getOAID").invoke(args[1]));
                            }
                            return null;
                        });
                Class.forName(MSA_HELPER).getMethod("InitSdk", Context.class, boolean.class, listener)
                        .invoke(null, U8SDK.getInstance().getApplication(), true, callback);
            } catch (Throwable e) {
                Log.d("U8SDK", "get oaid failed: " + e);
            }
        }
        return oaid;
    }
}
