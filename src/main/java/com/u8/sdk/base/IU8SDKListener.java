package com.u8.sdk.base;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

/**
 * U8SDK 内部回调
 */
public interface IU8SDKListener {

    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onLogout();

    void onAuthResult(UToken token);

    void onRealNameResult(URealNameInfo realNameInfo);

    void onSinglePayResult(int code, U8Order order);

    void onProductQueryResult(List<ProductQueryResult> result);
}
