/*
 * Reads typed settings from U8RemoteConfig through one shared, lazily created instance, trimming
 * every key first and falling back to a default when a lookup gives nothing usable. The public
 * constants are key names for callers to pass in; no method here reads them itself. The int and
 * bool readers catch any exception from the remote config and return the default instead.
 * getString has no such guard, so an exception there reaches the caller. getIsOption compares a
 * stored string with an expected one.
 */
package com.u8.sdk.umtkex;

import android.text.TextUtils;

import com.u8.sdk.plugin.U8RemoteConfig;

public class ConfigUtil {
    /**
     * Set on the first getInstance call and returned by every later call; no other state is kept.
     */
    private static ConfigUtil sConfigMgr;
    /** EN FOR: U8 + UMAPPKEY +UMCHANNEL+ POPCONTENT */
    public static final String UM_APPKEY = "UM_APPKEY";
    public static final String URL_AGREEMENT = "URL_AGREEMENT";
    public static final String URL_PRIVACY = "URL_PRIVACY";
    public static final String UM_CHANNEL = "UM_CHANNEL";
    public static final String UM_INIT_MOMENT = "UM_INIT_MOMENT";
    public static final String POP_CONTENT = "POP_CONTENT";
    /** EN FOR: AD* + CONFIG*/
    public static final String DEFAULT_IS_SHOW_TW_AD = "DEFAULT_IS_SHOW_TW_AD";
    public static final String DELAY_UP_TT_EVENT = "DELAY_UP_TT_EVENT";
    /**
     * The stored key text is mixed-case ("ASDKConfig_ADCHANNEL"), unlike its all-caps constant
     * name, so a lookup must use the constant rather than retyping the name.
     */
    public static final String ASDKCONFIG_ADCHANNEL = "ASDKConfig_ADCHANNEL";
    public static final String ASDKCONFIG_ADSUBCHANNEL = "ASDKConfig_ADSUBCHANNEL";
    public static final String TW_AD_ID = "TW_AD_ID";
    public static final String AD_SPLASH = "AD_SPLASH";
    public static final String ON_NXINCOMINGCALL_RECEIVER_EVENT_AD = "ON_NXINCOMINGCALL_RECEIVER_EVENT_AD";
    public static final String ON_PERIOD_RECEIVER_EVENT_AD = "ON_PERIOD_RECEIVER_EVENT_AD";
    public static final String ON_LOCKSCREEN_RECEIVER_EVENT_AD = "ON_LOCKSCREEN_RECEIVER_EVENT_AD";
    public static final String ON_POWER_RECEIVER_EVENT_AD = "ON_POWER_RECEIVER_EVENT_AD";
    public static final String ON_BATTERYCHARGING_RECEIVER_EVENT_AD = "ON_BATTERYCHARGING_RECEIVER_EVENT_AD";
    public static final String ON_ALARM_RECEIVER_EVENT_AD = "ON_ALARM_RECEIVER_EVENT_AD";
    public static final String ON_LOCKCLICK_RECEIVER_EVENT_AD = "ON_LOCKCLICK_RECEIVER_EVENT_AD";
    public static final String ON_ON_RECEIVER_EVENT_AD = "ON_ON_RECEIVER_EVENT_AD";
    public static final String ON_RESTORE_RECEIVER_EVENT_AD = "ON_RESTORE_RECEIVER_EVENT_AD";
    public static final String ON_PACKAGECHANGE_RECEIVER_EVENT_AD = "ON_PACKAGECHANGE_RECEIVER_EVENT_AD";
    public static final String ON_PACKAGE_RECEIVER_EVENT_AD = "ON_PACKAGE_RECEIVER_EVENT_AD";
    public static final String ON_NETWORKSTATE_RECEIVER_EVENT_AD = "ON_NETWORKSTATE_RECEIVER_EVENT_AD";
    public static final String ON_WAKEUP_RECEIVER_EVENT_AD = "ON_WAKEUP_RECEIVER_EVENT_AD";
    public static final String ON_SHORTCUT_RECEIVER_EVENT_AD = "ON_SHORTCUT_RECEIVER_EVENT_AD";
    public static final String ON_NOTIFICATION_RECEIVER_EVENT_AD = "ON_NOTIFICATION_RECEIVER_EVENT_AD";
    public static final String ON_USB_RECEIVER_EVENT_AD = "ON_USB_RECEIVER_EVENT_AD";
    public static final String ON_USBSTATE_RECEIVER_EVENT_AD = "ON_USBSTATE_RECEIVER_EVENT_AD";
    public static final String ON_BATTERYLOW_RECEIVER_EVENT_AD = "ON_BATTERYLOW_RECEIVER_EVENT_AD";
    public static final String ON_BLUETOOTH_RECEIVER_EVENT_AD = "ON_BLUETOOTH_RECEIVER_EVENT_AD";
    public static final String ON_STORAGELOW_RECEIVER_EVENT_AD = "ON_STORAGELOW_RECEIVER_EVENT_AD";
    public static final String ON_REFRESHNOTI_RECEIVER_EVENT_AD = "ON_REFRESHNOTI_RECEIVER_EVENT_AD";
    public static final String ON_RESCHEDULE_RECEIVER_EVENT_AD = "ON_RESCHEDULE_RECEIVER_EVENT_AD";
    public static final String ON_LISTENERLOCKERCEATE_RECEIVER_EVENT_AD = "ON_LISTENERLOCKERCEATE_RECEIVER_EVENT_AD";
    public static final String ON_DOWNLOAD_RECEIVER_EVENT_AD = "ON_DOWNLOAD_RECEIVER_EVENT_AD";
    /** EN FOR: Vivo */
    public static final String VIVO_TW_INIT_DELY = "VIVO_TW_INIT_DELY";
    public final static String DELAY_ENTER_GAME = "DELAY_ENTER_GAME";
    /** EN FOR: FB_*/
    public static final String DEFAULT_IS_SHOW_AUTH_VIEW = "DEFAULT_IS_SHOW_AUTH_VIEW";
    public static final String FB_AUTO_POP = "FB_AUTO_POP";
    public static final String FB_FLOAT_BUTTON = "FB_FLOAT_BUTTON";
    public static final String FB_PREDOWNLOAD_IN_WIFI = "FB_PREDOWNLOAD_IN_WIFI";
    public static final String FB_DOWNLOAD_URL = "FB_DOWNLOAD_URL";
    public static final String FB_NO_AD_TIME = "FB_NO_AD_TIME";
    public static final String POPLIB_LOG_ENABLE = "POPLIB_LOG_ENABLE";
    public static final String FB_DEPUTY_DIALOG_CLOSEABLE = "FB_DEPUTY_DIALOG_CLOSEABLE";
    public static final String FB_INSTALLED_TOAST = "FB_INSTALLED_TOAST";
    public static final String FB_POP_CONFIG_DAT_URL = "FB_POP_CONFIG_DAT_URL";
    public static final String USE_FXR_CONFIG = "USE_FXR_CONFIG";
    public static final String FXR_CHANNEL = "FXR_CHANNEL";
    public static final String FXR_APPID = "FXR_APPID";
    public static final String DEFAULT_LOCK_SCREEN_TYPE = "DEFAULT_LOCK_SCREEN_TYPE";
    public static final String SPLASH_LOCAL = "SPLASH_LOCAL";


