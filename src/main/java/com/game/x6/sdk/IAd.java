package com.game.x6.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;

import java.util.List;

/**
 * 广告插件 (plugin_config.xml 中类型 7)
 */
public interface IAd {

    boolean isSupportMethod(String methodName);

    void showBannerAd(int pos, IAdListener listener);

    void showBannerAd(ViewGroup containerView, IAdListener listener);

    void closeBannerAd();

    void showSplashAd(IAdListener listener);

    boolean isInterstitialAdReady();

    void loadInterstitialAD(IAdListener listener);

    void showInterstitialAd();

    boolean isVideoAdReady();

    void loadVideoAd(IAdListener listener);

    void showVideoAd();

    void loadRewardVideoAd(IRewardedAdListener listener);

    boolean isRewardVideoReady();

    void showRewardVideoAd(String itemName, int amount);

    void loadNativeTemplateAD(Activity activity, INativeAdListener listener);

    boolean showNativeTemplateAD(Activity activity, NativeAdData adData, ViewGroup adContainer,
                                 List<View> clickViews, View closeButton, IAdListener listener);

    void loadNativeRenderAD(Activity activity, INativeAdListener listener);

    void showNativeRenderAD(Activity activity, NativeAdData adData, ViewGroup adContainer,
                            List<View> clickViews, View closeButton, IAdListener listener);
}
