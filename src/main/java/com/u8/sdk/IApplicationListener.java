package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 生命周期监听, 由 U8Application 转发
 */
public interface IApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);

    void onProxyTerminate();

    Priority priority();
}
