/*
 * Opens a related sticker's detail screen and sometimes shows an interstitial ad with it. The
 * static AdManager.lastLoadTime acts as a tap counter. Every tap increments it and preloads an ad,
 * and the analytics event is logged on every path.
 */
package app.sticker2;

import android.view.View;

import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.widget.RelativeStickerAdapter;

import ads.manager.AdManager;
import app.analytics.Analytics;
import app.config.AppConfig;

public final class RelativeStickerAdClickListener implements View.OnClickListener {

    public final RelativeStickerAdapter adapter;
    public final StickerInfo stickerInfo;

    public RelativeStickerAdClickListener(
        RelativeStickerAdapter adapter,
        StickerInfo stickerInfo
    ) {
        this.adapter = adapter;
        this.stickerInfo = stickerInfo;
    }

    @Override
    public void onClick(View v) {
        StickerRelDetailActivity a = adapter.detailActivity;
        if (a != null) {
            StickerInfo info = stickerInfo;
            // The counter grows even while ads are disabled. Once ads are turned back on, the
            // first tap may therefore already be past the threshold.
            AdManager.lastLoadTime += 1L;
            AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
            if (!AppConfig.getInstance().isAdEnabled()) {
                StickerRelDetailActivity.openRelDetail(info);
            } else if (AdManager.lastLoadTime >= AppConfig.getInstance().getAdThreshold()) {
                com.google.android.gms.ads.interstitial.InterstitialAd ad =
                    AdManager.getInstance().takeInterstitialAd();
                // When no ad is ready the detail still opens and the counter is kept, so the next
                // tap retries.
                if (ad == null) {
                    AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
                    StickerRelDetailActivity.openRelDetail(info);
                } else {
                    // The counter resets only when an ad is shown. For example, with a threshold
                    // of 4, taps 1 to 3 just navigate and tap 4 shows the ad.
                    AdManager.lastLoadTime = 0L;
                    StickerRelDetailActivity.openRelDetail(info);
                    ad.show(a);
                    AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
                }
            } else {
                StickerRelDetailActivity.openRelDetail(info);
            }
            Analytics.logEvent("event_click_relative_sticker");
        }
    }
}
