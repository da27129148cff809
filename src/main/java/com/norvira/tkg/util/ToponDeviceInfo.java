/*
 * Holds four device identifier strings in public fields and formats them as labeled lines.
 */
package com.norvira.tkg.util;

public class ToponDeviceInfo {

    public String IMEI;
    public String OAID;
    public String GAID;
    public String AndroidID;

    @Override
    public String toString() {
        // Unset fields print as null, and no newline follows the last line.
        return "IMEI: " + IMEI +  "\n"
                + "OAID: " + OAID + "\n"
                + "GAID: " + GAID + "\n"
                + "AndroidID: " + AndroidID;
    }

}
