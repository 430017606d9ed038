// Stand-in for PubMatic OpenWrap (not served by the registry): no OpenWrap ad loads here.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public final class OpenWrapSDK {
    private static POBApplicationInfo applicationInfo;

    private OpenWrapSDK() {}

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }
}
