package com.wyopsdks.supports.lib_pops;

/** Test double of the TW pop library, which TwReflectionUtils finds by reflection: says whether the deputy package is installed. */
public class PopLibManager {

    /**
     * Static, so a value one test sets stays for later tests; it starts false.
     */
    public static boolean installed;

    private static final PopLibManager INSTANCE = new PopLibManager();

    public static PopLibManager getInstance() {
        return INSTANCE;
    }

    public boolean isDeputyApkInstalled() {
        return installed;
    }
}
