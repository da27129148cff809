/*
 * Handles the agreement step for the SDK. show() first loads settings through
 * NorviraAgreementSDK.initSDK(). Then it either reports agreement at once, when mIsGooglePlay is
 * set, or opens the NorviraAgreement dialog and passes its reject and agree buttons on to the
 * caller's listener. Only "show" is reported as a supported method, and dismiss() does nothing.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.seltazo.NorviraAgreement;

// <meta-data android:name="TkA_Url_Agreement" android:value="用于指定管理后台中用户协议的地址" />
// <meta-data android:name="TkA_Url_Privacy" android:value="用于指定管理后台中隐私政策的地址" />
// <meta-data android:name="TkA_Age" android:value="适龄提示，值必须为3到18的中间一个，如3，4，8，12" />
// <meta-data android:name="TkA_Type" android:value="弹窗风格，值为0-3" />
// <meta-data android:name="TkA_Theme" android:value="弹窗主题，值为0-1" />
// <meta-data android:name="TkA_is_GP" android:value="适用于Google Play渠道，如果是GP渠道，则此值设为true，默认为false; 此正版自动关闭协议框" />

public class NorviraAgreementAgent implements IAgreement {

    @Override
    public void show(Activity act, SDKParams params, final IOnAgreementBtnClick onClickListener) {
        Log.d("U8SDK","NorviraAgreementAgent  show()");
        // params must not be null here, because toString() is called on it before anything else
        // runs.
        Log.d("U8SDK","NorviraAgreementAgent  show() params: " + params.toString());

        // initSDK runs on every show, so the settings are read again each time; it must come
        // before the mIsGooglePlay check, which it sets.
        NorviraAgreementSDK.getInstance().initSDK();

        // When the flag is true, no dialog appears and the listener gets onAgree immediately;
        // onReject can never reach it on this path.
        if (NorviraAgreementSDK.getInstance().mIsGooglePlay) {
            if (onClickListener != null) {
                onClickListener.onAgree();
            }
        } else {
            // Each dialog button is forwarded to the matching listener method; with a null
            // listener both presses do nothing.
            NorviraAgreement.getInstance().showAgreementDialog(act, new NorviraAgreement.OnBtnClick() {
                @Override
                public void onReject() {
                    if (onClickListener != null) {
                        onClickListener.onReject();
                    }
                }

                @Override
                public void onAgree() {
                    if (onClickListener != null) {
                        onClickListener.onAgree();
                    }
                }
            });
        }
    }

    @Override
    public void dismiss() {
    }

    @Override
    public boolean isCustomAgreement() {
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // With the constant first, a null methodName returns false instead of throwing.
        if("show".equals(methodName)) {
            return true;
        }
        return false;
    }
}
