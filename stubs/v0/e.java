// Stands in for the Facebook AdMob adapter's native ad under the name its callers use (v0.e): its AdMob callback (d).
package v0;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public final class e {
    public MediationNativeAdCallback d;
}
