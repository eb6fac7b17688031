/*
 * Walks the intro by clicking visible buttons found by their text. Four NEXT clicks reach the last
 * slide. DONE with the terms unchecked shows the error message, starts nothing and keeps the
 * activity open. DONE after checking the box saves INTRO_SHOWN, opens LoginActivity and finishes.
 */
package com.lorvevel.memoneet.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvevel.memoneet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Five slides; the terms slide holds until checked; done saves INTRO_SHOWN and opens login. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * Depth-first search for a shown TextView whose text equals text exactly; it returns the first
     * match in child order, or null. Because Button extends TextView it also finds buttons, and
     * isShown skips labels on hidden views.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void termsMustBeAcceptedBeforeDoneOpensLogin() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(find(root, "Techniques Offered") != null);
        // Four NEXT clicks take slide one to slide five; idling after each lets the page change
        // settle so the next lookup finds the button now shown.
        for (int i = 0; i < 4; i++) {
            find(root, "NEXT").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // DONE is looked up only on the last slide; if it is not shown, find returns null and the
        // click throws.
        Button done = (Button) find(root, "DONE");
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String message = activity.getString(R.string.error_message);
        assertTrue(find(root, message) != null);
        assertFalse(activity.isFinishing());
        // While the terms are unchecked, no activity may be started and the intro must stay open.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE)
                .getBoolean("INTRO_SHOWN", false));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
