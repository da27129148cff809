package com.u8.sdk.plugin;

import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.Reflector;

/**
 * 用户插件 (类型 1)
 */
public class U8User {

    private static final int PLUGIN_TYPE_USER = 1;

    private static U8User instance;

    private Object userPlugin;

    public static U8User getInstance() {
        if (instance == null) {
            instance = new U8User();
        }
        return instance;
    }

    public void login() {
        if (userPlugin == null) {
            userPlugin = PluginFactory.getInstance().initPlugin(PLUGIN_TYPE_USER);
        }
        if (userPlugin == null) {
            Log.d("U8SDK", "没有配置用户插件, 不需要登录");
            return;
        }
        Reflector.on(userPlugin).method("login").call();
    }
}
