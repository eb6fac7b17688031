/*
 * Runs one charge per launch: onCreate reads the extras and hands them to BillingStandIn.charge,
 * whose listener routes the outcome to onPaymentResult, which closes the screen.
 */
package com.lorvevel.memoneet;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import billing.BillingStandIn;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Charges for the PAYMENT_TYPE extra ("payment", "premium", "mock" or "test_series", with the
 * COUPON_CODE extra for "payment") through the billing service. A paid charge is recorded under
 * users/<USER_ID>/payment_details, which the home screen turns into the unlock flag, and returns
 * result 5. An unpaid one shows a toast, returns no result and unlocks nothing.
 */
public class PaymentActivity extends AppCompatActivity {

    /**
     * The code a caller checks for a completed purchase; an unpaid run never sets a result, so the
     * caller sees the default RESULT_CANCELED.
     */
    public static final int RESULT_PAID = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Final because the anonymous listener captures it to hand the same type to
        // onPaymentResult.
        final String paymentType = getIntent().getStringExtra("PAYMENT_TYPE");
        String couponCode = getIntent().getStringExtra("COUPON_CODE");
        BillingStandIn.charge(paymentType, couponCode, new BillingStandIn.Listener() {
            @Override
            public void onResult(boolean paid) {
                onPaymentResult(paymentType, paid);
            }
        });
    }

    public final void onPaymentResult(String paymentType, boolean paid) {
        if (paid) {
            SharedPreferences preferences = getSharedPreferences("SP_MEMONEET", MODE_PRIVATE);
            // The value follows UserDetails.payment_details (String to Integer); only the key is
            // read back.
            Map<String, Object> payment = new HashMap<>();
            // Keyed by the payment type, so a paid "premium" charge records {premium: 1}, the name
            // home turns into its flag.
            payment.put(paymentType, 1);
            b.i.d.t.j_2.b().d("users/" + preferences.getString("USER_ID", "null") + "/payment_details")
                    .f(payment);
            setResult(RESULT_PAID);
        } else {
            Toast.makeText(this, "Payment not completed, nothing was charged", Toast.LENGTH_LONG).show();
        }
        // Runs on both branches, so the screen always closes once billing answers.
        finish();
    }
}
