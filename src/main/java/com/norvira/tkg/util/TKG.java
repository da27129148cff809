/*
 * Sets up an Android test screen for a game SDK: it starts the U8 platform SDK and offers public
 * handlers that each make one call into the TKG proxy and show the outcome. onCreate loads a
 * layout by name, registers a U8 listener in initSDK, then starts TKGProxy through init(null).
 * Most handlers have the public void name(View) signature that android:onClick needs, and report
 * values through debugLog, which both toasts and logs. The lifecycle overrides pass each event to
 * U8SDK before calling the framework method. The back key goes through exit, which asks U8Platform
 * for an exit flow and then shows a confirmation dialog.
 */
package com.norvira.tkg.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.game.x6.sdk.utils.AdUtils;
import com.norvira.tkg.R;
import com.norvira.tkg.TKGProxy;
import com.norvira.tkg.TKGProxyJava;
import com.norvira.tkg.fbcase.PopDialog;
import com.norvira.tkg.fbcase.PopDialogListener;
import com.norvira.tkg.idal.ITKGAdCallback;
import com.norvira.tkg.idal.ITKGProxyCallback;
import com.norvira.tkg.idal.ITKGRewardADCallback;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8SpecialInterface;
import com.u8.sdk.utils.ResourceHelper;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;

/**
 * One Activity both hosts the SDK lifecycle and exposes every test action, so every handler runs
 * against this single instance's context.
 */
public class TKG extends Activity {

    public static final String CALLBACK_INIT = "OnInitSuc";
    public static final String CALLBACK_LOGIN = "OnLoginSuc";
    public static final String CALLBACK_LOGOUT = "OnLogout";
    public static final String CALLBACK_PAY = "OnPaySuc";
    public static final String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";

    public static final String CALLBACK_AD = "OnAdResult";
    public static final String CALLBACK_AD_ECPM = "OnAdEcpmResult";

    public static final String CALLBACK_GAMEOBJECT_NAME = "(u8sdk_callback)";

    /**
     * Receives the login token from the U8 listener, with switchLogin false for a normal login and
     * true for an account switch.
     */
    public void sendLoginResult(UToken token, boolean switchLogin)
    {
    }

