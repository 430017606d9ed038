// Stand-in for Unity Ads (not served by the registry): no Unity ad loads here.
package com.unity3d.services.ads.gmascar.handlers;

/** Receives the outcome of a Google-served ad load made for Unity Ads. */
public class ScarInterstitialAdHandler {
}
