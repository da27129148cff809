package com.u8.sdk.base.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 提供协议页使用的 WebView (开启 JavaScript, 在 WebView 内打开链接)
 */
public class WebViewHelper {

    private static WebViewHelper instance;

    private WebView webView;

    public static WebViewHelper getInstance() {
        if (instance == null) {
            instance = new WebViewHelper();
        }
        return instance;
    }

    public WebView getWebView(Context context) {
        if (webView == null || webView.getContext() != context) {
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
        }
        return webView;
    }
}
