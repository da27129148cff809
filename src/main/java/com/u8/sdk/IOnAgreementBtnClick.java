package com.u8.sdk;

/**
 * 隐私协议按钮回调
 */
public interface IOnAgreementBtnClick {

    /**
     * One callback for each button of the agreement IAgreement shows.
     */
    void onAgree();

    void onReject();
}
