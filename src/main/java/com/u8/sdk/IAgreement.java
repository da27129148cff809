package com.u8.sdk;

import android.app.Activity;

/**
 * 隐私协议插件
 */
public interface IAgreement {

    /**
     * onClickListener receives the user's agree or reject choice.
     */
    void show(Activity activity, SDKParams params, IOnAgreementBtnClick onClickListener);

    void dismiss();

    boolean isCustomAgreement();

    boolean isSupportMethod(String methodName);
}
