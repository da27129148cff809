/*
 * Loads key=value settings from the bundled asset norvira_config.ini into one static map the first
 * time getInstance is called, then serves them through typed getters. readPro streams the file
 * line by line to parseLine, which trims each line, splits it at the first '=' and stores the
 * pair; commented or '='-less lines are dropped. Every getter trims the requested key the same
 * way, and each falls back to a default when the key is absent or the text does not convert, so a
 * missing or unreadable file behaves like an empty configuration.
 */
package com.seltazo.common;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ConfigMgr {
    /**
     * Asset name opened through the AssetManager; it is read once, when the singleton is first
     * created.
     */
    private static final String STR_CONFIG_FILE = "norvira_config.ini";

    public static final String SPLASH_LOCAL = "SPLASH_LOCAL";

    //是否允许passport获取实名认证数据
    public static final String USE_REALNAME_CONFIG = "USE_REALNAME_CONFIG";
    //是否允许专用onelinesdk
    public static final String USE_REALNAME_ONELINE_CONFIG = "USE_REALNAME_ONELINE_CONFIG";
    //是否允许专用fxrsdk
    public static final String USE_FXR_CONFIG = "USE_FXR_CONFIG";
    // Fxr 专用的AppId
    public static final String FXR_APPID = "FXR_APPID";
    // Fxr 专用的实名渠道
    public static final String FXR_CHANNEL = "FXR_CHANNEL";
    public static final String UM_APPKEY = "UM_APPKEY";
    public static final String UM_CHANNEL = "UM_CHANNEL";
    // 延迟上报TT事件的时间
    public static final String DELAY_UP_TT_EVENT = "DELAY_UP_TT_EVENT";
    // UM 初始化时机
    public static final String UM_INIT_MOMENT = "UM_INIT_MOMENT";
    // AutoPOP delay (MS)
    public static final String AUTO_SHOW_FB_DIALOG_DELAY = "AUTO_SHOW_FB_DIALOG_DELAY";
    // 第一天最大弹次数
    public static final String FB_AUTO_POP_FIRST_DAY_MAXNUM = "FB_AUTO_POP_FIRST_DAY_MAXNUM";
    // 第一天弹了几次
    public static final String FB_AUTO_POP_FIRST_DAY_NUM = "FB_AUTO_POP_FIRST_DAY_NUM";
    // 弹框最大数量
    public static final String FB_AUTO_POP_MAXNUM = "FB_AUTO_POP_MAXNUM";
    // pop 弹窗标题
    public static final String POP_TITLE = "POP_TITLE";
    // pop 弹窗内容
    public static final String POP_CONTENT = "POP_CONTENT";
    // pop 弹窗下载
    public static final String POP_DOWNLOAD_BTN = "POP_DOWNLOAD_BTN";
    // 辅助悬浮球使用的图片
    public static final String FB_FLOAT_BTN_IMG = "FB_FLOAT_BTN_IMG";
    public static final String FB_FLOAT_BTN_IMG_WIDTH = "FB_FLOAT_BTN_IMG_WIDTH";
    public static final String FB_FLOAT_BTN_IMG_HEIGHT = "FB_FLOAT_BTN_IMG_HEIGHT";
    public static final String FB_FLOAT_BTN_LOCATION = "FB_FLOAT_BTN_LOCATION";
    // fb弹框开关
    public static final String FB_FLOAT_BUTTON = "FB_FLOAT_BUTTON";
    // 自动弹框开关
    public static final String FB_AUTO_POP = "FB_AUTO_POP";
    // 辅助弹窗的关闭按钮是否显示
    public static final String FB_DEPUTY_DIALOG_CLOSEABLE = "FB_DEPUTY_DIALOG_CLOSEABLE";
    //辅助落地页的下载地址
    public static final String FB_DOWNLOAD_URL = "FB_DOWNLOAD_URL";
    //辅助弹框配置文件
    public static final String FB_POP_CONFIG_DAT_URL = "FB_POP_CONFIG_DAT_URL";
    public static final String FB_INSTALLED_TOAST = "FB_INSTALLED_TOAST";
    public static final String FB_NO_AD_TIME = "FB_NO_AD_TIME";
    public static final String FB_PREDOWNLOAD_IN_WIFI = "FB_PREDOWNLOAD_IN_WIFI";
    public static final String GAME_AGE = "GAME_AGE";
    public static final String GAME_THEME = "GAME_THEME";
    public static final String GAME_TYPE = "GAME_TYPE";
    public static final String GAME_SCREENORIENTATION = "GAME_SCREENORIENTATION";
    public static final String TW_AD_ID = "TW_AD_ID";
    public static final String ASDKCONFIG_ADCHANNEL = "ASDKConfig_ADCHANNEL";
    public static final String ASDKCONFIG_ADSUBCHANNEL = "ASDKConfig_ADSUBCHANNEL";
    public static final String SHOW_FB_UI_DELAY = "SHOW_FB_UI_DELAY";

    public static final String DEFAULT_IS_SHOW_TW_AD = "DEFAULT_IS_SHOW_TW_AD";
    public static final String DEFAULT_IS_SHOW_AUTH_VIEW = "DEFAULT_IS_SHOW_AUTH_VIEW";
    //user agreement and privacy url
    public static final String URL_AGREEMENT = "URL_AGREEMENT";
    public static final String URL_PRIVACY = "URL_PRIVACY";
    public static final String ENABLE_LOG = "ENABLE_LOG";

    public static final String TEST_MODE = "TEST_MODE";

    public static final String VIVO_TW_INIT_DELY = "VIVO_TW_INIT_DELY";
    public static final String DEFAULT_LOCK_SCREEN_TYPE = "DEFAULT_LOCK_SCREEN_TYPE";
    // 延迟进入游戏时间
    public static final String DELAY_ENTER_GAME = "DELAY_ENTER_GAME";
    public static final String POPLIB_LOG_ENABLE = "POPLIB_LOG_ENABLE";
    public static final String AD_SPLASH = "AD_SPLASH";
    public static final String FIRST_OPEN_NO_ADSPLASH = "FIRST_OPEN_NO_ADSPLASH";




    private final Context mContext;
    private static ConfigMgr sConfigMgr;
    /**
     * Static and filled only by the constructor, so its contents are shared by every caller and
     * stay fixed after the first getInstance.
     */
    private static final HashMap<String, String> mProperties = new HashMap<>();

    private ConfigMgr(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // never holds on to an activity.
        mContext = context.getApplicationContext();
        readPro();
    }

    /**
     * Synchronized so two threads racing on first use cannot both build an instance and parse the
     * file twice; later calls ignore the context argument.
     */
    public static synchronized ConfigMgr getInstance(Context context) {
        if (null == sConfigMgr) {
            sConfigMgr = new ConfigMgr(context);
        }
        return sConfigMgr;
    }

    /**
     * Hands out the live map itself, so a caller that changes it changes what every getter
     * returns.
     */
    public HashMap<String, String> getAllProperties() {
        return mProperties;
    }

    private void readPro() {
        InputStream input;
        BufferedReader bufferedReader;
        try {
            input = mContext.getResources().getAssets().open(STR_CONFIG_FILE);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(input));
            read(bufferedReader);
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(e.toString());
        }
    }


    public int getInt(String item) {
        try {
            item = checkKey(item);
            // A missing key gives null, and parseInt(null) throws, so it also ends in the catch:
            // "12" returns 12, while "abc" or an absent key returns -1.
            return Integer.parseInt(mProperties.get(item));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getInt(String item, int defaultValue) {
        try {
            item = checkKey(item);
            return Integer.parseInt(mProperties.get(item));
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public boolean getBool(String item) {
        // The key is trimmed here and again inside the two-argument overload, which gives the same
        // result.
        return getBool(checkKey(item), false);
    }
    /**
     * @param errorDefault 错误时返回的
     * */
    public boolean getBool(String item, boolean errorDefault) {
        try {
            item = checkKey(item);
            String value = mProperties.get(item);
            // Only a case-insensitive "true" or "false" is accepted; "yes", "1", an empty value or
            // a missing key all return errorDefault rather than false.
            if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
                return errorDefault;
            }
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
            return errorDefault;
        }
    }

    public boolean getIsOption(String key, String option) {
        String realKey = checkKey(key);
        try {
            String value = mProperties.get(realKey);
            // TextUtils.equals treats two nulls as equal, so a null option matches a key that is
            // absent from the file.
            return TextUtils.equals(option, value);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String item, String defaultValue) {
        item = checkKey(item);
        String value = mProperties.get(item);
        // An entry written as "KEY=" is stored as an empty string, which is returned as-is; only a
        // key absent from the file yields defaultValue.
        if (null == value) {
            LogUtils.d("key: " + item + "  value: " + defaultValue);
            return defaultValue;
        }
        LogUtils.d("key: " + item + "  value: " + value);
        return value;
    }

    private String checkKey(String key) {
        // A null key becomes "", which only matches if the file had a line whose name part is
        // empty, such as "=x".
        return null != key ? key.trim() : "";
    }

    private void read(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            parseLine(line);
        }
    }

    private void parseLine(String line) {
        line = line.trim();
        // Lines without '=' are skipped, so section headers and blank lines never reach the map.
        if (line.matches(".*=.*")) {
            // Splitting at the first '=' keeps later ones in the value: "URL=a?b=c" stores "URL"
            // with "a?b=c".
            int index = line.indexOf('=');
            try {
                String name = line.substring(0, index).trim();
                // A name starting with '#' marks a commented-out entry; a later line with the same
                // name overwrites an earlier one.
                if (!name.startsWith("#")) {
                    String value = line.substring(index + 1).trim();
                    mProperties.put(name, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
