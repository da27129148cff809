// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here): init callback.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {

    void onSuccess();

    void onFailed(int code);
}
