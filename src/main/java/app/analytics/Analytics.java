package app.analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event log: each event is written to logcat and kept in memory for this process.
 */
public final class Analytics {
    public static final List<String> events = new ArrayList<>();

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static synchronized void logEvent(String name, Bundle params) {
        String event = params == null ? name : name + " " + params;
        events.add(event);
        Log.d("Analytics", event);
    }

    /** Ad revenue of one paid event, in micros of its currency. */
    public static void logAdValue(AdValue value) {
        Bundle bundle = new Bundle();
        bundle.putLong("value", value.getValueMicros());
        bundle.putString("currency", value.getCurrencyCode());
        bundle.putInt("precision", value.getPrecisionType());
        logEvent("ad_value", bundle);
    }
}