    /**
     * U8SDK is initialised with this Activity before U8Platform registers its listener, and
     * U8Platform then gets the same Activity.
     */
    private void initSDK(){
        U8SDK.getInstance().init(this);
        // The platform reports init, login, pay, account-switch and exit events through this one
        // listener object, and most of its methods only log.
        U8Platform.getInstance().init(this, new U8InitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                android.util.Log.d("U8SDK", "init result.code:" + code + ";msg:" + msg);

            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> list) {

            }

            @Override
            public void onLoginResult(int code, UToken token) {
                // Only result code 4 passes the token on to sendLoginResult, and every other code
                // is ignored here.
                if(code == 4){
                    sendLoginResult(token, false);
                }
            }

            @Override
            public void onPayResult(int code, String msg) {

                // The success flag is true only when code equals 10, so code 10 gives success:true
                // and code 11 gives success:false, and msg is copied as the message.
                try {
                    JSONObject result = new JSONObject();
                    result.put("success", code == 10);
                    result.put("message", msg);

                }catch(Exception e){
                    // A failure while building the JSON is printed and logged with its message,
                    // and the pay log line below still runs afterwards.
                    e.printStackTrace();

                    android.util.Log.e("U8SDK", e.getMessage());

                }

                android.util.Log.d("U8SDK", "pay result. code:" + code + ";msg:" + msg);
            }

            @Override
            public void onResult(int code, String msg) {
            }

            @Override
            public void onRealnameResult(URealNameInfo urealNameInfo) {

            }

            @Override
            public void onSinglePayResult(int code, U8Order order) {
                android.util.Log.d("U8SDK", "single pay callback. code:" + code);

            }

            @Override
            public void onSwitchAccount(UToken token) {
                // The early return means sendLoginResult never receives a null token from an
                // account switch.
                if(token == null){
                    return;
                }

                sendLoginResult(token, true);

            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onDestroy() {
                android.util.Log.d("U8SDK", "game exit callback called.");
            }
        });
    }

    /**
     * Logs the other-channel id, then starts the platform login through runOnUiThread, which runs
     * at once if already on the UI thread and otherwise posts the call to it.
     */
    private void login(){
        android.util.Log.d("U8SDK", "sdk other channel id:" + U8SpecialInterface.getInstance().getOtherChannel(this));

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The context passed in comes from U8SDK rather than from this Activity directly.
                U8Platform.getInstance().login(U8SDK.getInstance().getContext());
            }
        });
    }


    /**
     * Opens a fixed web address through the Kotlin proxy object, and the View argument is not
     * read.
     */
    public void OpenUrl(View view) {
        TKGProxy.INSTANCE.openWebUrl("http://www.baidu.com");
    }

    public void cancelShake(View view) {
        TKGProxyJava.getInstance().cancelShake();
    }

    /**
     * The confirmation dialog is built only inside onGameExit, so it appears only when the
     * platform calls back.
     */
    public void exit() {
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                AlertDialog.Builder builder = new AlertDialog.Builder(TKG.this);
                builder.setTitle("退出确认");
                builder.setMessage("主公，现在还早，要不要再玩一会？");
                // Because the dialog is cancelable, back or a tap outside dismisses it without
                // closing the app, just like the positive button.
                builder.setCancelable(true);
                builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                // Only the neutral button ends the app: it finishes the Activity and then ends the
                // whole process with System.exit(0).
                builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        TKG.this.finish();  // 当前Activity销毁
                        System.exit(0);     // 整个应用销毁
                    }
                });
                builder.show();
            }
        });
    }



    /**
     * Each getConfig handler passes an empty key together with a default of the matching type
     * (false, -10 or a text) and shows the returned value.
     */
    public void getConfigBool(View view) {
        debugLog("Bool 在线参数:" +
                TKGProxyJava.getInstance().getConfigBool("",false));
    }

    public void getConfigInt(View view) {
        debugLog("int 在线参数:" +
                TKGProxyJava.getInstance().getConfigInt("",-10));
    }

    public void getConfigString(View view) {
        debugLog("String 在线参数:" +
                TKGProxyJava.getInstance().getConfigString("","没有拿到"));
    }

    /**
     * Java calls the Kotlin suspend init by passing a Continuation as the last argument. This one
     * uses EmptyCoroutineContext, and resumeWith does nothing with the result. The View argument
     * is never read, so onCreate can pass null.
     */
    public void init(View view) {

        TKGProxy.INSTANCE.init(new ITKGProxyCallback() {
            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void pauseGame() {

            }

            @Override
            public void resumeGame() {

            }

            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFail(int code, String msg) {

            }
        }, new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {

            }
        });
    }

    /**
     * The four readiness handlers each show the boolean returned by one is...AdReady call,
     * labelled by ad type.
     */
    public void isBannerAdReady(View view) {
        debugLog("Banner准备: " +
                TKGProxyJava.getInstance().isBannerAdReady());

    }

    public void isInterstitialAdReady(View view) {
        debugLog( "插屏准备: " + TKGProxyJava.getInstance().isInterstitialAdReady());
    }

    public void isRewardAdReady(View view) {
        debugLog( "激励视频准备: " + TKGProxyJava.getInstance().isRewardAdReady());

    }

    public void isVideoAdReady(View view) {
        debugLog( "全屏视频准备: " + TKGProxyJava.getInstance().isVideoAdReady());
    }

    public void onEvent1(View view) {
        TKGProxyJava.getInstance().onEvent("测试事件1");
    }

    public void onEvent2(View view) {
        TKGProxyJava.getInstance().onEvent("测试事件2","value2");
    }

    /**
     * The event name is followed by two key/value string pairs in alternating order.
     */
    public void onEvent3(View view) {
        TKGProxyJava.getInstance().onEvent("测试事件3","key1_1","value1_1","key2_2","value2_2");
    }
    /**
     * Starts level "1", and levelEnd below closes the same level id with true.
     */
    public void levelStart(View view) {
        TKGProxyJava.getInstance().levelStart("1");
    }
    public void levelEnd(View view) {
        TKGProxyJava.getInstance().levelEnd("1", true);
    }

    /**
     * The load handlers only start loading, and results arrive through the callbacks set by the
     * set...Callback handlers.
     */
    public void loadInterstitialAD(View view) {
        TKGProxyJava.getInstance().loadInterstitialAD();
    }

    public void loadRewardAD(View view) {
        TKGProxyJava.getInstance().loadRewardAD();
    }

    public void loadVideoAD(View view) {
        TKGProxyJava.getInstance().loadVideoAD();
    }

    public void openPrivacyDialog(View view) {
        TKGProxy.INSTANCE.openPrivacyDialog();

    }

    public void openUrlBrowser(View view) {
        TKGProxyJava.getInstance().openUrlBrowser("http://www.baidu.com");
    }

    /**
     * Registers a callback that reports each ad stage (load, load failure with code and msg, show,
     * show failure, click, skip, close) through debugLog.
     */
    public void setBannerAdCallback(View view) {

        TKGProxyJava.getInstance().setBannerAdCallback(new ITKGAdCallback() {
            @Override
            public void onLoaded() {
                debugLog("全屏视频   onLoaded()");

            }

            @Override
            public void onLoadFail(int code, String msg) {
                debugLog("全屏视频   onLoadFail() code" + code +"  msg:" + msg);

            }

            @Override
            public void onShow() {
                debugLog("全屏视频   onShow()");
            }

            @Override
            public void onShowFail(int code, String msg) {
                debugLog("全屏视频   onShowFail() code" + code +"  msg:" + msg);

            }

            @Override
            public void onClicked() {
                debugLog("全屏视频   onClicked()");

            }

            @Override
            public void onSkip() {
                debugLog("全屏视频   onSkip()");

            }

            @Override
            public void onClosed() {
                debugLog("全屏视频   onClosed()");

            }
        });

    }

    /**
     * The interstitial onLoadFail message leaves out code and msg, while onShowFail includes them.
     */
    public void setInterstitalAdCallback(View view) {
        TKGProxyJava.getInstance().setInterstitalAdCallback(new ITKGAdCallback() {
            @Override
            public void onLoaded() {
                debugLog("插屏  onLoaded");

            }

            @Override
            public void onLoadFail(int code, String msg) {
                debugLog("插屏  onLoadFail");

            }

            @Override
            public void onShow() {
                debugLog("插屏  onShow");

            }

            @Override
            public void onShowFail(int code, String msg) {
                debugLog("插屏  onShowFail code" + code +"  msg:" + msg);

            }

            @Override
            public void onClicked() {
                debugLog("插屏  onClicked");

            }

            @Override
            public void onSkip() {
                debugLog("插屏  onSkip");

            }

            @Override
            public void onClosed() {
                debugLog("插屏  onClosed");

            }
        });
    }

    /**
     * Every report goes to two places, a toast from the proxy and a U8 log entry under a fixed
     * tag, so a value can still be read from the log after the toast is gone.
     */
    private void debugLog(String string){
            TKGProxyJava.getInstance().toast(string);
            Log.d("测试:",string);
    }
    /**
     * The reward callback has the same stages as the other ad callbacks plus onReward, which
     * reports the item name, the count and whether the reward was granted.
     */
    public void setRewardAdCallback(View view) {
        TKGProxyJava.getInstance().setRewardAdCallback(new ITKGRewardADCallback() {
            @Override
            public void onLoaded() {
                debugLog("激励视频  onLoaded()");

            }

            @Override
            public void onLoadFail(int code, String msg) {
                debugLog("激励视频  onLoadFail() code" + code +"  msg:" + msg);

            }

            @Override
            public void onShow() {
                debugLog("激励视频   onShow()");

            }

            @Override
            public void onShowFail(int code, String msg) {
                debugLog("激励视频  onShowFail() code" + code +"  msg:" + msg);

            }

            @Override
            public void onClicked() {
                debugLog("激励视频  onClicked()");

            }

            @Override
            public void onSkip() {
                debugLog("激励视频  onSkip()");

            }

            @Override
            public void onClosed() {
                debugLog("激励视频  onClosed() ");

            }

            @Override
            public void onReward(String itemName, int count, boolean isReward) {
                // The count is printed after the label "msg:".
                debugLog("激励视频  onReward  key: "+ itemName + "  msg: " + count +
                        "  isReward: " + isReward);

            }
        });
    }

    public void setVideoAdCallback(View view) {
        TKGProxyJava.getInstance().setVideoAdCallback(new ITKGAdCallback() {
            @Override
            public void onLoaded() {
                debugLog("全屏视频   onLoaded()");

            }

            @Override
            public void onLoadFail(int code, String msg) {
                debugLog("全屏视频   onLoadFail() code" + code +"  msg:" + msg);

            }

            @Override
            public void onShow() {
                debugLog("全屏视频   onShow()");

            }

            @Override
            public void onShowFail(int code, String msg) {
                debugLog("全屏视频   onShowFail() code" + code +"  msg:" + msg);

            }

            @Override
            public void onClicked() {
                debugLog("全屏视频   onClicked()");

            }

            @Override
            public void onSkip() {
                debugLog("全屏视频   onSkip()");
            }

            @Override
            public void onClosed() {
                debugLog("全屏视频   onClosed()");

            }
        });

    }

    public void shake1(View view) {
        // The single-value form passes one duration of 1000L.
        TKGProxyJava.getInstance().shake(1000L);
    }

    public void shake2(View view) {
        // The pattern form passes -1 first and then 16 long values: 100, 1000, six pairs of 3300
        // and 2222, then 1000 twice.
        TKGProxyJava.getInstance().shake(-1,100L,
                    1000L,3300L,2222L ,3300L,2222L,3300L,2222L,3300L,
                    2222L,3300L,2222L , 3300L,2222L,1000L,1000L);
    }

    /**
     * The banner position comes from AdUtils constants, bottom here and top in the next handler.
     */
    public void showBannerAdBottom(View view) {
        TKGProxyJava.getInstance().showBannerAd(AdUtils.POS_BOTTOM);
    }

    public void showBannerAdTop(View view) {
        TKGProxyJava.getInstance().showBannerAd(AdUtils.POS_TOP);
    }

    public void showInterstitialAd(View view) {
        TKGProxyJava.getInstance().showInterstitialAd();
    }

    public void showInterstitialAds(View view) {
        // This overload of showInterstitialAd takes a string tag and an int, and the handler above
        // calls the form with no arguments.
        TKGProxyJava.getInstance().showInterstitialAd("auto",1 );
    }

    public void showRadTips(View view) {
        // The tip text is read from the tkg_reward_load_fail string resource, and the second
        // argument is an empty string.
        TKGProxy.INSTANCE.dialogTips(getResources().getString(R.string.tkg_reward_load_fail),"");
    }

    /**
     * The reward and full-screen video show calls each pass a string tag and an int (1 and 2).
     */
    public void showRewardAd(View view) {
        TKGProxyJava.getInstance().showRewardAd("msg1",1);
    }

    public void showToast(View view) {
        TKGProxy.INSTANCE.toast("杀手杀手试试撒娃娃");
    }

    public void showVideoAd(View view) {
        TKGProxyJava.getInstance().showVideoAd("msg222",2 );

    }

    public void popshow(View view) {
        // The pop-up gets a title, body, button label and true, and its listener methods are left
        // empty, so clicks and closes only dismiss it.
        PopDialog.showPopDialog("标题","内容","立即更新",true, new PopDialogListener() {
            @Override
            public void onButtonClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Each lifecycle override notifies U8SDK first and then calls the superclass, keeping the SDK
     * in step with every Activity state change.
     */
    @Override
    public void onResume() {
        android.util.Log.d("U8SDK", "onResume");
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        android.util.Log.d("U8SDK", "onPause");
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        android.util.Log.d("U8SDK", "onStop");
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        android.util.Log.d("U8SDK", "onDestroy");
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        android.util.Log.d("U8SDK", "onReStart");
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onStart() {
        android.util.Log.d("U8SDK", "onStart");
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    /**
     * The request code, result code and data go to U8SDK unchanged before the framework handles
     * them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        android.util.Log.d("U8SDK", "onNewIntent");
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * The permission result goes to U8SDK's onRequestPermissionResult and is not passed to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returning true consumes the back key, so the default behaviour of finishing the Activity
     * does not run and exit() decides instead. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is looked up by name at runtime through ResourceHelper and not through a
        // generated R field.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.tkg_tips_layout"));

        // initSDK must come before init(null) so the U8 SDK is initialised before the TKG proxy
        // starts.
        initSDK();
        init(null);
    }
}
