/*
 * Validates a user-details form on submit and, when every check passes, saves the profile. onClick
 * reads the five fields and checks them in a fixed order. It stops at the first failure with an
 * error on that field, leaving the dialog open. On success it stores name, email and mobile in
 * preferences only where the matching initial value was empty. It then builds a map of the details
 * plus image, device and time, passes it to the b.i.d.t.j_2 call under a users path, marks
 * FORM_SHOWN and dismisses the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserDetailsSubmitListener implements View.OnClickListener {
    public final TextInputEditText firstNameField;
    public final TextInputEditText lastNameField;
    public final TextInputEditText emailField;
    public final TextInputEditText mobileField;
    public final TextInputEditText parentMobileField;
    public final String initialName;
    public final SharedPreferences preferences;
    public final String initialEmail;
    public final String initialMobile;
    public final Dialog dialog;

    public UserDetailsSubmitListener(TextInputEditText firstNameField, TextInputEditText lastNameField, TextInputEditText emailField, TextInputEditText mobileField, TextInputEditText parentMobileField, String initialName, SharedPreferences preferences, String initialEmail, String initialMobile, Dialog dialog) {
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.emailField = emailField;
        this.mobileField = mobileField;
        this.parentMobileField = parentMobileField;
        this.initialName = initialName;
        this.preferences = preferences;
        this.initialEmail = initialEmail;
        this.initialMobile = initialMobile;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Names are not trimmed, while email and both mobile numbers are.
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String email = emailField.getText().toString().trim();
        String mob = mobileField.getText().toString().trim();
        String parentMob = parentMobileField.getText().toString().trim();
        if(firstName.isEmpty()) {
            firstNameField.setError("Please enter your first name");
            return;
        }
        if(lastName.isEmpty()) {
            lastNameField.setError("Please enter your last name");
            return;
        }
        if(email.isEmpty()) {
            emailField.setError("Please enter your email Id");
            return;
        }
        Pattern pattern = Pattern.compile("^[_A-Za-z" +
                "0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*" +
                "(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(email.trim());
        boolean match = matcher.matches();
        if(!match) {
            emailField.setError("Incorrect email Id");
            return;
        }
        if(mob.isEmpty()) {
            mobileField.setError("Please enter your mobile number");
            return;
        }
        // Exactly ten digits: "0123456789" passes, while "+910123456789" or "01234 56789" fail.
        Pattern mobilePattern = Pattern.compile("\\d{10}");
        Matcher mobileMatcher = mobilePattern.matcher(mob.trim());
        boolean mobileValid = mobileMatcher.matches();
        if(!mobileValid) {
            mobileField.setError("Incorrect mobile number");
            return;
        }

        // The parent number is optional and is checked only when something was typed; an empty
        // value is still put in the map.
        if(!parentMob.isEmpty()) {
            Pattern parentMobilePattern = Pattern.compile("\\d{10}");
            Matcher parentMobileMatcher = parentMobilePattern.matcher(parentMob.trim());
            boolean parentMobileValid = parentMobileMatcher.matches();
            if (!parentMobileValid) {
                parentMobileField.setError("Incorrect mobile number");
                return;
            }
        }
        // Each value is written only where its initial value was empty, so details already on
        // record are not overwritten from this form. Each initial string must be non-null.
        if(initialName.isEmpty()) {
            preferences.edit().putString("USER_NAME",
                    firstName + " " +lastName)
                    .apply();
        }
        if(initialEmail.isEmpty()) {
            preferences.edit().
                    putString("USER_EMAIL", email).apply();
        }
        if(initialMobile.isEmpty()) {
            preferences.edit().
                    putString("USER_MOBILE", mob).apply();
        }
        Map<String, Object> user = new HashMap<>();
        user.put("first_name", firstName);
        user.put("last_name", lastName);
        user.put("email_id", email);
        user.put("mobile_number", mob);
        user.put("parent_mobile_number", parentMob);
        // USER_IMAGE_URI falls back to the string "null" when it is not stored.
        user.put("image", preferences.
                getString("USER_IMAGE_URI", "null"));
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // With manufacturer "maker" and model "maker m1", the model alone is used as "Maker M1".
        // With model "m1", the result is "Maker m1", and the model is left uncapitalized.
        if (model.startsWith(manufacturer)) {
            user.put("device_model", DialogHelper.capitalizeWords(model));
        } else {
            user.put("device_model", DialogHelper.capitalizeWords(manufacturer) + " " + model);
        }
        // Milliseconds since the epoch at submit time.
        user.put("datetime", new Date().getTime());
        // The path handed to d is built from "users/" and the stored USER_ID, or "null" when none
        // is stored, and the map is passed to f.
        b.i.d.t.j_2.b().d(b.c.a.a.a.r("users/").append(preferences.getString("USER_ID", "null")).toString())
                .f(user);
        // FORM_SHOWN is set only on this success path, after the write call, and the dialog closes
        // last.
        preferences.edit().putBoolean("FORM_SHOWN", true).apply();
        dialog.dismiss();
    }
}
