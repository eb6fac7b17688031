/*
 * Drives the payment dialog, opened from a subtopics activity, through the PaymentActivity it
 * starts for result. BillingStandIn.setPaid decides whether the charge succeeds. setUp stores a
 * user id and a NEET50 coupon entry, and tearDown resets paid to false because that setting is
 * static and would otherwise carry into the next test. Outcomes are checked through the toast, the
 * result code, and TestSupport.read on the user's path.
 */
package com.lorvevel.memoneet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialogs.DialogHelper;
import billing.BillingStandIn;

import com.lorvevel.memoneet.learn.SubTopicsActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payment dialog -> PaymentActivity; the billing stand-in answers unpaid unless the test says paid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private SubTopicsActivity caller;

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(SubTopicsActivity.class).setup().get();
        // Stored after the caller is built but before any dialog opens, so the dialog's coupon
        // check can find the upper-case key NEET50.
        caller.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE).edit()
                .putString("USER_ID", "U1").putInt("NEET50", 49).commit();
    }

    @After
    public void tearDown() {
        BillingStandIn.setPaid(false);
    }

    /** Fills the coupon field, presses continue and runs the PaymentActivity it starts. */
    private PaymentActivity pay(String coupon) {
        // An empty type selects the subscription dialog, the one that shows the coupon field.
        DialogHelper.showPaymentDialog(caller, "Asha", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_code_et)).setText(coupon);
        dialog.findViewById(R.id.continue_button).performClick();
        // The dialog must start PaymentActivity for result with request code 5, and it upper-cases
        // the coupon, so "neet50" arrives as "NEET50".
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals("payment", started.intent.getStringExtra("PAYMENT_TYPE"));
        assertEquals(coupon.toUpperCase(), started.intent.getStringExtra("COUPON_CODE"));
        // Building from the captured intent gives the payment activity exactly the extras the
        // dialog set; idling then runs the billing callbacks before the checks.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return payment;
    }

    @Test
    public void unpaidChargeUnlocksNothing() {
        PaymentActivity payment = pay("neet50");
        assertEquals("Payment not completed, nothing was charged", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        // An unpaid charge must finish with RESULT_CANCELED and write nothing, so the whole
        // users/U1 node still reads as null.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        assertNull(TestSupport.read("users/U1"));
    }

    @Test
    public void paidChargeIsRecordedAndReturnsFive() {
        BillingStandIn.setPaid(true);
        PaymentActivity payment = pay("");
        assertTrue(payment.isFinishing());
        assertEquals(5, shadowOf(payment).getResultCode());
        // A paid charge returns result code 5 and stores a payment count of 1 under
        // payment_details; the expected map uses 1L because the read gives the number back as a
        // Long.
        assertEquals(Collections.singletonMap("payment", 1L), TestSupport.read("users/U1/payment_details"));

        caller.onActivityResult(5, 5, null); // the caller then shows the FAQ
        TextView faq = ShadowDialog.getLatestDialog().findViewById(R.id.textview);
        assertTrue(faq.getText().toString().startsWith("Frequently Asked Questions"));
    }

    @Test
    public void dialogTextAndCouponCheckFollowTheType() {
        DialogHelper.showPaymentDialog(caller, "Asha", "mock");
        Dialog mock = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) mock.findViewById(R.id.textview)).getText().toString()
                .startsWith("Thank you! Asha for taking Mock Test."));
        // For the mock type the coupon field is GONE, and continue passes "mock" as PAYMENT_TYPE.
        assertEquals(View.GONE, mock.findViewById(R.id.coupon_code_et).getVisibility());
        mock.findViewById(R.id.continue_button).performClick();
        assertEquals("mock", shadowOf(caller).getNextStartedActivityForResult().intent.getStringExtra("PAYMENT_TYPE"));

        DialogHelper.showPaymentDialog(caller, "Asha", "");
        Dialog subscribe = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) subscribe.findViewById(R.id.textview)).getText().toString()
                .startsWith("Thank you! Asha for Subscribing with us."));
        EditText coupon = subscribe.findViewById(R.id.coupon_code_et);
        coupon.setText("neet50"); // stored coupon prices are upper-case keys
        // The coupon is validated as soon as its text changes, with no click needed: a known code
        // clears the error and an unknown one sets "Invalid Coupon Code".
        assertNull(coupon.getError());
        coupon.setText("WRONG");
        assertEquals("Invalid Coupon Code", String.valueOf(coupon.getError()));
    }
}
