/*
 * Shows the splash screen: it sets the theme and layout, loads preferences and analytics, stores
 * an invitedby referrer from an incoming dynamic link, applies remote config settings, shows or
 * hides the banner ad, and then asks Google Play whether an immediate update is available. If an
 * update is available and allowed, the immediate update flow is launched with request code 5.
 * Every other outcome of the check runs playLogoAnimation, and the SplashAnimationListener
 * attached to the title animation takes over from there. When that flow returns without RESULT_OK,
 * onActivityResult logs APP_UPDATE_CANCELLED and repeats the same check, and onResume relaunches a
 * flow that is already in progress.
 */
package com.lorvevel.memoneet;

import static com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.SplashAnimationListener;
import b.i.b.b.h.a.sv2;
import b.i.b.b.l.f_2;
import b.i.d.c0.g_2;
import b.i.d.h0.k;
import b.i.d.h0.p;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Class simple name, used as the log tag for every message not tagged AppUpdate.
     */
    public final String TAG = SplashScreenActivity.class.getSimpleName();
    /**
     * Opened on SP_MEMONEET in onCreate; onActivityResult and the dynamic link callback both read
     * or write it, so they rely on onCreate having run first.
     */
    public SharedPreferences prefs;
    public FirebaseAnalytics analytics;
    /**
     * Set only when a deep link carries invitedby while FirebaseAuth's f is null; the same value
     * is also persisted as REFERRER_ID.
     */
    public String referrerId;

    /**
     * Static and given the activity so the update callbacks can call it; it needs setContentView
     * to have run, because it looks up ll_logo and tv_memoneet in that layout.
     */
    public static void playLogoAnimation(SplashScreenActivity activity){
        //Alpha animation on the logo
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha);
        animation.reset();
        LinearLayout logoLayout = activity.findViewById(R.id.ll_logo);
        // Visibility is forced to VISIBLE right before the fade starts, so the logo shows even if
        // the layout hides it.
        logoLayout.setVisibility(View.VISIBLE);
        logoLayout.clearAnimation();
        logoLayout.startAnimation(animation);

        //Translate animation on the title, followed by the listener
        Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.translate);
        animation2.reset();
        TextView textView = activity.findViewById(R.id.tv_memoneet);
        // The title gets two colored spans and a white subtitle on a second line before its slide
        // starts.
        textView.setText(Html.fromHtml("<font color=#FFFF00>Memo</font><font color=#9400D3>Neet</font><br><font color=#FFFFFF>- Line by Line NCERT App</font>"));
        textView.clearAnimation();
        textView.startAnimation(animation2);
        // getAnimation returns the translate animation just started, so the listener follows the
        // title slide, not the logo fade.
        textView.getAnimation().setAnimationListener(new SplashAnimationListener(activity));
    }

    /**
     * Every branch ends in either an immediate update flow or playLogoAnimation, so the splash
     * animation only starts once the check has resolved without launching a flow.
     */
    public final void checkForUpdate() {
        // Creates instance of the manager.
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Returns a task that you use to check for an update.
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Both conditions must hold: an available update whose immediate type is not
                // allowed falls to the else branch and the splash continues.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)) {
                    // Request the update.
                    try {
                        // Request code 5 is the value onActivityResult matches to recognise this
                        // flow's result.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, SplashScreenActivity.this, 5);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        Log.e("AppUpdate", "First AppUpdate Failed: ", sendIntentException);
                        // If the flow cannot be started, the splash proceeds instead of stalling.
                        playLogoAnimation(SplashScreenActivity.this);
                    }
                }
                else{
                    playLogoAnimation(SplashScreenActivity.this);
                }
            }
        }).addOnFailureListener(new com.google.android.play.core.tasks.OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("AppUpdate", "First Time Update Failed: ", e);
                // A failed info request also lets the splash run, so the screen never waits on
                // Play.
                playLogoAnimation(SplashScreenActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow's code 5 is handled. For example, RESULT_CANCELED (0) with code 5
        // enters this branch, while RESULT_OK does nothing further here.
        if (requestCode == 5 && resultCode != RESULT_OK) {
            Log.e(TAG, "Update flow failed! Result code: " + resultCode);
            Bundle bundle = new Bundle();
            // The stored USER_EMAIL, or an empty string when none is stored, is attached to the
            // cancel event.
            bundle.putString("USER_EMAIL", prefs.getString("USER_EMAIL", ""));
            analytics.logEvent("APP_UPDATE_CANCELLED", bundle);

            // This repeats the checkForUpdate logic. If the update is still offered, the flow
            // relaunches with code 5, and another cancel lands here again, so the loop lasts until
            // the user accepts or the update stops being available.
            final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
            com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)) {
                        // Request the update.
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, SplashScreenActivity.this, 5);
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            Log.e("AppUpdate", "Second AppUpdate Failed: ", sendIntentException);
                            playLogoAnimation(SplashScreenActivity.this);
                        }
                    } else {
                        // Update no longer available or allowed: the splash continues.
                        playLogoAnimation(SplashScreenActivity.this);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@androidx.annotation.NonNull Exception e) {
                    Log.e("AppUpdate", "Second time Update Failed: ", e);
                    playLogoAnimation(SplashScreenActivity.this);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Theme is set before super.onCreate
        setTheme(R.style.NoStatusBarTheme);

        super.onCreate(savedInstanceState);

        //Set View
        setContentView(R.layout.activity_splashscreen);

        //Initialise Prefs
        prefs = getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);

        // Must be assigned here, because onActivityResult logs through it.
        analytics = FirebaseAnalytics.getInstance(this);

        //Print Tokens
        Log.i(TAG, "FCM ID : " + g_2.f().c0());
        // Only whether a token exists is logged; a non-null a(false) prints a placeholder and a
        // null one prints null.
        Log.i(TAG, "FCM Token : " + (g_2.f().a(false) != null ? "<redacted>" : null));

        //Receive and save dynamic links invitation on Splash Screen
        b.i.d.v.b_2.c()
                .b(getIntent())
                .d(
                        this,
                        new f_2() {
                            @Override
                            public void b(Exception e) {
                                // On failure nothing is stored, so REFERRER_ID keeps any earlier
                                // value.
                                Log.e(TAG, "getDynamicLink Failed: ", e);
                            }
                        })
                .g(this, new b.i.b.b.l.g_2() {
                    @Override
                    public void a(Object result) {
                        // A null result, a null a field or a null n all leave deepLink null, so no
                        // referrer is read.
                        b.i.d.v.c_2 dynamicLink = (b.i.d.v.c_2) result;
                        String referrerId = null;
                        Uri deepLink = null;
                        if (dynamicLink != null) {
                            b.i.d.v.e.a pendingDynamicLinkData = dynamicLink.a;
                            if (pendingDynamicLinkData != null) {
                                deepLink = pendingDynamicLinkData.n != null ? Uri.parse(pendingDynamicLinkData.n) : null;
                            }
                        }
                        //Check for referrerId only if User is not signed in
                        if (FirebaseAuth.getInstance().f == null && deepLink != null) {
                            // getBooleanQueryParameter is false when invitedby is absent or equals
                            // "false" or "0". For example, ...?invitedby=abc123 stores "abc123",
                            // while a link without the parameter stores nothing.
                            if (deepLink.getBooleanQueryParameter("invitedby", false)) {
                                referrerId = deepLink.getQueryParameter("invitedby");
                                // Kept both on the field and in REFERRER_ID, which LoginActivity
                                // reads when it is created.
                                SplashScreenActivity.this.referrerId = referrerId;
                                //Save referred by Id in shared preference
                                prefs.edit().putString("REFERRER_ID", referrerId).apply();
                            }
                        }
                    }
                });

        //Apply Remote Config settings
        k remoteConfig = k.c();
        // Settings are built from a builder given 100L, then handed with remoteConfig to sv2.c
        // together with remoteConfig's b_4.
        p.b_2 settingsBuilder = new p.b_2();
        settingsBuilder.a(100L);
        p settings = new p(settingsBuilder, null);
        sv2.c(remoteConfig.b_4, new b.i.d.h0.b_2(remoteConfig, settings));

        //Initialise ads on Splash Screen
        if (prefs.getBoolean("premium", false)) {
            // Premium users never get an ad request; GONE also removes the view from the layout.
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        } else {
            AdView adView = findViewById(R.id.adView);
            // A request built from an untouched builder is passed to adView.a.
            b.i.b.b.a.f_2.a adRequestBuilder = new b.i.b.b.a.f_2.a();
            b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(adRequestBuilder);
            adView.a(adRequest);
        }

        // Called last so prefs and analytics are set before any update callback or
        // onActivityResult uses them.
        checkForUpdate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        // Only request code 1 is handled; results for other codes are ignored.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                for (int i = 0; i < permissions.length; i++) {

                    // The first GRANTED entry triggers checkForUpdate and returns. Each DENIED
                    // entry before it shows the toast and calls checkForUpdate too, so grants
                    // [DENIED, GRANTED] run the check twice.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted, continue with the update check
                        checkForUpdate();
                        return;
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // permission denied, report failure
                        Log.d(TAG, "Permission Denied: " + permissions[i]);
                        Toast.makeText(this, "Permission Denied. Some operations may not work.", Toast.LENGTH_LONG).show();
                        checkForUpdate();
                    }
                }
                // With empty arrays the loop never runs, so no update check starts from here.
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a flow already in progress is resumed. Other availabilities do nothing, and with no
        // failure listener attached, onResume never starts the splash animation.
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Returns a task that you use to check for an update.
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    try {
                        // Resumed with the same code 5, so a cancel still reaches
                        // onActivityResult.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, SplashScreenActivity.this, 5);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        Log.e("AppUpdate", "onResume Update Failed: ", sendIntentException);
                    }
                }
            }
        });
    }
}
