// Stand-in for Unity Ads (not served by the registry): no Unity ad loads here.
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

/** Receives the outcome of a Google-served ad load made for Unity Ads. */
public class ScarInterstitialAdHandler {
    public void onAdLoaded() {
        Log.d("UnityAds", "ScarInterstitialAdHandler: loaded");
    }

    public void onAdFailedToLoad(int code, String message) {
        Log.d("UnityAds", "ScarInterstitialAdHandler: failed to load (" + code + ") " + message);
    }
}
