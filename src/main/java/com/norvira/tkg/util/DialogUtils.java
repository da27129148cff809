package com.norvira.tkg.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seltazo.NorviraAgreement;
import com.u8.sdk.NorviraAgreementSDK;
import com.u8.sdk.U8ActivityStackManager;

public class DialogUtils {

    public static void showTipsDialog(String content, String desc) {
        showTipsDialog(content, desc, 0);
    }

    /**
     * 提示框, timeMill 大于 0 时到时自动关闭
     */
    public static void showTipsDialog(String content, String desc, long timeMill) {
        Activity activity = U8ActivityStackManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(desc) ? content : content + "\n" + desc)
                .setPositiveButton("确定", null)
                .show();
        if (timeMill > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, timeMill);
        }
    }

    public static void showWebview(Activity activity, String url) {
        NorviraAgreement.getInstance().showWebview(activity, url);
    }

    /**
     * 隐私协议弹窗, 使用 SDK 参数中配置的适龄, 类型和题材
     */
    public static void showPrivacyDialog() {
        NorviraAgreementSDK.getInstance().initSDK();
        NorviraAgreement agreement = NorviraAgreement.getInstance();
        agreement.popAuthDialog(U8ActivityStackManager.getAppManager().currentActivity(),
                agreement.getAge(), agreement.getType(), agreement.getTheme());
    }
}
