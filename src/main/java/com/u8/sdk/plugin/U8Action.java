package com.u8.sdk.plugin;

import com.u8.sdk.IAction;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计行为插件: plugin_config.xml 中按名称配置, 每个只创建一次
 */
public class U8Action {

    private static U8Action instance;

    private Map<String, IAction> actions;

    public static U8Action getInstance() {
        if (instance == null) {
            instance = new U8Action();
        }
        return instance;
    }

    private Map<String, IAction> getActions() {
        if (actions == null) {
            actions = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : PluginFactory.getInstance().getSupportedActions().entrySet()) {
                try {
                    actions.put(entry.getKey(), (IAction) Class.forName(entry.getValue()).newInstance());
                } catch (Exception e) {
                    Log.e("U8SDK", "init action " + entry.getKey() + " failed: " + e);
                }
            }
        }
        return actions;
    }

    /**
     * 按名称获取行为插件, 没有配置时返回 null
     */
    public IAction getAction(String name) {
        return getActions().get(name);
    }

    public void onEvent(String eventId) {
        for (IAction action : getActions().values()) {
            action.onEvent(eventId);
        }
    }
}
