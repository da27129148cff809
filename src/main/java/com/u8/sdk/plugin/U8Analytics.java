package com.u8.sdk.plugin;

import android.content.Context;

/**
 * 统计: 把事件交给配置的行为插件
 */
public class U8Analytics {

    private static U8Analytics instance;

    public static U8Analytics getInstance() {
        if (instance == null) {
            instance = new U8Analytics();
        }
        return instance;
    }

    public void onEvent(Context context, String eventId) {
        U8Action.getInstance().onEvent(eventId);
    }
}
