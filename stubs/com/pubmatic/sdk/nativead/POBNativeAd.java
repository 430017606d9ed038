// Stand-in for PubMatic OpenWrap (not served by the registry): no OpenWrap ad loads here.
package com.pubmatic.sdk.nativead;

public interface POBNativeAd {
}
