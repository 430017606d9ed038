// Stand-in for the Pangle adapter of Google Mobile Ads mediation (not served by the registry).
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
}
