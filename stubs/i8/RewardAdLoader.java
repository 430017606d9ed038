// Stands in for the interstitial/rewarded ad of Unity Ads' second SCAR adapter version (i8.RewardAdLoader).
package i8;

import android.content.Context;

import com.unity3d.scar.adapter.common.c_2;

import ads.core.AdUnitConfig;
import e8.NativeAdLoader;
import h8.AltQueryInfoStore;

public class RewardAdLoader extends NativeAdLoader {
    public RewardAdLoader(Context context, AdUnitConfig config, AltQueryInfoStore store, c_2 parent, int kind) {
        super(context, config, store, parent, kind);
    }
}
