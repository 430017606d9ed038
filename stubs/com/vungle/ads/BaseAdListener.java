// Stand-in for the Vungle (Liftoff) SDK (not served by the registry): no Vungle ad loads here.
package com.vungle.ads;

public interface BaseAdListener {
    void onAdLoaded(BaseAd ad);

    void onAdStart(BaseAd ad);

    void onAdImpression(BaseAd ad);

    void onAdEnd(BaseAd ad);

    void onAdClicked(BaseAd ad);

    void onAdLeftApplication(BaseAd ad);

    void onAdFailedToPlay(BaseAd ad, VungleError error);

    void onAdFailedToLoad(BaseAd ad, VungleError error);
}
