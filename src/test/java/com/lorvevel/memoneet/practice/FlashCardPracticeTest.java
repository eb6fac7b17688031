/*
 * Sets review dates and answer steps on the sample cards directly through the DAO, opens the
 * Practice tab of the home activity, and checks its due count per level and its completed count.
 * It then runs the level 1 session card by card. Grading a card moves its review step and date in
 * the store, and each card counts once however often it is checked. After the last card, the
 * in-app review flow is started before the summary with the right and wrong counts. Card and sheet
 * helpers come from FlashCardLearnTest, so both classes share the same sample content and looper
 * idling.
 */
package com.lorvevel.memoneet.practice;

import static com.lorvevel.memoneet.learn.FlashCardLearnTest.continueSheet;
import static com.lorvevel.memoneet.learn.FlashCardLearnTest.idle;
import static com.lorvevel.memoneet.learn.FlashCardLearnTest.loadSampleCards;
import static com.lorvevel.memoneet.learn.FlashCardLearnTest.page;
import static com.lorvevel.memoneet.learn.FlashCardLearnTest.pick;
import static com.lorvevel.memoneet.learn.FlashCardLearnTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.data.FlashCardDao;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.lorvevel.memoneet.HomeBottomNavigationActivity;
import com.lorvevel.memoneet.R;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Practice page's levels, a level's session with its review steps, the review flow and summary. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardPracticeTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void practiceLevelGradesEachCardOnceAndEndsInSummary() {
        FlashCardDao dao = loadSampleCards();
        long now = System.currentTimeMillis();
        // due at level 1: 10102, 20101; at level 2: 10103; completed (past level 7): 10106
        dao.updateSchedule(10102, new Date(now - DAY));
        dao.updateSchedule(20101, new Date(now - DAY));
        dao.updateSchedule(10103, new Date(now - 2 * DAY));
        // One right answer lifts 10103 to level 2.
        dao.updateAnswerStatus(10103, true);
        dao.updateSchedule(10106, new Date(now - 30 * DAY));
        for (int step = 1; step <= 7; step++) {
            // Seven right answers take 10106 past the last level, where it counts as completed.
            dao.updateAnswerStatus(10106, true);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE).edit()
                .putBoolean("FORM_SHOWN", true).putString("USER_NAME", "Asha").apply();
        Activity home = Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup().get();
        idle();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(1).performClick();
        idle();
        // the Learn page has buttons with the same ids: take the Practice page's
        View practicePage = home.findViewById(R.id.completed_cards);
        // Climbs from a view only the Practice page has until it reaches a parent that holds that
        // page's level buttons.
        while (practicePage.findViewById(R.id.topicButton1) == null) {
            practicePage = (View) practicePage.getParent();
        }
        int[] counts = {R.id.card_count1, R.id.card_count2, R.id.card_count3, R.id.card_count4,
                R.id.card_count5, R.id.card_count6, R.id.card_count7};
        for (int level = 0; level < 7; level++) {
            // One digit per level, 1 to 7: two cards due at level 1, one at level 2 and none
            // above.
            assertEquals("2100000".substring(level, level + 1), text(practicePage, counts[level]));
        }
        assertEquals("Completed Cards : 1", text(practicePage, R.id.completed_cards));

        // Level 3 has no due cards, so the hint shows and the pager is hidden.
        Activity empty = open(practicePage, R.id.topicButton3);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.hint_tv).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.practice_pager).getVisibility());

        // The level 1 session holds 10102 and 20101.
        Activity practice = open(practicePage, R.id.topicButton1);
        ViewPager2 pager = practice.findViewById(R.id.practice_pager);
        // Its current due date, so the check below can show that a right answer moves it by
        // exactly a day.
        long due = dao.getCard(10102).date.getTime();
        assertTrue(pick(page(pager), "Growth").startsWith("Excellent!"));
        continueSheet();
        // right: one step up, next review a day later; a second check of the card changes nothing
        assertEquals(2, dao.getCard(10102).nthReview);
        assertEquals(due + DAY, dao.getCard(10102).date.getTime());
        pager.setCurrentItem(0, true);
        idle();
        // The second check still shows a sheet but leaves the store and the right count unchanged.
        assertTrue(pick(page(pager), "Metabolism").startsWith("Oops!"));
        assertEquals(2, dao.getCard(10102).nthReview);
        continueSheet();
        // wrong: the step holds, the next review moves a day on
        due = dao.getCard(20101).date.getTime();
        pick(page(pager), "Dinoflagellates");
        assertEquals(1, dao.getCard(20101).nthReview);
        assertEquals(due + DAY, dao.getCard(20101).date.getTime());
        continueSheet();

        // last card: the review flow runs in the wrapper activity, then the summary with the counts
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        // While the review runs, no summary is shown yet.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.finish_button));
        // The wrapper activity finishes at once; idling then lets the summary appear.
        assertTrue(Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, review).setup().get().isFinishing());
        idle();
        Dialog summary = ShadowDialog.getLatestDialog();
        // Worked example: 1 right answer (10102, first check only) and 1 wrong answer (20101).
        assertEquals("Congrats! Asha\nNew Neurons and Patterns were Formed\nKeep Practicing!\n\nHere is your Summary\n"
                + "No of Correct Answers : 1\nNo of Wrong Answers : 1", text(summary.getWindow().getDecorView(), R.id.textview));
        summary.findViewById(R.id.finish_button).performClick();
        assertTrue(practice.isFinishing());
    }

    @After
    public void clearSampleContent() {
        System.clearProperty("memoneet.database.file");
        System.clearProperty("memoneet.storage.dir");
    }

    /** Taps a level on the Practice page and starts the activity it asks for. */
    private static Activity open(View practicePage, int levelButton) {
        // Each level button starts FlashCardPracticeActivity, which is built from the started
        // intent so its extras arrive unchanged.
        practicePage.findViewById(levelButton).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlashCardPracticeActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(FlashCardPracticeActivity.class, intent).setup().get();
        idle();
        return activity;
    }
}
