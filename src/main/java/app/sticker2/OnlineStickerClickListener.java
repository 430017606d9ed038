/*
 * Opens the detail screen for a tapped online sticker and sometimes shows an interstitial ad with
 * it. Each tap increments the static StickerFragment.clickCount and preloads an ad. When ads are
 * enabled and the count has reached the configured threshold, a ready ad is taken and shown, and
 * the count starts over.
 */
package app.sticker2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.widget.OnlineStickerAdapter;

import ads.manager.AdManager;
import app.analytics.Analytics;
import app.config.AppConfig;

public final class OnlineStickerClickListener implements View.OnClickListener {

    public final OnlineStickerAdapter adapter;
    public final StickerInfo stickerInfo;

    public OnlineStickerClickListener(OnlineStickerAdapter adapter, StickerInfo stickerInfo) {
        this.adapter = adapter;
        this.stickerInfo = stickerInfo;
    }

    @Override
    public void onClick(View v) {
        ListHost cb = adapter.listener;
        if (cb != null) {
            // The host is cast to StickerFragment, so any other ListHost in adapter.listener would
            // throw a ClassCastException here.
            Fragment fragment = (StickerFragment) cb;
            Analytics.logEvent("event_click_sticker_from_home");
            StickerInfo info = stickerInfo;
            StickerFragment.clickCount++;
            AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
            // Show an interstitial once enough stickers have been opened
            if (AppConfig.getInstance().isAdEnabled()
                && StickerFragment.clickCount >= AppConfig.getInstance().getAdThreshold()) {
                InterstitialAd ad = AdManager.getInstance().takeInterstitialAd();
                // When no ad is ready the detail still opens and the count is kept, so the next
                // tap tries again.
                if (ad == null) {
                    AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
                    StickerFragment.openStickerDetail(info);
                    return;
                }
                // The count resets only when an ad is actually shown. For example, with a
                // threshold of 3, taps 1 and 2 only open details, and tap 3 shows an ad and resets
                // the count to 0.
                StickerFragment.clickCount = 0;
                StickerFragment.openStickerDetail(info);
                ad.show(fragment.getActivity());
                AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
                return;
            }
            StickerFragment.openStickerDetail(info);
        }
    }
}
