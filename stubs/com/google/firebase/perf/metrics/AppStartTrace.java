// Stand-in for Firebase Performance Monitoring (firebase-perf is served only with firebase-config, which is not, and its classes lack the members the files read): no monitoring runs here.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

/** The app start trace: i is the time the first activity was created, r whether start was in the background. */
public class AppStartTrace {
    public Timer i;
    public boolean r;
}
