/*
 * Stores each native ad loaded for one unit id in AdManager's nativeAds as a timestamped record,
 * replacing any unclaimed record for that id; a null id drops the ad.
 */
package ads.manager;

import com.google.android.gms.ads.nativead.NativeAd;

import app.sticker3.NativeAdRecord;

public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;

    public NativeAdLoadedHandler(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdRecord nativeAdRecord = new NativeAdRecord();
        nativeAdRecord.timestamp = System.currentTimeMillis();
        nativeAdRecord.ad = nativeAd;
        AdManager adManager = AdManager.getInstance();
        if (this.adUnitId == null) {
            return;
        }
        adManager.nativeAds.put(this.adUnitId, nativeAdRecord);
    }
}
