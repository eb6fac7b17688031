// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessagingService).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import b.i.d.e0.e0;

/** A service whose message and token callbacks log; subclasses override them. */
public class FirebaseMessagingService extends Service {

    private static final String TAG = "FirebaseMessaging";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(e0 message) {
        // Logs the sender, whereas the real callback does nothing until a subclass overrides it.
        Log.d(TAG, "Message received from " + message.m.getString("from"));
    }

    public void onNewToken(String token) {
        Log.d(TAG, "New token received");
    }
}
