/*
 * Ad lifecycle listener whose behavior is picked by an integer variant fixed at construction.
 * Variant 0 logs load failures instead of passing them to the base class. Variants 1 to 3 add one
 * to AdManager's persisted impression count on each impression. Any other variant just defers to
 * the base listener.
 */
package ads.manager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.log.DebugLog;

public final class AdEventListener extends AdListener {
    public final int variant;

    public AdEventListener(int variant) {
        this.variant = variant;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only variant 0 swallows the error after logging it; loadNativeAd builds its listener
        // with variant 0.
        switch (this.variant) {
            case 0:
                DebugLog.log("WHLog", "load ad erro");
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        switch (this.variant) {
            case 1:
                super.onAdImpression();
                AdManager.getInstance().getClass();
                AdManager.recordAdImpression();
                return;
            case 2:
                super.onAdImpression();
                AdManager.getInstance().getClass();
                AdManager.recordAdImpression();
                return;
            case 3:
                super.onAdImpression();
                AdManager.getInstance().getClass();
                AdManager.recordAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }
}
