package com.ta.utdid2.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.zip.Adler32;

@RunWith(RobolectricTestRunner.class)
public class UtdidTest {

    @Test
    public void recordCarriesTheStoredUtdidAndItsChecksum() {
        Context app = RuntimeEnvironment.getApplication();
        DeviceInfo record = Device.getDeviceInfo(app);

        // the utdid is always 24 characters long
        assertEquals(24, record.getUtdid().length());
        assertEquals(record.getUtdid(), UtdidStorage.of(app).getValue());
        // a second call returns the same cached record
        assertSame(record, Device.getDeviceInfo(app));

        Adler32 adler = new Adler32();
        // the check value is Adler32 over imei, deviceId, createTimestamp, imsi and utdid joined
        // in that order, encoded with the default charset
        adler.update((record.getImei() + record.getDeviceId() + record.getCreateTimestamp() + record.getImsi() + record.getUtdid()).getBytes());
        assertEquals(adler.getValue(), record.getCheck());
    }
}
