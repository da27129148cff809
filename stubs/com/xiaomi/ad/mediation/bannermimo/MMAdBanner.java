// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// loads banner ads.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner extends MMAdLoader {

    public MMAdBanner(Context context, String posId) {
        super(context, posId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        deliver(() -> {
            List<MMBannerAd> ads = new ArrayList<>();
            ads.add(new MMBannerAd());
            listener.onBannerAdLoaded(ads);
        }, listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {

        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
