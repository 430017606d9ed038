// Stands in for Unity Ads' SCAR ScarInterstitialAdListener (e8.InterstitialRequest): the Unity handler told
// of the load (loadCallback), the full-screen callback given to the loaded ad, the loader that keeps the ad
// (adHolder) and the optional load listener.
package e8;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import ads.core.AdLoadedListener;
import ads.manager.InterstitialAdKeeper;

public class InterstitialRequest {
    public final ScarInterstitialAdHandler loadCallback;
    public final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {};
    public final InterstitialAdKeeper adHolder;
    public AdLoadedListener adLoadedListener;

    public InterstitialRequest(ScarInterstitialAdHandler handler, InterstitialAdKeeper adHolder) {
        this.loadCallback = handler;
        this.adHolder = adHolder;
    }
}
