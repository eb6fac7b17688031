/*
 * Runs the launcher activity with INTRO_SHOWN and premium preset, then advances the looper three
 * seconds so the splash can finish its animation and hand off. Tests then check the remote-config
 * fetch interval, the banner view, the logo and title, and which activity was started. launch
 * commits the preferences before building the activity, so the splash reads them during setup.
 */
package com.lorvevel.memoneet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevel.memoneet.intro.IntroActivity;
import com.lorvevel.memoneet.intro.LoginActivity;

import b.i.d.h0.k;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher applies remote-config settings, shows its banner, animates, then opens the intro or login. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static SplashScreenActivity launch(boolean introShown, boolean premium) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE).edit()
                .putBoolean("INTRO_SHOWN", introShown).putBoolean("premium", premium).commit();
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Three seconds of looper time is the wait after which the next activity is expected to
        // have been started and the splash to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void firstRunShowsBannerAnimatesAndOpensIntro() throws Exception {
        SplashScreenActivity activity = launch(false, false);
        CountDownLatch settingsApplied = new CountDownLatch(1);
        // A task given to k.c().b_4 counts the latch down; await returns false after five seconds
        // if that task never runs, which fails the test.
        k.c().b_4.execute(settingsApplied::countDown);
        assertTrue(settingsApplied.await(5, TimeUnit.SECONDS));
        // After the splash has run, the minimum fetch interval must be 100 seconds.
        assertEquals(100L, k.c().getConfigSettings().getMinimumFetchIntervalInSeconds());
        ViewGroup adView = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // Without premium the banner is VISIBLE and its first child reads "Ad".
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_logo).getVisibility());
        String title = ((TextView) activity.findViewById(R.id.tv_memoneet)).getText().toString();
        assertTrue(title, title.startsWith("MemoNeet"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the intro.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introShownOpensLoginAndPremiumHidesBanner() {
        SplashScreenActivity activity = launch(true, true);
        // premium set to true hides the banner entirely, and INTRO_SHOWN set to true sends the
        // user to LoginActivity instead of the intro.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
