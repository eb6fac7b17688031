/*
 * Drives LoginActivity under Robolectric with a fake current user set through
 * FirebaseAuth.updateCurrentUser, then reads what the activity left behind. That means the five
 * user fields in the SP_MEMONEET preferences, the referral records in the JSON file named by the
 * memoneet.database.file property, the analytics lines logged under tag FA, and the activity it
 * started. A signed-in user goes straight home. Without one, the activity starts the sign-in
 * screen for request code 123, and the result it receives decides between saving the user, a
 * failure toast or closing. The helpers at the bottom read only preferences, logs and started
 * intents.
 */
package com.lorvevel.memoneet.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import b.i.d.q.SignedInUser;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.lorvevel.memoneet.HomeBottomNavigationActivity;
import com.lorvevel.memoneet.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: signed-in users go home, others through the sign-in screen, with the referral records. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The same preferences file the activity writes, reopened for each test so stored() and the
     * referral and form flags go through it.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Cleared first so a database file set by an earlier test does not carry over; only the
        // referral test sets it again.
        System.clearProperty("memoneet.database.file");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEMONEET", 0);
    }

    @Test
    public void signedInUserIsSavedLoggedAndSentHome() {
        // The user is current before the activity is built, so setup alone takes the signed-in
        // path and never shows the sign-in screen.
        signIn(new SignedInUser("uid1", "Asha Rao", "asha@mail.example", Uri.parse("https://img.example/a.png"), "+91987"));
        assertHomeOpened(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // All five fields are saved; stored() joins them in the order id, name, email, image,
        // mobile.
        assertEquals("uid1|Asha Rao|asha@mail.example|https://img.example/a.png|+91987", stored());
        assertTrue(logged("app_open"));
    }

    @Test
    public void newUserSignsInOnTheSignInScreenAndTheReferralIsRecorded() throws Exception {
        // The referrer id waits in preferences until a sign-in succeeds.
        prefs.edit().putString("REFERRER_ID", "ref1").apply();
        File db = File.createTempFile("login", ".json");
        db.deleteOnExit();
        // The referrer already has one referral under the key old, so the check below proves the
        // new uid is added beside it rather than replacing the map.
        Files.writeString(db.toPath(), "{\"users\":{\"ref1\":{\"referred_to\":{\"old\":1}}}}");
        System.setProperty("memoneet.database.file", db.getPath());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No user is signed in here, so setup starts the sign-in screen for a result instead of
        // going home.
        IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(123, request.requestCode);
        assertEquals(KickoffActivity.class.getName(), request.intent.getComponent().getClassName());

        KickoffActivity screen = Robolectric.buildActivity(KickoffActivity.class, request.intent).setup().get();
        // The form is the content view's first child; child 1 is the email field and child 2 the
        // button that submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("asha@mail.example");
        form.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen's own result intent is handed back to the login activity, and only then do
        // saving, the referral and home navigation happen.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        String uid = FirebaseAuth.getInstance().f.Y();
        // Worked example: the saved name is asha, the part of the email before the at sign. The
        // image is stored as an empty string, and no mobile is stored, so String.join writes the
        // literal null for it.
        assertEquals(uid + "|asha|asha@mail.example||null", stored());
        // The new user's referred_by is written in two places, under referral and under users.
        assertEquals("ref1", TestSupport.read("referral/" + uid + "/referred_by"));
        assertEquals("ref1", TestSupport.read("users/" + uid + "/referred_by"));
        // The map must equal one with Long values, so each referral count reads back as 1L; the
        // old entry is kept.
        assertEquals(Map.of(uid, 1L, "old", 1L), TestSupport.read("users/ref1/referred_to"));
        assertTrue(logged("login"));
        assertHomeOpened(login);
    }

    @Test
    public void signInWithoutUserToastsAndCancelClosesTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // Empties the started queue so the final assertNull sees only what the two results start.
        shadowOf(login).clearNextStartedActivities();
        // RESULT_OK with no data counts as a failure: a toast is shown and the activity stays open
        // for another try.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("Login Failed, Please Contact Support Team", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Cancelling finishes the activity without opening home.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void referralNeedsAPlainReferrerAndAShownFormKeepsStoredDetails() {
        // A referrer containing a slash is refused, so no referral or users node is written at
        // all.
        prefs.edit().putString("REFERRER_ID", "a/b").apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The user is set after setup, so the activity has already asked for the sign-in screen,
        // and only the received result takes it home.
        signIn(new SignedInUser("uid2", "Ravi", "ravi@mail.example", null, null));
        // An empty intent is enough; unlike null data, it is treated as success.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertNull(TestSupport.read("referral"));
        assertNull(TestSupport.read("users"));
        assertHomeOpened(login);

        // With FORM_SHOWN set, a later sign-in still goes home but leaves the first user's stored
        // details in place.
        prefs.edit().putBoolean("FORM_SHOWN", true).apply();
        signIn(new SignedInUser("uid3", "Other", "o@mail.example", null, null));
        assertHomeOpened(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertEquals("uid2|Ravi|ravi@mail.example||null", stored());
    }

    private static void signIn(SignedInUser user) {
        FirebaseAuth.getInstance().updateCurrentUser(user);
    }

    /**
     * Joins the five saved fields in a fixed order; a missing field becomes the text null.
     */
    private String stored() {
        return String.join("|", prefs.getString("USER_ID", null), prefs.getString("USER_NAME", null),
                prefs.getString("USER_EMAIL", null), prefs.getString("USER_IMAGE_URI", null),
                prefs.getString("USER_MOBILE", null));
    }

    /**
     * Home must be the next started activity, and the login activity must be finishing.
     */
    private static void assertHomeOpened(LoginActivity login) {
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeBottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    private static boolean logged(String event) {
        // Matches the start of a log line under tag FA; the comma after the name keeps login from
        // matching a longer event name that begins with it.
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.startsWith("Logging event: name=" + event + ","));
    }
}
