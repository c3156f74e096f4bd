/*
 * Stand-in for Firebase Cloud Messaging's service base class: the real one is woken by Google's push
 * servers, which cannot be reached here; the host (or a test) starts the service and hands it messages.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
