package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.idle;
import static com.norvira.tkg.SdkTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.x6.sdk.plugin.U8BX;
import com.u8.sdk.base.PluginFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/** No ad plug-in configured: U8BX falls back to SimpleDefaultAd, whose loads fail (56) and shows fail (57). */
@RunWith(RobolectricTestRunner.class)
public class AdFailureTest {

    private final SdkTest.Recorder ad = new SdkTest.Recorder();

    @Before
    public void withoutAdPlugin() throws Exception {
        SdkTest.startPage();
        // supportedPlugins is private, hence reflection. The removal must happen before init().
        Field plugins = PluginFactory.class.getDeclaredField("supportedPlugins");
        plugins.setAccessible(true);
        ((Map<?, ?>) plugins.get(PluginFactory.getInstance())).remove(7);
        U8BX.getInstance().init();
    }

    @Test
    public void loadFailureIsRetriedUpToMaxReloadNum() {
        TKGProxyJava.getInstance().setRewardAdCallback(ad);
        assertFalse(TKGProxyJava.getInstance().isRewardAdReady());
        // Advances the looper far enough for every delayed reload to run. Each failed load reports
        // onLoadFail 56 once, so the count equals maxReloadNum.
        idleFor(60_000);
        assertEquals(LoadAd.INSTANCE.getMaxReloadNum(), Collections.frequency(ad.events, "onLoadFail 56"));
        assertFalse(LoadAd.INSTANCE.isRewardAdLoading());
        assertEquals(0, LoadAd.INSTANCE.getNowRewardAdLoadNum());
    }

    @Test
    public void showFailureReachesTheGame() {
        TKGProxyJava.getInstance().setInterstitalAdCallback(ad);
        LoadAd.INSTANCE.loadInterstitialAD();
        U8BX.getInstance().showPopupAd();
        idle();
        assertTrue(ad.events.contains("onShowFail 57"));
    }

    @Test
    public void videoLoadRetriesStopAtMaxNum() throws Exception {
        TKGProxyJava.getInstance().setVideoAdCallback(ad);
        // Video retries run off the looper, so the delay is cut to 1 ms. The loop then waits at
        // most 2 s of real time (200 × 10 ms).
        LoadAdEx.INSTANCE.setRetryDelayTime(1);
        TKGProxyJava.getInstance().loadVideoAD();
        for (int i = 0; i < 200 && LoadAdEx.INSTANCE.isLoadingVideoAD(); i++) {
            Thread.sleep(10);
        }
        idle();
        assertFalse(LoadAdEx.INSTANCE.isLoadingVideoAD());
        assertEquals(LoadAdEx.INSTANCE.getRetryMaxNum(), Collections.frequency(ad.events, "onLoadFail 56"));
    }
}
