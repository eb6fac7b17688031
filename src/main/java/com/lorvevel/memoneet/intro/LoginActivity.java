/*
 * Decides whether sign-in is needed and handles its result. onCreate reads REFERRER_ID. If
 * FirebaseAuth's f is already set, it logs APP_OPEN and goes home; otherwise it assembles the
 * FirebaseUI sign-in parameters and starts KickoffActivity with RC_SIGN_IN. onActivityResult
 * matches that code, writes referral entries when a usable referrer id is stored, logs LOGIN,
 * saves the profile and opens HomeBottomNavigationActivity.
 */
package com.lorvevel.memoneet.intro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import b.g.a.a.c_2;
import b.g.a.a.g_2;
import b.g.a.a.l.b.f_2;
import b.i.d.q.s;
import b.i.d.t.j_2;

import com.lorvevel.memoneet.HomeBottomNavigationActivity;
import com.lorvevel.memoneet.R;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    /**
     * Shared by startActivityForResult in onCreate and the check in onActivityResult.
     */
    private static final int RC_SIGN_IN = 123;
    public FirebaseAnalytics analytics;
    /**
     * Read from REFERRER_ID in onCreate with an empty default; onActivityResult only uses it after
     * that.
     */
    public String referrerId;

    /**
     * Null W or V values become empty strings, so every key is present. isLogin picks LOGIN after
     * a fresh sign-in and APP_OPEN for a returning user.
     */
    public final void logLoginEvent(s firebaseUser, boolean isLogin){
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID", firebaseUser.Y());
        bundle.putString("USER_NAME", firebaseUser.S());
        bundle.putString("USER_EMAIL", firebaseUser.T());
        bundle.putString("USER_IMAGE_URI", (firebaseUser.W() != null ?
                firebaseUser.W().toString() : ""));
        bundle.putString("USER_MOBILE", (firebaseUser.V() != null ?
                firebaseUser.V() : ""));
        if(isLogin) {
            analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        }
        else{
            analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
        }
    }

    /**
     * Profile fields are written only while FORM_SHOWN is false, so once it is true the stored
     * values are kept; navigation to home happens either way.
     */
    public void saveUserAndGoHome(s firebaseUser){
        SharedPreferences prefs = getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
        //if User Form has not been shown
        if(!prefs.getBoolean("FORM_SHOWN", false)) {
            //Save Firebase user to shared prefs
            prefs.edit().putString("USER_ID", firebaseUser.Y()).apply();
            prefs.edit().putString("USER_EMAIL", firebaseUser.T()).apply();
            prefs.edit().putString("USER_NAME", firebaseUser.S()).apply();
            prefs.edit().putString("USER_IMAGE_URI", (firebaseUser.W() != null ?
                    firebaseUser.W().toString() : "")).apply();
            // Unlike the image URI, V is stored without an empty-string default.
            prefs.edit().putString("USER_MOBILE", firebaseUser.V()).apply();
        }
        //Redirect to Home Activity
        startActivity(new Intent(this, HomeBottomNavigationActivity.class));
        // finish removes this activity, so Back from home does not return to login.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // g_2.b receives the result intent before resultCode is examined.
            g_2.b(data);
            if (resultCode == RESULT_OK) {
                // Successfully signed in
                s firebaseUser = FirebaseAuth.getInstance().f;

                if (firebaseUser != null) {
                    // Referral writes need a non-empty id with no '/'. "abc123" is written, while
                    // "" or "a/b" skips all three writes and the login still continues.
                    if (!referrerId.isEmpty() && referrerId.indexOf('/') < 0) {
                        // Writes referrerId via e at the path referral, then the user's Y(), then
                        // referred_by; the next chain does the same under users.
                        j_2.b().c()
                                .c("referral")
                                .c(firebaseUser.Y())
                                .c("referred_by")
                                .e(referrerId);
                        //Update Users Table
                        j_2.b().c()
                                .c("users")
                                .c(firebaseUser.Y())
                                .c("referred_by")
                                .e(referrerId);
                        //Update Users Table of Referral Id
                        Map<String, Object> referred_to = new HashMap<>();
                        // Keyed by the new user's Y() with value 1 and passed to f at users,
                        // referrerId, referred_to.
                        referred_to.put(firebaseUser.Y(), 1);
                        j_2.b().c()
                                .c("users")
                                .c(referrerId)
                                .c("referred_to")
                                .f(referred_to);
                    }
                    logLoginEvent(firebaseUser, true);
                    saveUserAndGoHome(firebaseUser);
                } else {
                    // The activity stays open and no new sign-in is started.
                    Toast.makeText(this, "Login Failed, Please Contact Support Team", Toast.LENGTH_LONG).show();
                }
            } else {
                // Any non-OK result, such as backing out of sign-in, finishes this activity and
                // those below it in the task that share its affinity.
                finishAffinity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set Views
        setContentView(R.layout.activity_login);
        //Transparent window background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        analytics = FirebaseAnalytics.getInstance(this);

        // The empty default stands for no referrer in the check in onActivityResult.
        referrerId = getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE)
                .getString("REFERRER_ID", "");

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        s firebaseUser = firebaseAuth.f;

        // An already present user skips the sign-in UI entirely.
        if (firebaseUser != null) {
            logLoginEvent(firebaseUser, false);
            saveUserAndGoHome(firebaseUser);

        } else {

            // Choose authentication providers
            List<c_2.a> providers = Arrays.asList(
                    new c_2.a.e_2().a(),
                    new c_2.a.d_2().a());

            // Create and launch sign-in intent. We listen to the result in onActivityResult
            b.i.d.h_2 firebaseApp = b.i.d.h_2.c();
            // These two flags only produce log warnings; neither changes the flow.
            if (f_2.b) {
                Log.w("AuthUI",
                        String.format("Beginning with FirebaseUI 6.2.0 you no longer need to include %s to sign in with %s. Go to %s for more information",
                        "the TwitterKit SDK", "Twitter",
                        "https://github.com/firebase/FirebaseUI-Android/releases/tag/6.2.0"));
            }
            if (f_2.a) {
                Log.w("AuthUI",
                        String.format("Beginning with FirebaseUI 6.2.0 you no longer need to include %s to sign in with %s. Go to %s for more information",
                        "com.firebaseui:firebase-ui-auth-github", "GitHub",
                        "https://github.com/firebase/FirebaseUI-Android/releases/tag/6.2.0"));
            }

            // One AuthUI instance per FirebaseApp
            c_2 authUI;
            // Locking c_2.f makes the lookup and insert one step, so two callers for the same app
            // cannot each create an instance.
            synchronized (c_2.f) {
                authUI = c_2.f.get(firebaseApp);
                if (authUI == null) {
                    authUI = new c_2(firebaseApp);
                    c_2.f.put(firebaseApp, authUI);
                }
            }

            List<c_2.a> selectedProviders = new ArrayList<>();
            b.g.a.a.h_2.c(providers, "idpConfigs cannot be null");
            // A list holding only an anonymous provider is rejected before anything is launched.
            if (providers.size() == 1 && providers.get(0).m.equals("anonymous")) {
                throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
            }
            selectedProviders.clear();
            for (c_2.a idpConfig : providers) {
                // Repeats are found with contains, that is, by the providers' equals; the first
                // repeat throws and names its m.
                if (selectedProviders.contains(idpConfig)) {
                    throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig.m + " was set twice.");
                }
                selectedProviders.add(idpConfig);
            }
            b.g.a.a.h_2.c("https://app-site.example/privacy-policy", "tosUrl cannot be null");
            b.g.a.a.h_2.c("https://app-site.example/privacy-policy", "privacyPolicyUrl cannot be null");

            // Verify that the theme resource is a style
            authUI.a_4.a();
            Context themeContext = authUI.a_4.a_4;
            Object[] formatArgs = new Object[0];
            try {
                // The theme id must resolve to a style resource; an unknown id raises
                // NotFoundException, which is rethrown below as the same IllegalArgumentException.
                // With no format arguments, the message is used as written.
                if (!"style".equals(themeContext.getResources().getResourceTypeName(R.style.com_facebook_activity_theme))) {
                    throw new IllegalArgumentException(String.format("theme identifier is unknown or not a style definition", formatArgs));
                }
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException(String.format("theme identifier is unknown or not a style definition", formatArgs));
            }
            // An empty provider list falls back to one built by c_2.a.c_3.
            if (selectedProviders.isEmpty()) {
                selectedProviders.add(new c_2.a.c_3().a());
            }

            authUI.a_4.a();
            Context appContext = authUI.a_4.a_4;
            authUI.a_4.a();
            String appName = authUI.a_4.b_4;
            // The same policy address serves as both terms and privacy links, next to the theme
            // and the ic_memoneet logo.
            b.g.a.a.j.a.b_2 flowParameters = new b.g.a.a.j.a.b_2(appName, selectedProviders, R.style.com_facebook_activity_theme,
                    R.drawable.ic_memoneet, "https://app-site.example/privacy-policy",
                    "https://app-site.example/privacy-policy", false, false, false, false, null, null);
            // RC_SIGN_IN here is what onActivityResult matches when sign-in returns.
            startActivityForResult(b.g.a.a.k.c_2.Q(appContext, KickoffActivity.class, flowParameters), RC_SIGN_IN);
        }
    }
}
