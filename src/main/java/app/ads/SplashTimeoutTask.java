/*
 * Timer task for the splash screen that cancels the activity's ad timer and then posts a
 * DispatchRunnable, built from this task and the code 19, to the UI thread.
 */
package app.ads;

import com.lanvedor.space.animated.main.SplashActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.dispatch.DispatchRunnable;

public final class SplashTimeoutTask extends TimerTask {
    public final SplashActivity activity;
    public SplashTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        Timer adTimer = splashActivity.adTimer;
        if (adTimer != null) {
            adTimer.cancel();
        }
        // The task runs on the timer's own thread, so view work must go through runOnUiThread.
        splashActivity.runOnUiThread(new DispatchRunnable(this, 19));
    }
}
