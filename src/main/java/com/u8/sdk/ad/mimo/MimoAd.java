/*
 * Adapts the IAd interface onto the MimoAdSDK singleton, mostly by forwarding each call with the
 * activity on top of the U8 activity stack. Banners rotate: a show call stops any running Timer
 * and starts a new one that shows a banner on the game UI thread at once and then every configured
 * interval, and a banner close or closeBannerAd stops it. Interstitial readiness, load and show
 * calls each resolve IV_SHOW_TYPE the same way and pick template native, self-rendered native or
 * popup ads, so a change of that value between load and show makes show use a different kind than
 * the one loaded. Native show events are reported to U8Action at most once per second for each
 * native kind.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.u8.sdk.U8ActivityStackManager;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.plugin.U8Action;
import com.u8.sdk.plugin.U8RemoteConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MimoAd implements IAd {

    /**
     * Non-null while banner rotation is running; startBannerTimerTask uses it as the guard against
     * a second rotation, and stopTimerTask resets it to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Time in ms of the last reported template native show; it starts at 0 so the first show
     * passes the one-second check.
     */
    long templeteUpEvent = 0;
    /**
     * The same timestamp for self-rendered native ads, kept separate so one kind never suppresses
     * the other's report.
     */
    long renderUpEvent = 0;

    /**
     * Both MimoAdSDK setup steps run in this order on construction, with parameters taken from
     * U8SDK rather than from the activity argument.
     */
    public MimoAd(Activity context) {
        MimoAdSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
        MimoAdSDK.getInstance().initInActivity();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Every method name is reported as supported.
        return true;
    }

    @Override
    public void showBannerAd(final int pos, final IAdListener listener) {
        // Stopping first lets a new position or listener replace a running rotation, since
        // startBannerTimerTask returns early while a timer exists.
        stopTimerTask();
        startBannerTimerTask(U8ActivityStackManager.getAppManager().currentActivity(), pos, listener);
    }

    @Override
    public void showBannerAd(final ViewGroup containerView, final IAdListener listener) {
        stopTimerTask();
        startBannerTimerTask(containerView, listener);
    }

    @Override
    public void closeBannerAd() {
        MimoAdSDK.getInstance().closeBannerAd();
        stopTimerTask();
    }

    /**
     * Each tick posts to the game UI thread because TimerTask.run executes on the Timer's own
     * background thread; the wrapper forwards each callback when a listener is set, and a close
     * also ends the rotation.
     */
    private void startBannerTimerTask(final Activity activity, final int pos, final IAdListener listener) {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //轮播代码
                U8SDK.getInstance().runOnGameActivityUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MimoAdSDK.getInstance().showBannerAd(activity, pos, new IAdListener() {
                            @Override
                            public void onFailed(int code, String msg) {
                                if (listener != null) {
                                    listener.onFailed(code, msg);
                                }
                            }

                            @Override
                            public void onLoaded() {
                                if (listener != null) {
                                    listener.onLoaded();
                                }
                            }

                            @Override
                            public void onShow() {
                                if (listener != null) {
                                    listener.onShow();
                                }
                            }

                            @Override
                            public void onClicked() {
                                if (listener != null) {
                                    listener.onClicked();
                                }
                            }

                            @Override
                            public void onClosed() {
                                if (listener != null) {
                                    listener.onClosed();
                                }
                                // A closed banner ends the rotation, so no further banner appears
                                // until showBannerAd is called again.
                                stopTimerTask();
                            }

                            @Override
                            public void onSkip() {
                                if (listener != null) {
                                    listener.onSkip();
                                }
                            }
                        });
                    }
                });
            }
        };
        // Remote config gives seconds, default 20, so the period is 20000 ms; the long cast binds
        // before the multiply, so large values do not overflow int, and Timer.schedule needs the
        // period to be positive.
        long time = (long) U8RemoteConfig.getInstance().getInt("banner_refresh_time", 20) * 1000;
        // A delay of 0 shows the first banner immediately; later ticks show a new one each period.
        timer.schedule(timerTask, 0, time);
    }

    /**
     * The same rotation as the position-based variant, but into a caller-given container, and the
     * activity is read from the stack on every tick, so after an activity switch the new top
     * activity is used.
     */
    private void startBannerTimerTask(final ViewGroup containerView, final IAdListener listener) {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //轮播代码
                U8SDK.getInstance().runOnGameActivityUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MimoAdSDK.getInstance().showBannerAd(U8ActivityStackManager.getAppManager().currentActivity(), containerView, new IAdListener() {
                            @Override
                            public void onFailed(int code, String msg) {
                                if (listener != null) {
                                    listener.onFailed(code, msg);
                                }
                            }

                            @Override
                            public void onLoaded() {
                                if (listener != null) {
                                    listener.onLoaded();
                                }
                            }

                            @Override
                            public void onShow() {
                                if (listener != null) {
                                    listener.onShow();
                                }
                            }

                            @Override
                            public void onClicked() {
                                if (listener != null) {
                                    listener.onClicked();
                                }
                            }

                            @Override
                            public void onClosed() {
                                if (listener != null) {
                                    listener.onClosed();
                                }
                                stopTimerTask();
                            }

                            @Override
                            public void onSkip() {
                                if (listener != null) {
                                    listener.onSkip();
                                }
                            }
                        });
                    }
                });
            }
        };
        long time = (long) U8RemoteConfig.getInstance().getInt("banner_refresh_time", 20) * 1000;
        timer.schedule(timerTask, 0, time);
    }

    /**
     * Cancels both the Timer and its task and clears the fields; with no rotation running it does
     * nothing, and it is also reached from onClosed on the UI thread.
     */
    private void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void showSplashAd(IAdListener adListener) {
        // The splash listener is passed through unwrapped.
        MimoAdSDK.getInstance().showSplashAd(U8ActivityStackManager.getAppManager().currentActivity(), adListener);
    }

    @Override
    public boolean isInterstitialAdReady() {
        // -1 marks a missing remote value and falls back to the SDK params; 1 selects template
        // native readiness, 2 self-rendered native, any other value the popup ad.
        int IV_SHOW_TYPE = U8RemoteConfig.getInstance().getInt("IV_SHOW_TYPE", -1);
        if (IV_SHOW_TYPE == -1) {
            IV_SHOW_TYPE = U8SDK.getInstance().getSDKParams().getInt("IV_SHOW_TYPE");
        }
        switch (IV_SHOW_TYPE) {
            case 1:
                return MimoAdSDK.getInstance().isTempleteAdReady();
            case 2:
                return MimoAdSDK.getInstance().isRenderAdAdReady();
        }
        return MimoAdSDK.getInstance().isPopupAdReady();
    }

    @Override
    public void loadInterstitialAD(final IAdListener listener) {
        // The resolved kind decides which loader runs, matching the readiness check above.
        int IV_SHOW_TYPE = U8RemoteConfig.getInstance().getInt("IV_SHOW_TYPE", -1);
        if (IV_SHOW_TYPE == -1) {
            IV_SHOW_TYPE = U8SDK.getInstance().getSDKParams().getInt("IV_SHOW_TYPE");
        }
        switch (IV_SHOW_TYPE) {
            case 1:
                loadNativeTemplateAD(listener);
                break;
            case 2:
                loadNativeRenderAD(listener);
                break;
            default:
                MimoAdSDK.getInstance().loadPopupAd(listener);
                break;
        }
    }

    /**
     * Loads a template native ad as the interstitial, adapting INativeAdListener callbacks to the
     * plain IAdListener; onNativeAdLoaded takes no action because showInterstitialAd later shows
     * through MimoAdSDK without ad data.
     */
    private void loadNativeTemplateAD(final IAdListener listener) {
        MimoAdSDK.getInstance().loadNativeTemplateAD(U8ActivityStackManager.getAppManager().currentActivity(), new INativeAdListener() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailed(errorCode, errorMessage);
                }
            }

            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onShow() {
                // With the last report at 5000 ms, a show at 5600 ms is dropped (600 is not over
                // 1000) and one at 6200 ms is reported; a dropped show also skips listener.onShow.
                if ((System.currentTimeMillis() - templeteUpEvent) > 1000) {
                    templeteUpEvent = System.currentTimeMillis();
                    Log.d("上报模板原生广告展示事件: Native_Show");
                    U8Action.getInstance().onEvent("Native_Show");
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onClicked();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });
    }

    /**
     * Self-rendered counterpart of loadNativeTemplateAD, throttled by its own renderUpEvent
     * timestamp.
     */
    private void loadNativeRenderAD(final IAdListener listener) {
        MimoAdSDK.getInstance().loadNativeRenderAD(U8ActivityStackManager.getAppManager().currentActivity(), new INativeAdListener() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailed(errorCode, errorMessage);
                }
            }

            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onShow() {
                // The same one-second filter as template shows, measured against renderUpEvent.
                if ((System.currentTimeMillis() - renderUpEvent) > 1000) {
                    renderUpEvent = System.currentTimeMillis();
                    Log.d("上报自渲染原生广告展示事件: Native_Show");
                    U8Action.getInstance().onEvent("Native_Show");
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onClicked();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });
    }

    @Override
    public void showInterstitialAd() {
        // This resolution must land on the same kind as the earlier loadInterstitialAD call for a
        // loaded ad to be shown.
        int IV_SHOW_TYPE = U8RemoteConfig.getInstance().getInt("IV_SHOW_TYPE", -1);
        if (IV_SHOW_TYPE == -1) {
            IV_SHOW_TYPE = U8SDK.getInstance().getSDKParams().getInt("IV_SHOW_TYPE");
        }
        switch (IV_SHOW_TYPE) {
            case 1:
                MimoAdSDK.getInstance().showNativeTemplateAD(U8ActivityStackManager.getAppManager().currentActivity());
                break;
            case 2:
                MimoAdSDK.getInstance().showNativeRenderAD(U8ActivityStackManager.getAppManager().currentActivity());
                break;
            default:
                MimoAdSDK.getInstance().showPopupAd(U8ActivityStackManager.getAppManager().currentActivity());
                break;

        }
    }

    @Override
    public boolean isVideoAdReady() {
        return MimoAdSDK.getInstance().isVideoAdReady();
    }

    @Override
    public void loadVideoAd(final IAdListener listener) {
        // The listener goes straight to MimoAdSDK, with no null checks or show throttling added
        // here.
        MimoAdSDK.getInstance().loadVideoAd(listener);
    }

    @Override
    public void showVideoAd() {
        MimoAdSDK.getInstance().showVideoAd(U8ActivityStackManager.getAppManager().currentActivity());
    }

    @Override
    public void loadRewardVideoAd(IRewardedAdListener listener) {
        // The current top activity is captured at load time, not at show time.
        MimoAdSDK.getInstance().loadRewardVideoAd(U8ActivityStackManager.getAppManager().currentActivity(), listener);
    }

    @Override
    public boolean isRewardVideoReady() {
        return MimoAdSDK.getInstance().isRewardVideoReady();
    }

    @Override
    public void showRewardVideoAd(String itemName, int amount) {
        // The reward item name and amount are passed through unchanged with the current top
        // activity.
        MimoAdSDK.getInstance().showRewardVideoAd(U8ActivityStackManager.getAppManager().currentActivity(), itemName, amount);
    }

    @Override
    public void loadNativeTemplateAD(Activity activity, final INativeAdListener nativeAdListener) {
        // The public native load goes straight to MimoAdSDK with the caller's activity and
        // listener, so the show-event throttle of the private loaders does not apply.
        MimoAdSDK.getInstance().loadNativeTemplateAD(activity, nativeAdListener);
    }

    @Override
    public boolean showNativeTemplateAD(Activity activity, NativeAdData adData, ViewGroup adContainer, List<View> clickViews, View closeButton, IAdListener listener) {
        // The result comes from MimoAdSDK, and only the activity argument is passed on.
        return MimoAdSDK.getInstance().showNativeTemplateAD(activity);
    }

    @Override
    public void loadNativeRenderAD(Activity activity, final INativeAdListener nativeAdListener) {
        MimoAdSDK.getInstance().loadNativeRenderAD(activity, nativeAdListener);
    }

    @Override
    public void showNativeRenderAD(Activity activity, NativeAdData adData, ViewGroup adContainer, List<View> clickViews, View closeButton, IAdListener listener) {
        // Only the activity argument is passed on to MimoAdSDK.
        MimoAdSDK.getInstance().showNativeRenderAD(activity);
    }
}
