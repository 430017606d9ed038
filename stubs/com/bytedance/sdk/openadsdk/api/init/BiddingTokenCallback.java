// Stand-in for the Pangle SDK (not served by the registry): no Pangle ad loads here.
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String biddingToken);
}
