// Stands in for the Pangle AdMob adapter's interstitial ad as R8 renamed it (g1.h_2): its AdMob callback (e).
package g1;

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public final class h_2 {
    public MediationInterstitialAdCallback e;
}
