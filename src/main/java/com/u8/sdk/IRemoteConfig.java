package com.u8.sdk;

/**
 * 在线参数插件
 */
public interface IRemoteConfig {

    /**
     * Returns defaultVal when no value exists for key, as the tests do.
     */
    Object get(String key, Object defaultVal);
}
