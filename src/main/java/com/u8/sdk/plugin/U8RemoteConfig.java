/*
 * Resolves configuration values by key, preferring a registered IRemoteConfig plugin and otherwise
 * falling back to the local asset properties held by DefConfig. Each typed getter goes through the
 * private get, turns the result into text with String.valueOf and parses it. When parsing throws,
 * the getter returns the caller's default. Lookups made before registerPlugin read the local
 * properties, and lookups made after it ask the plugin.
 */
package com.u8.sdk.plugin;

import android.text.TextUtils;

import com.u8.sdk.umtkex.DefConfig;
import com.u8.sdk.IRemoteConfig;
import com.u8.sdk.log.Log;

public class U8RemoteConfig {
    /**
     * Null until registerPlugin is called, and whether it is set decides which source get
     * consults.
     */
    private IRemoteConfig plugin;
    private static U8RemoteConfig instance;

    private U8RemoteConfig() {

    }

    /**
     * Creates the single instance on the first call and hands back that same instance afterwards.
     */
    public static U8RemoteConfig getInstance() {
        if (instance == null) {
            instance = new U8RemoteConfig();
        }
        return instance;
    }

    /**
     * Without a plugin, the default is concatenated into text so the local lookup can return it,
     * which means the fallback path yields a String (a default of 5 comes back as "5"). With a
     * plugin, the value and its type are whatever the plugin returns.
     */
    private Object get(String key, Object defaultVal) {

        if (plugin == null) {
            Log.d("U8SDK", "IRemoteConfig not found. just back LoacalData(norvira_config.ini) or defaultVal: " + defaultVal);
            String localConfig = DefConfig.getInstance().getString(key, defaultVal + "");
            Log.d("U8SDK", "IRemoteConfig not found. just back LoacalData(norvira_config.ini) localConfig:" + localConfig + " or defaultVal: " + defaultVal);
            return localConfig;
        } else {
            Log.d("U8SDK", "IRemoteConfig getPlugin Value " + "   defaultVal: " + defaultVal);
            return plugin.get(key, defaultVal);
        }
    }

    public void registerPlugin(IRemoteConfig plugin) {
        this.plugin = plugin;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defVal) {
        Object val = get(key, defVal);
        Log.d("U8SDK" +"  IRemoteConfig " + " Object  " + val +  "  defaultVal: " + defVal);
        try {
            Log.d("U8SDK"+": String.valueOf(val): " + String.valueOf(val));
            // An empty text result is replaced by defVal, so a key stored with an empty value
            // still yields the caller's default.
            if (TextUtils.isEmpty(String.valueOf(val))) {
                return defVal;
            } else {
                return String.valueOf(val);
            }
        } catch (Exception e) {
            Log.d("U8SDK" +"  IRemoteConfig "+ "value error. printStackTrace: " + e.toString());
            e.printStackTrace();
            return defVal;
        }
    }

    /**
     * With no plugin and no local entry, get returns "5" for defVal 5, and parsing gives 5. If the
     * local value is "abc", parseInt throws NumberFormatException and the catch returns 5.
     */
    public int getInt(String key, int defVal) {
        Object val = get(key, defVal);
        try {
            return Integer.parseInt(String.valueOf(val));
        } catch (Exception e) {
            Log.d("U8SDK", "IRemoteConfig " +"value error. printStackTrace: " + e.toString());
            e.printStackTrace();
            return defVal;
        }
    }

    public boolean getBool(String key, boolean defVal) {
        Object val = get(key, defVal);
        try {
            // parseBoolean gives true only for "true" in any letter case, so any other text,
            // including "1" or "yes", gives false.
            return Boolean.parseBoolean(String.valueOf(val));
        } catch (Exception e) {
            Log.d("U8SDK", "IRemoteConfig " +"value error. printStackTrace: " + e.toString());
            e.printStackTrace();
            return defVal;
        }
    }

    public long getLong(String key, long defVal) {
        Object val = get(key, defVal);
        try {
            return Long.parseLong(String.valueOf(val));
        } catch (Exception e) {
            Log.d("U8SDK", "IRemoteConfig "+ "value error. printStackTrace: " + e.toString());
            e.printStackTrace();
            return defVal;
        }
    }

    public float getFloat(String key, float defVal) {
        Object val = get(key, defVal);
        try {
            return Float.parseFloat(String.valueOf(val));
        } catch (Exception e) {
            Log.d("U8SDK", "IRemoteConfig " + "value error. printStackTrace: " + e.toString());
            e.printStackTrace();
            return defVal;
        }
    }

    public double getDouble(String key, double defVal) {
        Object val = get(key, defVal);
        try {
            return Double.parseDouble(String.valueOf(val));
        } catch (Exception e) {
            Log.d("U8SDK", "IRemoteConfig " + "value error. printStackTrace: " + e.toString());
            e.printStackTrace();
            return defVal;
        }
    }

    /**
     * Performs no conversion, so the caller gets the plugin's object or a String from the local
     * fallback.
     */
    public Object getObject(String key, Object defVal) {
        Object val = get(key, defVal);
        return val;
    }


}
