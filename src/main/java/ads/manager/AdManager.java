/*
 * Singleton that loads ads and hands them out: it holds one interstitial, banner AdViews keyed by
 * unit id, and native ads that NativeAdLoadedHandler stores into nativeAds. Load methods fill
 * these caches asynchronously, and each take method removes an entry, attaches a paid-event
 * listener and returns it, so a loaded ad is handed out once. getBannerAdUnitId and
 * getRemoteAdUnitId read a remote config string first and fall back to the built-in adUnitIds map.
 * recordAdImpression keeps a persisted impression count and logs analytics events.
 */
package ads.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.openwrap.AdMobOpenWrapBannerCustomEventAdapter;
import com.google.ads.mediation.openwrap.AdMobOpenWrapInterstitialCustomEventAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.MainApplication;

import java.util.HashMap;

import app.analytics.Analytics;
import app.sticker.util2.PreferenceStore;
import app.sticker3.NativeAdRecord;
import app.net.HttpConnectionStack;
import app.config.AppConfig;
import remote.LocaleSource;

public final class AdManager {
    public static AdManager instance;
    /**
     * Placement name to built-in ad unit id, used when the remote config value for a placement is
     * empty.
     */
    public final HashMap adUnitIds;
    /**
     * Banner AdViews keyed by ad unit id, filled by loadBannerAd before their load finishes and
     * drained by takeBannerView.
     */
    public final HashMap bannerViews;
    public InterstitialAd interstitialAd;
    /**
     * Ad unit id to NativeAdRecord, written by NativeAdLoadedHandler and cleared per key by
     * takeNativeAd.
     */
    public final HashMap nativeAds;
    public static AdSize standardBannerSize;
    public static AdSize adaptiveBannerSize;
    public static long lastLoadTime = 0;

    public AdManager() {
        this.nativeAds = new HashMap();
        this.adUnitIds = new HashMap();
        this.bannerViews = new HashMap(2);
        this.interstitialAd = null;
        this.adUnitIds.put("splash_ad", "YOUR_SPLASH_AD_UNIT_ID");
        this.adUnitIds.put("sticker_detail_banner", "YOUR_STICKER_DETAIL_BANNER_AD_UNIT_ID");
        this.adUnitIds.put("sticker_rel_detail_banner", "YOUR_STICKER_REL_DETAIL_BANNER_AD_UNIT_ID");
        this.adUnitIds.put("sticker_download", "YOUR_STICKER_DOWNLOAD_AD_UNIT_ID");
        this.adUnitIds.put("quit_app_banner_ad", "YOUR_QUIT_APP_BANNER_AD_UNIT_ID");
        this.adUnitIds.put("sticker_list_banner", "YOUR_STICKER_LIST_BANNER_AD_UNIT_ID");
        this.adUnitIds.put("sticker_back", "YOUR_STICKER_BACK_AD_UNIT_ID");
        this.adUnitIds.put("download_banner_ad", "YOUR_DOWNLOAD_BANNER_AD_UNIT_ID");
        this.adUnitIds.put("game_reward_ad", "YOUR_GAME_REWARD_AD_UNIT_ID");
        this.adUnitIds.put("enter_dialog_ad", "YOUR_ENTER_DIALOG_AD_UNIT_ID");
        this.adUnitIds.put("sticker_list_big_banner", "YOUR_STICKER_LIST_BIG_BANNER_AD_UNIT_ID");
        this.adUnitIds.put("search_bottom_ad", "YOUR_SEARCH_BOTTOM_AD_UNIT_ID");
    }

