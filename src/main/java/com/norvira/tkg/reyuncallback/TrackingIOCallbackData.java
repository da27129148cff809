package com.norvira.tkg.reyuncallback;

import com.norvira.tkg.reportdata.ReportData;
import com.tencent.mmkv.MMKV;

/**
 * 热云 (TrackingIO) 回调数据
 */
public class TrackingIOCallbackData {

    /**
     * 热云插件保存在 MMKV 中的用户来源
     */
    public static final String KEY_USER_SOURCE = "TrackingIO_UserSource";

    /**
     * 把热云的用户来源交给广告数据上报
     */
    public static void setTrackingIOCallbackData() {
        ReportData.Companion.setMUserSource(MMKV.defaultMMKV().getString(KEY_USER_SOURCE, ""));
    }
}
