package com.norvira.tkg.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.u8.sdk.U8SDK;

public class NetWorkUtils {

    /**
     * 当前网络是否已连接
     */
    public static boolean isNetworkConnect() {
        ConnectivityManager cm = (ConnectivityManager) U8SDK.getInstance().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
