package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.utils.ResourceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private SdkTest.Recorder showAs(String ivShowType) {
        U8RemoteConfig.getInstance().registerPlugin((key, def) -> "IV_SHOW_TYPE".equals(key) ? ivShowType : def);
        SdkTest.startPage();
        SdkTest.Recorder ad = new SdkTest.Recorder();
        TKGProxyJava.getInstance().setInterstitalAdCallback(ad);
        TKGProxyJava.getInstance().isInterstitialAdReady();
        idle();
        assertTrue(TKGProxyJava.getInstance().isInterstitialAdReady());
        ad.events.clear();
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

        ViewGroup adView = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        adView.getChildAt(1).performClick();
        idle();
        assertFalse(dialog.isShowing());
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
        assertEquals(image.width * 320 / 640, image.height);
        ImageView large = dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), "R.id.mi_lv_large_img"));
        for (int i = 0; i < 500 && large.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(large.getDrawable());
        dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), "R.id.mi_iv_close_ad")).performClick();
        idle();
        assertEquals(Arrays.asList("onShow", "onClosed", "onLoaded"), ad.events.subList(0, 3));
    }
}
