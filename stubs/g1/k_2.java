// Stands in for the Pangle AdMob adapter's native ad under the name its callers use (g1.k_2): its AdMob callback (f).
package g1;

import com.google.android.gms.ads.mediation.MediationAdCallback;

public final class k_2 {
    public MediationAdCallback f;
}
