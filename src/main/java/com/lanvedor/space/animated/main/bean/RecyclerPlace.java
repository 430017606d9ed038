/*
 * Holds an ad view and a content object for one slot. The two are set independently, and either
 * one may stay null.
 */
package com.lanvedor.space.animated.main.bean;

import com.google.android.gms.ads.AdView;

public class RecyclerPlace {

    private AdView mAdView;

    private Object mContent;

    public AdView getAdView() {
        return mAdView;
    }

    public Object getContent() {
        return mContent;
    }

    public void setAdView(AdView mAdView) {
        this.mAdView = mAdView;
    }

    public void setContent(Object mContent) {
        this.mContent = mContent;
    }

}
