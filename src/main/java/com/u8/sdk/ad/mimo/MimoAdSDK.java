/*
 * Wraps a mediation ad SDK behind one shared object that a game plugin layer drives for banner,
 * full-screen interstitial, rewarded video, splash and two kinds of native ads. initSDK parses the
 * position ids and starts the SDK. initInActivity must follow it, since it builds one loader per
 * non-empty id. Each format has a load method and a show method: load stores the caller's listener
 * and a loaded ad in fields and raises a ready flag, and show reads them back. Showing an unready
 * ad starts a reload with the stored listener instead of showing. SDK callbacks are forwarded to
 * those stored listeners, so only the most recent listener of each format receives events.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.plugin.U8BX;
import com.game.x6.sdk.utils.AdUtils;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.utils.ResourceHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;

/**
 * All ad state lives in instance fields of one lazily created object, so every caller works on the
 * same loaders, listeners and ready flags.
 */
public class MimoAdSDK {

    private static MimoAdSDK instance;

    private MimoAdSDK() {
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static MimoAdSDK getInstance() {
        if (instance == null) {
            instance = new MimoAdSDK();
        }
        return instance;
    }


    /**
     * Tag used for every log line written by this class.
     */
    private final String TAG = "U8SDKMimoAdSDK";


    /**
     * The id fields stay null until parseSDKParams runs. initInActivity tests them for emptiness
     * to decide which loaders to build.
     */
    private String appID;
    private String appName;
    private String splashPosID;
    private String bannerPosID;
    private String popupPosID;
    private String rewardVideoPosID;

    /**
     * One flag drives both the debug and the staging setting passed to the SDK in initSDK.
     */
    private boolean testMode = false;

    private String mRenderNativeAdPos;
    private String mTempleteNativeAdPos;

    NativeAdData renderAd;

    /**
     * Applied as equal padding on all four sides of the template ad container in
     * loadNativeTemplateAD. No shown code changes it from 0.
     */
    private int mSize = 0;

    /**
     * Guards initSDK against running twice; the SDK failure callback clears it again.
     */
    private boolean isInit;

    /**
     * Copies the app and position ids out of the SDK parameters. IV_SHOW_TYPE is read here but
     * only logged.
     */
    private void parseSDKParams(SDKParams params) {
        appID = params.getString("MIMO_AD_APP_ID");
        appName = params.getString("MIMO_AD_APP_NAME");
        testMode = params.getBoolean("MIMO_AD_DEBUG_MODE");

        splashPosID = params.getString("MIMO_AD_SPLASH_POS_ID");
        bannerPosID = params.getString("MIMO_AD_BANNER_POS_ID");
        popupPosID = params.getString("MIMO_AD_POPUP_POS_ID");
        rewardVideoPosID = params.getString("MIMO_AD_VIDEO_POS_ID");
        mTempleteNativeAdPos = params.getString("MIMO_AD_NATIVE_POS_ID");
        mRenderNativeAdPos = params.getString("MIMO_AD_R_NATIVE_POS_ID");

        int iv_show_type = params.getInt("IV_SHOW_TYPE");


        Log.d(TAG, "iv_show_type:" + iv_show_type + "    " + this.toString());
    }

    @Override
    public String toString() {
        return "MimoAdSDK{" +
                "appID='" + appID + '\'' +
                ", appName='" + appName + '\'' +
                ", splashPosID='" + splashPosID + '\'' +
                ", bannerPosID='" + bannerPosID + '\'' +
                ", popupPosID='" + popupPosID + '\'' +
                ", rewardVideoPosID='" + rewardVideoPosID + '\'' +
                ", mRenderNativeAdPos='" + mRenderNativeAdPos + '\'' +
                ", mTempleteNativeAdPos='" + mTempleteNativeAdPos + '\'' +
                '}';
    }

    public String getSplashPosID() {
        return splashPosID;
    }

    /**
     * Returns the listener stored by showSplashAd; this class itself only stores it and never
     * calls it.
     */
    public IAdListener getSplashListener() {
        return splashListener;
    }

    /**
     * Parses parameters and starts the SDK asynchronously with the Application context. Success or
     * failure is reported later to U8BX through the init listener.
     */
    public void initSDK(SDKParams params) {
        if (isInit) {
            return;
        }
        try {
            parseSDKParams(params);
            // The flag is raised before the asynchronous init completes, so a second call made
            // while init is pending returns at once. onFailed lowers it so a later call can try
            // again.
            isInit = true;
            // The same testMode value feeds both setDebug and setStaging, so test builds enable
            // both or neither.
            MiMoNewSdk.init(U8SDK.getInstance().getApplication(), appID, appName, new MIMOAdSdkConfig.Builder()
                    .setDebug(testMode)
                    .setStaging(testMode)
                    .build(), new IMediationConfigInitListener() {
                @Override
                public void onSuccess() {
                    isInit = true;
                    Log.d(TAG, "mi ad config init success");
                    U8BX.getInstance().onInitSuccess();
                }

                @Override
                public void onFailed(int code) {
                    isInit = false;
                    Log.e(TAG, "mi ad config init failed:" + code);
                    U8BX.getInstance().onInitFailed("ad init failed." + code);
                }
            });
        } catch (Exception e) {
            // An exception here is only printed and no listener is told. If it comes from
            // parseSDKParams, isInit is still false; if it comes from MiMoNewSdk.init, isInit is
            // already true.
            e.printStackTrace();
        }

    }

    /**
     * Needs the ids parsed by initSDK, so it must run after it. Each loader is created and
     * onCreate'd only for a non-empty id, and an unconfigured format keeps a null loader. The load
     * methods check for that null and report the id as not set. The loaders use the Application
     * context, not an Activity.
     */
    public void initInActivity() {

        if (!TextUtils.isEmpty(bannerPosID)) {
            bannerAd = new MMAdBanner(U8SDK.getInstance().getApplication(), bannerPosID);
            bannerAd.onCreate();
        }

        if (!TextUtils.isEmpty(popupPosID)) {
            popupAd = new MMAdFullScreenInterstitial(U8SDK.getInstance().getApplication(), popupPosID);
            popupAd.onCreate();

        }

        if (!TextUtils.isEmpty(rewardVideoPosID)) {
            rewardVideoAd = new MMAdRewardVideo(U8SDK.getInstance().getApplication(), rewardVideoPosID);
            rewardVideoAd.onCreate();
        }

        if (!TextUtils.isEmpty(mTempleteNativeAdPos)) {
            //mi 模板广告
            mAdTemplate = new  MMAdTemplate(U8SDK.getInstance().getApplication(),mTempleteNativeAdPos);
            mAdTemplate.onCreate();
        }

        if (!TextUtils.isEmpty(mRenderNativeAdPos)) {
            //mi renderAD
            mmAdFeed = new  MMAdFeed(U8SDK.getInstance().getApplication(),mRenderNativeAdPos);
            mmAdFeed.onCreate();
        }


    }

    private ViewGroup bannerAdContainer;
    private MMAdBanner bannerAd;
    /**
     * Position of the container currently held in bannerAdContainer. Compared with
     * newBannerAdPosition to decide whether that container can be reused.
     */
    private int bannerAdPositon;
    /**
     * Position from the latest showBannerAd(Activity, int, ...) call. Calling the ViewGroup
     * overload directly leaves it unchanged.
     */
    private int newBannerAdPosition;
    private IAdListener mPopupListener;
    private MMAdFullScreenInterstitial popupAd;
    private MMAdRewardVideo rewardVideoAd;
    /**
     * Ready flag for the interstitial. Raised when a load succeeds; lowered on close, render
     * failure, show exception or a new load.
     */
    private boolean isPopupAdLoaded = false;

    /**
     * Records the requested position before building a container, so the overload below can tell
     * whether the position changed since the last banner.
     */
    public void showBannerAd(Activity ac, int adPos, IAdListener listener) {
        newBannerAdPosition = adPos;

        ViewGroup container = AdUtils.generateBannerViewContainer(ac, newBannerAdPosition);
        showBannerAd(ac, container, listener);
    }

    /**
     * Loads one banner into a container and shows the first returned ad. Load failures, show
     * failures and exceptions all go to the listener's onFailed.
     */
    public void showBannerAd(Activity ac, ViewGroup container, final IAdListener listener) {
        try {
            if (bannerAd == null) {
                String msg = "showBannerAd failed. the ad pos id not configed or init failed.";
                Log.e(TAG, msg);
                if (listener != null) {
                    listener.onFailed(56, "bannerid未设置");
                }
                return;
            }


            // When a container already exists for the same position, the old banner is cleared and
            // that container is reused, and the container passed in is not used. For example, two
            // calls of showBannerAd(ac, 1, l) render both banners into the first container. A new
            // position, or no container, adopts the new one.
            if (bannerAdContainer != null && bannerAdPositon == newBannerAdPosition) {
                bannerAdContainer.removeAllViews();
            } else {
                bannerAdContainer = container;
                bannerAdPositon = newBannerAdPosition;
            }

            // Requested image is 640x320 and the banner view is 600x90, both in the SDK's units.
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;
            adConfig.viewWidth = 600; // Banner广告宽度
            adConfig.viewHeight = 90; // Banner广告高度
            adConfig.setBannerContainer(bannerAdContainer); //设置banner广告容器
            adConfig.setBannerActivity(ac);
            bannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoaded(List<MMBannerAd> list) {
                    Log.d(TAG, "onAdLoaded banner");
                    // An empty or null result list is reported the same way as a load error.
                    if (list == null || list.size() == 0) {
                        if (listener != null) {
                            listener.onFailed(56, "banner ad load failed");
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoaded();
                        }

                        // onLoaded has already fired, but the banner is shown only while a
                        // container is still held. A closeBannerAd made during the load nulls it
                        // and skips the show.
                        if (bannerAd != null && bannerAdContainer != null) {
                            // Only the first ad of the list is shown; any others are dropped.
                            MMBannerAd ad = list.get(0);
                            ad.show(new MMBannerAd.AdBannerActionListener() {
                                @Override
                                public void onAdShow() {
                                    Log.d(TAG, "banner ad onAdShown");
                                    if (listener != null) {
                                        listener.onShow();
                                    }
                                }

                                @Override
                                public void onAdClicked() {
                                    Log.d(TAG, "banner ad onAdClick");
                                    if (listener != null) {
                                        listener.onClicked();
                                    }
                                }

                                @Override
                                public void onAdDismissed() {
                                    Log.d(TAG, "banner ad onAdClosed");
                                    if (listener != null) {
                                        listener.onClosed();
                                    }
                                }

                                @Override
                                public void onAdRenderFail(int code, String msg) {
                                    Log.e(TAG, " banner ad onError. code: " + code + "; msg:" + msg);

                                    if (listener != null) {
                                        listener.onFailed(57, "banner ad show failed");
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, " banner ad onError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    if (listener != null) {
                        listener.onFailed(56, "banner ad load failed");
                    }
                }
            });


        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(57, "banner ad failed." + e.getMessage());
            }
            e.printStackTrace();
        }

    }

    /**
     * Destroys the current container and clears the reference, so the next show adopts a fresh
     * container even for the same position. The banner loader itself is kept.
     */
    public void closeBannerAd() {
        if (bannerAdContainer != null) {
            AdUtils.destroySelf(bannerAdContainer);
            bannerAdContainer = null;
        }
    }


    /**
     * Last interstitial delivered by the SDK. It stays set after close and is destroyed only when
     * the next load begins.
     */
    private MMFullScreenInterstitialAd popupAdObj;
    private IRewardedAdListener mRewardVideoListener;

    /**
     * Destroys any previously loaded interstitial before requesting a new one. The listener is
     * kept in a field because showPopupAd reuses it for reloads and for show events.
     */
    public void loadPopupAd(final IAdListener listener) {
        try {
            if (popupAd == null) {
                String msg = "showPopupAd failed. the ad pos id not configed or init failed.";
                Log.e(TAG, msg);
                if (listener != null) {
                    listener.onFailed(56, "popupid未设置");
                }
                return;
            }

            if (popupAdObj != null) {
                popupAdObj.onDestroy();
                popupAdObj = null;
                isPopupAdLoaded = false;
            }

            mPopupListener = listener;

            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            // The interstitial is bound to the context held by U8SDK, not to an Activity passed by
            // the caller.
            adConfig.setInsertActivity(U8SDK.getInstance().getContext());
            popupAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.d(TAG, "pop ad loaded");
                    mPopupListener.onLoaded();
                    popupAdObj = mmFullScreenInterstitialAd;
                    isPopupAdLoaded = true;
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, " pop ad onFullScreenInterstitialAdLoadError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    mPopupListener.onFailed(56, "pop ad load failed");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            mPopupListener.onFailed(57, "fail to get pop ad, " + e.getMessage());
        }
    }

    public boolean isPopupAdReady() {
        return isPopupAdLoaded;
    }

    /**
     * Ready flags for the two native ad kinds. Each is raised by a successful load and cleared
     * when a new load starts.
     */
    public boolean isRenderAdAdReady() {
        return isRenderAdLoaded;
    }

    public boolean isTempleteAdReady() {
        return isTempleteAdLoaded;
    }

    /**
     * Shows only when a loaded ad is ready. Otherwise it starts a reload with the last load
     * listener and shows nothing, so the caller must call again after onLoaded. With no earlier
     * load listener it does nothing at all.
     */
    public void showPopupAd(final Activity ac) {
        try {
            if (!isPopupAdLoaded) {
                if (mPopupListener != null) {
                    loadPopupAd(mPopupListener);
                }
            } else {
                popupAdObj.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.d(TAG, "pop ad onAdShown");
                        mPopupListener.onShow();
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.d(TAG, "pop ad onAdClick");
                        mPopupListener.onClicked();
                    }

                    // Video completion of an interstitial is only logged and not forwarded.
                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.d(TAG, "pop ad onAdVideoComplete");
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.d(TAG, "pop ad onAdClosed");
                        mPopupListener.onClosed();
                        // Closing clears the ready flag, so the next showPopupAd triggers a fresh
                        // load.
                        isPopupAdLoaded = false;
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        Log.d(TAG, "pop ad onAdVideoSkipped");
                        mPopupListener.onSkip();
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String msg) {
                        Log.e(TAG, "pop ad onAdRenderFail. code:" + code + "msg:" + msg);
                        isPopupAdLoaded = false;

                        mPopupListener.onFailed(57, "pop ad failed");
                    }
                });

                popupAdObj.showAd(ac);
            }

        } catch (Exception e) {
            e.printStackTrace();
            isPopupAdLoaded = false;
            mPopupListener.onFailed(57, "fail to show popup ad, " + e.getMessage());
        }
    }

    /**
     * Ready flag shared by the rewarded video and the plain video wrapper. Raised on load; cleared
     * on close, error, show exception or a new load.
     */
    private boolean isRewardVideoReady = false;

    public boolean isRewardVideoReady() {
        return isRewardVideoReady;
    }

    private MMRewardVideoAd rewardVideoAdObj;

    /**
     * Drops the reference to any earlier rewarded ad without destroying it, stores the listener
     * for the show step, and requests a new ad bound to the given Activity.
     */
    public void loadRewardVideoAd(Activity ac, IRewardedAdListener listener) {
        try {
            if (rewardVideoAd == null) {
                String msg = "showRewardVideoAd failed. the ad pos id not configed or init failed.";
                Log.e(TAG, msg);
                if (listener != null) {
                    listener.onFailed(56, "rewardVideoid未设置");
                }
                return;
            }

            if (rewardVideoAdObj != null) {
                rewardVideoAdObj = null;
                isRewardVideoReady = false;
            }

            mRewardVideoListener = listener;

            // Falls back to the current time in milliseconds as a decimal string. It is replaced
            // by the SDK user id whenever a user token exists.
            String userid = System.currentTimeMillis() + "";
            if (U8SDK.getInstance().getUToken() != null) {
                userid = U8SDK.getInstance().getUToken().getSdkUserID();
            }
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageWidth=1080;
            adConfig.imageHeight=1920;
            adConfig.userId = userid;
            adConfig.setRewardVideoActivity(ac);
            rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d(TAG, "reward ad loaded");
                    rewardVideoAdObj = mmRewardVideoAd;
                    mRewardVideoListener.onLoaded();
                    isRewardVideoReady = true;
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, " pop ad onRewardVideoAdLoadError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    mRewardVideoListener.onFailed(56, "reward ad load failed");
                }
            });


        } catch (Exception e) {
            mRewardVideoListener.onFailed(57, "fail to get reward video ad, " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * itemName and itemNum are captured by the interaction listener and handed to onReward when
     * the video completes. With no loader it only logs and calls no listener. An unready ad
     * triggers a reload with the stored listener instead of showing.
     */
    public void showRewardVideoAd(final Activity ac, final String itemName, final int itemNum) {

        try {
            if (rewardVideoAd == null) {
                String msg = "showRewardVideoAd failed. the ad pos id not configed or init failed.";
                Log.e(TAG, msg);
                return;
            }
            if (!isRewardVideoReady) {
                if (mRewardVideoListener != null) {
                    loadRewardVideoAd(ac, mRewardVideoListener);
                }
            } else {

                rewardVideoAdObj.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "reward ad onAdShown");
                        mRewardVideoListener.onShow();
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "reward ad onAdClick");
                        mRewardVideoListener.onClicked();
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                        isRewardVideoReady = false;

                        Log.e(TAG, "reward ad onAdError. code:" + mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
                        mRewardVideoListener.onFailed(57, "reward ad failed");
                    }

                    // The reward is granted here on video completion. The SDK's own onAdReward
                    // callback below only logs.
                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "reward ad onAdVideoComplete called");
                        Log.d(TAG, "reward ad onAdReward");
                        mRewardVideoListener.onReward(itemName, itemNum);
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "reward ad onAdClosed");
                        // Clearing the flag on close makes the next show call reload instead of
                        // replaying the used ad.
                        isRewardVideoReady = false;
                        mRewardVideoListener.onClosed();
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        Log.d(TAG, "reward ad onAdReward");
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "reward ad onAdVideoSkipped");
                        mRewardVideoListener.onSkip();
                    }
                });
                rewardVideoAdObj.showAd(ac);

            }

        } catch (Exception e) {
            isRewardVideoReady = false;
            mRewardVideoListener.onFailed(57, "fail to get reward video ad, " + e.getMessage());
            e.printStackTrace();
        }
    }


    private boolean isTempleteAdLoaded = false;
    private boolean isRenderAdLoaded = false;


    /**
     * Dialog built during the template load and shown by showNativeTemplateAD. Each load replaces
     * it with a new dialog.
     */
    private Dialog mTempleteDialog;

    /**
     * Reads the same flag as isRewardVideoReady, because the plain video ad is the rewarded video
     * loaded through an adapter.
     */
    public boolean isVideoAdReady() {
        return isRewardVideoReady;
    }

    private IAdListener mVideoAdListener;

    /**
     * Loads a rewarded video through an adapter that forwards every event to an IAdListener except
     * onReward, which it drops. The adapter becomes mRewardVideoListener, so later rewarded-video
     * shows and reloads report to this listener too.
     */
    public void loadVideoAd(IAdListener listener) {
        this.mVideoAdListener = listener;
        loadRewardVideoAd(U8SDK.getInstance().getContext(), new IRewardedAdListener() {
            @Override
            public void onLoaded() {
                Log.d(TAG, "Videoad loaded");
                mVideoAdListener.onLoaded();
            }

            @Override
            public void onShow() {
                mVideoAdListener.onShow();
            }

            @Override
            public void onClicked() {
                mVideoAdListener.onClicked();
            }

            @Override
            public void onClosed() {
                mVideoAdListener.onClosed();
            }

            @Override
            public void onSkip() {
                mVideoAdListener.onSkip();
            }

            @Override
            public void onReward(String itemName, int count) {

            }

            // Load and show failures both arrive here. Each is forwarded with a fixed code and
            // message, and the original ones are discarded.
            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, " pop ad onVideoAdLoadError. code: " + code + "; msg:" + msg);
                mVideoAdListener.onFailed(56, "reward ad load failed");
            }
        });
    }

    /**
     * Uses a placeholder item and count of zero. No reward reaches the caller, because the
     * loadVideoAd adapter ignores onReward.
     */
    public void showVideoAd(final Activity ac) {
        showRewardVideoAd(ac,"none",0);
    }

    private IAdListener splashListener;

    public void showSplashAd(final Activity ac, IAdListener listener) {


        // Stored before the splash activity starts; getSplashListener hands it out. This method
        // does no ad loading itself.
        splashListener = listener;

        Intent intent = new Intent(ac, SplashAdActivity.class);
        ac.startActivity(intent);

    }

    /**
     * Activity from the last native render load. Used on dialog dismiss to preload the next ad
     * while that activity is not finishing.
     */
    private Activity loadNativeAdActivity;
    private INativeAdListener mINativeAdListener;
    private MMAdTemplate mAdTemplate;
    private MMTemplateAd mMMTemplateAd;
    private INativeAdListener mMMTemplateAdListener;

    /**
     * 获取模板Native广告
     * @param ac
     * @param listener
     */
    public void loadNativeTemplateAD(final Activity ac, final INativeAdListener listener) {

        if (mAdTemplate == null) {
            String msg = "loadNativeTemplateAD failed. the ad pos id not configed or init failed.";
            Log.e(TAG, msg);
            if (listener != null) {
                listener.onFailed(56, "NativeTemplateAD"+"id未设置");
            }
            return;
        }
        // Cleared before the request so isTempleteAdReady reports false while the load is pending.
        isTempleteAdLoaded = false;
        mMMTemplateAdListener = listener;

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        mTempleteDialog = MiAdUtils.getRenderNativeContainerView(ac);
        ViewGroup viewGroup = mTempleteDialog.findViewById(ResourceHelper.getIdentifier(ac,"R.id.native_insert_ad_root"));

        viewGroup.setPadding(this.mSize,this.mSize,this.mSize,this.mSize);

        adConfig.setTemplateContainer(viewGroup);
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (list == null || list.isEmpty()) {
                    Log.d(TAG,"loadNativeTemplateAD onFailed  模板广告加载失败1");
                    if (mMMTemplateAdListener != null) {
                        mMMTemplateAdListener.onFailed(56,"模板广告加载失败" );
                    }
                } else {
                    Log.d(TAG,"loadNativeTemplateAD  list != null && !list.isEmpty()");
                    // Keeps only the first template ad; showNativeTemplateAD shows this one.
                    mMMTemplateAd = list.get(0);
                    isTempleteAdLoaded = true;
                    if (mMMTemplateAdListener != null) {
                        mMMTemplateAdListener.onLoaded();
                    }
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.d(TAG,"loadNativeTemplateAD onTemplateAdLoadError  "+mmAdError.errorMessage);
                isTempleteAdLoaded = false;
                if (mMMTemplateAdListener != null) {
                    mMMTemplateAdListener.onFailed(56, "模板广告加载失败 msg:" + mmAdError.toString());
                }
            }
        });
    }

    /**
     * 展示模板Native 广告
     * @param ac
     * @return
     */
    public boolean showNativeTemplateAD(final Activity ac) {
        if (mMMTemplateAd == null || mTempleteDialog == null || ac == null) {
            Log.d(TAG,"showNativeTemplateAD onTemplateAdLoadError  模板广告展示失败 mMMTemplateAd == null || mTempleteDialog == null || context == nul");
            if (mMMTemplateAdListener != null) {
                mMMTemplateAdListener.onFailed(57, "模板广告展示失败");
            }
            return false;
        }
        mMMTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG,"showNativeTemplateAD onAdLoaded()");
                if (mMMTemplateAdListener != null) {
                    mMMTemplateAdListener.onLoaded();
                }
            }

            @Override
            public void onAdRenderFailed() {
                Log.d(TAG,"showNativeTemplateAD onAdRenderFailed()");
                if (mMMTemplateAdListener != null) {
                    mMMTemplateAdListener.onFailed(57, "广告展示失败");
                }
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.d(TAG,"showNativeTemplateAD onError():"+mmAdError.toString());
                if (mMMTemplateAdListener != null) {
                    mMMTemplateAdListener.onFailed(56, "广告加载失败:" + mmAdError.toString());
                }
            }

            @Override
            public void onAdShow() {
                Log.d(TAG,"showNativeTemplateAD onAdShow()");
                if (mMMTemplateAdListener != null) {
                    mMMTemplateAdListener.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG,"showNativeTemplateAD onAdClicked()");
                if (mMMTemplateAdListener != null) {
                    mMMTemplateAdListener.onClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG,"showNativeTemplateAD onAdDismissed()");
                // The dialog is dismissed when the ad reports it was dismissed, before the
                // listener hears onClosed.
                mTempleteDialog.dismiss();
                if (mMMTemplateAdListener != null) {
                    mMMTemplateAdListener.onClosed();
                }
            }
        });
        mTempleteDialog.show();
        return true;
    }


    private MMAdFeed mmAdFeed;

    /**
     * Last feed ad delivered by loadNativeRenderAD. It is still set while the next load is in
     * flight.
     */
    private MMFeedAd feedAd;

    /**
     * 获取自渲染Native广告数据
     * @param ac
     * @param listener
     */
    public void loadNativeRenderAD(final Activity ac, final INativeAdListener listener) {
        if (mmAdFeed  == null) {
            String msg = "loadNativeRenderAD failed. the ad pos id not configed or init failed.";
            Log.e(TAG, msg);
            if (listener != null) {
                listener.onFailed(56, "NativeRenderAD"+" id未设置");
            }
            return;
        }
        isRenderAdLoaded = false;
        mINativeAdListener = listener;
        loadNativeAdActivity = ac;

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth=240;
        adConfig.imageHeight=240;
        adConfig.adCount = 1;
        adConfig.setFeedActivity(ac );
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list == null || list.size() == 0) {
                    Log.d(TAG,"loadNativeRenderAD onFeedAdLoaded()  无广告返回");
                    if (listener != null) {
                        // An empty result is reported with -100. A real load error passes the
                        // SDK's own code and message through unchanged.
                        listener.onFailed(-100, "无广告返回");
                    }
                } else {
                    feedAd = list.get(0);
                    Log.d(TAG,"loadNativeRenderAD onFeedAdLoaded()  有广告返回  onLoaded");
                    isRenderAdLoaded = true;
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError adError) {
                Log.d(TAG,"loadNativeRenderAD onFeedAdLoadError()  msg:"+adError.toString());
                if (listener != null) {
                    listener.onFailed(adError.errorCode, adError.errorMessage);
                }
            }
        });
    }

    //显示NATIVE广告
    public boolean showNativeRenderAD(final Activity ac) {
        if (feedAd == null || ac == null) {
            Log.d(TAG,"showNativeRenderAD Native广告数据为空,展示失败");
            if (mINativeAdListener != null) {
                mINativeAdListener.onFailed(57, "Native广告数据为空,展示失败");
            }
            return false;
        }
        try {
            renderPopupAdView(ac,feedAd);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG,"showNativeRenderAD Native广告展示失败,出现异常 "+" e:"+e.getMessage());
            if (mINativeAdListener != null) {
                mINativeAdListener.onFailed(57, "Native广告展示失败");
            }
        }
        return true;
    }

    /**
     * Builds a non-cancelable dialog, fills its text and images according to the ad's pattern
     * type, and wires the close, show and dismiss listeners. It then registers the click areas
     * with the SDK and reports the impression. With no images it reports failure and builds
     * nothing.
     */
    public void renderPopupAdView( Activity context,  MMFeedAd mmFeedAd) {

        List<MMAdImage> list = mmFeedAd.getImageList();
        if (list == null || list.isEmpty()) {
            Log.d(TAG,"renderPopupAdView 自渲染Native广告加载失败,返回图片为空");
            if (mINativeAdListener != null) {
                mINativeAdListener.onFailed(56, "自渲染Native广告加载失败,返回图片为空");
            }

            return;
        }
        //Dialog代码
        final Dialog mAdDialog = new Dialog(context, ResourceHelper.getIdentifier(context, "R.style.native_insert_dialog"));
        // Back presses and outside touches do not close the dialog; the close view does.
        mAdDialog.setCancelable(false);

        mAdDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // 无背景
        if(U8RemoteConfig.getInstance().getBool("native_dialog_bg_trans",true) ) {
            mAdDialog.getWindow().setDimAmount(0);
        }
        // Remote value "B" selects the transparent layout; any other value, including the default
        // "A", selects the regular one.
        if("B".equals(U8RemoteConfig.getInstance().getString("native_type","A"))) {
            mAdDialog.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_native_ad_layout_trans"));
        } else {
            mAdDialog.setContentView(ResourceHelper.getIdentifier(context, "R.layout.u8_native_ad_layout"));
        }
        ViewGroup mAdViewContainer = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.view_ad_container" ));//根布局,注册Feed广告点击区域
        RelativeLayout mAdContent = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_rv_image" ));//显示图片或视频的容器
        ImageView mi_lv_large_img = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_lv_large_img" )); // 大图1
        FrameLayout mi_ll_images = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_ll_images" ));//组图容器
        ImageView mi_lv_composImg1 = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_lv_composImg1" )); // 组图1
        ImageView mi_lv_composImg2 = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_lv_composImg2" )); // 组图2
        ImageView mi_lv_composImg3 = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_lv_composImg3" )); // 组图3
        FrameLayout mi_video_container = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_video_container" )); // 视频区域
        TextView mi_tv_desc = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_tv_desc" )); // 描述
        TextView mi_click_ad = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_click_ad" )); // 点击区域
        ImageView mi_ad_icon = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_ad_icon" )); // 广告图标
        TextView mi_ad_cta = mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_ad_cta" )); // 行动按钮
        mi_tv_desc.setText(mmFeedAd.getDescription());
        mi_ad_cta.setText(mmFeedAd.getTitle());//广告标题



        int px = 0;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm != null) {
            px = dm.widthPixels;
        }
        // The media area is at least a third of the screen width, in both directions. For example,
        // a 1080 px wide screen gives a 360x360 minimum.
        int minWidth = px/3;
        mAdContent.setMinimumWidth(minWidth);
        mAdContent.setMinimumHeight(minWidth);

        mAdDialog.findViewById(ResourceHelper.getIdentifier(context, "R.id.mi_iv_close_ad" )).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdDialog.dismiss(); // 点击关闭按钮后关闭广告
            }
        });

        // The listener can hear onShow both here and from registerView's onAdShown, so one display
        // may report it twice.
        mAdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mINativeAdListener != null) {
                    mINativeAdListener.onShow();
                }
            }
        });

        // After onClosed, the next native ad is loaded right away with the same listener if the
        // load activity is still alive. That reload clears the ready flag until the new ad
        // arrives.
        mAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {


                if (mINativeAdListener != null) {
                    mINativeAdListener.onClosed();
                }
                //加载下一个NATIVE广告
                if (loadNativeAdActivity != null && !loadNativeAdActivity.isFinishing() && mINativeAdListener != null) {
                    loadNativeRenderAD(loadNativeAdActivity, mINativeAdListener);
                }
            }
        });
        // Types 1 and 2 show one large image. Types 3 and 4 rotate through all images every three
        // seconds. Type 5 is rejected with a failure. Any other value shows no dialog, but still
        // falls through to view registration and the shown notification.
        switch (mmFeedAd.getPatternType()) {
            case 1:
            case 2:
            {
                mi_lv_large_img.setVisibility(View.VISIBLE);//显示大图
                mi_ll_images.setVisibility(View.GONE);//隐藏组图
                mi_video_container.setVisibility(View.GONE);//隐藏视频
                RelativeLayout.LayoutParams largeImageParams = (RelativeLayout.LayoutParams) mAdContent.getLayoutParams();
                List<MMAdImage> imageList = mmFeedAd.getImageList();
                if (imageList.size() > 0) {
                    MMAdImage largeImage = imageList.get(0);
                    // Height follows the first image's aspect ratio. For example, a width of 600
                    // with a 1280x720 image gives 600*720/1280 = 337.5, truncated to 337.
                    largeImageParams.height = (int) ((largeImageParams.width * 1.0) * (largeImage.getHeight() * 1.0) / (largeImage.getWidth() * 1.0));

                }

                mAdContent.setLayoutParams(largeImageParams);//设置规则给广告容器
                MMAdImage img=mmFeedAd.getImageList().get(0);//获取大图对象
                String url=img.getUrl();

                mi_lv_large_img.setVisibility(View.VISIBLE);//可显示大图
                loadImgFixXY(context,url,mi_lv_large_img);
               // A finishing activity returns here before the dialog is shown or any views are
               // registered.
               if (context.isFinishing()) {
                   return;
                }
                // The show is posted to the UI thread, so the dialog appears after this method
                // returns.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdDialog.show();
                    }
                });

            }
            break;
            case 3:
            case 4:
            {
                mi_lv_large_img.setVisibility(View.VISIBLE);//显示大图
                mi_ll_images.setVisibility(View.GONE);//隐藏组图
                mi_video_container.setVisibility(View.GONE);//隐藏视频

                RelativeLayout.LayoutParams largeImageParams = (RelativeLayout.LayoutParams) mAdContent.getLayoutParams();
                List<MMAdImage> imageList = mmFeedAd.getImageList();
                if (imageList.size() > 0) {
                    MMAdImage largeImage = imageList.get(0);
                    largeImageParams.height = (int) ((largeImageParams.width * 1.0) * (largeImage.getHeight() * 1.0) / (largeImage.getWidth() * 1.0));

                }

                mAdContent.setLayoutParams(largeImageParams);//设置规则给广告容器

                // Resets the shared rotation index so the rotation starts from the first image.
                position = -1;
                showImages(context,mmFeedAd.getImageList(),mi_lv_large_img);

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdDialog.show();
                    }
                });

            }
            break;
            case 5://暂不支持视频类型的广告素材
            {
                if (mINativeAdListener != null) {
                    mINativeAdListener.onFailed(57, "Native广告加载失败,暂不支持Video素材");
                }
            }
        }
        // Every content view is a click area, including views hidden for the current pattern type.
        // The title view is registered separately as the call-to-action.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mi_lv_large_img);
        clickViewList.add(mi_lv_composImg1);
        clickViewList.add(mi_lv_composImg2);
        clickViewList.add(mi_lv_composImg3);
        clickViewList.add(mi_video_container);
        clickViewList.add(mi_tv_desc);
        clickViewList.add(mi_click_ad);
        clickViewList.add(mi_ad_icon);

        // A zero-size frame is passed as the SDK close button's position and size.
        FrameLayout.LayoutParams mmAdClosePositionParams = new FrameLayout.LayoutParams(0,0);
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(mi_ad_cta);
        // Registers on the feedAd field rather than the mmFeedAd parameter. These are the same
        // object when the call comes from showNativeRenderAD.
        feedAd.registerView(context, mAdViewContainer, mAdContent, clickViewList, ctaViews, mmAdClosePositionParams, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                if (mINativeAdListener != null) {
                    mINativeAdListener.onShow();
                }
                Log.d(TAG, "MINATIVE-onAdShown" + mmFeedAd.toString());
            }
            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                if (mINativeAdListener != null) {
                    mINativeAdListener.onClicked();
                }
                Log.d(TAG, "MINATIVE-onAdClicked" + mmFeedAd.toString());
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                if (mINativeAdListener != null) {
                    mINativeAdListener.onFailed(57, mmAdError.errorCode+":" + mmAdError.errorMessage);
                }

                Log.d(TAG, "MINATIVE-onAdError" + mmFeedAd.toString()+"\n+mmAdError:"+mmAdError.toString());
            }
        }, null);

        // Reports the impression right after registration, before the posted dialog show has run.
        mmFeedAd.notifyAdShown();
    }


    /**
     * One rotation index shared by every image rotation. showImages advances it and
     * getNextMMAdImage wraps it.
     */
    int position = -1;
    /**
     * Returns the image after index and wraps to the first image past the end, resetting position
     * to -1. With three images: index -1 gives image 0, index 1 gives image 2, and index 2 gives
     * image 0 with position back at -1.
     */
    private MMAdImage getNextMMAdImage(int index,List<MMAdImage> images) {
        if (images == null || images.isEmpty()) {
            return null;
        }

        if (index+1 > images.size() - 1) {
            position = -1;
            return images.get(0);
        } else {
            return images.get(index+1);
        }
    }
    // 每3秒轮换显示下一张图片
    private void showImages(final  Activity context, final List<MMAdImage> images, final ImageView imageView) {
        MMAdImage mmAdImage = getNextMMAdImage(position,images);
        if (mmAdImage == null) {
            return;
        }
        String url = mmAdImage.getUrl(); //广告图片URL
        imageView.setVisibility(View.VISIBLE); //广告图片容器

        AlphaAnimation ani = new AlphaAnimation(0.1F, 1.0F); //建立一个AlphaAnimation
        ani.setDuration(200); //设置动画持续时间

        loadImgFixXY(context,url,imageView);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //广告弹窗关闭后停止轮换
                if (!imageView.isAttachedToWindow()) {
                    return;
                }
                position++;
                showImages(context,images,imageView);
            }
        }, 3000);
    }

    /**
     * 图片全屏展示适配手机屏幕
     * @param context
     * @param imgUrl
     * @param view
     */
    public static void loadImgFixXY(Context context, String imgUrl, final ImageView view) {
        // 获取屏幕的宽和高
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams para = view.getLayoutParams();
        // 控件的宽强制设成屏幕宽度
        para.width = width;
        // 控件的高强制设成屏幕高度
        para.height = height;
        view.setLayoutParams(para);

        Glide.with(context).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default failure handling
                        // for the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //重置imageView宽高
                        if (view.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // Height is scaled to the view's content width. For example, a 1080 px
                        // view with no padding and a 720x480 drawable gives scale 1.5 and height
                        // 720.
                        int vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + view.getPaddingTop() + view.getPaddingBottom();
                        view.setLayoutParams(params);

                        // Returning false lets Glide still set the drawable into the view after
                        // the resize.
                        return false;
                    }
                })
                .into(view);
    }

}
