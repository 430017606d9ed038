// Stands in for the banner listener of Unity Ads' second SCAR adapter version (i8.AltBannerListener).
package i8;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import e8.BannerListener;

public class AltBannerListener extends BannerListener {
    public AltBannerListener(ScarBannerAdHandler handler, AltBannerAdLoader loader) {
        super(handler, loader);
    }
}
