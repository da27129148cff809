package com.norvira.tkg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvira.tkg.autoad.AutoInterstitialTask;
import com.norvira.tkg.autoad.NormalInterstitialTask;
import com.u8.sdk.plugin.U8RemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterstitialRulesTest {

    private final InterAdRules rules = InterAdRules.INSTANCE;
    private final NormalInterstitialTask task = NormalInterstitialTask.INSTANCE;

    private void remote(String key, String value) {
        // Answers only the given key; every other key gets its default. getRemoteData re-reads the
        // rules at once.
        U8RemoteConfig.getInstance().registerPlugin((k, def) -> key.equals(k) ? value : def);
        rules.getRemoteData();
    }

    @After
    public void unregister() {
        U8RemoteConfig.getInstance().registerPlugin(null);
    }

    @Test
    public void defaultRuleSkipsTheFirstTriggerAndKeepsTheInterval() {
        // No plugin is registered here, so this loads the default rule.
        rules.getRemoteData();
        rules.setTotalTimes(1);
        assertFalse(task.canShow(1));
        rules.setTotalTimes(2);
        rules.setLastPlayTime(System.currentTimeMillis());
        assertFalse(task.canShow(1));
        // A level of -100 is allowed even with the last play just now.
        assertTrue(task.canShow(-100));
        rules.setLastPlayTime(0L);
        assertTrue(task.canShow(1));
    }

    @Test
    public void overLevelSkipsThatManyTriggersBetweenAds() {
        // overLevel 2: two triggers are refused, the third shows, then the count starts again.
        remote("INTER_AD_RULES", "[{\"type\":2,\"overLevel\":2,\"interval\":0,\"skipLevel\":0}]");
        rules.setTotalTimes(1);
        rules.setFirstOpenOverTimes(false);
        rules.setOverTimes(0);
        assertFalse(task.canShow(2));
        assertFalse(task.canShow(2));
        assertTrue(task.canShow(2));
        assertFalse(task.canShow(2));
    }

    @Test
    public void autoInterstitialWaitsForItsSkipLevelAndInterval() {
        // Shows only once thisTotalTimes has reached skipLevel 1 and 30 s have passed since the
        // last play.
        remote("AUTO_INTER_AD_RULES", "{\"open\":true,\"interval\":30,\"skipLevel\":1}");
        rules.setThisTotalTimes(0);
        rules.setLastPlayTime(0L);
        assertFalse(AutoInterstitialTask.INSTANCE.canShow());
        rules.setThisTotalTimes(1);
        rules.setLastPlayTime(System.currentTimeMillis());
        assertFalse(AutoInterstitialTask.INSTANCE.canShow());
        rules.setLastPlayTime(0L);
        assertTrue(AutoInterstitialTask.INSTANCE.canShow());
    }
}
