/*
 * Shows an agreement prompt inside an inner AlertDialog, not in the Dialog this class extends.
 * showDialog stores the listener, the URL list, the orientation and an optional description, then
 * doShow sizes the window and loads the layout. initWebView wires the buttons and builds a
 * description with two tappable ranges that open U8ProtocolWebDialog. Agreeing closes the prompt
 * and calls onAgreed; declining finishes the activity and exits the process.
 */
package com.u8.sdk.permission2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.u8.sdk.log.Log;
import com.u8.sdk.permission.IProtocolListener;
import com.u8.sdk.utils.ResourceHelper;

public class U8Protocol2Dialog extends Dialog {
    private Activity context; // 上下文
    private AlertDialog ad; // AlertDialog 类
    private IProtocolListener listener; // 执行监听
    /**
     * A comma-separated list that initWebView splits: the first entry goes to userUrl and the
     * second to privateUrl, or a single entry goes to privateUrl alone.
     */
    private String protocolUrl; // 服务协议地址
    private String orientation; // 方向
    private String privateUrl;
    private String userUrl;
    private String customProtocolDesc;

    public U8Protocol2Dialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // 定义AlertDialog
        ad = new AlertDialog.Builder(context).create();
        // Back presses and outside taps cannot close the inner dialog, so only the two buttons end
        // it.
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        ad.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * 显示服务协议对话框
     *
     * @param activity 上下文
     * @param protocolUrl 服务协议地址，多个地址以逗号分隔
     * @param orientation 方向
     * @param customProtocolDesc 自定义协议说明
     * @param listener 监听
     */
    public static void showDialog(Activity activity, String protocolUrl, String orientation, String customProtocolDesc, IProtocolListener listener) {
        Log.d("U8SDK", "show permission dialog. the protocol url is :" + protocolUrl +
                ";customProtocolDesc is:" + customProtocolDesc);
        U8Protocol2Dialog dialog = new U8Protocol2Dialog(activity, ResourceHelper.getIdentifier(activity, "R.style.u8_permission_dialog"));
        dialog.listener = listener;
        dialog.protocolUrl = protocolUrl;
        dialog.orientation = orientation;
        dialog.customProtocolDesc = customProtocolDesc;
        // With no listener the dialog is built but never shown, and the caller gets no callback.
        if (listener == null) return;
        dialog.doShow();
    }

    /**
     * 执行请求权限操作
     */
    private void doRequestPermission() {
        // The prompt is closed first, so it is off screen when onAgreed runs.
        dismiss();
        if (listener != null) {
            listener.onAgreed();
        }
    }

    /**
     * 显示服务协议对话框
     */
    private void doShow() {
        // The window is shown first; its width and content view are then applied to the live
        // window.
        ad.show();

        WindowManager.LayoutParams params = ad.getWindow().getAttributes();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        float scale = 0.9f;
        if ("landscape".equalsIgnoreCase(this.orientation)) {
            scale = 0.6f;
        }

        // Example: a 1080-pixel portrait screen gives 972 pixels, and a 1920-pixel landscape
        // screen gives 1152. A null orientation keeps 0.9.
        params.width = (int) (outMetrics.widthPixels * scale);
        ad.getWindow().setAttributes(params);

        Window window = ad.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置为透明
        window.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_protocol2_dialog_layout"));

        initWebView(window);
    }

    /**
     * 初始化按钮和协议说明文字
     *
     */
    private void initWebView(Window window) {
        // 确定按钮
        Button ok_btn = (Button) ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_ok");
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRequestPermission();
            }
        });

        // 取消按钮
        Button cancel_btn = (Button) ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_cancel");
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the activity and then the whole process, so the host cannot
                // continue without agreement.
                context.finish();
                System.exit(0);
            }
        });

        // Example: "a,b,c" sets userUrl to a and privateUrl to b and ignores c. "a" sets only
        // privateUrl and leaves userUrl null.
        String[] pls = this.protocolUrl.split(",");
        if(pls.length >= 2) {
            this.userUrl = pls[0];
            this.privateUrl = pls[1];
        }else if(pls.length == 1){
            this.privateUrl = pls[0];
        }

        TextView desc = (TextView) ResourceHelper.getViewByWindow(window, "R.id.u8_protocol_desc");
        // 服务协议说明文字
        SpannableStringBuilder style = new SpannableStringBuilder();

        style.append(ResourceHelper.getString(window.getContext(), "R.string.u8_protocol_desc"));

        Log.d("U8SDK", "the custom protocol desc is :" + this.customProtocolDesc);

        // A non-empty custom description replaces the default trailing string resource; the
        // leading string resource is always kept.
        if(!TextUtils.isEmpty(this.customProtocolDesc)){
            style.append(this.customProtocolDesc);
        }else{
            style.append(ResourceHelper.getString(window.getContext(), "R.string.u8_protocol_desc_custom"));
        }

        // The link ranges are fixed offsets 25–31 and 34–40 of the assembled text, so they depend
        // on the leading string resource. The text must be at least 40 characters long, or setSpan
        // throws.
        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // userUrl is null here when protocolUrl held a single entry.
                U8ProtocolWebDialog.showDialog(U8Protocol2Dialog.this.context,
                        ResourceHelper.getString(U8Protocol2Dialog.this.context, "R.string.u8_protocol_user_simple"),
                        userUrl, orientation);
            }
        }, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                U8ProtocolWebDialog.showDialog(U8Protocol2Dialog.this.context,
                        ResourceHelper.getString(U8Protocol2Dialog.this.context, "R.string.u8_protocol_private_simple"),
                        privateUrl, orientation);
            }
        }, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        desc.setText(style);

        // The blue colour spans are added after the first setText, so the second setText below is
        // the one that displays them.
        style.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(context, "R.color.u8_title_blue")), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(context, "R.color.u8_title_blue")), 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod passes taps on the text to the ClickableSpans.
        desc.setMovementMethod(LinkMovementMethod.getInstance());
        desc.setText(style);
    }

    /**
     * 取消权限对话框
     */
    @Override
    public void dismiss() {
        // Only the inner AlertDialog is dismissed, and any exception it throws is printed and
        // swallowed.
        if (ad == null) return;
        try {
            ad.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
