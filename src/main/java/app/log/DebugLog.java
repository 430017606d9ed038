package app.log;

import android.util.Log;

/**
 * The app's debug log: messages go to logcat only while enabled is set (MainApplication sets it
 * at start).
 */
public final class DebugLog {
    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
