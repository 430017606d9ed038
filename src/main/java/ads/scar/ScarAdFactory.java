/*
 * Builds and starts ad loads for rewarded (a), banner (b) and interstitial (c) requests, choosing
 * between two families of loader classes by mode. Mode 0 uses the e8 loaders with adConfig cast to
 * QueryInfoStore; any other mode uses the i8 loaders with adConfig cast to AltQueryInfoStore. Each
 * method builds a loader and attaches a listener that wraps the caller's handler and that loader.
 * It then posts a runnable through StickerDownloader.post, and the runnable's type code picks the
 * load action.
 */
package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.e;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import ads.core.AdUnitConfig;
import ads.core.ScarConfig;

import app.dispatch.DispatchRunnable;

import d8.QueryInfoStore;

import e8.BannerAdLoader;
import e8.BannerListener;
import e8.InterstitialRequest;
import e8.NativeAdLoader;
import e8.RewardedRequest;

import g2.StickerDownloader;

import h8.AltQueryInfoStore;

import i8.AltBannerAdLoader;
import i8.AltBannerListener;
import i8.AltInterstitialRequest;
import i8.AltRewardedRequest;
import i8.RewardAdLoader;

import java.util.concurrent.ConcurrentHashMap;

import zc.ScarLoader;

public final class ScarAdFactory implements e {
    public ScarLoader loader;
    public ScarConfig config;
    public final ConcurrentHashMap cache;
    /**
     * Fixed at construction. Only the comparison with 0 matters, so every nonzero value selects
     * the i8 loaders.
     */
    public final int mode;
    public final c_2 parent;
    /**
     * Must hold a QueryInfoStore when mode is 0, and an AltQueryInfoStore otherwise, before a, b
     * or c is called; otherwise the cast there throws ClassCastException.
     */
    public Object adConfig;

    public ScarAdFactory(c_2 parent, int mode) {
        this.mode = mode;
        this.cache = new ConcurrentHashMap();
        this.parent = parent;
    }

    @Override
    public final void a(Context context, AdUnitConfig adUnitConfig, ScarRewardedAdHandler scarAdHandler) {
        if (mode != 0) {
            // The last constructor argument is 1 here and 0 in c, the only constructor difference
            // between the rewarded and interstitial loaders of each family.
            RewardAdLoader rewardAdLoader = new RewardAdLoader(context, adUnitConfig, (AltQueryInfoStore) this.adConfig, this.parent, 1);
            rewardAdLoader.listener = new AltRewardedRequest(scarAdHandler, rewardAdLoader);
            // The listener is set before posting so it is in place when the posted task runs load.
            // TaskRunnable type 5 here, and type 1 in the other branch, call load on the loader
            // held in its primary slot.
            StickerDownloader.post(new TaskRunnable(this, rewardAdLoader, adUnitConfig, 5));
        } else {
            NativeAdLoader nativeAdLoader = new NativeAdLoader(context, adUnitConfig, (QueryInfoStore) this.adConfig, this.parent, 1);
            nativeAdLoader.listener = new RewardedRequest(scarAdHandler, nativeAdLoader);
            StickerDownloader.post(new TaskRunnable(this, nativeAdLoader, adUnitConfig, 1));
        }
    }

    @Override
    public final void b(Context context, BannerView bannerView, AdUnitConfig adUnitConfig, int width, int height, ScarBannerAdHandler bannerAdHandler) {
        if (mode != 0) {
            // Unlike the other methods, this one passes 1 to the i8 loader and 0 to the e8 loader.
            // It posts a DispatchRunnable with codes 7 and 2 rather than a TaskRunnable.
            var altBannerLoader = new AltBannerAdLoader(context, adUnitConfig, (AltQueryInfoStore) this.adConfig, this.parent, 1);
            altBannerLoader.bannerView = bannerView;
            altBannerLoader.width = width;
            altBannerLoader.height = height;
            altBannerLoader.adView = new AdView(context);
            altBannerLoader.listener = new AltBannerListener(bannerAdHandler, altBannerLoader);
            StickerDownloader.post(new DispatchRunnable(altBannerLoader, 7));
        } else {
            var bannerLoader = new BannerAdLoader(context, adUnitConfig, (QueryInfoStore) this.adConfig, this.parent, 0);
            bannerLoader.bannerView = bannerView;
            bannerLoader.width = width;
            bannerLoader.height = height;
            bannerLoader.adView = new AdView(context);
            bannerLoader.listener = new BannerListener(bannerAdHandler, bannerLoader);
            StickerDownloader.post(new DispatchRunnable(bannerLoader, 2));
        }
    }

    @Override
    public final void c(Context context, AdUnitConfig adUnitConfig, ScarInterstitialAdHandler scarAdHandler) {
        if (mode != 0) {
            RewardAdLoader rewardAdLoader = new RewardAdLoader(context, adUnitConfig, (AltQueryInfoStore) this.adConfig, this.parent, 0);
            rewardAdLoader.listener = new AltInterstitialRequest(scarAdHandler, rewardAdLoader);
            // TaskRunnable types 4 and 0 call load with an ActionHandler or a CallbackDispatcher
            // built around the runnable itself.
            StickerDownloader.post(new TaskRunnable(this, rewardAdLoader, adUnitConfig, 4));
        } else {
            NativeAdLoader nativeAdLoader = new NativeAdLoader(context, adUnitConfig, (QueryInfoStore) this.adConfig, this.parent, 0);
            nativeAdLoader.listener = new InterstitialRequest(scarAdHandler, nativeAdLoader);
            StickerDownloader.post(new TaskRunnable(this, nativeAdLoader, adUnitConfig, 0));
        }
    }
}
