package com.norvira.tkg.util;

import static com.norvira.tkg.SdkTest.idle;
import static com.norvira.tkg.SdkTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvira.sdk.R;
import com.norvira.tkg.SdkTest;
import com.norvira.tkg.TKGProxyJava;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final TKGProxyJava tkg = TKGProxyJava.getInstance();

    /**
     * the most recently created dialog, whether or not it is still showing
     */
    private static AlertDialog latestTips() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // the shadow gives back the message that was set on the dialog
        return ((ShadowAlertDialog) Shadow.extract(dialog)).getMessage().toString();
    }

    private static String lastWebUrl() {
        // web pages open in a popup window that holds the webview
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebView web = popup.getContentView().findViewById(R.id.pop_window_webview);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void toastAndTipsDialogsTimedOnesCloseThemselves() {
        SdkTest.startPage();
        tkg.toast("你好");
        idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        tkg.dialogTips("内容");
        idle();
        assertEquals("内容", message(latestTips()));
        tkg.dialogTips("内容", "说明");
        idle();
        AlertDialog untimed = latestTips();
        // with two arguments, the content and the explanation are joined by a newline
        assertEquals("内容\n说明", message(untimed));

        tkg.dialogTips("两秒", 2000L);
        idle();
        AlertDialog timed = latestTips();
        assertTrue(timed.isShowing());
        // a timed dialog closes itself once its duration has passed
        idleFor(2000);
        assertFalse(timed.isShowing());
        tkg.dialogTips("一秒", "说明", 1000L);
        idle();
        // the dialog built with content, explanation and a duration also closes when its time is
        // up
        idleFor(1000);
        assertFalse(latestTips().isShowing());
        // dialogs without a duration stay open after the timed ones have closed
        assertTrue(untimed.isShowing());
    }

    @Test
    public void webPagesAndBrowserAndPrivacyPopup() {
        TKG page = SdkTest.startPage();
        tkg.openWebUrl("https://game-studio.example/help.html");
        idle();
        assertEquals("https://game-studio.example/help.html", lastWebUrl());
        // agreement and privacy open fixed pages in the same popup
        tkg.openAgreement();
        idle();
        assertEquals("https://game-studio.example/agreement.html", lastWebUrl());
        tkg.openPrivacy();
        idle();
        assertEquals("https://www.game-studio.example/PrivacyPolicy.html", lastWebUrl());

        // unlike openWebUrl, this leaves the app through an ACTION_VIEW intent
        tkg.openUrlBrowser("https://game-studio.example/");
        idle();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://game-studio.example/", browser.getDataString());

        tkg.openPrivacyDialog();
        idle();
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(consent.isShowing());
        TextView text = consent.getContentView().findViewById(R.id.pop_window_textview);
        // the consent popup text names the privacy policy
        assertTrue(text.getText().toString().contains("《隐私政策》"));
    }
}
