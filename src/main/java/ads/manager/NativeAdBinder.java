package ads.manager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Hands a loaded native ad to the NativeAdView that shows it. */
public final class NativeAdBinder {
    public static void bind(NativeAd ad, NativeAdView adView) {
        if (ad != null && adView != null) {
            adView.setNativeAd(ad);
        }
    }
}
