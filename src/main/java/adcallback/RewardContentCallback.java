/*
 * When a GameContainerActivity rewarded ad is dismissed, this clears the activity's ad state and
 * asks it to load the next ad.
 */
package adcallback;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.lanvedor.space.animated.main.module.game.GameContainerActivity;

/** After the game's rewarded ad closes, the next one is requested. */
public final class RewardContentCallback extends FullScreenContentCallback {
    public final GameContainerActivity activity;
    public final int kind;

    public RewardContentCallback(GameContainerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Both fields are cleared first, so the activity holds no ad and has no request marked as
        // pending when loadRewardAd runs.
        activity.rewardedAd = null;
        activity.adLoadRequested = false;
        activity.loadRewardAd();
    }
}
