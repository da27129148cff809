// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// loads template (SDK-rendered native) ads.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdTemplate extends MMAdLoader {

    public MMAdTemplate(Context context, String posId) {
        super(context, posId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        deliver(() -> {
            List<MMTemplateAd> ads = new ArrayList<>();
            ads.add(new MMTemplateAd(config.getTemplateContainer()));
            listener.onTemplateAdLoaded(ads);
        }, listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {

        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
