// Stand-in for Firebase Performance Monitoring (firebase-perf is served only with firebase-config, which is not, and its classes lack the members the files read): no monitoring runs here.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {}

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
