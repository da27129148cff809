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
        a_2 record = b_2.b(app);

        assertEquals(24, record.e().length());
        assertEquals(record.e(), c_2.a(app).getValue());
        assertSame(record, b_2.b(app));

        Adler32 adler = new Adler32();
        adler.update((record.f() + record.getDeviceId() + record.a() + record.getImsi() + record.e()).getBytes());
        assertEquals(adler.getValue(), record.getCheck());
    }
}
