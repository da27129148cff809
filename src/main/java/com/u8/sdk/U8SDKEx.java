package com.u8.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * U8SDK 扩展: 额外的 Activity 生命周期监听, 由 U8ActivityLifecycleCallbacks 转发
 */
public class U8SDKEx {

    private static U8SDKEx instance;

    public List<Application.ActivityLifecycleCallbacks> mLifecycleCallbacksList = new ArrayList<>();

    public static U8SDKEx getInstance() {
        if (instance == null) {
            instance = new U8SDKEx();
        }
        return instance;
    }
}
