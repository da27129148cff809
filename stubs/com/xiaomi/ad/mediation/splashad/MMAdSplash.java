// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// loads and shows a splash ad, which is shown and then dismissed.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdSplash extends MMAdLoader {

    public MMAdSplash(Context context, String posId) {
        super(context, posId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        deliver(() -> {
            listener.onAdShow();
            listener.onAdDismissed();
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {

        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
