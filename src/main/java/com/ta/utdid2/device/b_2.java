package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.a.a.f;

import java.util.zip.Adler32;

public class b_2 {
	
	// Adler-32 checksum over the device fields; 0 when there is nothing to hash
	static long a(a_2 deviceinfo) {
		long l = 0L;
		if(deviceinfo != null) {
			String timeStamp = String.format("%s%s%s%s%s", new Object[] {
					deviceinfo.f(), deviceinfo.getDeviceId(), Long.valueOf(deviceinfo.a()), deviceinfo.getImsi(), deviceinfo.e()
			});
			if(!f.a(timeStamp)) {
				Adler32 adler32 = new Adler32();
				adler32.reset();
				adler32.update(timeStamp.getBytes());
				l = adler32.getValue();
			}
		}
		return l;
	}
	
	private static a_2 a(Context context) {
	    if (context != null) {
	        synchronized (d_3) {
	            c_2 utdidstorage = c_2.a(context);
	            String utdid = utdidstorage.getValue();
	            if (!f.a(utdid)) {
	                // drop a single trailing newline from the stored value
	                if (utdid.endsWith("\n"))
	                    utdid = utdid.substring(0, utdid.length() - 1);
	                a_2 deviceinfo = new a_2();
	                long l = System.currentTimeMillis();
	                String deviceid = com.ta.utdid2.a.a.d.a(context);
	                String imsi = com.ta.utdid2.a.a.d.c(context);
	                deviceinfo.d(deviceid);
	                deviceinfo.b(deviceid);
	                deviceinfo.b(l);
	                deviceinfo.c(imsi);
	                deviceinfo.e(utdid);
	                deviceinfo.a(a(deviceinfo));
	                return deviceinfo;
	            }
	        }
	    }
		return null;
	}
	
	public static synchronized a_2 b(Context context) {
		a_2 deviceinfo = null;
		if(a != null) {
			deviceinfo = a;
			return deviceinfo;
		}
		if(context != null) {
			a = a(context);
			deviceinfo = a;
		}
		return deviceinfo;
	}
	
	private static a_2 a = null;
	static final Object d_3 = new Object();
}
