// Stand-in for the payment/billing service: it charges nothing and answers unpaid unless a test calls setPaid(true).
package billing;

import android.os.Handler;
import android.os.Looper;

public final class BillingStandIn {

    /** Receives the answer to a charge. */
    public interface Listener {
        void onResult(boolean paid);
    }

    private static volatile boolean paid = false;

    private BillingStandIn() {
    }

    /** For tests only: makes later charges answer paid (true) or unpaid (false, the default). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * Asks for a charge of paymentType (couponCode may be null). The answer reaches listener later
     * on the main looper, as a real checkout's does.
     */
    public static void charge(String paymentType, String couponCode, final Listener listener) {
        final boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(answer);
            }
        });
    }
}
