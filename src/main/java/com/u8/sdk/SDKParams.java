package com.u8.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 参数, 来自 assets/developer_config.properties
 */
public class SDKParams {

    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = configs != null ? configs : new HashMap<String, String>();
    }

    public String getString(String key) {
        return configs.get(key);
    }

    public String getString(String key, String defaultVal) {
        String val = configs.get(key);
        return val == null ? defaultVal : val;
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(configs.get(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        String val = configs.get(key);
        return val == null ? defaultVal : Boolean.parseBoolean(val.trim());
    }

    @Override
    public String toString() {
        return configs.toString();
    }
}
