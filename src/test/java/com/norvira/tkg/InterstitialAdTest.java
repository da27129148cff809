package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Test
    public void forbiddenByTheRulesThenShownThenNotReady() {
        SdkTest.startPage();
        SdkTest.Recorder ad = new SdkTest.Recorder();
        SdkTest.Recorder game = new SdkTest.Recorder();
        TKGProxyJava.getInstance().setInterstitalAdCallback(ad);
        TKGCallbackManager.Companion.getInstance().setMTKGProxyCallback(game);
        // Ready straight after start, so the refusal below comes from the rules, not from loading.
        assertTrue(TKGProxyJava.getInstance().isInterstitialAdReady());

        // the default rule skips the first trigger (skipLevel 1)
        TKGProxyJava.getInstance().showInterstitialAd("level_end", 1);
        idle();
        // A rule refusal reaches the ad callback only as onShowFail 59, with no onShow.
        assertEquals(Arrays.asList("onShowFail 59"), ad.events);

        // without a network the ad is shown but the next one can't load
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the last step.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is treated as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ad.events.clear();
        TKGProxyJava.getInstance().showInterstitialAd("level_end", 1);
        idle();
        assertEquals(Arrays.asList("onShow", "onClosed"), ad.events);
        assertEquals(Arrays.asList("pauseGame", "resumeGame"), game.events);
        assertTrue(SdkTest.events("UMAnalytics").contains("iv_ad_show{ad_position=level_end}"));
        // The shown ad was used up and its reload could not run offline.
        assertFalse(TKGProxyJava.getInstance().isInterstitialAdReady());

        // not ready: the game hears 58 and the ad is loaded again
        shadowOf(cm).setActiveNetworkInfo(network);
        ad.events.clear();
        TKGProxyJava.getInstance().showInterstitialAd("level_end", 1);
        idle();
        // After 58 the reload finishes within the same idle, so onLoaded follows it and the ad is
        // ready again.
        assertEquals(Arrays.asList("onShowFail 58", "onLoaded"), ad.events);
        assertTrue(TKGProxyJava.getInstance().isInterstitialAdReady());
    }
}
