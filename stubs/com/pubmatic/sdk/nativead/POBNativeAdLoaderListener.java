// Stand-in for PubMatic OpenWrap (not served by the registry): no OpenWrap ad loads here.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.POBError;

public interface POBNativeAdLoaderListener {
    void onAdReceived(POBNativeAdLoader loader, POBNativeAd nativeAd);

    void onFailedToLoad(POBNativeAdLoader loader, POBError error);
}
