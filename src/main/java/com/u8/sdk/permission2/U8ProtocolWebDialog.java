/*
 * Shows a dialog that cannot be cancelled, with a title, a back button and a WebView that loads a
 * given URL. showDialog builds an instance, sets the title, URL and orientation on it, then calls
 * doShow. doShow shows the dialog, sizes its width from the screen, inflates the layout, makes the
 * back button call dismiss, and moves a WebView from WebViewHelper into the layout's wrapper
 * before loading the URL.
 */
package com.u8.sdk.permission2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u8.sdk.base.web.WebViewHelper;
import com.u8.sdk.utils.ResourceHelper;

public class U8ProtocolWebDialog {
    private Context context; // 上下文
    private Dialog dialog; // Dialog 类
    private String title;
    private String url;
    private String orientation;
    private WebView webview;

    public U8ProtocolWebDialog(Context context, int themeResId) {
        this.context = context;
        this.dialog = new Dialog(context, themeResId);
        // The back key and taps outside the dialog do not close it, so the back button calling
        // dismiss is the only way to close it here.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示服务协议对话框
     *
     * @param context 上下文
     * @param title 标题
     * @param url 服务协议地址
     * @param orientation 方向
     */
    public static void showDialog(Context context, String title, String url, String orientation) {
        U8ProtocolWebDialog dialog = new U8ProtocolWebDialog(context, ResourceHelper.getIdentifier(context, "R.style.u8_permission_dialog"));
        dialog.context = context;
        dialog.url = url;
        dialog.title = title;
        dialog.orientation = orientation;
        dialog.doShow();
    }

    /**
     * 显示服务协议对话框
     */
    private void doShow() {
        // The dialog is shown first, and its window's size and content are set afterwards.
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        // The width scale is 0.9, or 0.6 when the orientation equals "landscape" ignoring case;
        // any other value, null included, keeps 0.9. For example, a 1080 px wide screen gives 972
        // px, and a 2400 px wide screen in landscape gives 1440 px.
        float scale = 0.9f;
        if ("landscape".equalsIgnoreCase(this.orientation)) {
            scale = 0.6f;
        }

        params.width = (int) (outMetrics.widthPixels * scale);
        dialog.getWindow().setAttributes(params);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置为透明
        window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_protocol_dialog_view"));

        LinearLayout back = (LinearLayout) ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_detail_back");
        back.setClickable(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView dtitle = (TextView) ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_detail_title");
        dtitle.setText(title);

        this.webview =  WebViewHelper.getInstance().getWebView(this.context);
        if(this.webview != null){
            // A view can have only one parent, so the WebView is detached from any earlier parent
            // first. If it is null, the wrapper stays empty and no URL is loaded.
            ResourceHelper.removeSelfFromParent(this.webview);
            LinearLayout wrapper = (LinearLayout) ResourceHelper.getViewByWindow(window, "R.id.u8_webview_wrapper");
            wrapper.addView(this.webview);
            webview.loadUrl(url);
        }
    }

    /**
     * 取消权限对话框
     */
    public void dismiss() {
        if (dialog != null) {
            // Errors from dismissing are caught and printed, not thrown.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
