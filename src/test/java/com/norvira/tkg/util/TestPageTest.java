package com.norvira.tkg.util;

import static com.norvira.tkg.SdkTest.events;
import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvira.tkg.SdkTest;
import com.norvira.tkg.TKGProxyJava;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestPageTest {

    @Test
    public void pageInitsTheSdkAndEachButtonRunsItsHandler() {
        TKG page = SdkTest.startPage();

        // starting the page inits the SDK, so the ads report ready without further steps
        assertTrue(events("UMAnalytics").contains("ads_initialize_success"));
        assertTrue(TKGProxyJava.getInstance().isInterstitialAdReady());
        assertTrue(TKGProxyJava.getInstance().isRewardAdReady());
        // counts every Button in the decor view tree; adding or removing a button on the test page
        // changes this number
        assertEquals(35, buttons(page.getWindow().getDecorView(), new ArrayList<>()).size());

        click(page, "激励视频是否准备好");
        assertEquals("激励视频准备: true", ShadowToast.getTextOfLatestToast());
        click(page, "在线参数String");
        // no remote value is set for this key, so the page reports it as missing
        assertEquals("String 在线参数:没有拿到", ShadowToast.getTextOfLatestToast());
        click(page, "事件1");
        assertTrue(events("UMAnalytics").contains("测试事件1"));
        click(page, "显示Toast");
        assertEquals("杀手杀手试试撒娃娃", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        TKG page = SdkTest.startPage();

        // only ACTION_DOWN is dispatched, and that is enough to bring up the exit dialog
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出确认", ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getTitle());
        assertEquals("一会再玩", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        // the positive button closes the dialog without finishing the page
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());
    }

    /**
     * clicks the first button whose text matches exactly, then idles; fails the test if there is
     * none
     */
    private static void click(TKG page, String label) {
        for (Button button : buttons(page.getWindow().getDecorView(), new ArrayList<>())) {
            if (label.equals(button.getText().toString())) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * depth-first search that adds to found; a Button's own children are not searched
     */
    private static List<Button> buttons(View view, List<Button> found) {
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
