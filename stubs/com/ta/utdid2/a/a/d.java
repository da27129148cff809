// Stand-in for the UTDID library's phone-info helper (an outside library no registry serves):
// reads the device id and IMSI, or "" when they are missing or not permitted.
package com.ta.utdid2.a.a;

import android.content.Context;
import android.telephony.TelephonyManager;

public class d {

    private d() {
    }

    /** Device id (IMEI/MEID) from TelephonyManager.getDeviceId(). */
    @SuppressWarnings("deprecation")
    public static String a(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            return tm == null ? "" : orEmpty(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    /** Subscriber id (IMSI) from TelephonyManager.getSubscriberId(). */
    public static String c(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            return tm == null ? "" : orEmpty(tm.getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        if (context == null) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
