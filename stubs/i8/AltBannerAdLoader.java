// Stands in for the banner ad of Unity Ads' second SCAR adapter version (i8.AltBannerAdLoader).
package i8;

import android.content.Context;

import com.unity3d.scar.adapter.common.c_2;

import ads.core.AdUnitConfig;
import e8.BannerAdLoader;
import h8.AltQueryInfoStore;

public class AltBannerAdLoader extends BannerAdLoader {
    public AltBannerAdLoader(Context context, AdUnitConfig config, AltQueryInfoStore store, c_2 parent, int kind) {
        super(context, config, store, parent, kind);
    }
}
