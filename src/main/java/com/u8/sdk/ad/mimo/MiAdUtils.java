/*
 * Builds, without showing, a non-cancelable native-ad dialog whose style, layout and views are
 * looked up by name through ResourceHelper; the ad image is sized from the screen width and the
 * close icon dismisses the dialog.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.u8.sdk.utils.ResourceHelper;

public class MiAdUtils {

    public static Dialog getRenderNativeContainerView(final Activity context) {
        final Dialog mAdDialog = new Dialog(context, ResourceHelper.getIdentifier(context, "R.style.native_insert_dialog"));
        // The back key and outside taps cannot close it, so the close icon wired below is the only
        // dismissal path set here.
        mAdDialog.setCancelable(false);
        mAdDialog.setContentView(ResourceHelper.getIdentifier(context, "R.layout.native_insert_ad_layout"));

        final ImageView mAdImageView = (ImageView) mAdDialog
                .findViewById(ResourceHelper.getIdentifier(context, "R.id.native_insert_ad_img"));

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = 0;
        if (null != dm) {
            screenWidth = dm.widthPixels;
        }
        // A 1080 px wide screen gives a maximum image width of 1080 and a minimum of 360 by 360;
        // null metrics make both bounds 0.
        int limitWidth = screenWidth / 3;
        mAdImageView.setMaxWidth(screenWidth);
        mAdImageView.setMinimumWidth(limitWidth);
        mAdImageView.setMinimumHeight(limitWidth);
        // A zero dim amount leaves the content behind the dialog undarkened.
        mAdDialog.getWindow().setDimAmount(0.0f);

        final ImageView mCloseImageView = (ImageView) mAdDialog
                .findViewById(ResourceHelper.getIdentifier(context, "R.id.native_insert_close_icon_img"));

        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdDialog.dismiss();
            }
        });
        return mAdDialog;
    }
}
