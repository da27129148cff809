package com.game.x6.sdk.bx;

/**
 * 原生广告回调
 */
public interface INativeAdListener extends IAdListener {

    void onNativeAdLoaded(NativeAdData adData);
}
