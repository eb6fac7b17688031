/*
 * Checks the Profile page that home shows: setUp stores a user and marks the details form as shown
 * and the cards as current, start builds home and drains the main looper, and the tests read and
 * fill the profile fields through TestSupport.fillForm before checking preferences, the saved user
 * record, the referral counts and the purchase buttons.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvevel.memoneet.TestSupport.fillForm;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.lorvevel.memoneet.HomeBottomNavigationActivity;
import com.lorvevel.memoneet.PaymentActivity;
import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.TestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Profile page, as home shows it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Order matters: fillForm's |-separated values and the index in its error answers follow it,
     * from first name at 0 to mobile at 3.
     */
    private static final int[] FIELDS = {R.id.first_name_et, R.id.last_name_et, R.id.email_et, R.id.mobile_number_et};

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        System.clearProperty("memoneet.database.file");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SP_MEMONEET", 0);
        // FORM_SHOWN keeps the details form from opening over the profile; apply is enough because
        // in-process reads see the change at once.
        prefs.edit().putInt("APP_VERSION", 1).putBoolean("FORM_SHOWN", true).putString("USER_ID", "u5")
                .putString("USER_NAME", "Asha Rao").putString("USER_EMAIL", "asha@mail.example")
                .putString("USER_MOBILE", "9876543210").apply();
    }

    @Test
    public void profileShowsStoredDetailsAndSavesAnUpdate() throws Exception {
        File image = File.createTempFile("user", ".png");
        image.deleteOnExit();
        // A real 40 by 40 PNG, so the image load has a bitmap to decode.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", image);
        String imageUri = Uri.fromFile(image).toString();
        prefs.edit().putInt("NO_OF_REFERRALS", 4).putBoolean("TEACHER", true).putInt("REFERRAL_PAYMENTS", 2)
                .putString("USER_IMAGE_URI", imageUri).apply();
        File db = File.createTempFile("profile", ".json");
        db.deleteOnExit();
        // The record starts with a field the form does not edit, to check that the update keeps
        // it.
        Files.writeString(db.toPath(), "{\"users\":{\"u5\":{\"device_model\":\"Pixel\"}}}");
        System.setProperty("memoneet.database.file", db.getPath());
        Activity home = start();

        // The stored full name is split into first and last name, and each value is followed by |.
        assertEquals("Asha|Rao|asha@mail.example|9876543210|", fillForm(home.getWindow().getDecorView(), FIELDS, R.id.update_button, null));
        assertEquals("4", ((TextView) home.findViewById(R.id.no_of_referrals)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.referrals_paid)).getText().toString());
        // Visible here with TEACHER true and 2 referral payments; the payment test, with neither
        // set, sees it GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.referrals_paid).getVisibility());
        // The loaded image has replaced the placeholder.
        Drawable shown = ((ImageView) home.findViewById(R.id.userImage)).getDrawable();
        assertTrue(shown instanceof BitmapDrawable && shadowOf(shown).getCreatedFromResId() != R.drawable.ic_user_default);

        assertEquals("ok", fillForm(home.getWindow().getDecorView(), FIELDS, R.id.update_button, "Asha Devi|Verma|asha.v@mail.example|9123456789"));
        // USER_NAME becomes the first and last name joined by a space.
        assertEquals("Asha Devi Verma", prefs.getString("USER_NAME", null));
        assertEquals("asha.v@mail.example", prefs.getString("USER_EMAIL", null));
        assertEquals("9123456789", prefs.getString("USER_MOBILE", null));
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        Map<?, ?> user = (Map<?, ?>) TestSupport.read("users/u5");
        assertEquals("Verma", user.get("last_name"));
        assertEquals("9123456789", user.get("mobile_number"));
        assertEquals(imageUri, user.get("image"));
        assertEquals("Pixel", user.get("device_model"));
        // Reopened, a first name of two words stays whole and the last name keeps its field.
        assertEquals("Asha Devi|Verma|asha.v@mail.example|9123456789|", fillForm(start().getWindow().getDecorView(), FIELDS, R.id.update_button, null));
    }

    @Test
    public void profileUpdateRejectsEachBadField() {
        Activity home = start();
        // Each case pairs the |-separated input with the expected answer: the field index and its
        // message.
        String[][] cases = {{"|Rao|a@mail.example|9876543210", "0:Please enter your first name"},
                {"Asha||a@mail.example|9876543210", "1:Please enter your last name"},
                {"Asha|Rao||9876543210", "2:Please enter your email Id"},
                {"Asha|Rao|a.mail.example|9876543210", "2:Incorrect email Id"},
                {"Asha|Rao|a@mail.example|", "3:Please enter your mobile number"},
                {"Asha|Rao|a@mail.example|98765 43210", "3:Incorrect mobile number"}};
        for (String[] c : cases) {
            // The input doubles as the assertion message, naming the failing case.
            assertEquals(c[0], c[1], fillForm(home.getWindow().getDecorView(), FIELDS, R.id.update_button, c[0]));
        }
        // No case saved anything: the name is unchanged, no record exists under users/u5 and no
        // toast was shown.
        assertEquals("Asha Rao", prefs.getString("USER_NAME", null));
        assertNull(TestSupport.read("users/u5"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void paymentButtonsOpenPaymentAndAreHiddenOncePaid() {
        Activity home = start();
        assertEquals(View.GONE, home.findViewById(R.id.referrals_paid).getVisibility());
        home.findViewById(R.id.premium_button).performClick();
        Intent payment = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The payment type is the name PaymentActivity records and home reads back as a preference
        // flag.
        assertEquals("premium", payment.getStringExtra("PAYMENT_TYPE"));
        home.findViewById(R.id.mock_test_button).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview)).getText().toString()
                .startsWith("Thank you! Asha Rao for taking Mock Test."));

        // These four flags are the payment types; set together, they hide every purchase button
        // and show the mock test key, link and crown.
        prefs.edit().putBoolean("mock", true).putBoolean("test_series", true).putBoolean("premium", true)
                .putBoolean("payment", true).apply();
        Activity paid = start();
        for (int id : new int[] {R.id.mock_test_button, R.id.test_series_button, R.id.premium_button,
                R.id.purchase_contents_button}) {
            assertEquals(View.GONE, paid.findViewById(id).getVisibility());
        }
        for (int id : new int[] {R.id.mock_test_key, R.id.mock_test_link, R.id.crown}) {
            assertEquals(View.VISIBLE, paid.findViewById(id).getVisibility());
        }
    }

    private static Activity start() {
        // setup runs create, start and resume; idle then drains the work they posted to the main
        // looper.
        Activity home = Robolectric.buildActivity(HomeBottomNavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
