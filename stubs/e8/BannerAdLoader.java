// Stands in for Unity Ads' SCAR ScarBannerAd (e8.BannerAdLoader): the Unity banner view, the requested
// size, the Google AdView and its listener. onComplete (posted by the adapter) starts the load.
package e8;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.banners.BannerView;

import ads.core.AdLoadedListener;
import ads.core.AdUnitConfig;
import ads.manager.InterstitialAdKeeper;
import d8.QueryInfoStore;
import listener.CompletionListener;

public class BannerAdLoader extends InterstitialAdKeeper implements CompletionListener {
    public BannerView bannerView;
    public int width;
    public int height;
    public AdView adView;
    public BannerListener listener;

    public BannerAdLoader(Context context, AdUnitConfig config, QueryInfoStore store, c_2 parent, int kind) {
        super(context, config, store, parent, kind);
    }

    @Override
    public void onComplete(Object loadListener) {
        listener.adLoadedListener = (AdLoadedListener) loadListener;
        adView.setAdUnitId(config.unitId);
        adView.setAdSize(new AdSize(width, height));
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
