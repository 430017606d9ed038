// Stand-in for Firebase Cloud Functions (firebase-functions, not served by the registry): a callable
// is called the way the SDK calls it over HTTP, at the base URL given by the system property
// functions.url (the callable URL is that base, "/", the callable name). There is no default host:
// without the property the call fails.
package com.google.firebase.functions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseFunctions {
    private static final Map<String, FirebaseFunctions> INSTANCES = new HashMap<>();
    final Executor executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "firebase-functions");
        t.setDaemon(true);
        return t;
    });

    private FirebaseFunctions() {}

    /** One instance per region, made on first use. */
    public static synchronized FirebaseFunctions getInstance(String region) {
        return INSTANCES.computeIfAbsent(region, r -> new FirebaseFunctions());
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }
}
