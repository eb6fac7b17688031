/*
 * Starts home against preference values and optional JSON files named by system properties, then
 * checks the first-run details form, the force-update dialog, how remote-config values decide that
 * dialog, and how account data is copied into preferences and kept in step while home lives. setUp
 * clears both properties so no file carries over between tests; start builds home and drains the
 * main looper, and json writes a temporary file and returns its path.
 */
package com.lorvevel.memoneet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvevel.memoneet.TestSupport.fillForm;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import b.i.d.h0.k;
import b.i.d.h0.s.ConfigCache;
import b.i.d.t.j_2;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Home's account parts: details form, force update, account sync, the remote-config flag. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Five fields in index order; the parent mobile at 4 may be left empty.
     */
    private static final int[] FORM = {R.id.first_name_et, R.id.last_name_et, R.id.email_et,
            R.id.mobile_number_et, R.id.parent_mobile_number_et};

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        System.clearProperty("memoneet.database.file");
        System.clearProperty("memoneet.remoteconfig.file");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEMONEET", 0);
        // Cards are current, so home opens without the download dialog.
        prefs.edit().putInt("APP_VERSION", 1).putString("USER_ID", "u1").apply();
    }

    @Test
    public void detailsFormIsPrefilledAndSavesValidDetailsUnderTheUser() throws Exception {
        prefs.edit().putString("USER_NAME", "Asha Rao").putString("USER_EMAIL", "asha@mail.example")
                .putString("USER_MOBILE", "+919876543210").apply();
        // The record already holds a teacher field, so saving must merge into it rather than
        // replace it.
        System.setProperty("memoneet.database.file", json("{\"users\":{\"u1\":{\"teacher\":\"yes\"}}}"));
        start();
        Dialog form = ShadowDialog.getLatestDialog();
        // Prefill drops the +91 prefix from the stored mobile, so +919876543210 becomes
        // 9876543210, and leaves the parent field empty.
        assertEquals("Asha|Rao|asha@mail.example|9876543210||", fillForm(form.getWindow().getDecorView(), FORM, R.id.save_button, null));
        assertEquals("ok", fillForm(form.getWindow().getDecorView(), FORM, R.id.save_button, "Asha|Rao|asha@mail.example|9876543210|9876500000"));
        assertTrue(prefs.getBoolean("FORM_SHOWN", false));
        assertFalse(form.isShowing());
        Map<?, ?> user = (Map<?, ?>) TestSupport.read("users/u1");
        assertEquals("Rao", user.get("last_name"));
        assertEquals("9876543210", user.get("mobile_number"));
        assertEquals("9876500000", user.get("parent_mobile_number"));
        assertEquals("yes", user.get("teacher"));
    }

    @Test
    public void detailsFormRejectsEachBadFieldAndCancelClosesHome() {
        HomeBottomNavigationActivity home = start();
        Dialog form = ShadowDialog.getLatestDialog();
        // Index 4 is the parent mobile: empty passes but five digits do not; a typed +91 prefix is
        // rejected even though prefill strips it.
        String[][] cases = {{"|Rao|a@mail.example|9876543210|", "0:Please enter your first name"},
                {"Asha||a@mail.example|9876543210|", "1:Please enter your last name"},
                {"Asha|Rao||9876543210|", "2:Please enter your email Id"},
                {"Asha|Rao|a@mail|9876543210|", "2:Incorrect email Id"},
                {"Asha|Rao|a@mail.example||", "3:Please enter your mobile number"},
                {"Asha|Rao|a@mail.example|+919876543210|", "3:Incorrect mobile number"},
                {"Asha|Rao|a@mail.example|9876543210|98765", "4:Incorrect mobile number"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], fillForm(form.getWindow().getDecorView(), FORM, R.id.save_button, c[0]));
        }
        // None of the rejected cases saved anything.
        assertFalse(prefs.getBoolean("FORM_SHOWN", false));
        assertNull(TestSupport.read("users/u1"));
        form.findViewById(R.id.cancel_button).performClick();
        // Cancel closes home as well as the form.
        assertTrue(home.isFinishing());
    }

    @Test
    public void forceUpdateDialogOpensTheStoreOrIsDismissed() throws Exception {
        prefs.edit().putBoolean("FORM_SHOWN", true).apply();
        // The flag is on with version 2.0 and a store URL, so home opens with the update dialog.
        System.setProperty("memoneet.remoteconfig.file", json("{\"force_update_required\":true,"
                + "\"force_update_current_version\":\"2.0\",\"force_update_store_url\":\"https://store.example/app\"}"));
        HomeBottomNavigationActivity home = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version available with more Contents!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The negative button only dismisses; no activity is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Shown again so the positive button can be tried on the same dialog.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the configured URL with ACTION_VIEW.
        assertEquals("https://store.example/app", store.getDataString());
    }

    @Test
    public void forceUpdateFlagFollowsTheRemoteConfigBooleanRule() {
        prefs.edit().putBoolean("FORM_SHOWN", true).apply();
        // Remote Config's boolean rule: 1, true, t, yes, y and on are true and 0, false, f, no, n
        // and off false, in any case, so ON is true with no fallback.
        assertTrue(prompts("ON", null, "2.0"));
        // A recognized active value wins: off gives false though the fallback is true.
        assertFalse(prompts("off", "true", "2.0"));
        // An unrecognized active value falls back, and t counts as true.
        assertTrue(prompts("maybe", "t", "2.0"));
        ShadowLog.clear();
        assertFalse(prompts("maybe", "sometimes", "2.0"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseRemoteConfig").stream()
                .anyMatch(log -> log.msg.contains("'Boolean'") && log.msg.contains("force_update_required")));
        // With config version 1.0 no dialog appears even though the flag is true.
        assertFalse(prompts("true", null, "1.0"));
    }

    @Test
    public void accountSyncStoresCouponPricesAndUserDetailsAndFollowsWrites() throws Exception {
        prefs.edit().putBoolean("FORM_SHOWN", true).apply();
        System.setProperty("memoneet.database.file", json("{\"coupon_code_prices\":{\"FRIEND99\":99},"
                + "\"users\":{\"u1\":{\"payment_details\":{\"premium\":1,\"mock\":1},\"ads\":\"on\","
                + "\"referred_to\":{\"x1\":1,\"x2\":1,\"x3\":1},\"referral_payment\":{\"x1\":1},"
                + "\"teacher\":\"yes\",\"referred_by\":\"r9\",\"device_model\":\"Pixel\"}}}"));
        ActivityController<HomeBottomNavigationActivity> home =
                Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup();
        idle();
        // Each coupon becomes an int preference keyed by its code.
        assertEquals(99, prefs.getInt("FRIEND99", 0));
        // Every key under payment_details becomes a true flag; a type with no key stays false.
        assertTrue(prefs.getBoolean("premium", false) && prefs.getBoolean("mock", false));
        assertFalse(prefs.getBoolean("test_series", false));
        // ads "on" and teacher "yes" both read as true.
        assertTrue(prefs.getBoolean("ADS", false) && prefs.getBoolean("TEACHER", false));
        // The counts of the referred_to and referral_payment maps: 3 and 1.
        assertEquals(3, prefs.getInt("NO_OF_REFERRALS", 0));
        assertEquals(1, prefs.getInt("REFERRAL_PAYMENTS", 0));
        assertEquals("r9", prefs.getString("REFERRED_BY", null));

        j_2.b().d("users/u1/payment_details").f(Map.of("test_series", 1));
        j_2.b().d("coupon_code_prices").f(Map.of("NEW10", 10));
        idle();
        // While home is alive, later changes at both paths reach preferences.
        assertTrue(prefs.getBoolean("test_series", false));
        assertEquals(10, prefs.getInt("NEW10", 0));

        // Once home is destroyed, its listeners no longer follow writes.
        home.pause().stop().destroy();
        j_2.b().d("users/u1/payment_details").f(Map.of("payment", 1));
        j_2.b().d("coupon_code_prices").f(Map.of("LATE5", 5));
        idle();
        assertFalse(prefs.getBoolean("payment", false));
        assertEquals(0, prefs.getInt("LATE5", 0));
    }

    private boolean prompts(String active, String fallback, String version) {
        // The first container takes the active values and the second the fallback ones, which are
        // read when an active value is not a boolean.
        k.c().g.c.put(new ConfigCache.Container(active == null ? Map.of("force_update_current_version", version)
                : Map.of("force_update_current_version", version, "force_update_required", active)));
        k.c().g.d.put(new ConfigCache.Container(fallback == null ? Map.of() : Map.of("force_update_required", fallback)));
        // Dialog counts are compared before and after start, so dialogs from earlier calls do not
        // count.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        return ShadowDialog.getShownDialogs().size() > shown;
    }

    private static HomeBottomNavigationActivity start() {
        HomeBottomNavigationActivity home = Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String json(String content) throws Exception {
        File file = File.createTempFile("account", ".json");
        file.deleteOnExit();
        // writeString returns the Path, whose string form is the file path used as the property
        // value.
        return Files.writeString(file.toPath(), content).toString();
    }
}
