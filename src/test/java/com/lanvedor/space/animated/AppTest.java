package com.lanvedor.space.animated;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.liulishuo.okdownload.OkDownload;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row at this position of a list, laid out tall enough to hold it. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
