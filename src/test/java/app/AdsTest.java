/*
 * Drives the practice screen over two cards to check the interstitial path: practice sets the
 * premium flag, makes sure cards 1 and 2 exist, starts FlashCardPracticeActivity on them and
 * drains the main looper, then each test calls refresh and inspects the ad field, the latest
 * dialog and the pager.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.data.FlashCard;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.practice.FlashCardPracticeActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A free user's interstitial on page 0, once dismissed, shows the premium dialog and loads the next. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static FlashCardPracticeActivity practice(boolean premium) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the activity's onCreate can
        // read it.
        app.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE).edit().putBoolean("premium", premium).commit();
        FlashCardRoomDatabase db = FlashCardRoomDatabase.getInstance(app, null);
        for (int id = 1; id <= 2; id++) {
            // Inserts only missing ids: the store refuses a second insert of an existing id, and
            // the database instance is not reset between these tests.
            if (db.flashCardDao().getCard(id) == null) {
                db.flashCardDao().insertCard(new FlashCard(id, "Q" + id, "A", "E", "T", 1, "A", "B", "C", "D",
                        "text", "mcq", 0));
            }
        }
        Intent intent = new Intent(app, FlashCardPracticeActivity.class)
                .putExtra("PRACTICE_CARDS_LIST", new ArrayList<>(Arrays.asList(1, 2)));
        FlashCardPracticeActivity activity =
                Robolectric.buildActivity(FlashCardPracticeActivity.class, intent).setup().get();
        // Runs the work the activity posted to the main looper during setup before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void dismissedInterstitialShowsPremiumDialogAndLoadsNext() {
        FlashCardPracticeActivity activity = practice(false);
        Object first = activity.mInterstitialAd;
        assertNotNull(first);
        activity.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.upgrade_premium_button));
        assertNotNull(activity.mInterstitialAd);
        assertNotSame(first, activity.mInterstitialAd);
        // refresh has also moved the pager from page 0 to page 1.
        assertEquals(1, activity.pager.getCurrentItem());
    }

    @Test
    public void premiumUserGetsNoInterstitial() {
        FlashCardPracticeActivity activity = practice(true);
        activity.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        // For a premium user no ad object is created and no premium dialog appears.
        assertNull(activity.mInterstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
