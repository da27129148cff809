package com.game.x6.sdk.bx;

/**
 * 广告展示收益 (ECPM) 回调
 */
public interface IECPMListener {

    void onECPMInfo(ECPMData data);
}
