/*
 * Shows one native ad in a fragment. When the view is created it looks up the remotely configured
 * unit id for "splash_ad", takes a ready ad for that unit from the shared AdManager, binds it into
 * the layout's NativeAdView and records an impression. The ad is destroyed when the view goes away
 * and the ad view when the fragment is destroyed, each field being nulled so a second call does
 * nothing.
 */
package com.lanvedor.space.animated.main.module.ad;

import ads.manager.AdManager;
import ads.manager.ClickActionListener;
import ads.manager.NativeAdBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanvedor.space.animated.R;

public class SplashAdFragment extends Fragment {
    public NativeAdView nativeAdView;
    public NativeAd nativeAd;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.splash_ad_fragment_layout, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.nativeAdView != null) {
            this.nativeAdView.destroy();
            this.nativeAdView = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // The ad is released before super.onDestroyView, while the view it was bound into still
        // exists.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view,  Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.nativeAdView = view.findViewById(R.id.native_ad_view);
        view.findViewById(R.id.go_to_app).setOnClickListener(new ClickActionListener(this, 0));
        String adUnitId = AdManager.getInstance().getRemoteAdUnitId("splash_ad");
        this.nativeAd = AdManager.getInstance().takeNativeAd(adUnitId);
        NativeAdBinder.bind(this.nativeAd, this.nativeAdView);
        AdManager.getInstance().recordAdImpression();
        // Loading is requested only after the current ad has been taken and bound, so the same
        // unit is refilled for a later take.
        AdManager.getInstance().loadNativeAd(adUnitId);
    }
}
