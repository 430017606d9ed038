// Stand-in for Firebase Performance Monitoring's logger (firebase-perf is served only with firebase-config,
// which is not): writes to logcat under the tag "FirebasePerformance".
package com.google.firebase.perf.logging;

import android.util.Log;

public final class AndroidLogger {
    private static final AndroidLogger instance = new AndroidLogger();

    public static AndroidLogger getInstance() {
        return instance;
    }

    public void debug(String message) {
        Log.d("FirebasePerformance", message);
    }
}
