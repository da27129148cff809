package com.ta.utdid2.device;

/**
 * 设备 UTDID 记录
 */
public class a_2 {

    private String imei = "";
    private String deviceId = "";
    private long createTime = 0L;
    private String imsi = "";
    private String utdid = "";
    private long checksum = 0L;

    public String f() {
        return imei;
    }

    void d(String imei) {
        this.imei = imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    void b(String deviceId) {
        this.deviceId = deviceId;
    }

    public long a() {
        return createTime;
    }

    void b(long createTime) {
        this.createTime = createTime;
    }

    public String getImsi() {
        return imsi;
    }

    void c(String imsi) {
        this.imsi = imsi;
    }

    public String e() {
        return utdid;
    }

    void e(String utdid) {
        this.utdid = utdid;
    }

    public long getCheck() {
        return checksum;
    }

    void a(long checksum) {
        this.checksum = checksum;
    }
}
