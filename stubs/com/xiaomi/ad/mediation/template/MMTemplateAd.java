// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// a loaded template ad; showing it renders a line of text with its own close into the
// container given at load and reports loaded, then shown; the close reports dismissed.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMTemplateAd {

    private final ViewGroup container;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        MMAdLoader.postToMain(() -> {
            listener.onAdLoaded();
            Context context = container.getContext();
            LinearLayout adView = new LinearLayout(context);
            TextView text = new TextView(context);
            text.setText("Mimo template ad");
            text.setOnClickListener(v -> listener.onAdClicked());
            TextView close = new TextView(context);
            close.setText(" ✕ ");
            close.setOnClickListener(v -> {
                container.removeView(adView);
                listener.onAdDismissed();
            });
            adView.addView(text);
            adView.addView(close);
            container.addView(adView);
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
