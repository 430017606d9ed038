// Stand-in for Firebase Performance Monitoring (firebase-perf is served only with firebase-config, which is not, and its classes lack the members the files read): no monitoring runs here.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

/** A named count: a is the name, b the value. */
public class Counter {
    public final String a;
    public final AtomicLong b = new AtomicLong();

    public Counter(String name) {
        a = name;
    }
}
