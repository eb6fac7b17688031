/*
 * Exercises the card store end to end: setUp drops the static database instance so each test opens
 * a fresh one, currentStore marks the cards current so opening skips the download, and each test
 * then inserts cards and checks range counts, seen marks, sub-topic grouping, review scheduling,
 * duplicate refusal and when the open callback fetches.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Looper;

import com.lorvevel.memoneet.HomeBottomNavigationActivity;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.pojos.SubTopicModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The card download and the card store's rules, through FlashCardDaoImpl on real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardStoreTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    private Application app;
    private SharedPreferences prefs;
    private int versionCode;

    @Before
    public void setUp() throws Exception {
        FlashCardRoomDatabase.instance = null; // the store is a static singleton: one per test
        FlashCardRoomDatabase.listener = null;
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
        // The installed version code; APP_VERSION equal to it marks the cards as current.
        versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    @After
    public void tearDown() {
        // Without this, a later test's store would read the stub JSON set by the download test.
        System.clearProperty("memoneet.database.file");
    }

    private FlashCardDao dao() {
        return FlashCardRoomDatabase.getInstance(app, null).flashCardDao();
    }

    /** A store whose open callback finds the cards current (no download). */
    private FlashCardDao currentStore() {
        // commit, not apply, so the value is on disk before the store's open callback reads it.
        prefs.edit().putInt("APP_VERSION", versionCode).commit();
        return dao();
    }

    private static FlashCard card(int id, String topic, int nthReview) {
        return new FlashCard(id, "q" + id, "a" + id, "e", topic, 1, null, null, null, null, "text", "no", nthReview);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of draining the main looper and sleeping 5 ms, about 5 s, then an
        // assert, so a timeout fails the test instead of passing.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5); // the insert task runs on a background thread
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void homeDownloadsCardsOnceAndKeepsProgressOfExistingCards() throws Exception {
        System.setProperty("memoneet.database.file", "stubs/content/database.json");
        prefs.edit().putBoolean("FORM_SHOWN", true).commit();
        // This first open runs the callback; APP_VERSION is still unset, so it fetches, while
        // 10101 already holds a step of 3 that must survive.
        dao().insertCard(card(10101, "old topic", 3));

        Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup();
        Dialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            progress = dialog instanceof ProgressDialog ? dialog : progress;
        }
        final Dialog shown = progress; // shown by home, dismissed once the cards are in
        // Ten rows in all: the id is the key, so 10101 from the file lands on the existing row
        // rather than beside it.
        await(() -> dao().countCardsInRange(0, Integer.MAX_VALUE) == 10 && !shown.isShowing());

        assertEquals(versionCode, prefs.getInt("APP_VERSION", 0));
        FlashCard fillUp = dao().getCard(10104);
        // For a fill-up card optionA holds the answer's letters split by commas: TAXON gives
        // T,A,X,O,N.
        assertEquals("fillup TAXON T,A,X,O,N", fillUp.type + " " + fillUp.answer + " " + fillUp.optionA);
        FlashCard existing = dao().getCard(10101);
        assertEquals("Diversity In Living World >> The Living World >> What is Living?", existing.topic);
        assertEquals("Cellular organisation", existing.answer);
        assertEquals(3, existing.nthReview);
        assertEquals(1, ShadowToast.shownToastCount()); // the callback ran for the one open only
    }

    @Test
    public void rangeQueriesIncludeBothEndsAndGroupSubTopics() {
        FlashCardDao dao = currentStore();
        for (int id = 101; id <= 106; id++) {
            dao.insertCard(card(id, id == 103 || id == 104 ? "A >> B >> Z" : "A >> B >> Y", 0));
        }
        // Both ends count: 102..104 holds 102, 103 and 104; a reversed range below matches
        // nothing.
        assertEquals(3, dao.countCardsInRange(102, 104));
        assertEquals(3, dao.getCardsInRange(102, 104).size());
        assertEquals(1, dao.countCardsInRange(106, 106));
        assertEquals(0, dao.countCardsInRange(104, 102));

        dao.markSeen(102);
        dao.markSeen(104);
        dao.markSeen(104);
        dao.markSeen(105);
        // 104 marked twice still counts once and 105 lies outside, so 102 and 104 give 2.
        assertEquals(2, dao.countCompletedInRange(102, 104));
        assertEquals(1, dao.getCard(104).completed);

        // Cards 101 to 105 share two topics and 106 is outside the range, so the Y group holds 3
        // ids, comma-joined in ascending order.
        List<SubTopicModel> groups = dao.getSubTopics(101, 105);
        assertEquals(2, groups.size());
        assertEquals("101,102,105", groups.get(0).getUnique_ids());
        assertEquals("A >> B >> Y", groups.get(0).getTopic_name());
        assertEquals(3, groups.get(0).getCard_count());
        assertEquals("103,104", groups.get(1).getUnique_ids());
        assertEquals(2, groups.get(1).getCard_count());
    }

    @Test
    public void reviewStepsScheduleAndDueCards() {
        FlashCardDao dao = currentStore();
        Date today = new Date(1700000000000L);
        for (int id = 1; id <= 4; id++) {
            dao.insertCard(card(id, "T", 0));
        }
        // updateSchedule moves a step-0 card to step 1 with the given date, as the step-1 count
        // below shows.
        dao.updateSchedule(1, new Date(today.getTime() - DAY));
        dao.updateSchedule(1, new Date(today.getTime() + 9 * DAY)); // already scheduled: kept
        dao.updateSchedule(2, new Date(today.getTime() + DAY));
        dao.updateSchedule(3, today);
        dao.updateAnswerStatus(3, true); // step 1 -> 2, date + 1 day
        assertEquals(new Date(today.getTime() - DAY), dao.getCard(1).date);
        // Only card 1 is due: card 2 falls due tomorrow and card 3 has moved to tomorrow.
        assertEquals(1, dao.countDue(today));
        assertEquals(Arrays.asList(1), dao.getCardIdsForLevel(today, 1));
        assertEquals(Arrays.asList(3), dao.getCardIdsForLevel(new Date(today.getTime() + DAY), 2));
        assertEquals(2, dao.getReviewedCardsInRange(1, 4).size()); // cards at step 1: 1 and 2

        dao.updateAnswerStatus(3, false); // step stays 2, date still + 2 days
        assertEquals(2, dao.getCard(3).nthReview);
        // The days added follow the step held before the answer: at step 2 a wrong and a right
        // answer both add 2 days, today + 1 + 2 = today + 3, then today + 5.
        assertEquals(new Date(today.getTime() + 3 * DAY), dao.getCard(3).date);
        dao.updateAnswerStatus(3, true);
        assertEquals(3, dao.getCard(3).nthReview);
        assertEquals(new Date(today.getTime() + 5 * DAY), dao.getCard(3).date);

        FlashCard last = card(5, "T", 7);
        last.date = today;
        dao.insertCard(last);
        dao.updateAnswerStatus(5, true); // 7 -> 8 keeps the date
        dao.updateAnswerStatus(5, true); // 8 is final
        assertEquals(8, dao.getCard(5).nthReview);
        assertEquals(today, dao.getCard(5).date);
        assertEquals(0, dao.getCard(4).nthReview);
        // Card 4 was never scheduled or answered, so it keeps the constructor's step 0 and null
        // date.
        assertNull(dao.getCard(4).date);
    }

    @Test
    public void insertOfAnExistingIdIsRefused() {
        FlashCardDao dao = currentStore();
        dao.insertCard(card(7, "T", 2));
        try {
            // The second insert of id 7 throws and leaves the first row untouched, as the three
            // checks below show.
            dao.insertCard(card(7, "other", 0));
            fail("inserted a second card 7");
        } catch (SQLiteConstraintException expected) {
        }
        assertEquals("T", dao.getCard(7).topic);
        assertEquals(2, dao.getCard(7).nthReview);
        assertEquals(1, dao.countCardsInRange(0, 100));
    }

    @Test
    public void openCallbackRunsOncePerOpenAndFetchesOnlyForANewVersion() {
        FlashCardDao dao = currentStore();
        // The first call opens the store; with APP_VERSION current the callback shows no toast.
        dao.countDue(new Date());
        prefs.edit().putInt("APP_VERSION", 0).commit();
        dao.countDue(new Date()); // same open: the callback does not run again
        assertEquals(0, ShadowToast.shownToastCount());

        // close makes the next DAO call reopen the store and run the open callback again.
        FlashCardRoomDatabase.instance.close();
        dao.countDue(new Date()); // reopened: the callback sees the old version and fetches
        assertEquals(1, ShadowToast.shownToastCount());
        // Lets the fetch finish and store the current version code.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(versionCode, prefs.getInt("APP_VERSION", 0));

        FlashCardRoomDatabase.instance.close();
        // Third open: the version now matches, so no new toast.
        dao.countDue(new Date());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
