package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * 每个应用的 UTDID 存储: 首次生成 (随机, Base64, 24 字符) 后保存在应用的 SharedPreferences
 */
public class UtdidStorage {

    private static final String SP_NAME = "utdid2";
    private static final String KEY_UTDID = "utdid";

    private final SharedPreferences sp;

    private UtdidStorage(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new instance; all of them share the "utdid2" preferences file.
     */
    public static UtdidStorage of(Context context) {
        return new UtdidStorage(context);
    }

    public synchronized String getValue() {
        String utdid = sp.getString(KEY_UTDID, null);
        if (utdid == null) {
            // 18 bytes encode to exactly 24 Base64 characters (18 / 3 × 4) with no padding.
            // NO_WRAP adds no newline.
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit() writes synchronously, so the value is stored before it is returned.
            sp.edit().putString(KEY_UTDID, utdid).commit();
        }
        return utdid;
    }
}
