// Stands in for Unity Ads' SCAR IScarAdapter under the name its callers use (com.unity3d.scar.adapter.common.e): loads
// a rewarded (a), banner (b) or interstitial (c) Google ad for Unity.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import ads.core.AdUnitConfig;

public interface e {
    void a(Context context, AdUnitConfig config, ScarRewardedAdHandler handler);

    void b(Context context, BannerView bannerView, AdUnitConfig config, int width, int height, ScarBannerAdHandler handler);

    void c(Context context, AdUnitConfig config, ScarInterstitialAdHandler handler);
}
