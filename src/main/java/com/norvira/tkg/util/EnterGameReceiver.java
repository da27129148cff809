/*
 * Handles a broadcast that can set a city and switch a test page on or off. Both values are stored
 * in the default MMKV instance, and a toast shows each change.
 */
package com.norvira.tkg.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.norvira.tkg.fbcase.TwReflectionUtils;

public class EnterGameReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtil.show(AppUtils.getAppName(context) + "收到");

        if (intent != null) {

            // The "City" extra is optional. When it is present, it goes to
            // TwReflectionUtils.SetCurrentCity and is also saved under the same MMKV key.
            String city = intent.getStringExtra("City");
            if (city != null) {
                ToastUtil.show(AppUtils.getAppName(context) + "已设置:" + city);
                TwReflectionUtils.SetCurrentCity(city);

                // 存储到 MMKV
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.putString("City", city);
            }

            // The value -1 marks the "test_mode" extra as absent. A value of 1 stores true, and
            // any other value, such as 0 or 2, stores false.
            int testMode = intent.getIntExtra("test_mode", -1);
            if (testMode != -1) {
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.putBoolean("test_mode", testMode == 1);

                // 显示提示
                ToastUtil.show(AppUtils.getAppName(context)
                        + (testMode == 1 ? ": 已开启测试页面" : ": 已关闭测试页面"));
            }
        }

    }
}
