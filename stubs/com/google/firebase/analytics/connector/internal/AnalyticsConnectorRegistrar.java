// Stand-in for Firebase Analytics' connector registrar (play-services-measurement-api is not in this build):
// zza, the factory its component uses, gives the analytics connector for a component container. Events
// sent through the connector go to logcat.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;
import android.util.Log;

public class AnalyticsConnectorRegistrar {
    private static final Connector CONNECTOR = new Connector();

    public static Connector zza(Object container) {
        return CONNECTOR;
    }

    /** Firebase's AnalyticsConnector: events from other Firebase SDKs. */
    public static final class Connector {
        public void logEvent(String origin, String name, Bundle params) {
            Log.d("AnalyticsConnector", origin + " " + name + " " + params);
        }
    }
}
