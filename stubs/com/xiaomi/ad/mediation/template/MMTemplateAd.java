// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// a loaded template ad; showing it reports loaded, then shown.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMTemplateAd {

    MMTemplateAd() {
    }

    public void showAd(TemplateAdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        MMAdLoader.postToMain(() -> {
            listener.onAdLoaded();
            listener.onAdShow();
        });
    }

    public interface TemplateAdInteractionListener {

        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
