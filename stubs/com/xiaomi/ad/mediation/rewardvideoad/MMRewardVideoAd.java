// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// a loaded reward video; showing it plays to the end, rewards, then closes.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMRewardVideoAd {

    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        MMAdLoader.postToMain(() -> {
            RewardVideoAdInteractionListener current = listener;
            if (current == null) {
                return;
            }
            current.onAdShown(this);
            current.onAdVideoComplete(this);
            current.onAdReward(this, new MMAdReward());
            current.onAdClosed(this);
        });
    }

    public interface RewardVideoAdInteractionListener {

        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
