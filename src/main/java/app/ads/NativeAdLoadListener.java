/*
 * Handles a native ad that loads during the splash screen. It records the ad and its load time in
 * the AdManager's shared map, swaps the splash views for the ad container holding a new
 * SplashAdFragment, then stops the activity's ad timer and marks the ad as shown.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.SplashActivity;
import com.lanvedor.space.animated.main.module.ad.SplashAdFragment;

import java.util.Timer;

import ads.manager.AdManager;
import app.sticker3.NativeAdRecord;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final SplashActivity activity;
    public final String placementKey;
    public NativeAdLoadListener(SplashActivity activity, String placementKey) {
        this.activity = activity;
        this.placementKey = placementKey;
    }
    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdRecord holder = new NativeAdRecord();
        holder.timestamp = System.currentTimeMillis();
        holder.ad = ad;
        AdManager adManager = AdManager.getInstance();
        // With no placement key the ad is still shown but is not stored.
        if (this.placementKey != null) {
            adManager.nativeAds.put(this.placementKey, holder);
        }
        SplashActivity splashActivity = this.activity;
        // The splash views leave the layout before the ad container appears.
        splashActivity.splashLoading.setVisibility(View.GONE);
        splashActivity.animatedStickerView.setVisibility(View.GONE);
        splashActivity.forWhatsappView.setVisibility(View.GONE);
        splashActivity.splashImage.setVisibility(View.GONE);
        SplashAdFragment frag = new SplashAdFragment();
        splashActivity.adContainer.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, though the fragment change may then be lost on restore.
        splashActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.ad_container, frag, null)
                .commitAllowingStateLoss();
        // Cancelling the timer keeps any tasks still scheduled on it from running after the ad is
        // up.
        Timer timer = splashActivity.adTimer;
        if (timer != null) {
            timer.cancel();
        }
        splashActivity.adShown = true;
    }
}
