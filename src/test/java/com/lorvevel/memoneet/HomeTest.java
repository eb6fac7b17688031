/*
 * Checks the home shell: a three-page ViewPager kept in step with a bubble navigation bar, a badge
 * on item 1, a connectivity receiver registered only while resumed, and a double-BACK exit guarded
 * by a timed hint. Each test first drops the database singleton and stores FORM_SHOWN plus the
 * installed version code, so home opens on a fresh store. Cards are inserted before the activity
 * is built, so the badge is computed from them. BACK behaviour is checked only through the pager
 * position, the bar selection, whether the hint text is visible, and isFinishing.
 */
package com.lorvevel.memoneet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.data.FlashCard;
import app.data.FlashCardDao;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * shows compares whole texts, so this must equal the hint exactly.
     */
    private static final String HINT = "Please press BACK again to exit";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStore() throws Exception {
        // Clearing the static instance makes getInstance build a new database, so cards from an
        // earlier test in the same JVM cannot change the badge.
        FlashCardRoomDatabase.instance = null;
        // APP_VERSION is set to the package's own versionCode so the stored and running versions
        // agree.
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        app.getSharedPreferences("SP_MEMONEET", 0).edit()
                .putBoolean("FORM_SHOWN", true).putInt("APP_VERSION", version).commit();
    }

    /** Three pages, bar in step with swipes and clicks, badge, BACK to page 0, snackbar, exit; receiver on resume. */
    @Test
    public void homeShell() {
        FlashCardDao dao = FlashCardRoomDatabase.getInstance(app, null).flashCardDao();
        for (int id = 1; id <= 2; id++) {
            // Inserts cards 1 and 2 and schedules each 86 400 000 ms, one day, before now; with
            // those two cards the badge on bar item 1 is expected to read "2".
            dao.insertCard(new FlashCard(id, "q", "a", "e", "t", 1, "A", "B", "C", "D", "c", "no", 0));
            dao.updateSchedule(id, new Date(System.currentTimeMillis() - 86_400_000L));
        }
        ActivityController<HomeBottomNavigationActivity> controller =
                Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup();
        HomeBottomNavigationActivity home = controller.get();
        // 100 ms of looper time lets posted setup work run before the page count and badge are
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = home.findViewById(R.id.view_pager);
        BubbleNavigationLinearView bar = home.findViewById(R.id.bottom_navigation_view_linear);
        assertEquals(3, pager.getChildCount());
        assertEquals("2", bar.getBadgeValue(1));

        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        // The swipe checks pager to bar, and the click on item 2 checks bar to pager, so both
        // directions of the sync are covered.
        assertTrue(bar.getChildAt(1).isSelected());
        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());

        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(shadowOf(app).hasReceiverForIntent(connectivity));
        // Pausing must unregister the connectivity receiver, and resuming must register it again
        // before the BACK checks run.
        controller.pause();
        assertFalse(shadowOf(app).hasReceiverForIntent(connectivity));
        controller.resume();

        // From page 2 the first BACK returns to page 0 and selects bar item 0 without showing the
        // hint; only a BACK on page 0 shows it.
        home.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(shows(home.getWindow().getDecorView(), HINT));
        home.onBackPressed();
        assertTrue(shows(home.getWindow().getDecorView(), HINT));
        // Once the hint has timed out, BACK shows it again instead of exiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shows(home.getWindow().getDecorView(), HINT));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A second BACK while the hint is still showing finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Drags from 90% to 10% of the width at mid-height: DOWN at 0.9w, MOVEs at 0.7w, 0.5w, 0.3w
     * and 0.1w ten ms apart, then UP at 50 ms. A leftward drag that fast pages forward by one. The
     * second of looper time afterwards lets the settling scroll finish.
     */
    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float w = pager.getWidth();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 4; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.2f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * True only when some shown TextView's text equals text; contentEquals compares the
     * CharSequence content, and a hidden view stops the search in its subtree.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
