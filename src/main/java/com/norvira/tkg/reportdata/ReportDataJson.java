/*
 * Turns one ad-revenue callback record into a single JSON report and hands it to the event
 * reporter. The public entry point copies the record's fields into two string-only objects, one
 * per-impression and one in a second fixed layout, then wraps both with app, device and identifier
 * fields read from the SDK singleton and device helpers. A private lookup turns a numeric network
 * id into a display name for both objects. Each call is independent and keeps no state between
 * reports.
 */
package com.norvira.tkg.reportdata;

import com.game.x6.sdk.bx.ECPMData;
import com.google.gson.Gson;
import com.norvira.tkg.util.AppUtils;
import com.norvira.tkg.util.DeviceUtil;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

public class ReportDataJson {

    /**
     * Maps a network id to its display name; any id without a case, such as 18 or 0, falls through
     * to the empty string.
     */
    private static String getNetWorkName(int networkFirmId) {
        switch (networkFirmId) {
            case 1:
                return "Facebook";

            case 2:
                return "Admob";

            case 3:
                return "Inmobi";

            case 4:
                return "Flurry";

            case 5:
                return "Applovin";

            case 6:
                return "Mintegral";

            case 7:
                return "Mopub";

            case 8:
                return "腾讯广告";

            case 9:
                return "Chartboost";

            case 10:
                return "Tapjoy";

            case 11:
                return "Ironsource";

            case 12:
                return "UnityAds";

            case 13:
                return "Vungle";

            case 14:
                return "Adcolony";

            case 15:
                return "穿山甲";

            case 16:
                return "聚量传媒";

            case 17:
                return "Oneway";

            case 19:
                return "金山云";

            case 21:
                return "Appnext";

            case 22:
                return "百度";

            case 23:
                return "Nend";

            case 24:
                return "Maio";

            case 25:
                return "StartApp";

            case 26:
                return "SuperAwesome";

            case 28:
                return "快手";

            case 29:
                return "Sigmob";

            case 32:
                return "myTarget";

            case 39:
                return "Huawei";

            case 40:
                return "Helium";

            case 45:
                return "Kidoz";

            case 49:
                return "米盟";

            case 50:
                return "Pangle";

            case 51:
                return "Klevin";

            case 35:
                return "MyOffer";

            case 36:
                return "Ogury";

            case 37:
                return "Fyber";

            case 66:
                return "TopOn Adx";
        }

        return "";

    }

    /**
     * Accepts the id as text and parses it, so "12" gives the same name as 12; null, blank or
     * non-numeric text makes parseInt throw, and the catch returns the empty string instead.
     */
    private static String getNetWorkName(String networkFirmId) {

        try {
            return getNetWorkName(Integer.parseInt(networkFirmId));
        } catch (Exception e) {

            return "";
        }

    }


    /**
     * Builds and sends one ad report; with a null record both nested objects stay
     * default-constructed, but the app and device fields are still filled and the report is still
     * sent.
     */
    public static void reportTopon(ECPMData ecpmData) {
        // Read once so the second-layout timestamp and the outer report timestamp carry the same
        // value.
        long now = System.currentTimeMillis();
        SDKCallbackDataDTO sdkCallbackDataDTO = new SDKCallbackDataDTO();
        {
            TenjinDataDTO tenjinDataDTO = new TenjinDataDTO();
            if (ecpmData != null) {

                // Every argument is prefixed with "" to turn it into a String; a null field
                // becomes the four-letter text "null" rather than staying null.
                sdkCallbackDataDTO = new SDKCallbackDataDTO(
                        "" + ecpmData.network_firm_id
                        , "" + ecpmData.adsource_id
                        , "" + ecpmData.adsource_isheaderbidding
                        , "" + ecpmData.adsource_index
                        , "" + ecpmData.getEcpm()
                        , "" + ecpmData.adunit_format
                        , "" + ecpmData.adunit_id
                        , "" + ecpmData.country
                        , "" + ecpmData.getCurrency()
                        , "" + ecpmData.ecpm_level
                        , "" + ecpmData.id
                        , "" + getNetWorkName(ecpmData.network_firm_id)
                        , "" + ecpmData.network_placement_id
                        , "" + ecpmData.network_type
                        , "" + ecpmData.getEcpmPrecision()
                        , "" + ecpmData.publisher_revenue
                        , "" + ecpmData.segment_id
                        , "" + ecpmData.creativeIdentifier
                );

                // Arguments are positional, so their order must match the constructor; the fixed
                // values ("Android", "1" and the empty strings) are sent unchanged on every
                // report.
                tenjinDataDTO = new TenjinDataDTO(
                        "" + now
                        , "Topon"
                        , "" + U8SDK.getInstance().getSDKParams().getString("TA_APP_ID", "")
                        , "" + AppUtils.getPackage(U8SDK.getInstance().getApplication())
                        , "Android"
                        , "" + ecpmData.adunit_id
                        , ""
                        , "" + ecpmData.adunit_format
                        , "1"
                        , "" + getNetWorkName(ecpmData.network_firm_id)
                        , "" + ecpmData.country
                        , "" + DeviceUtil.getGAID(U8SDK.getInstance().getApplication())
                        , ""
                        , ""
                        , "" + DeviceUtil.oaid
                        , "" + DeviceUtil.getIMSI(U8SDK.getInstance().getApplication())
                        , ""
                        , "1"
                        , ""
                        , "" + ecpmData.getEcpm()

                        , "" + ecpmData.publisher_revenue
                        , "" + ecpmData.getCurrency()

                );
            }
            // Outer envelope built whether or not the record was null; the channel falls back to
            // empty when the UM_CHANNEL parameter is missing.
            ReportData reportData = new ReportData(
                    "" + U8SDK.getInstance().getSDKParams().getString("UM_CHANNEL", "")
                    , "" + U8SDK.getInstance().getAppID()
                    , "" + AppUtils.getAppName(U8SDK.getInstance().getApplication())
                    , "" + AppUtils.getAppVersionName(U8SDK.getInstance().getApplication())
                    , "" + AppUtils.getAppVersionCode(U8SDK.getInstance().getApplication())
                    , "" + DeviceUtil.getPhoneModel()
                    , "" + DeviceUtil.getPhoneBrand()
                    , "" + DeviceUtil.getScreenWHSTr(U8SDK.getInstance().getApplication())
                    , "" + DeviceUtil.getNetworkState(U8SDK.getInstance().getApplication())
                    , "" + DeviceUtil.getLanguage()
                    , "" + DeviceUtil.getTimeZone()
                    , "" + DeviceUtil.getUserAgent()
                    , "" + DeviceUtil.getGAID(U8SDK.getInstance().getApplication())
                    , ""
                    , ""
                    , "" + DeviceUtil.oaid
                    , "" + DeviceUtil.getIMSI(U8SDK.getInstance().getApplication())
                    , "" + AppUtils.getPackage(U8SDK.getInstance().getApplication())
                    , "" + now
                    , sdkCallbackDataDTO
                    , tenjinDataDTO
                    , DeviceUtil.getAndroidID(U8SDK.getInstance().getApplication())
                    , "trackingio",
                    ReportData.Companion.getMUserSource()
            );

            // The same object is serialized once for the debug log and again for sending; both
            // strings come from identical input.
            Log.d("上报广告数据: \n" + new Gson().toJson(reportData));
            ReportEventData.reportAdAdta(new Gson().toJson(reportData));
        }

    }





}
