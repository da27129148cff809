package com.norvira.tkg.analytics;

import static com.norvira.tkg.SdkTest.events;
import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvira.tkg.SdkTest;
import com.norvira.tkg.TKGProxyJava;
import com.tencent.mmkv.MMKV;
import com.u8.sdk.plugin.U8RemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * remote config values for the plugin registered in start; a key missing here makes the lookup
     * return the caller's default
     */
    private final Map<String, String> remote = new HashMap<>();
    private final TKGProxyJava tkg = TKGProxyJava.getInstance();

    @Before
    public void start() {
        SdkTest.startPage();
        // TKGAnalytics is a shared singleton, so each test resets it to the uninitialised state
        TKGAnalytics.INSTANCE.setMIsSDKInit(false);
        // answers every remote config lookup from the map above
        U8RemoteConfig.getInstance().registerPlugin((key, def) -> remote.containsKey(key) ? remote.get(key) : def);
    }

    @After
    public void unregister() {
        // drop the plugin so this test's map is not consulted by later tests
        U8RemoteConfig.getInstance().registerPlugin(null);
    }

    @Test
    public void eventsAreCachedUntilAnalyticsInitsThenReplayed() {
        tkg.onEvent("e1");
        tkg.onEvent("e2", "v");
        tkg.onEvent("e3", "k", "v");
        tkg.onEvent("e5", "k1", "v1", "k2", "v2");
        tkg.onEvent("em", Collections.singletonMap("k", "v"));
        // how events are rendered: bare name, name=value for one value, name{k=v, ...} for
        // key-value pairs
        java.util.List<String> sent = Arrays.asList("e1", "e2=v", "e3{k=v}", "e5{k1=v1, k2=v2}", "em{k=v}");
        assertTrue(events("UMAnalytics").containsAll(sent));
        // before init only UMAnalytics receives events; the other actions get them when the cache
        // is replayed
        assertFalse(events("TenjinAction").contains("e1"));
        // events sent before init are kept under GAME_EVENT until the replay
        assertTrue(MMKV.defaultMMKV().getString("GAME_EVENT", "").contains("e5"));

        // analytics inits once an ad has been shown
        remote.put("ANALYTICS_INIT_TIME", "3");
        // with ANALYTICS_INIT_TIME set to 3, showing an interstitial triggers init; idle lets the
        // replay run
        tkg.showInterstitialAd("auto", -100);
        idle();
        for (String action : Arrays.asList("TenjinAction", "TrackingIOAction", "GameAnalyticsAction")) {
            assertTrue(action, events(action).containsAll(sent));
            assertTrue(action, events(action).contains("iv_ad_show{ad_position=auto}"));
        }
        // after the replay the cache key is removed, not just emptied
        assertFalse(MMKV.defaultMMKV().contains("GAME_EVENT"));
    }

    @Test
    public void levelsReportStartTimeEndAndResult() {
        // new_user_pass_level is absent after the first levelEnd and present after the second
        remote.put("NewUserPassLevel", "2");
        tkg.levelStart("3");
        tkg.levelEnd("3", true);
        // order is start, time, end, then success or failure; no time passes between levelStart
        // and levelEnd here, so time_long is 0
        assertEquals(Arrays.asList("stage_start{stage_level=3}", "stage_time{stage_level=3, time_long=0}",
                "stage_end{stage_level=3}", "stage_success{stage_level=3}"), tail(4));
        assertFalse(events("UMAnalytics").contains("new_user_pass_level"));

        tkg.levelEnd("4", false);
        assertTrue(events("UMAnalytics").contains("stage_failure{stage_level=4}"));
        assertTrue(events("UMAnalytics").contains("new_user_pass_level"));
    }

    @Test
    public void analyticsInitsAtOpenGameOnceItHasInitedBefore() {
        // open-game init is skipped until ANALYTICS_INITED_FIRST has been stored
        TKGAnalytics.INSTANCE.setInitOnTime(TKGAnalytics.INSTANCE.getTIME_OPEN_GAME());
        assertFalse(TKGAnalytics.INSTANCE.getMIsSDKInit());
        MMKV.defaultMMKV().putBoolean("ANALYTICS_INITED_FIRST", true);
        TKGAnalytics.INSTANCE.setInitOnTime(TKGAnalytics.INSTANCE.getTIME_OPEN_GAME());
        assertTrue(TKGAnalytics.INSTANCE.getMIsSDKInit());
    }

    @Test
    public void revenueInitWaitsForEnoughRevenue() {
        remote.put("ANALYTICS_INIT_TIME", "5");
        remote.put("ANALYTICS_INIT_REVENUE", "1.0");
        // 0.5 alone is below the 1.0 threshold
        TKGAnalytics.INSTANCE.saveAdRevenue(0.5);
        assertFalse(TKGAnalytics.INSTANCE.getMIsSDKInit());
        // revenue adds up across calls: 0.5 + 0.6 = 1.1 reaches 1.0
        TKGAnalytics.INSTANCE.saveAdRevenue(0.6);
        assertTrue(TKGAnalytics.INSTANCE.getMIsSDKInit());
    }

    /**
     * last n UMAnalytics events, in order; throws if fewer than n were recorded
     */
    private static java.util.List<String> tail(int n) {
        java.util.List<String> all = events("UMAnalytics");
        return all.subList(all.size() - n, all.size());
    }
}
