package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.U8SDK;
import com.u8.sdk.base.IU8SDKListener;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

/**
 * 游戏调用的 U8 入口
 */
public class U8Platform {

    private static final int CODE_LOGIN_SUCCESS = 4;
    private static final int CODE_LOGIN_FAIL = 5;

    private static U8Platform instance;

    public static U8Platform getInstance() {
        if (instance == null) {
            instance = new U8Platform();
        }
        return instance;
    }

    /**
     * 注册 SDK 回调, 转发给游戏的 U8InitListener
     */
    public void init(Activity context, final U8InitListener callback) {
        U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                callback.onResult(code, msg);
            }

            @Override
            public void onLoginResult(String result) {
            }

            @Override
            public void onSwitchAccount() {
                callback.onSwitchAccount(null);
            }

            @Override
            public void onSwitchAccount(String result) {
                callback.onSwitchAccount(null);
            }

            @Override
            public void onLogout() {
                callback.onLogout();
            }

            @Override
            public void onAuthResult(UToken token) {
                callback.onLoginResult(token != null ? CODE_LOGIN_SUCCESS : CODE_LOGIN_FAIL, token);
            }

            @Override
            public void onRealNameResult(URealNameInfo realNameInfo) {
                callback.onRealnameResult(realNameInfo);
            }

            @Override
            public void onSinglePayResult(int code, U8Order order) {
                callback.onSinglePayResult(code, order);
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> result) {
                callback.onProductQueryResult(result);
            }
        });
    }

    public void login(Activity context) {
        U8User.getInstance().login();
    }

    /**
     * 退出: 没有渠道退出界面, 交给游戏自己的退出确认
     */
    public void exitSDK(U8ExitListener callback) {
        if (callback != null) {
            callback.onGameExit();
        }
    }
}
