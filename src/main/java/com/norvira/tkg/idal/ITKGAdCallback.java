package com.norvira.tkg.idal;

/**
 * 广告回调 (插屏, 全屏视频, Banner)
 */
public interface ITKGAdCallback {

    void onLoaded();

    void onLoadFail(int code, String msg);

    void onShow();

    void onShowFail(int code, String msg);

    void onClicked();

    void onSkip();

    void onClosed();
}
