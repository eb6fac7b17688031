/*
 * Receives push messages through FirebaseMessagingService and only logs them. It logs the sender
 * from remoteMessage.m, then S() when its size is above zero, and T().a when T() is non-null.
 * onNewToken logs a fixed line and neither stores nor sends the token.
 */
package com.lorvevel.memoneet.services;

import android.util.Log;

import b.i.d.e0.e0;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String tag = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(e0 remoteMessage) {
        Log.d(tag, "From: " + remoteMessage.m.getString("from"));

        // Check if message contains a data payload.
        if (remoteMessage.S().size() > 0) {
            Log.d(tag, "Message data payload: " + remoteMessage.S());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.T() != null) {
            Log.d(tag, "Message Notification Body: " + remoteMessage.T().a);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(tag, "Refreshed token received");
    }

}
