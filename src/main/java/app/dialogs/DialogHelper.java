/*
 * Builds and shows the app's modal dialogs, and holds one text helper. Each show method follows
 * the same steps: a title-less Dialog gets a layout, a transparent window background and a width
 * derived from g_2.F(activity). Its buttons then get click handlers, and it is shown only while
 * the activity is not finishing. Every show method except showSummaryDialog wraps these steps in a
 * try that logs any Throwable under TAG, so a failure while building ends in a log line instead of
 * reaching the caller. UserDetailsSubmitListener uses capitalizeWords for device names.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.callback.Refreshable;

import com.lorvevel.memoneet.PaymentActivity;
import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.utils.FButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.appcompat.app.AppCompatActivity;
import d.i.b.g_2;
import androidx.fragment.app.FragmentActivity;

public class DialogHelper {

    /**
     * Log tag shared with ReviewRequestListener and ReviewSuccessListener, so their messages
     * filter together with these.
     */
    public static final String TAG = "e";

    /**
     * Shows end-of-practice results and, unlike the other show methods, has no try, so any failure
     * reaches the caller. Because it is cancelable, back or an outside tap closes only the dialog,
     * while the finish button finishes the whole activity.
     */
    public static void showSummaryDialog(AppCompatActivity activity, String msg, int correctCount, int wrongCount) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.summary_practice_dialog);
        // The transparent window background leaves only the layout's own drawing visible around
        // its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 90% of g_2.F(activity), cut to an int, so a value of 1080 gives 972; the
        // height follows the content.
        dialog.getWindow().setLayout((int) (g_2.F(activity) * 0.90), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        TextView textView1 = dialog.findViewById(R.id.textview);
        // The counts are formatted through %s, so 7 and 3 appear as plain "7" and "3", and msg is
        // placed right after "Congrats!".
        textView1.setText(String.format("Congrats! %s\nNew Neurons and Patterns were Formed\nKeep Practicing!\n\nHere is your Summary\nNo of Correct Answers : %s\nNo of Wrong Answers : %s", msg, correctCount, wrongCount));
        AppCompatButton finishButton = dialog.findViewById(R.id.finish_button);
        finishButton.setOnClickListener(new FinishActivityListener(activity));
        // Showing a dialog for an activity that is finishing would attach a window to an activity
        // on its way out, so the show is skipped then.
        if (!activity.isFinishing())
            dialog.show();

    }

    /**
     * Uppercases the first letter at the start and after each whitespace character, leaving every
     * other character as it is; null or empty input is returned unchanged.
     */
    public static String capitalizeWords(String str) {
        if(TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        final StringBuilder phrase = new StringBuilder();
        for (final char c : arr) {
            // The flag is cleared only by a letter, so leading digits or symbols pass through and
            // the next letter is raised: "2nd place" becomes "2Nd Place", and "maker (x)" becomes
            // "Maker (X)".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            // Every character except a raised letter is appended here unchanged, including the
            // whitespace that set the flag, so spacing is kept exactly.
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Shows feedback after an answer, styled green when answeredCorrectly and red otherwise, and
     * only the wrong path adds the correct answer. The sheet cannot be cancelled, so the continue
     * button is the only way out, and that button also calls callback.refresh(). explanation must
     * be non-null, and an empty one drops the Explanation section.
     */
    public static void showCorrectWrongBottomSheetDialog(FragmentActivity activity,
                                       String correctAnswer, String explanation,
                                       boolean answeredCorrectly, Refreshable callback) {
        try {
            final b.i.b.c.g.d_2 dialog = new b.i.b.c.g.d_2(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A dim amount of 0.01 leaves the screen behind the sheet almost undimmed.
            dialog.getWindow().setDimAmount(0.01F);
            dialog.setContentView(R.layout.correct_wrong_bottom_sheet_dialog);
            dialog.setCancelable(false);
            ConstraintLayout root = dialog.findViewById(R.id.bottom_layout);
            FButton nextButton = dialog.findViewById(R.id.continue_button);
            TextView textView = dialog.findViewById(R.id.textview);
            if (answeredCorrectly) {
                root.setBackgroundColor(activity.getResources()
                        .getColor(R.color.light_green));
                // With the explanation "Cells divide", the text is "Excellent!", then
                // "Explanation:", then "Cells divide", each on its own line.
                if (explanation.isEmpty()) {
                    textView.setText(String.format("Excellent!"));
                } else {
                    textView.setText(String.format("Excellent!" +
                            "\nExplanation:\n%s", explanation));
                }
                textView.setTextColor(activity.getResources().getColor(R.color.green));
                nextButton.setButtonColor(activity.getResources().getColor(R.color.lime_green));
            } else {
                root.setBackgroundColor(activity.getResources()
                        .getColor(R.color.pale_red));
                if (explanation.isEmpty()) {
                    // A wrong answer with the correct answer "Mitochondria" and no explanation
                    // gives "Oops! Correct Answer is:" with "Mitochondria" on the next line.
                    textView.setText(String.format("Oops! " +
                            "Correct Answer is:" +
                            "\n%s", correctAnswer));
                } else {
                    textView.setText(String.format("Oops! " +
                            "Correct Answer is:" +
                            "\n%s" +
                            "\nExplanation:\n%s", correctAnswer, explanation));
                }
                textView.setTextColor(activity.getResources().getColor(R.color.red));
                nextButton.setButtonColor(activity.getResources().getColor(R.color.red));
            }
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing before refresh means the caller's refresh runs with the sheet
                    // already closed.
                    dialog.dismiss();
                    callback.refresh();
                }
            });
            if (!activity.isFinishing())
                dialog.show();
        } catch(Throwable e) {
            // Any failure while building, such as a null explanation or a view not found in the
            // layout, is logged and the sheet is not shown.
            Log.e(TAG, "showCorrectWrongBottomSheetDialog failed", e);
        }
    }

    /**
     * Reuses the how_to_use layout for the FAQ text and hides its image. The dialog is not
     * cancelable, so only the close button dismisses it.
     */
    public static void showFAQDialog(Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.how_to_use_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 95% of g_2.F(activity), so a value of 1080 gives 1026.
            dialog.getWindow().setLayout((int) (g_2.F(activity) * 0.95),
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            AppCompatImageView imageView = dialog.findViewById(R.id.image_view);
            imageView.setVisibility(View.GONE);
            TextView textView1 = dialog.findViewById(R.id.textview);
            textView1.setText(activity.getString(R.string.faq));
            AppCompatButton closeButton = dialog.findViewById(R.id.close_button);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            if (!activity.isFinishing())
                dialog.show();
        } catch(Throwable t) {
            Log.e(TAG, "showFAQDialog failed", t);
        }
    }

    /**
     * Holds the screen until a connection exists: the dialog cannot be cancelled, and its button
     * dismisses it only after a fresh connectivity check.
     */
    public static void showInternetErrorDialog(AppCompatActivity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.instruction_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) (g_2.F(activity) * 0.95),
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            AppCompatButton finishButton = dialog.findViewById(R.id.finish_button);
            TextView textView2 = dialog.findViewById(R.id.textview2);
            textView2.setText("Please Switch ON your Internet to Continue");
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                        // A missing network type (e.g. no mobile radio) counts as disconnected
                        if ((mobile == null || mobile.getState() == NetworkInfo.State.DISCONNECTED) &&
                                (wifi == null || wifi.getState() == NetworkInfo.State.DISCONNECTED)){
                            // With both types missing or DISCONNECTED, the dialog stays open and
                            // only a toast asks again.
                            Toast.makeText(activity, "Please Switch ON your Internet", Toast.LENGTH_LONG).show();
                        } else {
                            // Any state other than DISCONNECTED counts as connected here. For
                            // example, mobile null with Wi-Fi CONNECTED, or even CONNECTING,
                            // closes the dialog.
                            dialog.dismiss();
                        }
                    } catch(Throwable t) {
                        // If the check itself throws, the failure is logged and the dialog stays
                        // open for another try.
                        Log.e("Network", "Network Status Failed: ", t);
                    }
                }
            });
            if (!activity.isFinishing())
                dialog.show();
        } catch(Throwable t) {
            Log.e(TAG, "showInternetErrorDialog failed", t);
        }
    }

    /**
     * Shows a video player dialog at the full g_2.F(activity) width with no scaling; because it is
     * cancelable, back closes it.
     */
    public static void showHowToUseDialog(AppCompatActivity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.learn_card_video_fragment);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(g_2.F(activity),
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            final YouTubePlayerView playerView = dialog
                    .findViewById(R.id.youtube_player_view);
            activity.n_2.a(playerView);
            final b.a.a.a.b.h.a listener = new b.a.a.a.b.h.a() {
                @Override
                public void j(b.a.a.a.b.f_2 youTubePlayer) {
                    youTubePlayer.h("1-qJVqM-2tQ", 0.0F);
                }
            };
            playerView.m.getYouTubePlayer$core_release().g(listener);
            if (!activity.isFinishing())
                dialog.show();
        } catch(Throwable t) {
            Log.e(TAG, "showHowToUseDialog failed", t);
        }
    }

    /**
     * Shows a purchase dialog whose text and payment flow are chosen by paymentType, compared
     * ignoring case: "mock", "test_series", or anything else for the subscription text.
     * paymentType must be non-null, since its methods are called on it directly.
     */
    public static void showPaymentDialog(Activity activity, String name, String paymentType) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.payment_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) (g_2.F(activity) * 0.95),
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            // Coupon codes are looked up in these preferences as keys holding int values.
            final SharedPreferences preferences =
                    activity.getSharedPreferences("SP_MEMONEET",
                            Context.MODE_PRIVATE);
            TextView textView1 = dialog.findViewById(R.id.textview);
            if(paymentType.equalsIgnoreCase("mock")) {
                textView1.setText(String.format("Thank you! %s for taking Mock Test.\n" +
                        "**Once you pay the amount you will get a link and a key. Use this key to take the mock test. Results will come to your mail after one hour**\n" +
                        "**Unlimited Attempts for a single set of question paper**\n"+
                        "**Total Duration 180 mins**\n" +
                        "**Biology 90 questions, Physics 45 questions and Chemistry 45 questions**\n" +
                        "--Advantages of taking Mock test:\n" +
                        "1. It will remove fear and nervousness if you take more Mock tests\n" +
                        "2. They are similar trial exams taken before any final exam.\n" +
                        "3. It is said that \"Practice makes a man Perfect\". So it is one one of the way which leads a student to perfection.\n" +
                        "**All the best for your Exam!** \n Best Wishes, \n --From MemoNeet Team", name));
            } else if(paymentType.equalsIgnoreCase("test_series")) {
                textView1.setText(String.format("Thank you! %s for taking Test Series.\n" +
                        "**Once you pay the amount you will get a link and a key. Use this key to start the test series. Results will come to your mail after one hour**\n" +
                        "**Unlimited Attempts for TEN SET of question papers**\n"+
                        "**Once you take the first test, You will get TEN different keys for TEN SET of question papers ONE by ONE in your MAIL**\n"+
                        "**Total Duration 180 mins**\n" +
                        "**Biology 90 questions, Physics 45 questions and Chemistry 45 questions**\n" +
                        "--Advantages of taking Mock test:\n" +
                        "1. It will remove fear and nervousness if you take more Mock tests\n" +
                        "2. They are similar trial exams taken before any final exam.\n" +
                        "3. It is said that \"Practice makes a man Perfect\". So it is one one of the way which leads a student to perfection.\n" +
                        "**All the best for your Exam!** \n Best Wishes, \n --From MemoNeet Team", name));
            } else {
                // The percent figures are passed as arguments rather than written into the format
                // string, where a bare % would have to be escaped as %%.
                textView1.setText(String.format("Thank you! %s for Subscribing with us.\n\n***%s of your subscription cost will goto Covid Relief Fund***\n\n-- As you are an Early Bird Adopter we are giving it for you ₹1099 (%s Discount!! of Original Cost" +
                        ")\n\n**Full Access to all the Topics**" +
                        "\n**Unlimited Practice with our I-Repeat Algorithm**" +
                        "\n**30+ Years of Previous Year Questions for Practice**" +
                        "\n**1000+ Assertion and reasoning questions**" +
                        "\n**Questions from all Diagrams in NCERT**" +
                        "\n**15000+ Interactive type questions which helps to memorize the whole NCERT**\n\n Happy Learning & All the best for your Exam! \n Best Wishes, \n --From MemoNeet Team", name, "1%", "50%"));
            }
            final TextInputEditText couponCodeField =
                    dialog.findViewById(R.id.coupon_code_et);
            // The coupon field is usable only when paymentType is empty. Any non-empty type hides
            // it, including a type that falls through to the subscription text.
            if(!paymentType.isEmpty()) {
                couponCodeField.setVisibility(ConstraintLayout.GONE);
            } else {
                couponCodeField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // 999 marks a coupon code that is not stored in the preferences
                        int couponPrice = preferences.getInt(couponCodeField.getText().toString().toUpperCase(), 999);
                        if(couponPrice == 999) {
                            // The check runs on every keystroke against the upper-cased text, so
                            // typing "save10" looks up "SAVE10", and each partial code with no
                            // stored key shows the error.
                            couponCodeField.setError("Invalid Coupon Code");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            AppCompatButton nextButton = dialog.findViewById(R.id.continue_button);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before PaymentActivity launches. Only the
                    // subscription path adds COUPON_CODE, upper-cased the same way as the lookup
                    // key.
                    dialog.dismiss();
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    if(paymentType.equalsIgnoreCase("mock")) {
                        intent.putExtra("PAYMENT_TYPE", "mock");
                    } else if(paymentType.equalsIgnoreCase("test_series")) {
                        intent.putExtra("PAYMENT_TYPE", "test_series");
                    } else {
                        intent.putExtra("PAYMENT_TYPE", "payment");
                        intent.putExtra("COUPON_CODE", couponCodeField.getText().toString()
                                .toUpperCase());
                    }
                    // Request code 5 is what the activity's onActivityResult receives when
                    // PaymentActivity returns.
                    activity.startActivityForResult(intent, 5);
                }
            });
            if(!activity.isFinishing())
                dialog.show();
        } catch(Throwable t) {
            Log.e(TAG, "showPaymentDialog failed", t);
        }
    }

    /**
     * Offers an upgrade. The upgrade button starts PaymentActivity with type "premium" through
     * startActivity, so no result comes back, and it leaves this dialog open. Only the close
     * button or a cancel dismisses it.
     */
    public static void showPremiumDialog(final AppCompatActivity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.premium_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout((int) (g_2.F(activity) * 0.95),
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            final Button upgradeButton =
                    dialog.findViewById(R.id.upgrade_premium_button);
            final Button closeButton =
                    dialog.findViewById(R.id.close_button);
            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    intent.putExtra("PAYMENT_TYPE", "premium");
                    activity.startActivity(intent);
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            if(!activity.isFinishing())
                dialog.show();
        } catch(Throwable t) {
            Log.e(TAG, "showPremiumDialog failed", t);
        }
    }
}
