package com.norvira.tkg.idal;

/**
 * 游戏层回调: 初始化结果, 前后台, 广告期间暂停/恢复游戏
 */
public interface ITKGProxyCallback {

    void onResume();

    void onPause();

    void pauseGame();

    void resumeGame();

    void onInitSuccess();

    void onInitFail(int code, String msg);
}
