package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.idle;
import static com.norvira.tkg.SdkTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.game.x6.sdk.plugin.U8BX;
import com.norvira.tkg.util.TKG;
import com.u8.sdk.ad.mimo.MimoAdSDK;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.utils.ResourceHelper;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private TKG startAs(String ivShowType) {
        // Registered before the page starts, so startup reads this value.
        U8RemoteConfig.getInstance().registerPlugin((key, def) -> "IV_SHOW_TYPE".equals(key) ? ivShowType : def);
        return SdkTest.startPage();
    }

    private TKG readyAs(String ivShowType) {
        TKG page = startAs(ivShowType);
        // Called only for its side effect; idle then runs what it posted before readiness is
        // asserted.
        TKGProxyJava.getInstance().isInterstitialAdReady();
        idle();
        assertTrue(TKGProxyJava.getInstance().isInterstitialAdReady());
        return page;
    }

    private static void waitForImage(ImageView image, int millis) throws InterruptedException {
        // Polls every 10 ms, running the looper each time, for at most millis / 10 rounds; it
        // returns on timeout without failing, so callers assert.
        for (int i = 0; i < millis / 10 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private SdkTest.Recorder showAs(String ivShowType) {
        readyAs(ivShowType);
        SdkTest.Recorder ad = new SdkTest.Recorder();
        TKGProxyJava.getInstance().setInterstitalAdCallback(ad);
        // Level -100 is let through by the rules, so the show is never refused.
        TKGProxyJava.getInstance().showInterstitialAd("auto", -100);
        idle();
        return ad;
    }

    @After
    public void unregister() {
        U8RemoteConfig.getInstance().registerPlugin(null);
    }

    @Test
    public void templateAdShowsInItsDialogAndClosesThroughItsOwnClose() {
        SdkTest.Recorder ad = showAs("1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup root = dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), "R.id.native_insert_ad_root"));
        assertNotNull(root);
        assertTrue(ad.events.contains("onShow"));
        assertTrue(SdkTest.events("UMAnalytics").contains("Native_Show"));

        // The ad view is the root's last child; its second child is clicked as the close control.
        ViewGroup adView = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        adView.getChildAt(1).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Load events may come before onShow, so only the tail from onShow on is compared.
        assertEquals(Arrays.asList("onShow", "onClosed", "onLoaded"), ad.events.subList(ad.events.indexOf("onShow"), ad.events.size()));
    }

    @Test
    public void selfRenderedAdShowsItsTextsAndCloses() throws InterruptedException {
        SdkTest.Recorder ad = showAs("2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), "R.id.mi_tv_desc")));
        ViewGroup.LayoutParams image = dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), "R.id.mi_rv_image")).getLayoutParams();
        assertTrue(image.height > 0);
        // The image keeps a 640:320 ratio, e.g. width 1080 gives height 540.
        assertEquals(image.width * 320 / 640, image.height);
        ImageView large = dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), "R.id.mi_lv_large_img"));
        waitForImage(large, 5000);
        assertNotNull(large.getDrawable());
        dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), "R.id.mi_iv_close_ad")).performClick();
        idle();
        assertEquals(Arrays.asList("onShow", "onClosed", "onLoaded"), ad.events.subList(0, 3));
    }

    @Test
    public void interstitialIsNotReadyWhileANewLoadIsUnderway() {
        for (String type : Arrays.asList("0", "1", "2")) {
            readyAs(type);
            // While this load is in progress the popup must read as not ready, for each of the
            // three types.
            TKGProxyJava.getInstance().loadInterstitialAD();
            assertFalse(type, U8BX.getInstance().isPopupAdReady());
            idle();
            assertTrue(type, U8BX.getInstance().isPopupAdReady());
        }
    }

    @Test
    public void popupShownBeforeAnyPopupLoadDoesNotCrash() throws Exception {
        // a fresh ad layer; with IV_SHOW_TYPE 1 its start preloads no popup
        TKG page = startAs("1");
        // Clears the private static instance so the next getInstance builds a fresh ad layer for
        // init to start.
        Field sdk = MimoAdSDK.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        U8BX.getInstance().init();
        idle();
        MimoAdSDK.getInstance().showPopupAd(page);
        idle();
        // Passing means showing without any popup load throws nothing and leaves the popup not
        // ready.
        assertFalse(MimoAdSDK.getInstance().isPopupAdReady());
    }

    @Test
    public void multiImageAdStopsRotatingOnceItsDialogCloses() throws InterruptedException {
        TKG page = readyAs("2");
        // Pattern type 3 with the first image duplicated, so there are at least two images to
        // rotate.
        MMFeedAd ad = new MMFeedAd() {
            @Override public int getPatternType() { return 3; }
        };
        ad.getImageList().add(ad.getImageList().get(0));
        MimoAdSDK.getInstance().renderPopupAdView(page, ad);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView large = dialog.findViewById(ResourceHelper.getIdentifier(page, "R.id.mi_lv_large_img"));
        waitForImage(large, 5000);
        dialog.findViewById(ResourceHelper.getIdentifier(page, "R.id.mi_iv_close_ad")).performClick();
        idle();
        // the next image would come 3 s later
        large.setImageDrawable(null);
        // Advances the main looper clock past the 3 s rotation step.
        idleFor(3000);
        waitForImage(large, 1000);
        assertNull(large.getDrawable());
    }
}
