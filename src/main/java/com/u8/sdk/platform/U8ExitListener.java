package com.u8.sdk.platform;

/**
 * 游戏退出回调
 *
 */
public interface U8ExitListener {

    /**
     * 游戏退出时回调
     */
    void onGameExit();
}
