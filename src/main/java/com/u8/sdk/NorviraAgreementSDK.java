/*
 * Holds one lazily created instance that copies the agreement settings from U8SDK's SDKParams into
 * NorviraAgreement. initSDK reads each TkA_ key into a field. It then pushes every value except
 * mIsGooglePlay to NorviraAgreement's setters. NorviraAgreementAgent reads mIsGooglePlay directly,
 * right after calling initSDK.
 */
package com.u8.sdk;

import com.seltazo.NorviraAgreement;

public class NorviraAgreementSDK {
    private static NorviraAgreementSDK instance;

    /**
     * Public so the agent can read it; it stays false until initSDK reads TkA_is_GP.
     */
    public boolean mIsGooglePlay = false;

    /**
     * These starting values last only until initSDK reaches the matching assignment; after that,
     * each field holds whatever getString returned.
     */
    private String mUrlAgreement = "https://games-portal.example/agreement.html";
    private String mUrlPrivacy = "https://www.games-portal.example/PrivacyPolicy.html";

    private String mAge = "8";
    private String mType = ""; //0-3
    private String mTheme = ""; // 0-1
    private String mRejectExit = "";

    private NorviraAgreementSDK() {
    }
    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static NorviraAgreementSDK getInstance() {
        if(instance==null) {
            instance = new NorviraAgreementSDK();
        }
        return instance;
    }

    // <meta-data android:name="TkA_Url_Agreement" android:value="用于指定管理后台中用户协议的地址" />
    // <meta-data android:name="TkA_Url_Privacy" android:value="用于指定管理后台中隐私政策的地址" />
    // <meta-data android:name="TkA_Age" android:value="适龄提示，值必须为3到18的中间一个，如3，4，8，12" />
    // <meta-data android:name="TkA_Type" android:value="弹窗风格，值为0-3" />
    // <meta-data android:name="TkA_Theme" android:value="弹窗主题，值为0-1" />
    // <meta-data android:name="TkA_is_GP" android:value="适用于Google Play渠道，如果是GP渠道，则此值设为true，默认为false" />
    public void initSDK() {
        // An exception stops the remaining steps and only prints a stack trace; fields assigned
        // before the failure keep their new values, and the rest keep their earlier state.
        try {
            SDKParams sdkParams = U8SDK.getInstance().getSDKParams();

            mUrlAgreement = sdkParams.getString("TkA_Url_Agreement");
            mUrlPrivacy = sdkParams.getString("TkA_Url_Privacy");
            mAge = sdkParams.getString("TkA_Age");
            mType = sdkParams.getString("TkA_Type");
            mTheme = sdkParams.getString("TkA_Theme");
            // An absent TkA_is_GP key yields false.
            mIsGooglePlay = sdkParams.getBoolean("TkA_is_GP", false);

            // The setters run only after every read has succeeded, so NorviraAgreement is either
            // fully updated or not touched at all.
            NorviraAgreement.getInstance().setUrlAgreement(mUrlAgreement);
            NorviraAgreement.getInstance().setUrlPrivacy(mUrlPrivacy);
            NorviraAgreement.getInstance().setAge(mAge);
            NorviraAgreement.getInstance().setType(mType);
            NorviraAgreement.getInstance().setTheme(mTheme);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
