// Stands in for the Pangle AdMob adapter's rewarded ad under the name its callers use (g1.m_2): its AdMob callback (e).
package g1;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class m_2 {
    public MediationRewardedAdCallback e;
}
