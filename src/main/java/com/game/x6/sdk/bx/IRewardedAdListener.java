package com.game.x6.sdk.bx;

/**
 * 激励视频回调
 */
public interface IRewardedAdListener extends IAdListener {

    void onReward(String itemName, int count);
}
