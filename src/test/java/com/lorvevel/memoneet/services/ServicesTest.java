/*
 * Robolectric tests of the app's reminder notifications, its offline dialog and its background
 * sound. The reminder worker keeps its place in two step counters in SharedPreferences:
 * NOTIFICATION_NUMBER_BS is used when no cards are due and NOTIFICATION_NUMBER_AS when some are.
 * The reminder test lets the home activity schedule the work and advances the main looper clock,
 * then polls because the worker posts from another thread; the cycle tests call doWork directly
 * and read the result at once. Before each test the database singleton is cleared and the version
 * and user name are written to the preferences.
 */
package com.lorvevel.memoneet.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.work.WorkerParameters;

import app.data.FlashCard;
import app.data.FlashCardDao;

import com.lorvevel.memoneet.HomeBottomNavigationActivity;
import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;

import java.time.Duration;
import java.util.Date;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preference store the assertions read the step counters from; the name and
     * FORM_SHOWN flags written here are read by the app.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);

    @Before
    public void freshStore() throws Exception {
        // Clearing the static singleton makes the next getInstance call build a database against
        // this test's application instead of reusing one from an earlier test.
        FlashCardRoomDatabase.instance = null;
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // commit() writes synchronously, so the values are in place before any activity or worker
        // reads them; the stored name appears in the first greeting.
        prefs.edit().putInt("APP_VERSION", version).putString("USER_NAME", "Asha Rao").commit();
    }

    /** Home (form not yet filled) enqueues the reminder once however often it opens; it first posts after 6 h, then every 8 h. */
    @Test
    public void reminderWorkPostsOneNotificationAfterSixHoursThenEveryEight() throws Exception {
        // Setting up home twice checks that the reminder is scheduled only once; a duplicate run
        // would show up in the counter asserted below.
        Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup();
        Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup();
        // One minute short of the six-hour initial delay nothing may have been posted; the extra
        // minute on the next idle reaches it.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(6).minusMinutes(1));
        assertEquals(0, notifications().size());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        // A null prefix accepts the first text that appears, since nothing had been posted before.
        assertEquals("Hey Asha | Remembering biology words are hard? Let MemoNeet helps you with that :)",
                awaitNotificationOtherThan(null));
        // A second copy of the work would run straight after on the same worker thread and move the cycle on.
        Thread.sleep(300);
        // Starting from an unset counter, the first run shows the named greeting and leaves the
        // counter at 2, the step to show next.
        assertEquals(2, prefs.getInt("NOTIFICATION_NUMBER_BS", 0));
        // Eight more hours reach the periodic interval; waiting for a text that does not start
        // with the old greeting skips the notification that is still showing.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(8));
        assertEquals("Hello Future Doctor! | Did you know about Cardiac Arhythmia? MemoNeet helps you to understand"
                + " concepts easily!", awaitNotificationOtherThan("Hey Asha"));
        // Still one notification, because every run posts under id 0 and replaces the previous
        // one.
        assertEquals(1, notifications().size());
    }

    /** With both networks down the internet dialog shows; its button closes it only once a network is up. */
    @Test
    public void offlineDialogClosesOnlyWhenANetworkIsUp() {
        prefs.edit().putBoolean("FORM_SHOWN", true).commit();
        HomeBottomNavigationActivity home = Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup().get();
        // Dialogs shown during setup are counted first, so the next check detects only a new one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        network(home, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        network(home, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        deliverConnectivityBroadcast(home);
        // With mobile up and wifi down, no new dialog appears: one connected network is enough.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        network(home, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        deliverConnectivityBroadcast(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Switch ON your Internet to Continue",
                ((TextView) dialog.findViewById(R.id.textview2)).getText().toString());
        // While both networks are still down, the button keeps the dialog open and shows a toast
        // instead.
        dialog.findViewById(R.id.finish_button).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please Switch ON your Internet", ShadowToast.getTextOfLatestToast());
        // No broadcast is sent after wifi comes up, so the button itself must check the networks
        // when it is clicked.
        network(home, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        dialog.findViewById(R.id.finish_button).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The track plays once per start (no looping) and the player is stopped and released on destroy. */
    @Test
    public void soundPlaysOncePerStartAndIsReleasedOnDestroy() {
        // Registers a 2000 ms track with no preparation delay for the raw resource's URI, so the
        // shadow player can complete playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.pirates_of_caribbean), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ServiceController<BackgroundSoundService> service =
                Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
        MediaPlayer player = service.get().mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Three seconds is past the two-second track; ending in PLAYBACK_COMPLETED, rather than
        // STARTED, shows the player does not loop.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player).getState());
        // A second start command restarts the same player object rather than creating a new one.
        service.startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Due cards: 50 -> 51 (a topic with completed cards and how many remain) -> 52 -> 50. */
    @Test
    public void dueCardsCycle() {
        FlashCardDao dao = FlashCardRoomDatabase.getInstance(app, null).flashCardDao();
        // Three cards, ids 1101000 to 1101002, each scheduled one day (86 400 000 ms) in the past,
        // so all three are due.
        for (int id = 1101000; id < 1101003; id++) {
            dao.insertCard(new FlashCard(id, "q", "a", "e", "t", 1, "A", "B", "C", "D", "c", "no", 0));
            dao.updateSchedule(id, new Date(System.currentTimeMillis() - 86_400_000L));
        }
        // Marking one card seen leaves 2 of the topic's 3 cards remaining, the number the step-51
        // message reports.
        dao.markSeen(1101000);
        // From an unset counter the due-card cycle starts at step 50, which reports all 3 due
        // cards.
        assertEquals("Revise! Revise! Revise! | Revise 3 cards today to make sure your yesterday’s effort doesn’t go"
                + " waste!", runWorker());
        assertEquals("Transport in Plants waiting for you | Just 2 cards remaining to finish Transport in Plants Topic.",
                runWorker());
        assertEquals("Never Challenge me! | Study Challenge: Awesome work! You studied 3 cards. Challenge yourself to"
                + " study 60 today!", runWorker());
        // After steps 50, 51 and 52 the counter has wrapped back to 50.
        assertEquals(50, prefs.getInt("NOTIFICATION_NUMBER_AS", 0));
    }

    /** No due cards: 3 wraps to 1 (first name); an unknown stored step in either cycle posts empty text and stays. */
    @Test
    public void noCardsCycleWrapsAndUnknownStepsStay() {
        // Stored step 3 shows the MBBS greeting, then wraps to step 1, the named greeting, and
        // leaves the counter at 2.
        prefs.edit().putInt("NOTIFICATION_NUMBER_BS", 3).commit();
        assertTrue(runWorker().startsWith("Hey MBBS | "));
        assertTrue(runWorker().startsWith("Hey Asha | "));
        assertEquals(2, prefs.getInt("NOTIFICATION_NUMBER_BS", 0));
        // With no name stored the greeting has none.
        prefs.edit().remove("USER_NAME").putInt("NOTIFICATION_NUMBER_BS", 1).commit();
        assertTrue(runWorker().startsWith("Hey  | "));

        // Steps 9 and 7 are outside both cycles: title and text come out empty, so only the " | "
        // joiner remains, and the counters stay unchanged.
        prefs.edit().putInt("NOTIFICATION_NUMBER_BS", 9).putInt("NOTIFICATION_NUMBER_AS", 7).commit();
        assertEquals(" | ", runWorker());
        assertEquals(9, prefs.getInt("NOTIFICATION_NUMBER_BS", 0));
        FlashCardDao dao = FlashCardRoomDatabase.getInstance(app, null).flashCardDao();
        // One due card moves the worker to the AS cycle, which also posts empty text at the
        // unknown step 7 and changes neither counter.
        dao.insertCard(new FlashCard(5, "q", "a", "e", "t", 1, "A", "B", "C", "D", "c", "no", 0));
        dao.updateSchedule(5, new Date(System.currentTimeMillis() - 86_400_000L));
        assertEquals(" | ", runWorker());
        assertEquals(7, prefs.getInt("NOTIFICATION_NUMBER_AS", 0));
        assertEquals(9, prefs.getInt("NOTIFICATION_NUMBER_BS", 0));
    }

    private String runWorker() {
        // doWork runs on the test thread, so the notification is already posted when shown() reads
        // it.
        new NotificationWorker(app, new WorkerParameters(UUID.randomUUID(), 0)).doWork();
        return shown();
    }

    private java.util.List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private String shown() {
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        // Gives null when nothing has been posted under id 0, which the polling helper relies on;
        // otherwise it joins title and text with " | ".
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** The worker runs on a background thread: wait (bounded) for its notification. */
    private String awaitNotificationOtherThan(String previousPrefix) throws InterruptedException {
        // Polls up to 500 times at 20 ms intervals (about 10 s); after the timeout it returns
        // whatever is shown, so a failed assertion reports the stale text.
        for (int i = 0; i < 500; i++) {
            String text = shown();
            if (text != null && (previousPrefix == null || !text.startsWith(previousPrefix))) {
                return text;
            }
            Thread.sleep(20);
        }
        return shown();
    }

    private static void network(Context context, int type, NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state);
        // The detailed state follows the plain state and the network is marked available; later
        // lookups of this type on the ConnectivityManager return this info.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, info);
    }

    /**
     * Each receiver registered for the action hears it with the context that registered it, as on Android (home here;
     * under Robolectric the activity shares the application's ContextImpl, so the registrar is passed in).
     */
    private void deliverConnectivityBroadcast(Context registrar) {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().hasAction(intent.getAction())) {
                // Receivers are called directly on the test thread, so the broadcast is handled
                // before this loop ends.
                receiver.getBroadcastReceiver().onReceive(registrar, intent);
            }
        }
        // Runs whatever the receiver posted to the main looper, such as showing the dialog, before
        // the assertions look.
        shadowOf(getMainLooper()).idle();
    }
}
