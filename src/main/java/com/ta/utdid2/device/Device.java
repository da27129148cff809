package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.a.a.f;

import java.util.zip.Adler32;

/**
 * Keeps one DeviceInfo per process, built from the stored UTDID.
 */
public class Device {
	
	// Adler-32 checksum over the device fields; 0 when there is nothing to hash
	static long getChecksum(DeviceInfo deviceinfo) {
		long checksum = 0L;
		if(deviceinfo != null) {
			// %s writes a null field as "null". The timestamp is part of the input, so the
			// checksum changes whenever DeviceInfo is rebuilt.
			String fields = String.format("%s%s%s%s%s",
					deviceinfo.getImei(), deviceinfo.getDeviceId(), deviceinfo.getCreateTimestamp(), deviceinfo.getImsi(), deviceinfo.getUtdid());
			if(!f.a(fields)) {
				Adler32 adler32 = new Adler32();
				adler32.reset();
				// getBytes() uses the platform default charset.
				adler32.update(fields.getBytes());
				checksum = adler32.getValue();
			}
		}
		return checksum;
	}
	
	/**
	 * Returns null when context is null or f.a rejects the stored UTDID.
	 */
	private static DeviceInfo initDeviceInfo(Context context) {
	    if (context != null) {
	        synchronized (CREATE_DEVICE_INFO_LOCK) {
	            UtdidStorage utdidstorage = UtdidStorage.of(context);
	            String utdid = utdidstorage.getValue();
	            if (!f.a(utdid)) {
	                // drop a single trailing newline from the stored value
	                if (utdid.endsWith("\n"))
	                    utdid = utdid.substring(0, utdid.length() - 1);
	                DeviceInfo deviceinfo = new DeviceInfo();
	                // Taken at build time, so each process gets its own timestamp and checksum.
	                long createTime = System.currentTimeMillis();
	                String deviceid = com.ta.utdid2.a.a.d.a(context);
	                String imsi = com.ta.utdid2.a.a.d.c(context);
	                deviceinfo.setImei(deviceid);
	                deviceinfo.setDeviceId(deviceid);
	                deviceinfo.setCreateTimestamp(createTime);
	                deviceinfo.setImsi(imsi);
	                deviceinfo.setUtdid(utdid);
	                deviceinfo.setCheck(getChecksum(deviceinfo));
	                return deviceinfo;
	            }
	        }
	    }
		return null;
	}
	
	/**
	 * A null result is not cached, so a later call with a context tries again.
	 */
	public static synchronized DeviceInfo getDeviceInfo(Context context) {
		if(deviceInfo != null) {
			return deviceInfo;
		}
		if(context != null) {
			deviceInfo = initDeviceInfo(context);
		}
		return deviceInfo;
	}
	
	private static DeviceInfo deviceInfo = null;
	static final Object CREATE_DEVICE_INFO_LOCK = new Object();
}
