package app.sticker3;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Pairs a native ad with a timestamp stored alongside it.
 */
public final class NativeAdRecord {
	public NativeAd ad;
	public long timestamp;
}
