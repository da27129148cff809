package com.u8.sdk.base;

import android.app.Activity;
import android.util.Xml;

import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 插件工厂: 读取 assets/plugin_config.xml, 按类型创建插件, 按名称列出统计行为插件
 */
public class PluginFactory {

    private static final String PLUGIN_CONFIG = "plugin_config.xml";

    private static PluginFactory instance;

    private Map<Integer, String> supportedPlugins;
    private Map<String, String> supportedActions;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * 创建该类型的插件 (构造方法参数为 Activity), 没有配置时返回 null
     */
    public Object initPlugin(int type) {
        loadPluginInfo();
        String name = supportedPlugins.get(type);
        if (name == null) {
            Log.e("U8SDK", "The plugin type " + type + " is not configed in " + PLUGIN_CONFIG);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(name);
            return clazz.getDeclaredConstructor(Activity.class).newInstance(U8SDK.getInstance().getContext());
        } catch (Exception e) {
            Log.e("U8SDK", "init plugin " + name + " failed: " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 配置的统计行为插件: 名称 -> 类名
     */
    public Map<String, String> getSupportedActions() {
        loadPluginInfo();
        return supportedActions;
    }

    private void loadPluginInfo() {
        if (supportedPlugins != null) {
            return;
        }
        supportedPlugins = new HashMap<>();
        supportedActions = new LinkedHashMap<>();
        try (InputStream in = U8SDK.getInstance().getApplication().getAssets().open(PLUGIN_CONFIG)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("plugin".equals(parser.getName())) {
                    supportedPlugins.put(Integer.parseInt(parser.getAttributeValue(null, "type")),
                            parser.getAttributeValue(null, "name"));
                } else if ("action".equals(parser.getName())) {
                    supportedActions.put(parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            Log.e("U8SDK", "read " + PLUGIN_CONFIG + " failed: " + e);
        }
    }
}
