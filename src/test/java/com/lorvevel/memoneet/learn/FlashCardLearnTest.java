/*
 * Loads the ten sample cards into the store with the background task executor made synchronous,
 * then drives FlashCardLearnActivity and FlashCardPracticeActivity through their pagers, sheets
 * and dialogs. Each card page is found by its visible card number. Answers are given by clicking
 * option views, tapping key buttons or dispatching drop events. check() returns the text of the
 * result sheet it opens, and continueSheet() closes that sheet so the pager can move on. The
 * grading tests run each card both as a learn page and as a practice page.
 */
package com.lorvevel.memoneet.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.data.FlashCard;
import app.data.FlashCardDao;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.practice.FlashCardPracticeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Learning a card range and the fill-up, match and order grading of the learn and practice pages. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardLearnTest {

    @Test
    public void learnPagesCardsChecksThemAndEndsInSummary() {
        FlashCardDao dao = loadSampleCards();
        // Worked example: the range runs from 10101 to 20101, the eight Living World cards plus
        // 20101, so there are nine pages and the ninth is the last.
        FlashCardLearnActivity learn = learn("10101,20101");
        // The instructions dialog is shown on opening; its finish button dismisses it.
        Dialog instructions = ShadowDialog.getLatestDialog();
        instructions.findViewById(R.id.finish_button).performClick();
        assertFalse(instructions.isShowing());
        ViewPager2 pager = learn.findViewById(R.id.pager);
        // Page 0 is a plain card whose answer is shown without any check.
        assertEquals("Cellular organisation", text(page(pager), R.id.answer));
        pager.setCurrentItem(1, true);
        idle();
        // A wrong pick names the correct option and its explanation on the sheet.
        assertTrue(pick(page(pager), "Metabolism").startsWith("Oops! Correct Answer is:\nGrowth\nExplanation:"));
        continueSheet();
        View diagram = page(pager);
        assertEquals(2, pager.getCurrentItem());
        // The diagram card's image is loaded from the sample storage directory.
        assertTrue(((ImageView) diagram.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        assertTrue(pick(diagram, "Cell").startsWith("Excellent!"));
        continueSheet();
        assertEquals(3, pager.getCurrentItem());
        // shown pages are marked seen; quiz cards get their first review tomorrow, "no" cards none
        FlashCard seen = dao.getCard(10101);
        FlashCard quiz = dao.getCard(10102);
        assertEquals(1, seen.completed);
        assertEquals(0, seen.nthReview);
        assertEquals(1, quiz.nthReview);
        // 43,200,000 ms is twelve hours, a margin that any time tomorrow clears.
        assertTrue(quiz.date.getTime() > System.currentTimeMillis() + 43_200_000L);
        // 10105 sits at index 4, which was never shown, so it is untouched.
        assertEquals(0, dao.getCard(10105).completed);

        // An empty number is ignored, and the pager stays where it was.
        goToCard(learn, "");
        assertEquals(3, pager.getCurrentItem());
        // Card numbers count from 1, so 9 goes to index 8, the last page.
        goToCard(learn, "9");
        pick(page(pager), "Diatoms");
        continueSheet();
        // card 9 (index 8): the interstitial, whose dismissal offers premium, over the summary
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertNotNull(dialogs.get(dialogs.size() - 1).findViewById(R.id.upgrade_premium_button));
        // The summary is shown first and the interstitial over it, so the summary is second from
        // last.
        Dialog summary = dialogs.get(dialogs.size() - 2);
        assertTrue(text(summary.getWindow().getDecorView(), R.id.textview).startsWith("Congrats!"));
        assertTrue(summary.findViewById(R.id.share_button).hasOnClickListeners());
    }

    @Test
    public void learnMenuAndBackKeepThePositionPerTopic() {
        loadSampleCards();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
        FlashCardLearnActivity learn = learn("10101,10108");
        ((ViewPager2) learn.findViewById(R.id.pager)).setCurrentItem(3, true);
        idle();
        // Leaving with back saves the position, 3, under the key checked below, leading space
        // included, so a lookup must match it exactly.
        learn.onBackPressed();
        assertTrue(learn.isFinishing());
        assertEquals(3, prefs.getInt(" What is Living?", -1));

        // 5th opening: instructions still shown; premium: no interstitial before the summary
        prefs.edit().putInt("INSTRUCTION_COUNT", 4).putBoolean("premium", true).apply();
        int shown = ShadowDialog.getShownDialogs().size();
        // Both ranges start with card 10101, so the position saved for it applies here too.
        learn = learn("10101,20101");
        // Exactly one new dialog, the instructions.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ViewPager2 pager = learn.findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
        // The start item jumps to the first card, and continue returns to the saved position.
        shadowOf(learn).clickMenuItem(R.id.start);
        assertEquals(0, pager.getCurrentItem());
        shadowOf(learn).clickMenuItem(R.id.button_continue);
        assertEquals(3, pager.getCurrentItem());
        goToCard(learn, "9");
        pick(page(pager), "Diatoms");
        continueSheet();
        // With premium, the latest dialog is the summary itself.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_button));

        // 6th opening, other topic: no instructions, first card
        shown = ShadowDialog.getShownDialogs().size();
        learn = learn("20101,20102");
        // The instruction count has reached its limit, so no dialog is shown, and with no saved
        // position the session starts at card 0.
        assertEquals(0, ((ViewPager2) learn.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Fill-up: the tapped keys must spell the answer (case ignored); a short or misordered word is wrong. */
    @Test
    public void fillUpGrading() {
        loadSampleCards();
        // Each card is checked twice, as a learn page and as a practice page.
        for (View page : pagesOf(10104)) {
            tapKeys(page, "T", "A", "X", "O", "N");
            assertTrue(check(page).startsWith("Excellent!"));
            // Tapping the answer box empties it before the next word is tapped.
            page.findViewById(R.id.fill_up_box).performClick();
            tapKeys(page, "T", "A", "X");
            assertTrue(check(page).startsWith("Oops! Correct Answer is:\nTAXON"));
            page.findViewById(R.id.fill_up_box).performClick();
            // The same letters in the wrong order are still graded wrong.
            tapKeys(page, "N", "O", "X", "A", "T");
            assertTrue(check(page).startsWith("Oops!"));
        }
    }

    /** Match (slot beside each question holds its pair) and order (slots 1..4 hold options "1,".."4,"). */
    @Test
    public void matchAndOrderGrading() {
        loadSampleCards();
        // 10105 is a match card and 10106 an order card; both use the same four slots.
        for (View page : pagesOf(10105)) {
            gradeSlots(page, "Anacardiaceae", "Poaceae", "Hominidae", "Muscidae");
        }
        for (View page : pagesOf(10106)) {
            gradeSlots(page, "Species", "Genus", "Family", "Order");
        }
    }

    /** An empty slot is refused, all right is correct, two swapped slots are wrong. */
    private static void gradeSlots(View page, String... right) {
        int[] slots = {R.id.match_answer_a, R.id.match_answer_b, R.id.match_answer_c, R.id.match_answer_d};
        // Remembered so that a refused check can be shown to open no sheet.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 3; i++) {
            drop(poolItem(page, right[i]), page.findViewById(slots[i]));
        }
        page.findViewById(R.id.check_button).performClick();
        assertEquals("Please select all the answers", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        drop(poolItem(page, right[3]), page.findViewById(slots[3]));
        assertTrue(check(page).startsWith("Excellent!"));
        // Dropping a filled slot on another swaps their contents, so slot a now holds the second
        // answer.
        drop(page.findViewById(slots[0]), page.findViewById(slots[1]));
        assertEquals(right[1], text(page, slots[0]));
        assertTrue(check(page).startsWith("Oops!"));
    }

    @After
    public void clearSampleContent() {
        // Both properties are system-wide and are read when the store and images load, so they are
        // cleared after each test.
        System.clearProperty("memoneet.database.file");
        System.clearProperty("memoneet.storage.dir");
    }

    /** Fills the store from the sample content (stubs/content) as the app's first open does. */
    public static FlashCardDao loadSampleCards() {
        System.setProperty("memoneet.database.file", "stubs/content/database.json");
        System.setProperty("memoneet.storage.dir", "stubs/content/storage");
        // Background tasks run inline on the calling thread, so loading finishes inside the calls
        // below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The store is a static singleton; dropping it makes getInstance build a new one from the
        // properties just set.
        FlashCardRoomDatabase.instance = null;
        FlashCardDao dao = FlashCardRoomDatabase.getInstance(RuntimeEnvironment.getApplication(), null).flashCardDao();
        // The count is unused; the query is the store's first use, and idle() then runs what
        // loading posted to the main thread.
        dao.countCardsInRange(0, 0);
        idle();
        // The sample holds ten cards: eight in the first topic and two in the second.
        assertEquals(10, dao.countCardsInRange(10000, 30000));
        return dao;
    }

    public static void idle() {
        // Advances the paused main looper's clock by a second, running delayed posts as well as
        // ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The activity loads its range on setup; idling lets the pages and the instructions dialog
     * appear.
     */
    private static FlashCardLearnActivity learn(String range) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashCardLearnActivity.class)
                .putExtra("FLASH_CARD_RANGE", range);
        FlashCardLearnActivity activity = Robolectric.buildActivity(FlashCardLearnActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The card's page in a learn session and in a practice session. */
    private static View[] pagesOf(int id) {
        ViewPager2 learnPager = learn("10101,10108").findViewById(R.id.pager);
        // Card ids are consecutive from 10101, so id minus 10101 is the card's index; 10104 lands
        // on index 3. Without a smooth scroll the page is current at once.
        learnPager.setCurrentItem(id - 10101, false);
        // The practice activity takes an ArrayList of ids, and a single id gives a one-page
        // session.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashCardPracticeActivity.class)
                .putExtra(FlashCardPracticeActivity.cardIdsKey, new ArrayList<>(Collections.singletonList(id)));
        Activity practice = Robolectric.buildActivity(FlashCardPracticeActivity.class, intent).setup().get();
        idle();
        return new View[] {page(learnPager), page(practice.findViewById(R.id.practice_pager))};
    }

    public static View page(ViewPager2 pager) {
        // ViewPager2 keeps neighbouring pages laid out as children too, so the current one is
        // picked out by its card number, which counts from 1.
        String number = String.valueOf(pager.getCurrentItem() + 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView cardNumber = pager.getChildAt(i).findViewById(R.id.cardNumber);
            if (cardNumber != null && number.contentEquals(cardNumber.getText())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + number + " is not shown");
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the option with this text, then check; returns the sheet's text. */
    public static String pick(View page, String option) {
        // Every option with that text is clicked; when none matches, the check runs with nothing
        // picked.
        for (int id : new int[] {R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d}) {
            if (text(page, id).equals(option)) {
                page.findViewById(id).performClick();
            }
        }
        return check(page);
    }

    /** Taps check; returns the text of the sheet it shows. */
    private static String check(View page) {
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.check_button).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A check that opens no new sheet fails here.
        assertNotSame(before, sheet);
        return text(sheet.getWindow().getDecorView(), R.id.textview);
    }

    public static void continueSheet() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.continue_button).performClick();
        // Continue must close the sheet; idling then lets the pager move or the summary show.
        assertFalse(sheet.isShowing());
        idle();
    }

    private static void goToCard(Activity activity, String number) {
        shadowOf(activity).clickMenuItem(R.id.search);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(number);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void tapKeys(View page, String... keys) {
        ViewGroup grid = page.findViewById(R.id.keys_layout);
        for (String key : keys) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView button = (TextView) grid.getChildAt(i);
                // Disabled keys are skipped, and the first enabled key showing the letter is
                // tapped; a letter with no such key is silently left out.
                if (button.isEnabled() && button.getText().toString().equals(key)) {
                    button.performClick();
                    break;
                }
            }
        }
    }

    private static View poolItem(View page, String text) {
        // The pool is the four order answer views, which both match and order cards draw from.
        for (int id : new int[] {R.id.order_answer_1, R.id.order_answer_2, R.id.order_answer_3, R.id.order_answer_4}) {
            if (text(page, id).equals(text)) {
                return page.findViewById(id);
            }
        }
        throw new AssertionError(text + " is not in the pool");
    }

    /** A drop as the pages' touch listener starts it (the dragged view as local state). */
    private static void drop(View source, View target) {
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(source).build());
    }
}
