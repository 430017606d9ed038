// Stand-in for the Mintegral SDK (not served by the registry): no Mintegral ad loads here.
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    private int consentStatus = -1;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }
}
