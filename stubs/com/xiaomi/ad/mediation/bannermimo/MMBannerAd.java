// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// a loaded banner ad.
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdLoader;

public class MMBannerAd {

    MMBannerAd() {
    }

    public void show(AdBannerActionListener listener) {
        if (listener != null) {
            MMAdLoader.postToMain(listener::onAdShow);
        }
    }

    public interface AdBannerActionListener {

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
