package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.AdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the app's started activities. Each time the app comes to the foreground it counts a
 * launch; a return from the background posts ForeGround (the splash ad) and leaving posts
 * BackGround (preload that ad).
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final MainApplication application;
    public int startedCount;

    public ActivityLifecycleTracker(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            MainApplication.launchCount++;
            if (MainApplication.launchCount > 1) {
                EventBus.getDefault().post(new AdEvent(AdEvent.AdEventType.AdEventTypeForeGround));
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            EventBus.getDefault().post(new AdEvent(AdEvent.AdEventType.AdEventTypeBackGround));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