    /** EN FOR: flb_content*/
    public static final String POP_TITLE = "POP_TITLE";
    public static final String POP_DOWNLOAD_BTN = "POP_DOWNLOAD_BTN";
    public static final String FB_FLOAT_BTN_LOCATION = "FB_FLOAT_BTN_LOCATION";
    public static final String FB_FLOAT_BTN_IMG = "FB_FLOAT_BTN_IMG";
    public static final String FB_FLOAT_BTN_IMG_WIDTH = "FB_FLOAT_BTN_IMG_WIDTH";
    public static final String FB_FLOAT_BTN_IMG_HEIGHT = "FB_FLOAT_BTN_IMG_HEIGHT";
    public static final String FB_AUTO_POP_MAXNUM = "FB_AUTO_POP_MAXNUM";
    public static final String FB_AUTO_POP_FIRST_DAY_NUM = "FB_AUTO_POP_FIRST_DAY_NUM";
    public static final String FB_AUTO_POP_FIRST_DAY_MAXNUM = "FB_AUTO_POP_FIRST_DAY_MAXNUM";

    /** EN FOR: flb_control*/
    public static final String ENABLE_LOG = "ENABLE_LOG";
    public static final String FIRST_OPEN_NO_ADSPLASH = "FIRST_OPEN_NO_ADSPLASH";
    public static final String AUTO_SHOW_FB_DIALOG_DELAY = "AUTO_SHOW_FB_DIALOG_DELAY";
    public static final String SHOW_FB_UI_DELAY = "SHOW_FB_UI_DELAY";
    public static final String USE_REALNAME_CONFIG = "USE_REALNAME_CONFIG";
    public static final String USE_REALNAME_ONELINE_CONFIG = "USE_REALNAME_ONELINE_CONFIG";
    public static final String TEST_MODE = "TEST_MODE";
    public static final String GAME_TYPE = "GAME_TYPE";
    public static final String GAME_AGE = "GAME_AGE";
    public static final String GAME_THEME = "GAME_THEME";
    public static final String GAME_SCREENORIENTATION = "GAME_SCREENORIENTATION";


