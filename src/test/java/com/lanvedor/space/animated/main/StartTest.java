/*
 * Checks the process-level start: MainApplication's library setup, its launch counter, the
 * AdEvents posted when the app leaves and returns to the foreground, and the splash's hand-off to
 * MainActivity. A test registers this object on the default EventBus, so onAdEvent collects posted
 * AdEvents into adEvents in posting order, and unregisters it before finishing.
 */
package com.lanvedor.space.animated.main;

import android.app.Activity;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.main.bean.AdEvent;
import com.lanvedor.space.animated.main.bean.ConfigEvent;
import com.liulishuo.okdownload.OkDownload;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.sticker.util2.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: MainApplication, then the splash, which hands over to the main screen. */
public class StartTest extends AppTest {
    /**
     * Collected in posting order; JUnit makes a new instance per test, so the list starts empty
     * each time.
     */
    private final List<AdEvent> adEvents = new ArrayList<>();

    /**
     * EventBus finds this public method by the annotation and, with the default thread mode, calls
     * it on the posting thread, so events are in the list as soon as post returns.
     */
    @Subscribe
    public void onAdEvent(AdEvent event) {
        adEvents.add(event);
    }

    @Test
    public void applicationSetsUpTheLibraries() {
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(OkDownload.with());
        // ConfigEvent is kept as a sticky event, so a subscriber registering after the start still
        // receives it.
        assertNotNull(EventBus.getDefault().getStickyEvent(ConfigEvent.class));
    }

    @Test
    public void launchesAreCountedAndAReturnFromTheBackgroundIsPosted() {
        EventBus.getDefault().register(this);
        MainApplication.launchCount = 0; // as in a new process (earlier tests of this class started activities)
        // A plain Activity is enough: the counter and events follow any activity's lifecycle, not
        // only the app's own screens.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, MainApplication.launchCount);
        // Stopping the only started activity sends the app to the background (first event);
        // starting it again counts the second launch and posts the foreground event.
        screen.pause().stop();
        screen.start();
        assertEquals(2, MainApplication.launchCount);
        assertEquals(2, adEvents.size());
        assertEquals(AdEvent.AdEventType.AdEventTypeBackGround, adEvents.get(0).getType());
        assertEquals(AdEvent.AdEventType.AdEventTypeForeGround, adEvents.get(1).getType());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void firstRunGoesStraightToMainAndRemembersTheUser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(PreferenceStore.preferences.getBoolean("oldUser", false));
        // On a first run no ad is awaited, so no ad timer is created.
        assertNull(splash.adTimer);
    }

    @Test
    public void returnFromTheBackgroundShowsTheSplashAgain() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Clears the intents of MainActivity's own start, so nextStarted() returns the one caused
        // by the posted event.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Posting the foreground event directly, as the application does on a return, must make
        // the main screen open the splash.
        EventBus.getDefault().post(new AdEvent(AdEvent.AdEventType.AdEventTypeForeGround));
        idle(100);
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
