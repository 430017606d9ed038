// Stand-in for Google Mobile Ads (not served by the registry: only the 19.0.1 API, which the calls do not fit).
package com.google.android.gms.ads.mediation;

public abstract class UnifiedNativeAdMapper {
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;
    private boolean hasVideoContent;
    private float mediaContentAspectRatio;

    public void setOverrideClickHandling(boolean value) { overrideClickHandling = value; }

    public void setOverrideImpressionRecording(boolean value) { overrideImpressionRecording = value; }

    public void setHasVideoContent(boolean value) { hasVideoContent = value; }

    public void setMediaContentAspectRatio(float ratio) { mediaContentAspectRatio = ratio; }
}
