// Stand-in for the Vungle (Liftoff) SDK (not served by the registry): no Vungle ad loads here.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean gdprConsent;
    private static String gdprConsentMessageVersion;

    private VunglePrivacySettings() {}

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprConsent = optIn;
        gdprConsentMessageVersion = consentMessageVersion;
    }
}
