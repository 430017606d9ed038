// Stands in for Unity Ads' SCAR ScarBannerAdListener (e8.BannerListener): tells the Unity handler of the
// banner load; a loaded banner goes into the Unity banner view.
package e8;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import ads.core.AdLoadedListener;

public class BannerListener extends AdListener {
    public final ScarBannerAdHandler handler;
    public final BannerAdLoader loader;
    public AdLoadedListener adLoadedListener;

    public BannerListener(ScarBannerAdHandler handler, BannerAdLoader loader) {
        this.handler = handler;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        loader.bannerView.removeAllViews();
        loader.bannerView.addView(loader.adView);
        handler.onAdLoaded();
        if (adLoadedListener != null) adLoadedListener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        handler.onAdFailedToLoad(error.getCode(), error.toString());
    }
}
