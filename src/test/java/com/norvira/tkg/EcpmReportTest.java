package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.plugin.U8BX;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvira.tkg.util.HttpUtils;
import com.norvira.tkg.util.TKG;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.StoreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EcpmReportTest {

    /**
     * Only the ad type, ecpm and revenue vary between tests; the network, source and currency
     * fields are the same in every payload.
     */
    private static ECPMData topOn(int adType, String ecpm, String revenue) {
        ECPMData data = new ECPMData();
        data.adPlatformType = "TopOn";
        data.adType = adType;
        data.ecpm = ecpm;
        data.publisher_revenue = revenue;
        data.network_firm_id = 15;
        data.adsource_id = "source-1";
        data.currency = "USD";
        return data;
    }

    @Test
    public void ecpmIsSavedReportedOnceAndPostedToTheDataHost() throws Exception {
        // Capacity 4 limits how many request bodies can be kept; a fifth makes add throw inside
        // the handler.
        BlockingQueue<String> posted = new ArrayBlockingQueue<>(4);
        // Port 0 lets the system pick a free port, which is read back when the data host is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                posted.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            SdkTest.startPage();
            // Must be set before the callback below so the report goes to the local server.
            HttpUtils.dataHost = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
            // Reset so the 5.0 ecpm below becomes the stored maximum.
            com.norvira.tkg.analytics.EventUpLoader.INSTANCE.setMaxEcpm(0);

            U8BX.getInstance().onECPMCallback(topOn(4, "5.0", "3.5"));

            assertEquals(3.5, MMKV.defaultMMKV().decodeDouble("AD_REVENUE", 0), 1e-9);
            assertEquals(5.0, MMKV.defaultMMKV().decodeDouble("maxEcpm", 0), 1e-9);
            assertTrue(events("UMAnalytics").containsAll(
                    java.util.Arrays.asList("new_user_ads_arpu", "new_user_rv_ecpm", "new_user_ads_ecpm")));
            // The post arrives on another thread, so this waits up to 10 s; on timeout poll
            // returns null and the test fails here.
            JsonObject report = JsonParser.parseString(posted.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
            assertEquals("XM006", report.get("channel").getAsString());
            assertEquals("com.norvira.tkg", report.get("package_name").getAsString());
            assertEquals("穿山甲", report.getAsJsonObject("sdk_callback_data").get("networkName").getAsString());
            assertEquals("3.5", report.getAsJsonObject("tenjin_data").get("revenue").getAsString());

            // Higher ecpm, lower revenue: the maximum rises to 6.0, but the new-user rewarded
            // event must still have fired only once.
            U8BX.getInstance().onECPMCallback(topOn(4, "6.0", "0.1"));
            assertEquals(1, Collections.frequency(events("UMAnalytics"), "new_user_rv_ecpm"));
            assertEquals(6.0, MMKV.defaultMMKV().decodeDouble("maxEcpm", 0), 1e-9);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void newUserEventsOnlyOnTheFirstDay() {
        TKG page = SdkTest.startPage();
        // Stored before init so the SDK starts with a first-open time a full day back.
        StoreUtils.putLong(page, "u8_first_open_time", System.currentTimeMillis() - 24 * 3600 * 1000L);
        U8SDK.getInstance().init(page);
        try {
            U8BX.getInstance().onECPMCallback(topOn(3, "9.0", "5.0"));
            assertFalse(events("UMAnalytics").contains("new_user_iv_ecpm"));
            assertFalse(events("UMAnalytics").contains("new_user_ads_arpu"));
        } finally {
            // Removed even when an assertion fails.
            StoreUtils.remove(page, "u8_first_open_time");
        }
    }
}
