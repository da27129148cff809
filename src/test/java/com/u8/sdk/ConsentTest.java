package com.u8.sdk;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvira.sdk.R;
import com.seltazo.NorviraAgreement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private Activity activity;
    private final List<String> clicks = new ArrayList<>();
    /**
     * records callback order so the test can assert reject came before agree
     */
    private final IOnAgreementBtnClick listener = new IOnAgreementBtnClick() {
        @Override public void onAgree() { clicks.add("onAgree"); }
        @Override public void onReject() { clicks.add("onReject"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the SDK is inited on a fresh activity before each test so that getSDKParams is loaded
        U8SDK.getInstance().init(activity);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int icon(PopupWindow popup) {
        ImageView age = popup.getContentView().findViewById(R.id.norvira_iv_age_tips);
        // compares the resource id the age drawable was created from, not the image itself
        return shadowOf(age.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void consentPopupAgreeRejectAgeTipsAndLinks() {
        new NorviraAgreementAgent().show(activity, U8SDK.getInstance().getSDKParams(), listener);
        idle();
        PopupWindow consent = latestPopup();
        assertTrue(consent.isShowing());
        TextView text = consent.getContentView().findViewById(R.id.pop_window_textview);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // the consent text holds four links; the first opens the agreement page
        assertEquals(4, links.length);
        // the default age icon is 8+
        assertEquals(R.drawable.norvira_8_plus, icon(consent));

        links[0].onClick(text);
        WebView web = latestPopup().getContentView().findViewById(R.id.pop_window_webview);
        assertEquals("https://game-studio.example/agreement.html", shadowOf(web).getLastLoadedUrl());

        consent.getContentView().findViewById(R.id.norvira_iv_age_tips).performClick();
        // tapping the age icon opens a second popup with the age text
        TextView ageTips = latestPopup().getContentView().findViewById(R.id.pop_window_textview);
        assertTrue(ageTips.getText().toString().contains("适用于年满8周岁"));

        consent.getContentView().findViewById(R.id.norvira_cancel).performClick();
        // rejecting shows a toast and leaves the consent popup open, so agree can still be clicked
        // after it
        assertEquals("您必须同意隐私政策才能进入游戏", ShadowToast.getTextOfLatestToast());
        consent.getContentView().findViewById(R.id.norvira_agree).performClick();
        assertFalse(consent.isShowing());
        assertEquals(Arrays.asList("onReject", "onAgree"), clicks);

        // remembered: agreed at once, no popup
        PopupWindow last = latestPopup();
        new NorviraAgreementAgent().show(activity, U8SDK.getInstance().getSDKParams(), listener);
        idle();
        assertEquals(Arrays.asList("onReject", "onAgree", "onAgree"), clicks);
        assertSame(last, latestPopup());
    }

    @Test
    public void googlePlayChannelAgreesAtOnce() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("TkA_is_GP", "true");
        // developInfo is private, so params with TkA_is_GP are injected by reflection; renaming
        // the field breaks this test
        Field developInfo = U8SDK.class.getDeclaredField("developInfo");
        developInfo.setAccessible(true);
        developInfo.set(U8SDK.getInstance(), new SDKParams(params));

        new NorviraAgreementAgent().show(activity, U8SDK.getInstance().getSDKParams(), listener);
        idle();
        assertEquals(Arrays.asList("onAgree"), clicks);
        // on this channel no popup is ever created
        assertEquals(null, latestPopup());
    }

    @Test
    public void ageThatIsNotANumberShowsTheEightPlusIcon() {
        // an age that does not parse as a number falls back to the 8+ icon
        NorviraAgreement.getInstance().popAuthDialog(activity, "十二", "", "");
        idle();
        assertEquals(R.drawable.norvira_8_plus, icon(latestPopup()));
        // a numeric age picks the matching icon
        NorviraAgreement.getInstance().popAuthDialog(activity, "16", "", "");
        idle();
        assertEquals(R.drawable.norvira_16_plus, icon(latestPopup()));
    }

    @Test
    public void sensorLandscapePopupIsWideAndAgreeRestoresTheWindow() {
        // the orientation must be requested before the popup is built, since it sets the popup
        // size
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        NorviraAgreement.getInstance().popAuthDialog(activity, "8", "", "");
        idle();
        PopupWindow consent = latestPopup();
        ViewGroup.LayoutParams box = consent.getContentView().findViewById(R.id.norvira_pop_layout).getLayoutParams();
        assertTrue(box.width > box.height);
        // the window is dimmed to 0.5 while the popup shows, and agreeing restores it to 1
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        consent.getContentView().findViewById(R.id.norvira_agree).performClick();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void metaInfoWithoutMetaDataIsEmpty() {
        // a missing meta-data key gives an empty string, not null
        assertEquals("", NorviraAgreement.getInstance().getMetaInfo(activity, "UMENG_CHANNEL"));
    }
}
