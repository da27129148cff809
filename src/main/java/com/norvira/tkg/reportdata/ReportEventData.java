/*
 * Sends an ad-data JSON string through HttpUtils.request(HttpUtils.dataHost).json on a new thread,
 * and logs the result.
 */
package com.norvira.tkg.reportdata;

import com.norvira.tkg.util.HttpUtils;
import com.u8.sdk.log.Log;

public class ReportEventData {

    public static void reportAdAdta(String json) {
        new Thread(() -> Log.d("上报广告数据结果: " + HttpUtils.request(HttpUtils.dataHost).json(json))).start();
    }
}