    /**
     * Builds a request whose extras for the banner custom-event adapter set network_timeout to 5;
     * loadBannerAd uses it for every banner.
     */
    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle bundle = new Bundle();
        bundle.putInt("network_timeout", 5);
        builder.addNetworkExtrasBundle(AdMobOpenWrapBannerCustomEventAdapter.class, bundle);
        return builder.build();
    }

    /**
     * The class lock is taken only while no instance exists, and the second check stops two
     * threads that both saw null from each creating a manager.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts an asynchronous native ad load, and a null id does nothing. A loaded ad reaches
     * nativeAds through NativeAdLoadedHandler, failures are only logged by AdEventListener variant
     * 0, and AdChoices is placed top right.
     */
    public static void loadNativeAd(String adUnitId) {
        if (adUnitId == null) {
            return;
        }
        new AdLoader.Builder(getAppContext(), adUnitId).forNativeAd(new NativeAdLoadedHandler(adUnitId)).withAdListener(new AdEventListener(0)).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()).build().loadAd(new AdRequest.Builder().build());
    }

    public final boolean hasBannerView(String adUnitId) {
        return this.bannerViews.get(adUnitId) != null;
    }

    /**
     * The record is removed even when its ad is null, so a unit's cached ad is returned at most
     * once; a non-null ad first gets a paid-event listener built with variant 1. Returns null when
     * nothing is cached.
     */
    public final NativeAd takeNativeAd(String adUnitId) {
        NativeAdRecord nativeAdRecord = (NativeAdRecord) this.nativeAds.get(adUnitId);
        if (nativeAdRecord == null) {
            return null;
        }
        NativeAd nativeAd = nativeAdRecord.ad;
        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(new HttpConnectionStack(1));
        }
        this.nativeAds.remove(adUnitId);
        return nativeAd;
    }

    /** Remote config value first, the built-in unit id as fallback. */
    public final String getBannerAdUnitId(String placement) {
        String adUnitId;
        // Every config key here is "ad_" plus the placement name, so the fallback branch follows
        // the same pattern: for example, "sticker_back" reads "ad_sticker_back".
        if (placement.equals("sticker_list_banner")) {
            adUnitId = LocaleSource.getInstance().getString("ad_sticker_list_banner");
        } else if (placement.equals("sticker_detail_banner")) {
            adUnitId = LocaleSource.getInstance().getString("ad_sticker_detail_banner");
        } else if (placement.equals("quit_app_banner_ad")) {
            adUnitId = LocaleSource.getInstance().getString("ad_quit_app_banner_ad");
        } else if (placement.equals("download_banner_ad")) {
            adUnitId = LocaleSource.getInstance().getString("ad_download_banner_ad");
        } else {
            adUnitId = LocaleSource.getInstance().getString("ad_".concat(placement));
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            return adUnitId;
        }
        return (String) this.adUnitIds.get(placement);
    }

    /**
     * Like takeNativeAd, the view leaves the cache so it is returned once and gets a variant 1
     * paid-event listener. The result is null if no banner was loaded for this id.
     */
    public final AdView takeBannerView(String adUnitId) {
        AdView adView = (AdView) this.bannerViews.get(adUnitId);
        if (adView != null) {
            this.bannerViews.remove(adUnitId);
        }
        if (adView != null) {
            adView.setOnPaidEventListener(new HttpConnectionStack(1));
        }
        return adView;
    }

    /**
     * The field is cleared before returning so the next preloadInterstitialAd call can load a
     * fresh ad; a returned ad gets a variant 2 paid-event listener.
     */
    public final InterstitialAd takeInterstitialAd() {
        InterstitialAd interstitialAd = this.interstitialAd;
        this.interstitialAd = null;
        if (interstitialAd != null) {
            interstitialAd.setOnPaidEventListener(new HttpConnectionStack(2));
        }
        return interstitialAd;
    }

    /**
     * Only splash_ad and sticker_download have remote keys. Any other placement gets the empty
     * string, which fails the TextUtils check and goes straight to the built-in map.
     */
    public final String getRemoteAdUnitId(String placement) {
        String adUnitId;
        if (placement.equals("splash_ad")) {
            adUnitId = LocaleSource.getInstance().getString("ad_splash_ad");
        } else if (placement.equals("sticker_download")) {
            adUnitId = LocaleSource.getInstance().getString("ad_sticker_download");
        } else {
            adUnitId = "";
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            return adUnitId;
        }
        return (String) this.adUnitIds.get(placement);
    }

    /**
     * Prefers the current activity context and returns the application instance when that context
     * is null or reading it throws.
     */
    public static Context getAppContext() {
        try {
            if (MainActivity.getActivityContext() != null) {
                return MainActivity.getActivityContext();
            }
        } catch (Exception unused) {
        }
        return MainApplication.instance;
    }

    /**
     * Uses the activity context when present, else the given wrapper, and returns if both are
     * null. A null size falls back to SMART_BANNER. The view starts loading and is cached at once
     * under its unit id, replacing any earlier view for that id.
     */
    public final void loadBannerAd(String adUnitId, ContextWrapper contextWrapper, AdSize adSize) {
        Context context;
        if (MainActivity.getActivityContext() != null) {
            context = MainActivity.getActivityContext();
        } else {
            context = contextWrapper;
        }
        if (context == null) {
            return;
        }
        AdView adView = new AdView(context);
        if (adSize == null) {
            adSize = AdSize.SMART_BANNER;
        }
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(createAdRequest());
        this.bannerViews.put(adUnitId, adView);
    }

    /**
     * Adds one to the stored count, so a stored 9 becomes 10. When the new count reaches the
     * remote flag_high_quality threshold and the flag is unset, event_high_quality is logged and
     * the flag stored, so that event fires once. Every call logs event_main_ad_show with the new
     * count and then saves it.
     */
    public static void recordAdImpression() {
        SharedPreferences sharedPreferences = PreferenceStore.preferences;
        long storedCount = sharedPreferences.getLong("ad_imp_count_key", 0L);
        boolean flagged = sharedPreferences.getBoolean("is_flag_high_key", false);
        long count = 1 + storedCount;
        if (count >= LocaleSource.getInstance().getLong("flag_high_quality") && !flagged) {
            Analytics.logEvent("event_high_quality");
            PreferenceStore.putValue("is_flag_high_key", Boolean.TRUE);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("ad_imp_count", count);
        Analytics.logEvent("event_main_ad_show", bundle);
        PreferenceStore.putValue("ad_imp_count_key", count);
    }

    public final void preloadInterstitialAd(MainApplication mainApplication) {
        Context context;
        // No load happens when ads are disabled or an interstitial is already held; the field is
        // filled later by InterstitialLoadCallback variant 0.
        if (AppConfig.isAdEnabled() && this.interstitialAd == null) {
            if (MainActivity.getActivityContext() != null) {
                context = MainActivity.getActivityContext();
            } else {
                context = mainApplication;
            }
            if (context != null) {
                String adUnitId = LocaleSource.getInstance().getString("ad_sticker_back");
                if (TextUtils.isEmpty(adUnitId)) {
                    adUnitId = (String) getInstance().adUnitIds.get("sticker_back");
                }
                AdRequest.Builder builder = new AdRequest.Builder();
                Bundle bundle = new Bundle();
                bundle.putInt("network_timeout", 5);
                builder.addNetworkExtrasBundle(AdMobOpenWrapInterstitialCustomEventAdapter.class, bundle);
                InterstitialAd.load(context, adUnitId, builder.build(), new InterstitialLoadCallback(this, 0));
            }
        }
    }
}
