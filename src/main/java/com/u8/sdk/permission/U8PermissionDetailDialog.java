/*
 * Shows a permission explanation text in a modal popup whose layout, style and view ids are looked
 * up by resource name. The Dialog subclass itself is never shown; it owns an inner AlertDialog,
 * which showDialog displays and the overridden dismiss closes.
 */
package com.u8.sdk.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.u8.sdk.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

public class U8PermissionDetailDialog extends Dialog{

    private Activity context;
    private String desc;
    private Map<String, String> defaultDesc = new HashMap<>();
    private AlertDialog ad;

    public U8PermissionDetailDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
        this.ad = new AlertDialog.Builder(context).create();
        // With both cancel paths turned off, the OK button is the only way the popup closes.
        this.ad.setCancelable(false);
        this.ad.setCanceledOnTouchOutside(false);
        this.ad.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    private void doShow() {

        // AlertDialog installs its own content when first shown, so the custom layout is set after
        // show() to replace it.
        ad.show();
        Window window = ad.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setContentView(ResourceHelper.getIdentifier(context,"R.layout.u8_permission_detail_layout"));

        Button okBtn = (Button) ResourceHelper.getViewByWindow(window,"R.id.u8_permission_ok");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden dismiss, which closes the inner AlertDialog rather than
                // this Dialog, which is never shown.
                dismiss();
            }
        });

        TextView descView = (TextView) ResourceHelper.getViewByWindow(window,"R.id.u8_permission_desc");
        descView.setText(this.desc);
    }

    public static void showDialog(Activity context, String desc) {
        U8PermissionDetailDialog dialog = new U8PermissionDetailDialog(context, ResourceHelper.getIdentifier(context,"R.style.u8_permission_dialog"));
        dialog.context = context;
        // Must be set before doShow, which copies it into the description view.
        dialog.desc = desc;
        dialog.doShow();
    }

    @Override
    public void dismiss() {
        if(ad != null) {
            try {
                // Any exception from closing is only printed, so dismiss never throws.
                ad.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
