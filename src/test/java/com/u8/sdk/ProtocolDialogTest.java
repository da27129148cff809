package com.u8.sdk;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.u8.sdk.base.web.WebViewHelper;
import com.u8.sdk.permission.U8PermissionDetailDialog;
import com.u8.sdk.permission2.U8Protocol2Dialog;
import com.u8.sdk.utils.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and agreed
     * starts at 0
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int agreed;

    private static TextView view(Dialog dialog, String name) {
        // ids are looked up by the name string "R.id.x" through ResourceHelper
        return dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), name));
    }

    /** clicks the link over the given characters and gives the title of the page it opened */
    private String openLink(TextView desc, int start) {
        // takes the first clickable span covering the character at start
        ClickableSpan[] spans = ((Spanned) desc.getText()).getSpans(start, start + 1, ClickableSpan.class);
        spans[0].onClick(desc);
        idle();
        return view(ShadowDialog.getLatestDialog(), "R.id.u8_protocol_detail_title").getText().toString();
    }

    private String loadedUrl() {
        return shadowOf(WebViewHelper.getInstance().getWebView(activity)).getLastLoadedUrl();
    }

    @Test
    public void protocolDialogLinksOpenTheirPagesAndOkAgrees() {
        // two comma-separated URLs: the first is the user agreement, the second the privacy policy
        U8Protocol2Dialog.showDialog(activity, "https://a.example/user,https://a.example/private", "portrait", "",
                () -> agreed++);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView desc = view(dialog, "R.id.u8_protocol_desc");
        // these offsets depend on the fixed description text; openLink below relies on 25 and 34
        assertEquals("《用户协议》", desc.getText().subSequence(25, 31).toString());
        assertEquals("《隐私政策》", desc.getText().subSequence(34, 40).toString());

        // each link opens a detail dialog titled after the link and loads its URL in the shared
        // WebViewHelper webview
        assertEquals("用户协议", openLink(desc, 25));
        assertEquals("https://a.example/user", loadedUrl());
        assertEquals("隐私政策", openLink(desc, 34));
        assertEquals("https://a.example/private", loadedUrl());

        dialog.findViewById(ResourceHelper.getIdentifier(activity, "R.id.u8_protocol_ok")).performClick();
        // OK calls the callback exactly once and closes the dialog
        assertEquals(1, agreed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleUrlIsThePrivacyPolicy() {
        // with one URL it is used for the privacy link at offset 34
        U8Protocol2Dialog.showDialog(activity, "https://a.example/private", "landscape", "", () -> agreed++);
        TextView desc = view(ShadowAlertDialog.getLatestAlertDialog(), "R.id.u8_protocol_desc");
        openLink(desc, 34);
        assertEquals("https://a.example/private", loadedUrl());
    }

    @Test
    public void permissionDetailShowsItsTextAndOkCloses() {
        U8PermissionDetailDialog.showDialog(activity, "需要存储权限来保存游戏进度");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要存储权限来保存游戏进度", view(dialog, "R.id.u8_permission_desc").getText().toString());
        dialog.findViewById(ResourceHelper.getIdentifier(activity, "R.id.u8_permission_ok")).performClick();
        assertFalse(dialog.isShowing());
    }
}
