// Stands in for the Pangle AdMob adapter's interstitial ad under the name its callers use (g1.h_2): its AdMob callback
// (e).
package g1;

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public final class h_2 {
    public MediationInterstitialAdCallback e;
}
