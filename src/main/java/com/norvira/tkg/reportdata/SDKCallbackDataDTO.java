/*
 * Holds one ad-impression callback record as plain string fields that Gson maps to and from the
 * JSON keys given by each SerializedName annotation. It can be filled in two ways. The no-argument
 * constructor keeps every field at "". The full constructor sets all eighteen fields in
 * declaration order.
 */
package com.norvira.tkg.reportdata;

import com.google.gson.annotations.SerializedName;

public class SDKCallbackDataDTO {

    /**
     * Most JSON keys are snake_case, but "networkName" and "creativeIdentifier" are camelCase.
     * Each key must match the wire name exactly, so changing an annotation value stops that field
     * from being read or written under its old key.
     */
    @SerializedName("network_firm_id")
    public String networkFirmId = "";
    @SerializedName("adsource_id")
    public String adsourceId = "";
    @SerializedName("adsource_isHeaderBidding")
    public String adsourceIsheaderbidding = "";
    @SerializedName("adsource_index")
    public String adsourceIndex = "";
    /**
     * Price, index, level and revenue values are kept as strings, so any numeric use needs parsing
     * by the caller.
     */
    @SerializedName("adsource_price")
    public String adsourcePrice = "";
    @SerializedName("adunit_format")
    public String adunitFormat = "";
    @SerializedName("adunit_id")
    public String adunitId = "";
    @SerializedName("country")
    public String country = "";
    @SerializedName("currency")
    public String currency = "";
    @SerializedName("ecpm_level")
    public String ecpmLevel = "";
    @SerializedName("id")
    public String id = "";
    @SerializedName("networkName")
    public String networkName = "";
    @SerializedName("network_placement_id")
    public String networkPlacementId = "";
    @SerializedName("network_type")
    public String networkType = "";
    @SerializedName("precision")
    public String precision = "";
    @SerializedName("publisher_revenue")
    public String publisherRevenue = "";
    @SerializedName("segment_id")
    public String segmentId = "";
    @SerializedName("creativeIdentifier")
    public String creativeIdentifier = "";




    /**
     * Arguments are assigned in the same order as the fields are declared. A null argument
     * replaces the "" default with null, so Gson would leave that key out when serializing with
     * default settings.
     */
    public SDKCallbackDataDTO(

            String networkFirmId
            , String adsourceId
            , String adsourceIsheaderbidding
            , String adsourceIndex
            , String adsourcePrice
            , String adunitFormat
            , String adunitId
            , String country
            , String currency
            , String ecpmLevel
            , String id
            , String networkName
            , String networkPlacementId
            , String networkType
            , String precision
            , String publisherRevenue
            , String segmentId
            , String creativeIdentifier
    ) {
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
        this.adsourceIsheaderbidding = adsourceIsheaderbidding;
        this.adsourceIndex = adsourceIndex;
        this.adsourcePrice = adsourcePrice;
        this.adunitFormat = adunitFormat;
        this.adunitId = adunitId;
        this.country = country;
        this.currency = currency;
        this.ecpmLevel = ecpmLevel;
        this.id = id;
        this.networkName = networkName;
        this.networkPlacementId = networkPlacementId;
        this.networkType = networkType;
        this.precision = precision;
        this.publisherRevenue = publisherRevenue;
        this.segmentId = segmentId;
        this.creativeIdentifier = creativeIdentifier;

    }

    /**
     * When Gson builds an object through this constructor, any key missing from the JSON keeps its
     * "" default.
     */
    public SDKCallbackDataDTO() {
    }
}
