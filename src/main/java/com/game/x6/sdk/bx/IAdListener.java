package com.game.x6.sdk.bx;

/**
 * 广告回调. code 56: 加载失败, 57: 展示失败
 */
public interface IAdListener {

    void onFailed(int code, String msg);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
