// Stand-in for Firebase Cloud Messaging's service (see FirebaseMessaging): no message is ever
// delivered here, so the service only has the callbacks' default (empty) behaviour.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {}
}
