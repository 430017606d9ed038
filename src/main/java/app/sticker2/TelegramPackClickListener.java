/*
 * Opens the detail screen for a tapped Telegram pack and sometimes shows an interstitial ad with
 * it. Every tap increments the static TelegramStickerFragment.requestCounter and preloads an ad.
 * Ads use half the configured threshold, and the counter resets only when an ad is shown.
 */
package app.sticker2;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.TelStickerInfo;
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment;
import com.lanvedor.space.animated.main.module.sticker.widget.TelOnlineStickerAdapter;

import ads.manager.AdManager;
import app.analytics.Analytics;
import app.dispatch.ConnectorSource;
import app.config.AppConfig;

public final class TelegramPackClickListener implements View.OnClickListener {

    public final TelOnlineStickerAdapter adapter;
    public final TelStickerInfo sticker;

    public TelegramPackClickListener(TelOnlineStickerAdapter adapter, TelStickerInfo sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        Callback cb = adapter.listener;
        if (cb != null) {
            // The listener is cast to TelegramStickerFragment so that its activity can host the
            // ad.
            TelegramStickerFragment f = (TelegramStickerFragment) cb;
            Analytics.logEvent("event_select_telegram_pack");
            TelStickerInfo info = sticker;
            TelegramStickerFragment.requestCounter += 1L;
            AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
            if (!AppConfig.getInstance().isAdEnabled()) {
                showPack(info);
            } else if (TelegramStickerFragment.requestCounter
                < AppConfig.getInstance().getAdThreshold() / 2L) {
                showPack(info);
            } else {
                InterstitialAd ad = AdManager.getInstance().takeInterstitialAd();
                // When no ad is ready the pack still opens and the counter is kept, so the next
                // tap retries.
                if (ad == null) {
                    AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
                    showPack(info);
                } else {
                    TelegramStickerFragment.requestCounter = 0L;
                    showPack(info);
                    ad.show(f.getActivity());
                    AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
                }
            }
        }
    }

    /**
     * Routes to "/module/home/telDetail" as an activity, attaching the pack info under the key
     * "telStickers".
     */
    private void showPack(TelStickerInfo info) {
        ConnectorSource c = new ConnectorSource(MainApplication.instance);
        c.path = "/module/home/telDetail";
        c.type = "type_activity";
        c.withObject(info, "telStickers");
        c.navigate();
    }
}
