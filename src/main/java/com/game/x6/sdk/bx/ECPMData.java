package com.game.x6.sdk.bx;

/**
 * 一次广告展示的收益信息, 由广告插件填写后交给 U8BX.onECPMCallback
 */
public class ECPMData {

    /** 广告聚合平台, 如 TOPON */
    public String adPlatformType;
    /** 广告类型, 3: 插屏, 4: 激励视频 */
    public int adType;

    public String id;
    public String adunit_id;
    public String adunit_format;
    public String adsource_id;
    public String adsource_index;
    public String adsource_isheaderbidding;
    public int network_firm_id;
    public String network_placement_id;
    public String network_type;
    public String country;
    public String ecpm_level;
    public String segment_id;
    public String publisher_revenue;
    public String creativeIdentifier;

    public String ecpm;
    public String currency;
    public String ecpmPrecision;

    public String getEcpm() {
        return ecpm;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    @Override
    public String toString() {
        return "ECPMData{adPlatformType='" + adPlatformType + "', adType=" + adType + ", ecpm='" + ecpm
                + "', publisher_revenue='" + publisher_revenue + "', network_firm_id=" + network_firm_id + '}';
    }
}
