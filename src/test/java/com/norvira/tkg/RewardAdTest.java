package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.u8.sdk.plugin.U8RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    @Test
    public void shownAndRewardedThenNotReadyTipsAndReloads() {
        SdkTest.startPage();
        SdkTest.Recorder ad = new SdkTest.Recorder();
        SdkTest.Recorder game = new SdkTest.Recorder();
        TKGProxyJava.getInstance().setRewardAdCallback(ad);
        TKGCallbackManager.Companion.getInstance().setMTKGProxyCallback(game);

        // No explicit load: the reward ad was preloaded during start.
        TKGProxyJava.getInstance().showRewardAd("shop", 2);
        idle();
        // The reward is reported after onClosed, with the position and count passed in.
        assertEquals(Arrays.asList("onShow", "onClosed", "onReward shop 2 true"), ad.events);
        assertEquals(Arrays.asList("pauseGame", "resumeGame"), game.events);
        assertTrue(SdkTest.events("UMAnalytics").contains("ad_button_click{ad_position=shop}"));
        assertTrue(SdkTest.events("UMAnalytics").contains("rv_ad_show{ad_position=shop}"));

        // the video was used up: the player is told, and the next one loads
        ad.events.clear();
        TKGProxyJava.getInstance().showRewardAd("shop", 2);
        idle();
        ShadowAlertDialog tip = Shadow.extract(ShadowAlertDialog.getLatestAlertDialog());
        // When the video is not ready the player sees this tip; the text must match exactly.
        assertEquals("视频广告还没有准备好，请稍后再试", tip.getMessage().toString());
        // No onShow or onShowFail reaches the game here, only the reload's onLoaded.
        assertEquals(Arrays.asList("onLoaded"), ad.events);
        assertTrue(TKGProxyJava.getInstance().isRewardAdReady());
    }

    @Test
    public void videoCallbacksReachTheGameAndTheNextVideoLoads() {
        SdkTest.startPage();
        SdkTest.Recorder video = new SdkTest.Recorder();
        TKGProxyJava.getInstance().setVideoAdCallback(video);

        TKGProxyJava.getInstance().loadVideoAD();
        idle();
        assertEquals(Arrays.asList("onLoaded"), video.events);
        assertTrue(TKGProxyJava.getInstance().isVideoAdReady());

        TKGProxyJava.getInstance().showVideoAd("video", 1);
        idle();
        // Closing starts the next load at once, and the loading flag is clear once it has
        // finished.
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClosed", "onLoaded"), video.events);
        assertFalse(LoadAdEx.INSTANCE.isLoadingVideoAD());
    }
}
