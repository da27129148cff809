package com.u8.sdk;

import java.util.Map;

/**
 * 统计行为插件 (在 plugin_config.xml 中按名称配置)
 */
public interface IAction {

    void onEvent(String eventId);

    void onEvent(String eventId, String value);

    void onEvent(String eventId, Map<String, String> params);

    void customEvent(String eventId, Map<String, String> params);
}
