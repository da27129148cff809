/*
 * Gives Java callers a plain, non-suspending facade over the Kotlin TKGProxy object. Nearly every
 * method forwards its arguments unchanged to TKGProxy.INSTANCE and returns its result. The two
 * suspending calls, init and loadVideoAD, are started with a hand-built Continuation whose context
 * is EmptyCoroutineContext and whose resumeWith ignores the outcome, so Java code gets no
 * completion value or exception from them. Ad state, callbacks, config and channel all live in
 * TKGProxy rather than here, and ad results reach callers through the set*Callback registrations.
 * Only openAgreement is posted to the Unity UI thread before being forwarded.
 */
package com.norvira.tkg;

import com.norvira.tkg.idal.ITKGAdCallback;
import com.norvira.tkg.idal.ITKGProxyCallback;
import com.norvira.tkg.idal.ITKGRewardADCallback;
import com.norvira.tkg.util.UIThread;
import com.u8.sdk.log.Log;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class TKGProxyJava {

    /**
     * Created lazily by getInstance; the class holds no other state, so the instance serves only
     * as a Java-side handle onto TKGProxy.
     */
    private static TKGProxyJava instance;

    private TKGProxyJava(){}

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static TKGProxyJava getInstance(){
        if (instance == null){
            instance = new TKGProxyJava();
        }
        return instance;
    }

    /**
     * Java cannot suspend, so this returns as soon as TKGProxy.init suspends or finishes; whatever
     * it produces is dropped by the empty resumeWith, and results reach Java only if TKGProxy
     * reports them through the callback.
     */
    public void init(ITKGProxyCallback callback){
        TKGProxy.INSTANCE.init(callback,new Continuation<Unit>() {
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
     * Answers true without asking TKGProxy, so callers always go straight to showBannerAd.
     */
    public boolean isBannerAdReady() {
        return true;
    }

    public void showBannerAd(int position) {
        TKGProxy.INSTANCE.showBannerAd(position);
    }

    public void hideBannerAd(){
        TKGProxy.INSTANCE.hideBannerAd();
    }

    public boolean isInterstitialAdReady() {
        return TKGProxy.INSTANCE.isInterstitialAdReady();
    }

    public void loadInterstitialAD(){
        Log.d("TKGProxyJava ---> showInterstitialAd() 加载");
        TKGProxy.INSTANCE.loadInterstitialAD();
    }
    public void showInterstitialAd() {
        TKGProxy.INSTANCE.showInterstitialAd();
    }

    /**
     * position and type are passed through untouched; the no-argument overload above forwards
     * without them.
     */
    public void showInterstitialAd(String position, int type) {
        TKGProxy.INSTANCE.showInterstitialAd(position, type);
    }

    public boolean isRewardAdReady(){
        return TKGProxy.INSTANCE.isRewardAdReady();
    }

    public void loadRewardAD(){
        Log.d("TKGProxyJava","loadRewardAD()--> 加载激励视频");
        TKGProxy.INSTANCE.loadRewardAD();
    }

    public boolean isVideoAdReady() {
        return TKGProxy.INSTANCE.isVideoAdReady();
    }

    /**
     * Unlike loadRewardAD and loadInterstitialAD, the video load is a suspending call, launched
     * like init with its outcome discarded; callers check isVideoAdReady afterwards to learn
     * whether a video is available.
     */
    public void loadVideoAD() {

        TKGProxy.INSTANCE.loadVideoAD(new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {

            }
        });
    }

    public void showVideoAd(String key, int item) {
        TKGProxy.INSTANCE.showVideoAd(key, item);
    }

    public void showRewardAd(String position, int item) {
        TKGProxy.INSTANCE.showRewardAd(position, item);
    }

    /**
     * options is handed over as is, so its keys are read only by TKGProxy.
     */
    public void showRewardAd(String position, int item, Map<String, String> options) {
        TKGProxy.INSTANCE.showRewardAd(position, item, options);
    }

    public void setRewardAdCallback(ITKGRewardADCallback callback){
        TKGProxy.INSTANCE.setRewardAdCallback(callback);
    }
    public void setVideoAdCallback(ITKGAdCallback callback) {
        TKGProxy.INSTANCE.setVideoAdCallback(callback);
    }

    public void setInterstitalAdCallback(ITKGAdCallback callback){
        TKGProxy.INSTANCE.setInterstitalAdCallback(callback);
    }

    public void setBannerAdCallback(ITKGAdCallback callback){
        TKGProxy.INSTANCE.setBannerAdCallback(callback);
    }

    public String getChannel(){
        return TKGProxy.INSTANCE.getChannel();
    }

    public void toast(String msg) {
        TKGProxy.INSTANCE.toast(msg);
    }
    /**
     * pattern is varargs, so callers may list durations inline or pass an array; repeat travels
     * alongside it unchanged.
     */
    public void shake(int repeat, long... pattern){
        TKGProxy.INSTANCE.shake(repeat, pattern);
    }
    public void shake(long millseconds) {
        TKGProxy.INSTANCE.shake(millseconds);
    }

    public void cancelShake() {
        TKGProxy.INSTANCE.cancelShake();
    }

    public void moreGames() {
        TKGProxy.INSTANCE.moreGames();
    }

    public void pushMsg() {
        TKGProxy.INSTANCE.pushMsg();
    }

    public void review() {
        TKGProxy.INSTANCE.review();
    }

    public void onEvent(String eventId) {
        TKGProxy.INSTANCE.onEvent(eventId);
    }

    public void onEvent(String eventId, String value) {
        TKGProxy.INSTANCE.onEvent(eventId, value);
    }

    public void onEvent(String eventId, String key1, String value1, String key2, String value2) {
        TKGProxy.INSTANCE.onEvent(eventId, key1, value1, key2, value2);
    }

    public void onEvent(String eventId, String key, String value) {
       TKGProxy.INSTANCE.onEvent(eventId, key, value);
    }

    public void onEvent(String eventId, Map<String, String> map) {
        TKGProxy.INSTANCE.onEvent(eventId, map);
    }

    public void levelStart(String level) {
        TKGProxy.INSTANCE.levelStart(level);
    }

    public void levelEnd(String level, boolean success) {
        TKGProxy.INSTANCE.levelEnd(level, success);
    }

    /**
     * The config getters pass defVal through so TKGProxy can fall back to it; nothing is cached on
     * this side.
     */
    public String getConfigString(String key, String defVal) {
        return TKGProxy.INSTANCE.getConfigString(key, defVal);
    }

    public boolean getConfigBool(String key, boolean defVal) {
        return TKGProxy.INSTANCE.getConfigBool(key, defVal);
    }

    public int getConfigInt(String key, int defVal) {
        return TKGProxy.INSTANCE.getConfigInt(key, defVal);
    }

    public void dialogTips(String content) {
        TKGProxy.INSTANCE.dialogTips(content);
    }
    public void dialogTips(String content, long timeMill) {
        TKGProxy.INSTANCE.dialogTips(content, timeMill);
    }
    public void dialogTips(String content, String desc) {
        TKGProxy.INSTANCE.dialogTips(content, desc);
    }
    public void dialogTips(String content, String desc, long timeMill) {
       TKGProxy.INSTANCE.dialogTips(content, desc, timeMill);
    }

    public void openWebUrl(String url) {
        TKGProxy.INSTANCE.openWebUrl(url);
    }

    public void openUrlBrowser(String url) {
        TKGProxy.INSTANCE.openUrlBrowser(url);
    }

    /**
     * The call is queued on the Unity UI thread through UIThread, so this method may return before
     * the agreement opens; openPrivacy and openPrivacyDialog instead forward on the caller's
     * thread.
     */
    public void openAgreement() {
        UIThread.INSTANCE.runOnUnityUiThread(new Runnable() {
            @Override
            public void run() {
                TKGProxy.INSTANCE.openAgreement();
            }
        });
    }

    public void openPrivacy() {
        TKGProxy.INSTANCE.openPrivacy();
    }

    public void openPrivacyDialog() {
        TKGProxy.INSTANCE.openPrivacyDialog();
    }
}
