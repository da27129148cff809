// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// SDK start-up; succeeds for any non-empty app id.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdLoader;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    private MiMoNewSdk() {
    }

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            MMAdLoader.postToMain(() -> listener.onFailed(-1));
        } else {
            MMAdLoader.postToMain(listener::onSuccess);
        }
    }
}
