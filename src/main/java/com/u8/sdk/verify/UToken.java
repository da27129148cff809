package com.u8.sdk.verify;

/**
 * 登录认证结果
 */
public class UToken {

    private String sdkUserID;

    /**
     * May return null; callers should check before using the ID.
     */
    public String getSdkUserID() {
        return sdkUserID;
    }
}
