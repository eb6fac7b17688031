// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.KickoffActivity, the sign-in screen).
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.g.a.a.g_2;
import b.i.d.q.SignedInUser;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs in the typed email address: the user becomes FirebaseAuth's current user and the screen
 * returns RESULT_OK with an IdpResponse; BACK returns RESULT_CANCELED.
 */
public class KickoffActivity extends Activity {

    private EditText addressField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Sign in with email");
        title.setTextSize(22);
        layout.addView(title);

        addressField = new EditText(this);
        addressField.setHint("Email");
        addressField.setSingleLine(true);
        addressField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(addressField, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        layout.addView(signIn);

        setContentView(layout);
    }

    private void signIn() {
        String address = addressField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            addressField.setError("Enter a valid email address");
            return;
        }
        // Unlike FirebaseUI, which verifies the user with Firebase Authentication, this stub signs
        // in any well-formed address with no password and no server call.
        SignedInUser user = SignedInUser.forEmail(address);
        FirebaseAuth.getInstance().updateCurrentUser(user);
        Intent data = new Intent();
        data.putExtra(g_2.EXTRA_IDP_RESPONSE, new g_2("password", user.T()));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
