package com.u8.sdk.base.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * 提供协议页使用的 WebView (开启 JavaScript, 在 WebView 内打开链接)
 */
public class WebViewHelper {

    private static WebViewHelper instance;

    // 弱引用: 不让单例留住已销毁的 Activity
    private WeakReference<WebView> webView = new WeakReference<>(null);

    /**
     * Lazy and unsynchronized; call it from one thread only.
     */
    public static WebViewHelper getInstance() {
        if (instance == null) {
            instance = new WebViewHelper();
        }
        return instance;
    }

    public WebView getWebView(Context context) {
        WebView view = webView.get();
        // Rebuilt when the old view was collected or was made for another Context, because a
        // WebView stays bound to the Context it was created with.
        if (view == null || view.getContext() != context) {
            view = new WebView(context);
            view.getSettings().setJavaScriptEnabled(true);
            view.setWebViewClient(new WebViewClient());
            webView = new WeakReference<>(view);
        }
        return view;
    }
}
