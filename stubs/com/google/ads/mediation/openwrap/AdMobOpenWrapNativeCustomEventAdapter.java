// Stand-in for the PubMatic OpenWrap adapter of Google Mobile Ads mediation (not served by the registry).
package com.google.ads.mediation.openwrap;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/** b: the context of the load, c: the load's callback, d: the loaded ad's callback. */
public class AdMobOpenWrapNativeCustomEventAdapter {
    public Context b;
    public MediationAdLoadCallback<?, MediationNativeAdCallback> c;
    public MediationNativeAdCallback d;
}
