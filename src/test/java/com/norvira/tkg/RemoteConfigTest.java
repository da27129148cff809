package com.norvira.tkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltazo.common.ConfigMgr;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.umtkex.ConfigUtil;
import com.u8.sdk.umtkex.DefConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private static final String AGREEMENT = "https://game-studio.example/agreement.html";
    private final TKGProxyJava tkg = TKGProxyJava.getInstance();

    @Test
    public void localFileThenRegisteredPluginThenDefaults() {
        // No plugin is registered yet, so this value comes from the local file.
        assertEquals(AGREEMENT, tkg.getConfigString("URL_AGREEMENT", "none"));
        assertEquals("none", tkg.getConfigString("NO_SUCH_KEY", "none"));
        // A non-numeric value falls back to the default.
        assertEquals(7, tkg.getConfigInt("URL_AGREEMENT", 7));

        Map<String, String> remote = new HashMap<>();
        remote.put("banner_refresh_time", "30");
        remote.put("native_dialog_bg_trans", "false");
        U8RemoteConfig.getInstance().registerPlugin((key, def) -> remote.containsKey(key) ? remote.get(key) : def);
        try {
            assertEquals(30, tkg.getConfigInt("banner_refresh_time", 20));
            assertFalse(tkg.getConfigBool("native_dialog_bg_trans", true));
            // The plugin returns the default for unknown keys, so the caller's default comes
            // through unchanged.
            assertEquals(3, tkg.getConfigInt("NO_SUCH_KEY", 3));
            assertEquals(2.5, U8RemoteConfig.getInstance().getDouble("NO_SUCH_KEY", 2.5), 0);
        } finally {
            U8RemoteConfig.getInstance().registerPlugin(null);
        }
    }

    @Test
    public void configReadersParseTheLocalFile() {
        ConfigMgr mgr = ConfigMgr.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(AGREEMENT, mgr.getString(ConfigMgr.URL_AGREEMENT));
        // A line commented out with # in the local file yields no key, either with or without the
        // marker.
        assertFalse(mgr.getAllProperties().containsKey("# FB_FLOAT_BUTTON"));
        assertFalse(mgr.getAllProperties().containsKey(ConfigMgr.FB_FLOAT_BUTTON));
        assertEquals(4, mgr.getInt(ConfigMgr.URL_AGREEMENT, 4));
        assertEquals("x", mgr.getString("NO_SUCH_KEY", "x"));

        // Keys are trimmed, so spaces around the name still match.
        assertEquals(AGREEMENT, DefConfig.getInstance().getString(" URL_AGREEMENT "));
        assertTrue(ConfigUtil.getInstance().getIsOption(ConfigUtil.URL_AGREEMENT, AGREEMENT));
        // A missing int reads as -1.
        assertEquals(-1, ConfigUtil.getInstance().getInt(ConfigUtil.FB_NO_AD_TIME));
    }

    @Test
    public void configMgrBoolFallsBackForMissingOrNonBooleanValues() {
        ConfigMgr mgr = ConfigMgr.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(mgr.getBool("NO_SUCH_KEY", true));
        // A value that is not a boolean gives the default.
        assertTrue(mgr.getBool(ConfigMgr.URL_AGREEMENT, true));
    }
}