    /** EN FOR: flb_other*/
    public static final String IS_SHOW_TW_AD = "isShowTWAD";


    /**
     * Private so the only instance comes from getInstance.
     */
    private ConfigUtil(){
    }
    /**
     * Synchronized so two threads making the first call at once cannot each build their own
     * instance.
     */
    public static synchronized ConfigUtil getInstance() {
        if (sConfigMgr == null) {
            sConfigMgr = new ConfigUtil();
        }
        return sConfigMgr;
    }

    public int getInt(String key) {
        // -1 is both the lookup default and the result on any exception, so a caller cannot tell a
        // stored -1 from a missing key or a failed read.
        int res = -1;
        try {
            // A null key becomes "" here rather than reaching the remote config.
            key = checkKey(key);
            res = U8RemoteConfig.getInstance().getInt(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public int getInt(String key,int defaultNum) {
        // Starts at the caller's default so that an exception thrown before or during the lookup
        // still returns it. For example, getInt("X", 5) returns 5 when X is absent.
        int res = defaultNum;
        try {
            key = checkKey(key);
            res = U8RemoteConfig.getInstance().getInt(key,defaultNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    public boolean getBool(String key) {
        // checkKey runs again in the two-argument overload, but trimming an already trimmed key
        // changes nothing. The result therefore equals getBool(key, false).
        key = checkKey(key);
        return getBool(key, false);
    }

    public boolean getBool(String key, boolean defaultValue) {
        // Seeded with defaultValue so the catch path returns it unchanged.
        boolean res = defaultValue;
        try {
            key = checkKey(key);
            res = U8RemoteConfig.getInstance().getBool(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean getIsOption(String key, String value) {
        boolean res = false;
        // Trimming happens outside the try, but checkKey only calls trim on a non-null string, so
        // nothing here needs the catch.
        key = checkKey(key);
        try {
            // A missing key reads as "". Stored "1" with value "1" gives true. Stored "" with
            // value null gives false, because TextUtils.equals matches null only to null.
            String result = U8RemoteConfig.getInstance().getString(key, "");
            res = TextUtils.equals(value, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Empty-string default, so a missing key gives "" rather than null.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        key = checkKey(key);
        // Unlike the int and bool readers, this call has no try/catch, so any exception from the
        // remote config propagates to the caller.
        String value =
                U8RemoteConfig.getInstance().getString(key, defaultValue);
        // Guards against the remote config handing back null. If defaultValue is itself null, null
        // is still returned.
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Normalises keys for all readers. For example, "  UM_APPKEY " becomes "UM_APPKEY", and null
     * becomes "", so the remote config never receives a null key.
     */
    private String checkKey(String key) {
        if (key != null) {
            return key.trim();
        }
        return "";
    }

}
