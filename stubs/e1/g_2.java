// Stands in for the PubMatic OpenWrap AdMob adapter's native ad mapper under the name its callers use (e1.g_2): the
// PubMatic ad (a), the context (b) and the click handler (c). prepare hands the mapper to its listener once the ad's
// assets are in place; a PubMatic stand-in never delivers an ad, so there is nothing to prepare.
package e1;

import android.content.Context;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.pubmatic.sdk.nativead.POBNativeAd;

public final class g_2 extends UnifiedNativeAdMapper {
    public POBNativeAd a;
    public Context b;
    public Object c;
    public g4.g_2 listener;

    public void prepare(g4.g_2 listener) {
        this.listener = listener;
    }
}
