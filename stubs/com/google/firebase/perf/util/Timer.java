// Stand-in for Firebase Performance Monitoring (firebase-perf is served only with firebase-config, which is not, and its classes lack the members the files read): no monitoring runs here.
package com.google.firebase.perf.util;

/** A point in time: a, in microseconds since the epoch. */
public class Timer {
    public final long a;

    public Timer() {
        this(System.currentTimeMillis() * 1000L);
    }

    public Timer(long micros) {
        a = micros;
    }

    /** Microseconds from this point to end. */
    public long b(Timer end) {
        return end.a - a;
    }
}
