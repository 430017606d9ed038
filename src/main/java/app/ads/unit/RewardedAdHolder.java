package app.ads.unit;

/** A rewarded ad and who is told when the user earns the reward. */
public class RewardedAdHolder {
    public interface RewardListener {
        void onUserEarnedReward();
    }

    public RewardListener rewardListener;
}
