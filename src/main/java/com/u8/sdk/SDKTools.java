package com.u8.sdk;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

    /**
     * 读取 assets 下的 key=value 配置文件 (# 开头为注释, UTF-8)
     */
    public static Map<String, String> getAssetPropConfig(Context context, String assetsPropertiesPath) {
        Map<String, String> map = new HashMap<>();
        try (InputStream in = context.getAssets().open(assetsPropertiesPath)) {
            Properties prop = new Properties();
            prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String key : prop.stringPropertyNames()) {
                map.put(key, prop.getProperty(key).trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
