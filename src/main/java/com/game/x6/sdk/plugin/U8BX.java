/*
 * Singleton facade that forwards banner, splash, interstitial, video, rewarded-video and native ad
 * requests to one ad plugin held in adPlugin. init() must run first; before that, the ad calls go
 * through isPluginInited and return early or false instead of reaching the plugin. Init results
 * and eCPM data come back through onInitSuccess, onInitFailed and onECPMCallback, which relay them
 * to listeners stored by the setters. Init success and each splash show also report analytics
 * events.
 */
package com.game.x6.sdk.plugin;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdInitListener;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.impl.SimpleDefaultAd;
import com.u8.sdk.U8SDK;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.plugin.U8Analytics;

import java.util.List;

public class U8BX {

	private static U8BX instance = null;

	private IAd adPlugin;
	
	private IAdInitListener initListener = null;
	
	private IECPMListener ecpmListener = null;

	/**
	 * Creates the instance lazily on the first call and returns the same object afterwards, so the
	 * plugin and both listeners are shared by every caller.
	 */
	public static U8BX getInstance() {
		if (instance == null) {
			instance = new U8BX();
		}
		return instance;
	}

	private U8BX() {
	}

	public void init() {
		// If the factory returns null, a SimpleDefaultAd is used instead, so after init() adPlugin
		// is never null and every later isPluginInited check passes.
		adPlugin = (IAd) PluginFactory.getInstance().initPlugin(7);
		if (adPlugin == null) {
			adPlugin = new SimpleDefaultAd();
		}
	}

	// 显示横幅
	public void showBannerAd(int align, IAdListener listener) {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.showBannerAd(align, listener);
	}
	
	// 显示指定容器 横幅
	public void showBannerAd(ViewGroup adContainer, IAdListener listener) {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.showBannerAd(adContainer, listener);
	}

	// 关闭横幅
	public void closeBannerAd() {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.closeBannerAd();
	}

	// 显示启动页 广告
	public void showSplashAd(IAdListener listener) {
		if (!isPluginInited()) {
			return;
		}
		// The splash event is reported before the plugin is asked to show the ad, so it is counted
		// even if the ad then fails to display.
		com.u8.sdk.log.Log.d("上报开屏广告展示事件sp_ad_show_game");
		U8Analytics.getInstance().onEvent(U8SDK.getInstance().getApplication(), "sp_ad_show_game");
		adPlugin.showSplashAd(listener);
	}

	// 展示插屏广告
	public void showPopupAd() {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.showInterstitialAd();
	}

	// 展示插屏广告是否准备就绪
	public boolean isPopupAdReady() {
		if (!isPluginInited()) {
			return false;
		}
		return adPlugin.isInterstitialAdReady();
	}

	// 加载插屏广告
	public void loadPopupAd(IAdListener listener) {
		Log.d("U8BX", "loadPopupAd listener:" + listener + "  isPluginInited():" + isPluginInited());
		if (!isPluginInited()) {
			return;
		}
		adPlugin.loadInterstitialAD(listener);
	}
	
	public boolean isSupport(String method) {
		// Checks for null directly instead of calling isPluginInited, so before init() this
		// returns false without logging an error.
		if (adPlugin == null) {
			return false;
		}
		return adPlugin.isSupportMethod(method);
	}

	/**
	 * 初始化 结果的回调接口
	 */
	public void setInitListener(IAdInitListener initListener) {
		// Only one listener is kept; setting a new one replaces the previous one, and passing null
		// stops init results from being relayed.
		this.initListener = initListener;
	}

	public void onInitSuccess() {
		Log.d("U8SDK", "onInitSuccess called in U8BX");
		Log.d("U8SDK", "上报广告初始化成功事件: ads_initialize_success");
		// The analytics event is sent whether or not a listener is set; failures in onInitFailed
		// send no event.
		U8Analytics.getInstance().onEvent(U8SDK.getInstance().getApplication(), "ads_initialize_success");
		if (initListener != null) {
			initListener.onInitSuccess();
		}
	}

	public void onInitFailed(String err) {
		Log.e("U8SDK", "onInitFailed called in U8BX:" + err);
		if (initListener != null) {
			initListener.onInitFailed(err);
		}
	}
	
	public void onECPMCallback(ECPMData ecpmData) {
		Log.d("U8SDK", "onECPMCallback called in U8BX:" + ecpmData);
		// With no listener registered, the eCPM data is only logged and then dropped.
		if (ecpmListener != null) {
			Log.d("U8SDK", "onECPMCallback called in U8BX 2:" + ecpmData);
			ecpmListener.onECPMInfo(ecpmData);
		}
	}

	public void setEcpmListener(IECPMListener ecpmListener) {
		this.ecpmListener = ecpmListener;
	}

	public void showVideoAd() {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.showVideoAd();
	}

	public boolean isVideoAdReady() {
		if (!isPluginInited()) {
			return false;
		}
		return adPlugin.isVideoAdReady();
	}

	public void loadVideoAd(IAdListener listener) {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.loadVideoAd(listener);
	}
	
	
	/**
	 * 展示激励视频
	 */
	public void showRewardVideoAd(String itemName, int amount) {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.showRewardVideoAd(itemName, amount);
	}
	
	/**
	 * 激励视频是否准备就绪
	 */
	public boolean isRewardVideoReady() {
		if (!isPluginInited()) {
			return false;
		}
		return adPlugin.isRewardVideoReady();
	}

	/**
	 * 加载激励视频
	 */
	public void loadRewardVideoAd(IRewardedAdListener listener) {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.loadRewardVideoAd(listener);
	}
	
	public void loadNativeTemplateAD(Activity activity, INativeAdListener nativeAdListener) {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.loadNativeTemplateAD(activity, nativeAdListener);
	}
	
	public void loadNativeRenderAD(Activity activity, INativeAdListener nativeAdListener) {
		if (!isPluginInited()) {
			return;
		}
		adPlugin.loadNativeRenderAD(activity, nativeAdListener);
	}
	
	public boolean showNativeTemplateAD(Activity activity, NativeAdData adData,
			ViewGroup adContainer, List<View> clickViews, View closeButton,
			IAdListener nativeAdListener) {
		if (!isPluginInited()) {
			return false;
		}
		// Returns the plugin's own result, so false can mean either no plugin or a failed show.
		return adPlugin.showNativeTemplateAD(activity, adData, adContainer, clickViews, closeButton, nativeAdListener);
	}
	
	public boolean showNativeRenderAD(Activity activity, NativeAdData adData,
			ViewGroup adContainer, List<View> clickViews, View closeButton,
			IAdListener nativeAdListener) {
		if (!isPluginInited()) {
			return false;
		}
		// Unlike the template variant, the plugin call's result is not used: once a plugin exists,
		// this method returns true.
		adPlugin.showNativeRenderAD(activity, adData, adContainer, clickViews, closeButton, nativeAdListener);
		return true;
	}

	private boolean isPluginInited() {
		// Logs an error each time it is called before init(), so repeated ad calls before init()
		// each add a log line.
		if (adPlugin == null) {
			Log.e("U8SDK", "The ad plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}
}
