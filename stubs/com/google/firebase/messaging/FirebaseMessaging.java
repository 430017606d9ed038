// Stand-in for Firebase Cloud Messaging (the served firebase-messaging needs a configured FirebaseApp
// and Google's servers): the registration token comes from a local generator, one per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** A random token shaped like FCM's (instance id, colon, 140 url-safe characters). */
    public synchronized Task<String> getToken() {
        if (token == null) {
            SecureRandom random = new SecureRandom();
            byte[] id = new byte[16];
            byte[] secret = new byte[105];
            random.nextBytes(id);
            random.nextBytes(secret);
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            token = encoder.encodeToString(id).substring(0, 22) + ":" + encoder.encodeToString(secret);
        }
        return Tasks.forResult(token);
    }
}
