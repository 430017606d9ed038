// Stand-in for PubMatic OpenWrap (not served by the registry): no OpenWrap ad loads here.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public void setStoreURL(URL storeURL) { this.storeURL = storeURL; }
}
