package com.ta.utdid2.device;

/**
 * 设备 UTDID 记录
 */
public class DeviceInfo {

    /**
     * Fields stay empty or zero until Device fills them. The setters are package-private, so only
     * this package changes a record.
     */
    private String imei = "";
    private String deviceId = "";
    private long createTime = 0L;
    private String imsi = "";
    private String utdid = "";
    /**
     * Adler-32 value set by Device; 0 when there was nothing to hash.
     */
    private long checksum = 0L;

    public String getImei() {
        return imei;
    }

    void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getCreateTimestamp() {
        return createTime;
    }

    void setCreateTimestamp(long createTime) {
        this.createTime = createTime;
    }

    public String getImsi() {
        return imsi;
    }

    void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getUtdid() {
        return utdid;
    }

    void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    public long getCheck() {
        return checksum;
    }

    void setCheck(long checksum) {
        this.checksum = checksum;
    }
}
