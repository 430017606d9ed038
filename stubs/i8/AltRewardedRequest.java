// Stands in for the rewarded listener of Unity Ads' second SCAR adapter version (i8.AltRewardedRequest).
package i8;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import e8.RewardedRequest;

public class AltRewardedRequest extends RewardedRequest {
    public AltRewardedRequest(ScarRewardedAdHandler handler, RewardAdLoader adHolder) {
        super(handler, adHolder);
    }
}
