/*
 * Shows a splash ad through the mediation SDK's MMAdSplash, then hands off to the next activity.
 * onCreate reads the placement id and listener from the shared MimoAdSDK singleton, creates the ad
 * object, and calls fetchSplashAd to load the ad into the layout's container. The skip, error and
 * dismiss callbacks, and any exception during loading, report to the listener and then call
 * gotoNext. gotoNext starts an activity looked up by class name and finishes this one.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.u8.sdk.utils.ResourceHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAdActivity extends Activity {
    private static final String TAG = "U8SDK";

    private String splashPosID;
    private IAdListener adListener;
    private MMAdSplash splashAd;

    private ViewGroup mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and container ids are looked up by resource name at runtime, so renaming
        // those resources breaks this lookup.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.u8_ad_mimo_splash_layout"));

        mContainer = (ViewGroup) findViewById(ResourceHelper.getIdentifier(this, "R.id.u8_ad_mimo_splash_ad_container"));

        // The placement id and listener must already be set on MimoAdSDK before this activity
        // starts. The listener may be null, which is why every callback checks it.
        splashPosID = MimoAdSDK.getInstance().getSplashPosID();
        adListener = MimoAdSDK.getInstance().getSplashListener();

        splashAd = new MMAdSplash(this, splashPosID);
        // The activity's creation is passed on to the ad object before fetchSplashAd calls load on
        // it.
        splashAd.onCreate();

        fetchSplashAd();
    }

    public void fetchSplashAd() {
        try {
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;

            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;

            adConfig.splashAdTimeOut = 3;
            adConfig.setSplashActivity(this);
            adConfig.setSplashContainer(mContainer);
            adConfig.sloganColor = Color.WHITE;

            // Only skip, error and dismiss lead to gotoNext. Show and click just report to the
            // listener, so the screen stays up until one of those three callbacks arrives.
            splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
                @Override
                public void onAdSkip() {
                    Log.d(TAG, "splash ad onAdSkip");
                    if (adListener != null) {
                        adListener.onSkip();
                    }
                    gotoNext();
                }

                @Override
                public void onError(MMAdError error) {
                    Log.e(TAG, "splash ad fail message : code:" + error.errorCode + ";msg:" + error.errorMessage);
                    if (adListener != null) {
                        adListener.onFailed(57, "fail to load splash ad");
                    }
                    gotoNext();
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "splash ad onAdShow");
                    if (adListener != null) {
                        adListener.onShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "splash ad onAdClick");
                    if (adListener != null) {
                        adListener.onClicked();
                    }
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "splash ad onAdDismissed");
                    if (adListener != null) {
                        adListener.onClosed();
                    }
                    gotoNext();
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
            // Hiding the container also stops dispatchKeyEvent from blocking the back key.
            mContainer.setVisibility(View.GONE);
            if (adListener != null) {
                adListener.onFailed(57, "fail to get splash ad, " + e.getMessage());
            }
            gotoNext();
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception thrown by the superclass teardown is caught and discarded.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed while the ad container is visible, so the user cannot leave
        // mid-ad. After a load exception hides the container, back is handled normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void gotoNext() {
        try {
            // The next activity is resolved by reflection. If that class cannot be loaded, the
            // exception is only printed and finish is never reached, so the splash activity stays
            // open.
            Class<?> cls = Class.forName("com.norvira.tkg.util.TKG");
            Intent intent = new Intent(SplashAdActivity.this, cls);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
