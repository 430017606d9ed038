/*
 * Interstitial load callback whose variant picks the owner type: 0 stores the ad in AdManager, 1
 * completes an InterstitialRequest and 2 an AltInterstitialRequest. For both request types, load
 * results go to the owner's loadCallback. A loaded ad is also wired to the owner's full-screen
 * callback and saved in its adHolder before the optional adLoadedListener fires.
 */
package ads.manager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.core.AdLoadedListener;
import e8.InterstitialRequest;
import i8.AltInterstitialRequest;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int variant;
    public final Object owner;

    public InterstitialLoadCallback(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback, com.google.android.gms.ads.AdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Variant 0 failures only reach the base class, so AdManager's interstitial stays null and
        // a later preload can try again.
        switch (this.variant) {
            case 1:
                super.onAdFailedToLoad(loadAdError);
                InterstitialRequest interstitialRequest = (InterstitialRequest) this.owner;
                interstitialRequest.loadCallback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 2:
                super.onAdFailedToLoad(loadAdError);
                AltInterstitialRequest altInterstitialRequest = (AltInterstitialRequest) this.owner;
                altInterstitialRequest.loadCallback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd loadedAd) {
        // Any variant other than 0 or 1 lands in default and is treated as AltInterstitialRequest,
        // while onAdFailedToLoad forwards only variant 2.
        switch (this.variant) {
            case 0:
                super.onAdLoaded(loadedAd);
                ((AdManager) this.owner).interstitialAd = loadedAd;
                return;
            case 1:
                super.onAdLoaded(loadedAd);
                InterstitialRequest interstitialRequest = (InterstitialRequest) this.owner;
                // loadCallback is told first, then the ad gets its full-screen callback and is
                // stored, so adLoadedListener finds a ready ad in adHolder.
                interstitialRequest.loadCallback.onAdLoaded();
                loadedAd.setFullScreenContentCallback(interstitialRequest.fullScreenContentCallback);
                interstitialRequest.adHolder.ad = loadedAd;
                AdLoadedListener adLoadedListener = interstitialRequest.adLoadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                    return;
                }
                return;
            default:
                super.onAdLoaded(loadedAd);
                AltInterstitialRequest altInterstitialRequest = (AltInterstitialRequest) this.owner;
                altInterstitialRequest.loadCallback.onAdLoaded();
                loadedAd.setFullScreenContentCallback(altInterstitialRequest.fullScreenContentCallback);
                altInterstitialRequest.adHolder.ad = loadedAd;
                AdLoadedListener adLoadedListener2 = altInterstitialRequest.adLoadedListener;
                if (adLoadedListener2 != null) {
                    adLoadedListener2.onAdLoaded();
                    return;
                }
                return;
        }
    }
}
