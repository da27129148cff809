/*
 * Holds one ad-revenue event as string fields. Gson serializes it under the snake_case keys named
 * by the SerializedName annotations. Those keys cover timestamp, mediation, app, placement,
 * network and country data, along with device or user identifiers and impression, click, eCPM,
 * revenue and currency values. Every field starts as "". The full constructor takes all twenty-two
 * values in declaration order.
 */
package com.norvira.tkg.reportdata;

import com.google.gson.annotations.SerializedName;

public class TenjinDataDTO {
    @SerializedName("event_timestamp")
    public String eventTimestamp = "";
    @SerializedName("mediation")
    public String mediation = "";
    @SerializedName("app_id")
    public String appId = "";
    @SerializedName("package_name")
    public String packageName = "";
    @SerializedName("platform")
    public String platform = "";
    @SerializedName("placement_id")
    public String placementId = "";
    @SerializedName("placement_name")
    public String placementName = "";
    @SerializedName("placement_format")
    public String placementFormat = "";
    @SerializedName("network_id")
    public String networkId = "";
    @SerializedName("network_name")
    public String networkName = "";
    @SerializedName("country")
    public String country = "";
    /**
     * The identifier fields gaid, idfa, idfv, oaid, imei and user_id are separate keys. A platform
     * with no value for one of them leaves that key at "" unless the caller sets it.
     */
    @SerializedName("gaid")
    public String gaid = "";
    @SerializedName("idfa")
    public String idfa = "";
    @SerializedName("idfv")
    public String idfv = "";
    @SerializedName("oaid")
    public String oaid = "";
    @SerializedName("imei")
    public String imei = "";
    @SerializedName("user_id")
    public String userId = "";
    /**
     * Counts and money amounts are stored as text, not as numbers, so their format is set entirely
     * by whoever fills the object.
     */
    @SerializedName("impression")
    public String impression = "";
    @SerializedName("click")
    public String click = "";
    @SerializedName("ecpm")
    public String ecpm = "";
    @SerializedName("revenue")
    public String revenue = "";
    @SerializedName("currency")
    public String currency = "";




    /**
     * Each argument overwrites the matching "" default, and that includes null. The order matches
     * the field list, so adding a field means updating both the field list and this parameter
     * list.
     */
    public TenjinDataDTO(
            
            String eventTimestamp
            ,String mediation
            ,String appId
            ,String packageName
            ,String platform
            ,String placementId
            ,String placementName
            ,String placementFormat
            ,String networkId
            ,String networkName
            ,String country
            ,String gaid
            ,String idfa
            ,String idfv
            ,String oaid
            ,String imei
            ,String userId
            ,String impression
            ,String click
            ,String ecpm
            ,String revenue
            ,String currency
    ) {
        this.eventTimestamp = eventTimestamp;
        this.mediation = mediation;
        this.appId = appId;
        this.packageName = packageName;
        this.platform = platform;
        this.placementId = placementId;
        this.placementName = placementName;
        this.placementFormat = placementFormat;
        this.networkId = networkId;
        this.networkName = networkName;
        this.country = country;
        this.gaid = gaid;
        this.idfa = idfa;
        this.idfv = idfv;
        this.oaid = oaid;
        this.imei = imei;
        this.userId = userId;
        this.impression = impression;
        this.click = click;
        this.ecpm = ecpm;
        this.revenue = revenue;
        this.currency = currency;
    


    }

    public TenjinDataDTO() {
    }

}
