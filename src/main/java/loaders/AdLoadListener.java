package loaders;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lanvedor.space.animated.main.SplashActivity;

/** The splash ad request: when no ad comes, the splash goes on to the main screen at once. */
public final class AdLoadListener extends AdListener {
    public final SplashActivity activity;
    public final int kind;

    public AdLoadListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        if (activity.adTimer != null) {
            activity.adTimer.cancel();
        }
        activity.navigateToMain();
    }
}
