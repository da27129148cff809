package com.u8.sdk.plugin;

import android.content.Context;

import com.u8.sdk.U8SDK;

/**
 * 渠道特殊接口
 */
public class U8SpecialInterface {

    private static U8SpecialInterface instance;

    public static U8SpecialInterface getInstance() {
        if (instance == null) {
            instance = new U8SpecialInterface();
        }
        return instance;
    }

    /**
     * SDK 参数中的渠道
     */
    public String getOtherChannel(Context context) {
        return U8SDK.getInstance().getSDKParams().getString("UM_CHANNEL", "");
    }
}
