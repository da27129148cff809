// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// the options passed with an ad load request.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

    public int adCount = 1;
    public int imageHeight;
    public int imageWidth;
    public int sloganColor;
    public int splashAdTimeOut;
    public int viewHeight;
    public int viewWidth;
    public boolean supportDeeplink;
    public String userId;

    private Activity bannerActivity;
    private ViewGroup bannerContainer;
    private Activity feedActivity;
    private Activity insertActivity;
    private Activity rewardVideoActivity;
    private Activity splashActivity;
    private ViewGroup splashContainer;
    private ViewGroup templateContainer;

    public void setBannerActivity(Activity activity) {
        bannerActivity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setFeedActivity(Activity activity) {
        feedActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public void setSplashActivity(Activity activity) {
        splashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }
}
