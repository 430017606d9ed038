// Stand-in for Firebase Performance Monitoring (firebase-perf is served only with firebase-config, which is not, and its classes lack the members the files read): no monitoring runs here.
package com.google.firebase.perf.session;

import java.util.List;

/** No session is ever started here, so none exists. */
public class PerfSession {
    private PerfSession() {}

    /** The sessions as upload records; an empty list gives null, as in the SDK. */
    public static <T> T[] b(List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        throw new IllegalStateException("no performance session exists here");
    }
}
