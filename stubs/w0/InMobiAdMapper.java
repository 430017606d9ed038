// Stands in for the InMobi AdMob adapter's InMobiUnifiedNativeAdMapper (w0.InMobiAdMapper): the holder of
// the InMobi native ad and the media aspect ratio it reports.
package w0;

public class InMobiAdMapper {
    public final AdHolder adHolder;
    public float mediaContentAspectRatio;

    public InMobiAdMapper(AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    public void setMediaContentAspectRatio(float ratio) {
        mediaContentAspectRatio = ratio;
    }

    /** The adapter's wrapper around the InMobi native ad. */
    public static final class AdHolder {
        public Object nativeAd;
    }
}
