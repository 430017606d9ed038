/*
 * Hides a row's loading indicator once its banner ad has loaded or has failed to load. It also
 * records an impression, but only when the banner belongs to the sticker-list ad unit.
 */
package app.sticker2;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.manager.AdManager;

public final class BannerAdListener extends AdListener {

    public final LoadingHolder holder;
    public final AdView adView;

    public BannerAdListener(LoadingHolder holder, AdView adView) {
        super();
        this.holder = holder;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        holder.indicator.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        holder.indicator.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        String id = AdManager.getInstance().getBannerAdUnitId("sticker_list_banner");
        // The emptiness check runs first, so an unset unit id never counts as a match. Impressions
        // from banners with any other unit id are not recorded.
        if (!TextUtils.isEmpty(id) && id.equals(adView.getAdUnitId())) {
            AdManager.getInstance().recordAdImpression();
        }
    }
}
