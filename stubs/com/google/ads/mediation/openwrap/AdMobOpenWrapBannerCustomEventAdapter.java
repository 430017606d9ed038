// Stand-in for the PubMatic OpenWrap adapter of Google Mobile Ads mediation (not served by the registry).
package com.google.ads.mediation.openwrap;

public class AdMobOpenWrapBannerCustomEventAdapter {
}
