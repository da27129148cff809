package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.plugin.U8BX;
import com.norvira.tkg.util.TKG;
import com.u8.sdk.ad.mimo.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void splashActivityShowsTheAdAndReportsItsClose() {
        TKG page = SdkTest.startPage();
        List<String> events = new ArrayList<>();
        U8BX.getInstance().showSplashAd(new IAdListener() {
            @Override public void onFailed(int code, String msg) { events.add("onFailed " + code); }
            @Override public void onLoaded() { events.add("onLoaded"); }
            @Override public void onShow() { events.add("onShow"); }
            @Override public void onClicked() { events.add("onClicked"); }
            @Override public void onClosed() { events.add("onClosed"); }
            @Override public void onSkip() { events.add("onSkip"); }
        });
        // Logged as soon as showSplashAd is called, before the splash activity runs.
        assertTrue(SdkTest.events("UMAnalytics").contains("sp_ad_show_game"));

        // Robolectric only records the intent, so the test builds the splash activity from it.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), started.getComponent().getClassName());
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, started).setup().get();
        idle();
        // No onLoaded reaches the listener; show and close are all it hears.
        assertEquals(Arrays.asList("onShow", "onClosed"), events);
        assertTrue(splash.isFinishing());
        // On finishing, the splash starts the TKG page again.
        assertEquals(TKG.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
