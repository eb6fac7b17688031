/*
 * Tests how the splash screen records a referrer from the link it was opened with, and checks that
 * home's refer button shares a link leading back to its sender. setUp clears the
 * memoneet.database.file and memoneet.remoteconfig.file system properties so values set elsewhere
 * in the JVM do not carry over. openSplash builds the splash from an ACTION_VIEW intent and idles
 * the looper, so everything the splash posts has run before REFERRER_ID is read.
 */
package com.lorvevel.memoneet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import b.i.d.q.SignedInUser;

import com.google.firebase.auth.FirebaseAuth;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Referral capture on the splash and the profile's referral share. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        System.clearProperty("memoneet.database.file");
        System.clearProperty("memoneet.remoteconfig.file");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
    }

    @Test
    public void splashOpenedWithAnInviteLinkStoresTheReferrer() {
        openSplash("https://share.example/?invitedby=ref42");
        assertEquals("ref42", prefs.getString("REFERRER_ID", null));
    }

    @Test
    public void referrerIsStoredOnlyForAnInviteOpenedWhileSignedOut() {
        // REFERRER_ID must stay unset in three cases: a link without invitedby, no link, and an
        // invite link opened while a user is signed in.
        openSplash("https://share.example/?utm_source=Users");
        openSplash(null);
        assertNull(prefs.getString("REFERRER_ID", null));
        // updateCurrentUser makes FirebaseAuth report a signed-in user for the third splash only.
        FirebaseAuth.getInstance().updateCurrentUser(new SignedInUser("uid1", "Asha", "asha@mail.example", null, null));
        openSplash("https://share.example/?invitedby=ref42");
        assertNull(prefs.getString("REFERRER_ID", null));
    }

    @Test
    public void referButtonSharesAShortInviteLinkThatCarriesTheReferrer() {
        prefs.edit().putString("USER_ID", "u7").putInt("APP_VERSION", 1).putBoolean("FORM_SHOWN", true).apply();
        HomeBottomNavigationActivity home = Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup().get();
        idle();
        // Drops starts made while home was set up, so the loop below sees only the share intent.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.refer_button).performClick();
        Intent share = null;
        // The short link is made on the links stand-in's background thread: a bounded wait.
        for (long end = System.currentTimeMillis() + 5000; share == null && System.currentTimeMillis() < end; ) {
            // yield lets the background thread run, and each idle runs its posted result; if five
            // seconds pass without a start, share stays null and the test fails at getAction.
            Thread.yield();
            idle();
            share = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Captures the link at the very end of EXTRA_TEXT, after "last run ", with a path of word
        // characters only.
        Matcher link = Pattern.compile("last run (https://share\\.example/\\w+)$")
                .matcher(share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(link.find());

        // Opening the shared link on the splash must store u7, the USER_ID saved at the start of
        // this test, as the referrer.
        openSplash(link.group(1));
        assertEquals("u7", prefs.getString("REFERRER_ID", null));
    }

    private static void openSplash(String link) {
        // A null link gives an intent with no data, the case of an ordinary launch.
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
