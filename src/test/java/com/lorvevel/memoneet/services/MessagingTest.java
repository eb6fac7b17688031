/*
 * Checks what the push-message service writes to the log for an incoming message and for a new
 * token. Each test builds the service through Robolectric, puts the message fields into a Bundle,
 * wraps it in e0 and passes it to onMessageReceived. It then compares every line logged under the
 * service's tag against the expected list.
 */
package com.lorvevel.memoneet.services;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import b.i.d.e0.e0;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Push messages: the service logs sender, data and notification body, and the token event. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @Test
    public void messageAndTokenAreLogged() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender-1");
        bundle.putString("topic", "biology");
        bundle.putString("google.message_id", "m1");
        bundle.putString("gcm.n.body", "New cards are ready");
        // Only topic is expected in the logged data map, so from, google.message_id and gcm.n.body
        // must be left out of it, and gcm.n.body must come out as the notification body line
        // instead.
        service.onMessageReceived(new e0(bundle));
        // The expected line has no token text in it, so the test also checks that the token value
        // is never written to the log.
        service.onNewToken("token-secret");
        assertEquals(List.of("From: sender-1", "Message data payload: {topic=biology}",
                "Message Notification Body: New cards are ready", "Refreshed token received"), logs());
    }

    @Test
    public void messageWithoutDataOrNotificationLogsOnlyTheSender() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/news");
        bundle.putString("collapse_key", "k");
        // With collapse_key as the only other key, the data map is expected to be empty and there
        // is no notification body, so nothing beyond the sender line may appear.
        service.onMessageReceived(new e0(bundle));
        assertEquals(List.of("From: /topics/news"), logs());
    }

    /**
     * Messages come back in logging order, so the assertions check the order of the lines as well
     * as their text.
     */
    private static List<String> logs() {
        return ShadowLog.getLogsForTag("MyFirebaseMessagingService").stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }
}
