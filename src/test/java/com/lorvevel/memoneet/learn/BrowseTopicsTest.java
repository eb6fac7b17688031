/*
 * Walks the Learn flow through real activities. The home activity fills the flash card store from
 * the sample JSON on a background thread, a subject button starts TopicsActivity, a topic row
 * starts SubTopicsActivity, and a sub-topic row starts FlashCardLearnActivity with its card range.
 * Each step takes the intent the previous activity started, checks its target and builds that
 * activity from it, so extras travel as they would in the app. The second test builds
 * SubTopicsActivity directly from a hand-made list to check which rows are locked and what the
 * payment, ad, referral and payment-flag paths do.
 */
package com.lorvevel.memoneet.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.lorvevel.memoneet.HomeBottomNavigationActivity;
import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.pojos.SubTopicModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Learn page subject button -> TopicsActivity -> topic row -> SubTopicsActivity -> learn. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTopicsTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        FlashCardRoomDatabase.instance = null; // the store is a static singleton: one per test
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The content path is a system property and would otherwise leak into later tests.
        System.clearProperty("memoneet.database.file");
    }

    /**
     * Fails fast when an intent targets another activity, then builds the one it names.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Started intents are queued on the application, whichever activity started them; each call
     * takes the oldest one and returns null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Rows are read as direct children of the list, so only rows that are laid out can be reached.
     */
    private static View row(Activity activity, int list, int position) {
        return ((ViewGroup) activity.findViewById(list)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void subjectTopicAndSubTopicOpenWithCountsAndProgress() throws Exception {
        // Points the store at the sample content before home opens and starts loading it.
        System.setProperty("memoneet.database.file", "stubs/content/database.json");
        prefs.edit().putBoolean("FORM_SHOWN", true).commit();
        HomeBottomNavigationActivity home =
                Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup().get();
        // Polls at most 1000 times, about five seconds of sleeps, until the sample's ten cards are
        // in. Idling the main looper in between runs whatever the loader posted back.
        for (int i = 0; i < 1000 && FlashCardRoomDatabase.instance.flashCardDao().countCardsInRange(0, 99999) < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5); // the download inserts on a background thread
        }
        // Two cards of the first topic are marked seen, which the first sub-topic's progress
        // circle reflects below.
        FlashCardRoomDatabase.instance.flashCardDao().markSeen(10101);
        FlashCardRoomDatabase.instance.flashCardDao().markSeen(10103);

        home.findViewById(R.id.topicButton1).performClick();
        TopicsActivity topics = open(TopicsActivity.class, nextStarted());
        View living = row(topics, R.id.topics_recyclerview, 0);
        View classification = row(topics, R.id.topics_recyclerview, 1);
        // Worked example: the sample's ten cards split into 8 for The Living World and 2 for
        // Biological Classification, so the row at position 3 counts 0.
        assertEquals("The Living World 8", text(living, R.id.topic_name) + " " + text(living, R.id.card_count));
        assertEquals("Biological Classification 2",
                text(classification, R.id.topic_name) + " " + text(classification, R.id.card_count));
        assertEquals("0", text(row(topics, R.id.topics_recyclerview, 3), R.id.card_count));

        living.performClick();
        SubTopicsActivity subTopics = open(SubTopicsActivity.class, nextStarted());
        View first = row(subTopics, R.id.sub_topics_recyclerview, 0);
        assertEquals("What is Living?", text(first, R.id.sub_topic_name));
        // 50 percent is two seen cards out of four; the second sub-topic, cards 10105 to 10108,
        // has none seen and shows 0.
        assertEquals(50f, ((CircleProgressbar) first.findViewById(R.id.circleProgressbar)).getProgress(), 0.01f);
        View second = row(subTopics, R.id.sub_topics_recyclerview, 1);
        assertEquals("Taxonomic Categories", text(second, R.id.sub_topic_name));
        assertEquals(0f, ((CircleProgressbar) second.findViewById(R.id.circleProgressbar)).getProgress(), 0.01f);

        second.performClick();
        Intent learn = nextStarted();
        assertEquals(FlashCardLearnActivity.class.getName(), learn.getComponent().getClassName());
        // The range extra is the first and last card id joined by a comma.
        assertEquals("10105,10108", learn.getStringExtra("FLASH_CARD_RANGE"));
    }

    /**
     * Builds three parts of two cards each; part i holds ids 30101+2i and 30102+2i, so part 2 is
     * 30105,30106.
     */
    private SubTopicsActivity lockedSubTopics(int referrals) {
        ArrayList<SubTopicModel> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SubTopicModel model = new SubTopicModel();
            model.setTopic_name("Plant Kingdom >> Algae >> Part " + i);
            model.setUnique_ids((30101 + 2 * i) + "," + (30102 + 2 * i));
            model.setCard_count(2);
            list.add(model);
        }
        Intent intent = new Intent(app, SubTopicsActivity.class).putExtra("SUB_TOPICS", (Serializable) list);
        // With no referrals the extra is left out entirely, which is the free case.
        if (referrals > 0) {
            intent.putExtra("NO_OF_REFERRALS", referrals);
        }
        return Robolectric.buildActivity(SubTopicsActivity.class, intent).setup().get();
    }

    @Test
    public void lockedSubTopicRowsAskForPaymentOrAnAd() throws Exception {
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        prefs.edit().putInt("APP_VERSION", versionCode).commit(); // cards current: no download
        SubTopicsActivity free = lockedSubTopics(0);
        row(free, R.id.sub_topics_recyclerview, 1).performClick(); // rows 0 and 1 are open
        // Row 1 is part 1, so its range is 30103,30104.
        assertEquals("30103,30104", nextStarted().getStringExtra("FLASH_CARD_RANGE"));

        row(free, R.id.sub_topics_recyclerview, 2).performClick(); // locked: the payment dialog
        // A locked row starts no activity; only a dialog appears.
        assertNull(nextStarted());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.continue_button));

        prefs.edit().putBoolean("ADS", true).commit(); // with ADS: pay or watch an ad
        row(free, R.id.sub_topics_recyclerview, 2).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertNotNull(choice.findViewById(R.id.watch_ad_button));
        // Pay closes the choice dialog and opens the same payment dialog as without ADS.
        choice.findViewById(R.id.pay_button).performClick();
        assertFalse(choice.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.continue_button));

        SubTopicsActivity referred = lockedSubTopics(2); // referrals unlock every row
        row(referred, R.id.sub_topics_recyclerview, 2).performClick();
        assertEquals("30105,30106", nextStarted().getStringExtra("FLASH_CARD_RANGE"));
        prefs.edit().putBoolean("payment", true).commit(); // so does the payment flag
        // ADS is still on from above; the payment flag alone is what opens row 2 here.
        SubTopicsActivity paid = lockedSubTopics(0);
        row(paid, R.id.sub_topics_recyclerview, 2).performClick();
        assertEquals("30105,30106", nextStarted().getStringExtra("FLASH_CARD_RANGE"));
    }
}
