package com.norvira.tkg.idal;

/**
 * 激励视频回调
 */
public interface ITKGRewardADCallback extends ITKGAdCallback {

    void onReward(String itemName, int count, boolean isReward);
}
