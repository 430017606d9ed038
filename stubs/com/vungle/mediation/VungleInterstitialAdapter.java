// Stand-in for the Vungle adapter of Google Mobile Ads mediation (not served by the registry).
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    private MediationInterstitialListener mediationInterstitialListener;

    /** The listener the adapter reports interstitial events to, if one was given. */
    public static MediationInterstitialListener k(VungleInterstitialAdapter adapter) {
        return adapter.mediationInterstitialListener;
    }
}
