/*
 * Exercises the home screen's options menu by selecting its items the way the framework does, then
 * checks the dialog, pager page or started intent each one produces. Before each test the
 * preferences mark the form as shown and set a user id, so the activity opens straight onto home.
 * After every selection, select idles the main looper so posted work finishes before anything is
 * asserted.
 */
package com.lorvevel.memoneet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home options menu's four items. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private HomeBottomNavigationActivity activity;
    private Menu menu;

    @Before
    public void openHome() {
        // commit writes synchronously, so the values are in place before the activity is built on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE).edit()
                .putBoolean("FORM_SHOWN", true).putString("USER_ID", "u1").commit();
        activity = Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is the one the shadow recorded when the activity created its options menu;
        // findItem looks up the test's ids in it.
        menu = shadowOf(activity).getOptionsMenu();
    }

    private void select(int id) {
        // Passing FEATURE_OPTIONS_PANEL routes the item through the activity's options-item
        // handling, just as a tap on the menu would.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void mustWatchPlaysVideoMockTestOpensPage2FaqShowsAnswers() {
        select(R.id.menu_must_watch);
        YouTubePlayerView player = ShadowDialog.getLatestDialog().findViewById(R.id.youtube_player_view);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first child of player.m must be a TextView whose text contains the expected string;
        // passing label as the message shows the actual text on failure.
        String label = ((TextView) player.m.getChildAt(0)).getText().toString();
        assertTrue(label, label.contains("1-qJVqM-2tQ"));

        select(R.id.menu_mock_test);
        // The mock test item switches the pager to page index 2 instead of opening a dialog.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        select(R.id.menu_faq);
        Dialog faq = ShadowDialog.getLatestDialog();
        assertTrue(faq.isShowing());
        // The FAQ dialog's textview must hold exactly the faq string resource.
        assertEquals(activity.getString(R.string.faq), dialogText(faq, R.id.textview));
    }

    @Test
    public void contactUsOpensWhatsAppElseEmailChooser() {
        // addResolveInfoForIntent matches on the intent, so this action, data and package must
        // equal the ones the activity builds for a handler to be reported.
        Intent whatsapp = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10000000000?body=Enter your issue"))
                .setPackage("com.whatsapp");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Conversation";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(whatsapp, info);
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves, so whether a handler is reported decides which branch runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(R.id.menu_contact_us);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", started.getPackage());
        assertEquals(Intent.ACTION_SENDTO, started.getAction());

        // Once the handler is removed, the contact item must fall back to a toast and a chooser;
        // the chooser action is registered so starting it does not throw under checking.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(whatsapp, "com.whatsapp");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), info);
        select(R.id.menu_contact_us);
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real email intent in EXTRA_INTENT, and that intent must use the
        // mailto scheme.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());
    }
}
