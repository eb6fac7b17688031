/*
 * Profile screen backed by the SP_MEMONEET preferences. onCreateView inflates the layout, fills
 * the name, email and mobile fields from stored values, and wires the refer button, the update
 * button and the user image, while c0 shows or hides each purchase option from stored flags. Both
 * methods share rootView and prefs, which only onCreateView assigns, so c0 depends on onCreateView
 * having run first. The update button validates the fields, writes them back to the same
 * preferences and sends them on with the user id.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import b.e.a.c_2;
import b.i.d.t.j_2;

import app.dialogs.DialogHelper;
import app.dialogs.ReferralShare;

import com.lorvevel.memoneet.PaymentActivity;
import com.lorvevel.memoneet.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.regex.Pattern;

public class ProfileFragment extends Fragment {

  public View rootView;
  /**
   * Every click listener reads this later, so values saved by the update button are what the
   * purchase dialogs receive as USER_NAME.
   */
  public SharedPreferences prefs;

  @Override
  public void T(Bundle savedInstanceState) {
    super.T(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_profile, container, false);
    FirebaseAnalytics.getInstance(p());
    prefs = p().getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);

    ImageView userImage = rootView.findViewById(R.id.userImage);
    RelativeLayout borderLayout = rootView.findViewById(R.id.borderLayout);
    final TextInputEditText firstNameEt = rootView.findViewById(R.id.first_name_et);
    final TextInputEditText lastNameEt = rootView.findViewById(R.id.last_name_et);
    final TextInputEditText emailEt = rootView.findViewById(R.id.email_et);
    final TextInputEditText mobileNumberEt = rootView.findViewById(R.id.mobile_number_et);
    TextView noOfReferrals = rootView.findViewById(R.id.no_of_referrals);
    // Shows 0 when no count has been stored.
    noOfReferrals.setText(String.valueOf(prefs.getInt("NO_OF_REFERRALS", 0)));
    // Only TEACHER users get the paid-referral label and count made visible; for other users this
    // code leaves both views as the layout sets them.
    if (prefs.getBoolean("TEACHER", false)) {
      TextView referrals_paid_textView = rootView.findViewById(R.id.referrals_paid_textView);
      referrals_paid_textView.setVisibility(View.VISIBLE);
      TextView referrals_paid = rootView.findViewById(R.id.referrals_paid);
      referrals_paid.setVisibility(View.VISIBLE);
      referrals_paid
          .setText(String.valueOf(prefs.getInt("REFERRAL_PAYMENTS", 0)));
    }
    AppCompatButton refer_button = rootView.findViewById(R.id.refer_button);
    refer_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ReferralShare.shareReferral(p(), prefs);
      }
    });

    // Splits at the last run of whitespace: the last word is the last name and the words before it
    // the first name, so "Ann Marie Lee" fills "Ann Marie" and "Lee". An empty name gives [""], so
    // index 0 always exists.
    String[] userName = prefs.getString("USER_NAME", "").trim().split("\\s+(?=\\S+$)");
    firstNameEt.setText(userName[0]);
    // A one-word name such as "Ann" yields a single element, so the last name field stays empty
    // and the update button will ask for it.
    if (userName.length > 1) {
      lastNameEt.setText(userName[1]);
    }
    emailEt.setText(prefs.getString("USER_EMAIL", ""));
    mobileNumberEt.setText(prefs.getString("USER_MOBILE", ""));
    AppCompatButton update_button = rootView.findViewById(R.id.update_button);
    update_button.setOnClickListener(new View.OnClickListener() {
      // Checks first name, last name, email, then mobile, and stops at the first failure with an
      // error on that field alone; nothing is saved or sent unless all four pass.
      public void onClick(View v) {
        // Names are taken untrimmed; only email and mobile are trimmed.
        String firstName = firstNameEt.getText().toString();
        String lastName = lastNameEt.getText().toString();
        String email = emailEt.getText().toString().trim();
        String mobileNumber = mobileNumberEt.getText().toString().trim();
        if (firstName.isEmpty()) {
          firstNameEt.setError("Please enter your first name");
          return;
        }
        if (lastName.isEmpty()) {
          lastNameEt.setError("Please enter your last name");
          return;
        }
        if (email.isEmpty()) {
          emailEt.setError("Please enter your email Id");
          return;
        } else {
          Pattern pattern;
          String regex =
              "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                  + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

          pattern = Pattern.compile(regex);
          if (!pattern.matcher(email.trim()).matches()) {
            emailEt.setError("Incorrect email Id");
            return;
          }
        }
        if (mobileNumber.isEmpty()) {
          mobileNumberEt.setError("Please enter your mobile number");
          return;
        } else {
          Pattern pattern;
          // matches() requires the whole string to be exactly ten digits: "9876543210" passes,
          // while "+919876543210" and "98765 43210" fail.
          String regex = "\\d{10}";
          pattern = Pattern.compile(regex);
          if (!pattern.matcher(mobileNumber.trim()).matches()) {
            mobileNumberEt.setError("Incorrect mobile number");
            return;
          }
        }
        // Joined with one space, which is the form the split in onCreateView takes apart again:
        // "Ann Marie" and "Lee" give "Ann Marie Lee", which reloads the same way. Each key is
        // written by its own edit and apply.
        prefs.edit().putString("USER_NAME", firstName + " " + lastName)
            .apply();
        prefs.edit().putString("USER_EMAIL", email).apply();
        prefs.edit().putString("USER_MOBILE", mobileNumber)
            .apply();
        HashMap<String, Object> map = new HashMap<>();
        map.put("first_name", firstName);
        map.put("last_name", lastName);
        map.put("email_id", email);
        map.put("mobile_number", mobileNumber);
        // Sends the stored image URI unchanged, or the text "null" if none is stored.
        map.put("image", prefs.getString("USER_IMAGE_URI", "null"));
        // The map goes to j_2 with a path of "users/" plus the stored USER_ID, which is again the
        // text "null" when absent.
        j_2.b().d("users/" + prefs.getString("USER_ID", "null"))
            .f(map);
        // Shown as soon as f returns; this code checks no result from it.
        Toast.makeText(p(), "Profile Updated Successfully", Toast.LENGTH_LONG).show();

      }
    });

    String userImageUri = prefs.getString("USER_IMAGE_URI", "");
    // With no stored URI, the border layout stays as the layout sets it and no image load is
    // started.
    if (userImageUri != null && !userImageUri.isEmpty()) {
      borderLayout.setVisibility(View.VISIBLE);
      c_2.d(this).o(userImageUri).d()
          .q(R.drawable.ic_user_default)
          .H(userImage);
    }
    return rootView;
  }

  @Override
  public void c0() {
    super.c0();
    AppCompatButton mock_test_button = rootView.findViewById(R.id.mock_test_button);
    TextView mock_test_key = rootView.findViewById(R.id.mock_test_key);
    TextView mock_test_link = rootView.findViewById(R.id.mock_test_link);
    if (prefs.getBoolean("mock", false)) {
      mock_test_button.setVisibility(View.GONE);
      mock_test_key.setVisibility(View.VISIBLE);
      mock_test_link.setVisibility(View.VISIBLE);

    } else {
      mock_test_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The third argument names what is bought: "mock" here, with "test_series" and "" passed
          // by the other dialogs below.
          DialogHelper.showPaymentDialog(p(), prefs.getString("USER_NAME", ""),
              "mock");
        }
      });
    }
    AppCompatButton test_series_button = rootView.findViewById(R.id.test_series_button);
    // test_series unlocks the same mock test key and link as mock, and it hides the mock test
    // button as well as its own.
    if (prefs.getBoolean("test_series", false)) {
      mock_test_button.setVisibility(View.GONE);
      test_series_button.setVisibility(View.GONE);
      mock_test_key.setVisibility(View.VISIBLE);
      mock_test_link.setVisibility(View.VISIBLE);

    } else {
      test_series_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          DialogHelper.showPaymentDialog(p(), prefs.getString("USER_NAME", ""),
              "test_series");
        }
      });
    }
    AppCompatButton premium_button = rootView.findViewById(R.id.premium_button);
    AppCompatImageView crown = rootView.findViewById(R.id.crown);
    if (prefs.getBoolean("premium", false)) {
      premium_button.setVisibility(View.GONE);
      crown.setVisibility(View.VISIBLE);
    } else {
      premium_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Premium skips the dialog and opens PaymentActivity directly, naming the purchase in
          // the PAYMENT_TYPE extra.
          Intent intent = new Intent(p(), PaymentActivity.class);
          intent.putExtra("PAYMENT_TYPE", "premium");
          p().startActivity(intent);
        }
      });
    }
    AppCompatButton purchase_contents_button = rootView.findViewById(R.id.purchase_contents_button);
    if (prefs.getBoolean("payment", false)) {
      purchase_contents_button.setVisibility(View.GONE);
    } else {
      purchase_contents_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          DialogHelper.showPaymentDialog(p(), prefs.getString("USER_NAME", ""),
              "");
        }
      });
    }
  }

}
