// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// a loaded feed ad: texts, one large image, and click/show reporting for the views the app renders.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {

    /** Pattern type of an ad made of one large image. */
    private static final int PATTERN_LARGE_IMAGE = 2;

    private final List<MMAdImage> images = new ArrayList<>();
    private FeedAdInteractionListener interactionListener;

    public MMFeedAd() {
        // The ad network's image lives on an outside host; the stand-in shows a solid indigo one from assets.
        images.add(new MMAdImage("file:///android_asset/mimo_ad_image.png", 640, 320));
    }

    public String getTitle() {
        return "Mimo ad";
    }

    public String getDescription() {
        return "A sample ad from the Mimo stand-in.";
    }

    public int getPatternType() {
        return PATTERN_LARGE_IMAGE;
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    public void registerView(Context context, ViewGroup adContainer, View adContent,
                             List<View> clickViews, List<View> ctaViews,
                             FrameLayout.LayoutParams closePosition,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        interactionListener = listener;
        wireClicks(clickViews);
        wireClicks(ctaViews);
    }

    public void notifyAdShown() {
        if (interactionListener != null) {
            interactionListener.onAdShown(this);
        }
    }

    private void wireClicks(List<View> views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(this);
                    }
                });
            }
        }
    }

    public interface FeedAdInteractionListener {

        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
    }
}
