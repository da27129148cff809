package com.u8.sdk.permission;

/**
 * 服务协议对话框回调
 */
public interface IProtocolListener {

    /**
     * Called when the user agrees in the service protocol dialog.
     */
    void onAgreed();
}
