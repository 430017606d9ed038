// Stands in for Unity Ads' SCAR ScarInterstitialAd / ScarRewardedAd (e8.NativeAdLoader): load() asks Google
// for the ad of the metadata's unit and reports through the listener the adapter set (an InterstitialRequest
// for kind 0, a RewardedRequest for kind 1).
package e8;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.c_2;

import ads.core.AdLoadedListener;
import ads.core.AdUnitConfig;
import ads.manager.InterstitialAdKeeper;
import ads.manager.InterstitialLoadCallback;
import d8.QueryInfoStore;
import i8.AltInterstitialRequest;

public class NativeAdLoader extends InterstitialAdKeeper {
    public Object listener;

    public NativeAdLoader(Context context, AdUnitConfig config, QueryInfoStore store, c_2 parent, int kind) {
        super(context, config, store, parent, kind);
    }

    public void load(AdLoadedListener loadListener) {
        AdRequest request = new AdRequest.Builder().build();
        if (kind == 0) {
            InterstitialRequest interstitial = (InterstitialRequest) listener;
            interstitial.adLoadedListener = loadListener;
            int variant = interstitial instanceof AltInterstitialRequest ? 2 : 1;
            InterstitialAd.load(context, config.unitId, request, new InterstitialLoadCallback(interstitial, variant));
        } else {
            RewardedRequest rewarded = (RewardedRequest) listener;
            rewarded.adLoadedListener = loadListener;
            RewardedAd.load(context, config.unitId, request, rewarded);
        }
    }
}
