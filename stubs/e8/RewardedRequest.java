// Stands in for Unity Ads' SCAR ScarRewardedAdListener (e8.RewardedRequest): tells the Unity handler of the
// load, keeps the loaded ad in the loader and then tells the optional load listener.
package e8;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.core.AdLoadedListener;
import ads.manager.InterstitialAdKeeper;

public class RewardedRequest extends RewardedAdLoadCallback {
    public final ScarRewardedAdHandler handler;
    public final InterstitialAdKeeper adHolder;
    public AdLoadedListener adLoadedListener;

    public RewardedRequest(ScarRewardedAdHandler handler, InterstitialAdKeeper adHolder) {
        this.handler = handler;
        this.adHolder = adHolder;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        handler.onAdLoaded();
        adHolder.ad = ad;
        if (adLoadedListener != null) adLoadedListener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        handler.onAdFailedToLoad(error.getCode(), error.toString());
    }
}
