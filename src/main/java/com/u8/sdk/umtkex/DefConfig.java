/*
 * Loads key-value properties from a bundled asset file once, when the singleton is first created,
 * and serves them as strings with a fallback default. getInstance is synchronized, so concurrent
 * first calls still create a single instance. getAllProperties returns the live static map itself.
 */
package com.u8.sdk.umtkex;

import android.text.TextUtils;

import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.util.HashMap;

public class DefConfig {
	private static DefConfig sConfigMgr;
	private static String STR_CONFIG_FILE = "norvira_config.ini";
	/**
	 * Filled by readPro when the instance is constructed and shared by every lookup.
	 */
	private static final HashMap<String, String> mProperties = new HashMap<>();

	private DefConfig() {
		readPro();
	}

	public static synchronized DefConfig getInstance() {
		if (sConfigMgr == null) {
			sConfigMgr = new DefConfig();
		}
		return sConfigMgr;
	}

	public HashMap<String, String> getAllProperties() {
		return mProperties;
	}

	/**
	 * A failed load is only printed and leaves the map as it was, so lookups fall back to their
	 * defaults.
	 */
	private void readPro() {
		try {
			// The application must be available from U8SDK by the first getInstance call, because
			// loading happens only in the constructor.
			mProperties.putAll(SDKTools.getAssetPropConfig(U8SDK.getInstance().getApplication(), STR_CONFIG_FILE));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String key: mProperties.keySet()) {
			sb.append(key);
			sb.append("=");
			sb.append(mProperties.get(key));
			sb.append("\n");
		}
		return sb.toString();
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defaultValue) {
		// Keys are trimmed, so " a " finds "a", and a null key becomes "" and is looked up like
		// any other key.
		key = checkKey(key);
		String value = mProperties.get(key);
		// A missing key and an empty stored value both return defaultValue.
		if (TextUtils.isEmpty(value)) {
			value = defaultValue;
			Log.d("U8SDK", "key: " + key + "  value: " + value);
		} else {
			Log.d("U8SDK", "key: " + key + "  value: " + value);
		}
		return value;
	}

	private String checkKey(String key) {
		if (key != null) {
			return key.trim();
		}
		return "";
	}

}
