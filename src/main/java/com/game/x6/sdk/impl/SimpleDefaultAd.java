package com.game.x6.sdk.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.u8.sdk.log.Log;

import java.util.List;

/**
 * 没有配置广告插件时使用: 广告永远没有准备好, 加载报 56, 展示报 57
 */
public class SimpleDefaultAd implements IAd {

    private static final String MSG = "没有配置广告插件";

    private IAdListener interstitialListener;
    private IAdListener videoListener;
    private IRewardedAdListener rewardListener;

    private void loadFailed(IAdListener listener) {
        Log.e("U8SDK", "load ad failed: " + MSG);
        if (listener != null) {
            listener.onFailed(56, MSG);
        }
    }

    private void showFailed(IAdListener listener) {
        Log.e("U8SDK", "show ad failed: " + MSG);
        if (listener != null) {
            listener.onFailed(57, MSG);
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void showBannerAd(int pos, IAdListener listener) {
        showFailed(listener);
    }

    @Override
    public void showBannerAd(ViewGroup containerView, IAdListener listener) {
        showFailed(listener);
    }

    @Override
    public void closeBannerAd() {
    }

    @Override
    public void showSplashAd(IAdListener listener) {
        showFailed(listener);
    }

    @Override
    public boolean isInterstitialAdReady() {
        return false;
    }

    @Override
    public void loadInterstitialAD(IAdListener listener) {
        interstitialListener = listener;
        loadFailed(listener);
    }

    @Override
    public void showInterstitialAd() {
        showFailed(interstitialListener);
    }

    @Override
    public boolean isVideoAdReady() {
        return false;
    }

    @Override
    public void loadVideoAd(IAdListener listener) {
        videoListener = listener;
        loadFailed(listener);
    }

    @Override
    public void showVideoAd() {
        showFailed(videoListener);
    }

    @Override
    public void loadRewardVideoAd(IRewardedAdListener listener) {
        rewardListener = listener;
        loadFailed(listener);
    }

    @Override
    public boolean isRewardVideoReady() {
        return false;
    }

    @Override
    public void showRewardVideoAd(String itemName, int amount) {
        showFailed(rewardListener);
    }

    @Override
    public void loadNativeTemplateAD(Activity activity, INativeAdListener listener) {
        loadFailed(listener);
    }

    @Override
    public boolean showNativeTemplateAD(Activity activity, NativeAdData adData, ViewGroup adContainer,
                                        List<View> clickViews, View closeButton, IAdListener listener) {
        showFailed(listener);
        return false;
    }

    @Override
    public void loadNativeRenderAD(Activity activity, INativeAdListener listener) {
        loadFailed(listener);
    }

    @Override
    public void showNativeRenderAD(Activity activity, NativeAdData adData, ViewGroup adContainer,
                                   List<View> clickViews, View closeButton, IAdListener listener) {
        showFailed(listener);
    }
}
