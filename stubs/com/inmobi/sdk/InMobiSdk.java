// Stand-in for the InMobi SDK (the registry serves only 7.2.7, which lacks isSDKInitialized): no InMobi ad loads here.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    private static JSONObject gdprConsent;

    private InMobiSdk() {}

    /** The app never initialises InMobi, so this stays false. */
    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
