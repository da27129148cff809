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

    private static TKGProxyJava instance;

    private TKGProxyJava(){}

    public static TKGProxyJava getInstance(){
        if (instance == null){
            instance = new TKGProxyJava();
        }
        return instance;
    }

    public void init(ITKGProxyCallback callback){
        TKGProxy.INSTANCE.init(callback,new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {

            }
        });
    }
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

    public void showInterstitialAd(String posid, int delay) {
        TKGProxy.INSTANCE.showInterstitialAd(posid, delay);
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

    public void loadVideoAD() {

        TKGProxy.INSTANCE.loadVideoAD(new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {

            }
        });
    }

    public void showVideoAd(String posid, int delay) {
        TKGProxy.INSTANCE.showVideoAd(posid, delay);
    }

    public void showRewardAd(String posid, int delay) {
        TKGProxy.INSTANCE.showRewardAd(posid, delay);
    }

    public void showRewardAd(String posid, int delay, Map<String, String> options) {
        TKGProxy.INSTANCE.showRewardAd(posid, delay, options);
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
    public void shake(int millseconds, long... option){
        TKGProxy.INSTANCE.shake(millseconds, option);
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

    public void onEvent(String s) {
        TKGProxy.INSTANCE.onEvent(s);
    }

    public void onEvent(String s, String s1) {
        TKGProxy.INSTANCE.onEvent(s, s1);
    }

    public void onEvent(String s, String s1, String s2, String s3, String s4) {
        TKGProxy.INSTANCE.onEvent(s, s1, s2, s3, s4);
    }

    public void onEvent(String s, String s1, String s2) {
       TKGProxy.INSTANCE.onEvent(s, s1, s2);
    }

    public void onEvent(String s, Map<String, String> map) {
        TKGProxy.INSTANCE.onEvent(s, map);
    }

    public void levelStart(String s) {
        TKGProxy.INSTANCE.levelStart(s);
    }

    public void levelEnd(String s, boolean b) {
        TKGProxy.INSTANCE.levelEnd(s, b);
    }

    public String getConfigString(String s, String s1) {
        return TKGProxy.INSTANCE.getConfigString(s, s1);
    }

    public boolean getConfigBool(String s, boolean b) {
        return TKGProxy.INSTANCE.getConfigBool(s, b);
    }

    public int getConfigInt(String s, int i) {
        return TKGProxy.INSTANCE.getConfigInt(s, i);
    }

    public void dialogTips(String s) {
        TKGProxy.INSTANCE.dialogTips(s);
    }
    public void dialogTips(String s, long l) {
        TKGProxy.INSTANCE.dialogTips(s, l);
    }
    public void dialogTips(String s, String s1) {
        TKGProxy.INSTANCE.dialogTips(s, s1);
    }
    public void dialogTips(String s, String s1, long l) {
       TKGProxy.INSTANCE.dialogTips(s, s1, l);
    }

    public void openWebUrl(String s) {
        TKGProxy.INSTANCE.openWebUrl(s);
    }

    public void openUrlBrowser(String s) {
        TKGProxy.INSTANCE.openUrlBrowser(s);
    }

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
