// Stand-in for Google Mobile Ads (not served by the registry: only the 19.0.1 API, which the calls do not fit).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts callbacks to the main looper, as the SDK delivers them. */
public final class Main {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Main() {}

    public static void post(Runnable r) {
        HANDLER.post(r);
    }
}
