package com.lanvedor.space.animated.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.lanvedor.space.animated.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a device would: Robolectric creates the Application from the manifest,
 * then the launcher activity; each activity the app starts is started in turn. Each screen reached
 * is saved as a PNG under target/screens, and the main screen once more after a tap on its profile
 * tab. The app's log goes to the console. Run with the README's start command; pom.xml gives it
 * Robolectric's native graphics where this Robolectric has them (x86-64 Linux), and elsewhere the
 * start runs without saving screens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final File dir = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        dir.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = follow(launch);
        Activity last = activity;
        for (int i = 0; i < 5 && activity != null; i++) {
            Intent next = waitForStart(Duration.ofSeconds(8));
            activity = next == null ? null : follow(next);
            last = activity == null ? last : activity;
        }
        View profileTab = last.findViewById(R.id.tab_profile);
        if (profileTab != null) {
            profileTab.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            save(last, last.getClass().getSimpleName() + "-profile");
        }
    }

    private Activity follow(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Activity activity = controller.get();
        save(activity, type.getSimpleName());
        return activity;
    }

    /** Lets the app's timers run until it starts another activity, up to the given time. */
    private Intent waitForStart(Duration limit) {
        for (long waited = 0; waited <= limit.toMillis(); waited += 250) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (next != null) {
                System.out.println("started outside the app: " + next);
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return null;
    }

    private void save(Activity activity, String name) throws Exception {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("screen: " + name + " (not saved: no native graphics on this machine)");
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
