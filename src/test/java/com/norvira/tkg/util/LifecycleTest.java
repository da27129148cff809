package com.norvira.tkg.util;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvira.tkg.SdkTest;
import com.norvira.tkg.TKGCallbackManager;
import com.norvira.tkg.analytics.TKGAnalytics;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /**
     * setClass makes the broadcast explicit so that EnterGameReceiver gets it; idle lets the
     * receiver run
     */
    private static void broadcast(Intent extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                extras.setClass(RuntimeEnvironment.getApplication(), EnterGameReceiver.class));
        idle();
    }

    @Test
    public void pauseAndResumeReachTheGameAndThePlayTimer() {
        ActivityController<TKG> page = Robolectric.buildActivity(TKG.class).setup();
        idle();
        SdkTest.Recorder game = new SdkTest.Recorder();
        // the Recorder is registered after setup, so only the pause and resume below are recorded
        TKGCallbackManager.Companion.getInstance().setMTKGProxyCallback(game);

        page.pause();
        // pause clears the play timer and resume creates it again
        assertNull(TKGAnalytics.INSTANCE.getTimer());
        page.resume();
        assertNotNull(TKGAnalytics.INSTANCE.getTimer());
        assertEquals(Arrays.asList("onPause", "onResume"), game.events);
        // with test mode off, resuming opens no other page
        assertNull(shadowOf(page.get()).getNextStartedActivity());
    }

    @Test
    public void enterGameBroadcastSetsCityAndTestMode() {
        ActivityController<TKG> page = Robolectric.buildActivity(TKG.class).setup();
        idle();
        broadcast(new Intent().putExtra("City", "上海"));
        assertEquals("上海", MMKV.defaultMMKV().getString("City", ""));
        assertEquals("TKG测试已设置:上海", ShadowToast.getTextOfLatestToast());

        broadcast(new Intent().putExtra("test_mode", 1));
        assertTrue(MMKV.defaultMMKV().getBoolean("test_mode", false));
        // once test_mode is stored, the next resume starts the TKG test page
        page.pause().resume();
        Intent testPage = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(TKG.class.getName(), testPage.getComponent().getClassName());

        broadcast(new Intent().putExtra("test_mode", 0));
        // a default of true shows that the false comes from the stored value
        assertFalse(MMKV.defaultMMKV().getBoolean("test_mode", true));
        assertEquals("TKG测试: 已关闭测试页面", ShadowToast.getTextOfLatestToast());
    }
}
