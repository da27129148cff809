package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvira.tkg.util.TKG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void bannerShowsAtTopOrBottomAndHides() throws Exception {
        TKG page = SdkTest.startPage();
        ViewGroup content = page.findViewById(android.R.id.content);
        SdkTest.Recorder banner = new SdkTest.Recorder();
        TKGProxyJava.getInstance().setBannerAdCallback(banner);

        TKGProxyJava.getInstance().showBannerAd(1);
        awaitShown(banner);
        assertEquals(Arrays.asList("onLoaded", "onShow"), banner.events);
        // A shown banner adds one child to content, making 2. Hiding it brings the count back to
        // 1.
        assertEquals(2, content.getChildCount());
        // showBannerAd(1) places the banner at the top and showBannerAd(2) at the bottom.
        assertEquals(Gravity.TOP, gravity(content) & Gravity.VERTICAL_GRAVITY_MASK);

        TKGProxyJava.getInstance().hideBannerAd();
        idle();
        assertEquals(1, content.getChildCount());

        // Cleared so the second awaitShown waits for a new onShow.
        banner.events.clear();
        TKGProxyJava.getInstance().showBannerAd(2);
        awaitShown(banner);
        assertEquals(Gravity.BOTTOM, gravity(content) & Gravity.VERTICAL_GRAVITY_MASK);
        TKGProxyJava.getInstance().hideBannerAd();
        idle();
    }

    private static int gravity(ViewGroup content) {
        // The banner is always the last child of content.
        return ((FrameLayout.LayoutParams) content.getChildAt(content.getChildCount() - 1).getLayoutParams()).gravity;
    }

    /** the banner is refreshed from a timer thread that posts to the game activity */
    private static void awaitShown(SdkTest.Recorder banner) throws InterruptedException {
        // Waits at most 2 s of real time (100 × 20 ms), idling the looper on each pass so the
        // posted show can run.
        for (int i = 0; i < 100 && !banner.events.contains("onShow"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(banner.events.contains("onShow"));
    }
}
