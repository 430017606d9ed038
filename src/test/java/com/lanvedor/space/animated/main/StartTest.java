package com.lanvedor.space.animated.main;

import android.app.Activity;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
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

import app.ads.SplashTimeoutTask;
import app.sticker.util2.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: MainApplication, then the splash, which hands over to the main screen. */
public class StartTest extends AppTest {
    private final List<AdEvent> adEvents = new ArrayList<>();

    @Subscribe
    public void onAdEvent(AdEvent event) {
        adEvents.add(event);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void applicationSetsUpTheLibrariesAndUploadsThePushToken() throws Exception {
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(OkDownload.with());
        assertNotNull(EventBus.getDefault().getStickyEvent(ConfigEvent.class));
        idle(100);
        QuerySnapshot tokens = FirebaseFirestore.getInstance().collection("push_token").get().getResult();
        assertEquals(1, tokens.size());
        assertFalse(tokens.getDocuments().get(0).getId().isEmpty());
    }

    @Test
    public void launchesAreCountedAndAReturnFromTheBackgroundIsPosted() {
        EventBus.getDefault().register(this);
        MainApplication.launchCount = 0; // as in a new process (earlier tests of this class started activities)
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, MainApplication.launchCount);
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
        assertNull(splash.adTimer);
    }

    @Test
    public void laterRunTriesTheSplashAdAndGoesOnWhenNoneComes() {
        PreferenceStore.putValue("oldUser", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.adTimer);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTimeoutOpensMainOnce() {
        PreferenceStore.putValue("oldUser", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new SplashTimeoutTask(splash).run();
        idle(100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }
}
