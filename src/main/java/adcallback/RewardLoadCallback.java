/*
 * Receives the result of a rewarded ad load for GameContainerActivity. A loaded ad is stored on
 * the activity. A failure clears the stored ad and the pending-request flag.
 */
package adcallback;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lanvedor.space.animated.main.module.game.GameContainerActivity;

/** The game's rewarded ad: kept when loaded; a failure allows a later request. */
public final class RewardLoadCallback extends RewardedAdLoadCallback {
    public final GameContainerActivity activity;
    public final int kind;

    public RewardLoadCallback(GameContainerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // Unlike onAdLoaded, this also resets adLoadRequested, so the activity no longer records a
        // request as pending after a failed load.
        activity.rewardedAd = null;
        activity.adLoadRequested = false;
    }
}
