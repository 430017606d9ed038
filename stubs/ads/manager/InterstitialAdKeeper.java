// Stands in for Unity Ads' SCAR ScarAdBase as named here (ads.manager.InterstitialAdKeeper): what a
// loader loads with (context, ad metadata, signals storage, error handler, kind 0 interstitial /
// 1 rewarded) and the loaded Google ad (ad).
package ads.manager;

import android.content.Context;

import com.unity3d.scar.adapter.common.c_2;

import ads.core.AdUnitConfig;
import d8.QueryInfoStore;

public class InterstitialAdKeeper {
    public final Context context;
    public final AdUnitConfig config;
    public final QueryInfoStore store;
    public final c_2 parent;
    public final int kind;
    public Object ad;

    public InterstitialAdKeeper(Context context, AdUnitConfig config, QueryInfoStore store, c_2 parent, int kind) {
        this.context = context;
        this.config = config;
        this.store = store;
        this.parent = parent;
        this.kind = kind;
    }
}
