package com.lanvedor.space.animated;

import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.liulishuo.okdownload.OkDownload;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.sticker.util2.PreferenceStore;
import remote.LocaleSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric creates MainApplication from the manifest before each test,
 * as Android does once per process. Each test class runs in a fresh JVM (surefire reuseForks=false);
 * between the tests of one class, the process-wide state that one Application start sets up
 * (OkDownload's singleton, the preference file, the loaded remote config and Firestore data) is
 * cleared.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    @After
    public void clearProcessState() throws Exception {
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        PreferenceStore.preferences.edit().clear().commit();
        reset(LocaleSource.class);
        reset(FirebaseFirestore.class);
        System.clearProperty("remote.config");
        System.clearProperty("firestore.data");
    }

    /** Points the app's remote config at these values (a JSON object), as a run's settings file does. */
    protected static void remoteConfig(String json) throws Exception {
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config", file.getPath());
        reset(LocaleSource.class);
    }

    /** Forgets a settings-backed singleton, so that it reads its settings again on next use. */
    private static void reset(Class<?> type) throws Exception {
        Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper's tasks due within the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
