// Stands in for the interstitial listener of Unity Ads' second SCAR adapter version (i8.AltInterstitialRequest).
package i8;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import e8.InterstitialRequest;

public class AltInterstitialRequest extends InterstitialRequest {
    public AltInterstitialRequest(ScarInterstitialAdHandler handler, RewardAdLoader adHolder) {
        super(handler, adHolder);
    }
}
