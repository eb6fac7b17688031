/*
 * Hosts a three-page home screen: a pager of subject, practice and profile fragments kept in step
 * with a bottom navigation bar. onCreate reads a remote boolean flag to decide whether to prompt
 * for an update, and opens the local card database behind a blocking progress dialog when the
 * version code differs from the stored APP_VERSION. When FORM_SHOWN is unset it schedules a
 * periodic notification worker and shows a details form. It then loads or hides the ad and
 * attaches listeners to two remote data references, which copy coupon prices and account fields
 * into shared preferences. onDestroy detaches those listeners, the network receiver is registered
 * in onResume and unregistered in onPause, and the due-card badge is refreshed on create and on
 * each resume.
 */
package com.lorvevel.memoneet;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ExistingPeriodicWorkPolicy;

import app.ui.DismissDialogListener;
import app.ui.ProfileFragment;
import app.ui.UrlOpenListener;
import app.dialogs.ContextHolder;
import app.dialogs.DialogHelper;
import app.dialogs.FinishActivityListener;
import app.dialogs.UserDetailsSubmitListener;
import app.ui.learn.SubjectsFragment;
import app.practice.PracticeFragment;

import b.i.b.b.h.k.n1;
import b.i.b.b.h.k.s2;
import b.i.b.c.w.o;
import b.i.d.h0.k;
import b.i.d.h0.s.m;
import b.i.d.t.c_2;
import b.i.d.t.d_2;
import b.i.d.t.r;
import b.i.d.t.v.r0;

import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.pojos.UserDetails;
import com.lorvevel.memoneet.services.NetworkReceiver;
import com.lorvevel.memoneet.services.NotificationWorker;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.b.c.g_2;
import androidx.appcompat.app.AppCompatActivity;
import d.c0.p;
import d.c0.u;
import d.c0.x.l;
import d.m.a.q;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HomeBottomNavigationActivity extends AppCompatActivity implements ContextHolder.Listener {
    public static final String TAG = HomeBottomNavigationActivity.class.getSimpleName();

    /**
     * Null until onCreate assigns it, which is why onBackPressed checks it before use.
     */
    public ViewPager viewPager;
    /**
     * One receiver instance, registered in onResume and unregistered in onPause, so each
     * registration is matched by exactly one removal.
     */
    public final BroadcastReceiver networkReceiver = new NetworkReceiver();
    public Snackbar snackbar;
    public SharedPreferences preferences;
    /**
     * Kept as fields so that onDestroy can detach the very listener objects that onCreate
     * attached.
     */
    public b.i.d.t.p couponPricesRef, userRef;
    public r couponPricesListener, userListener;

    /**
     * Pager adapter whose pages and page count come straight from the fragments list, which
     * onCreate fills before calling setAdapter.
     */
    public static class HomePagerAdapter extends q {
        public final List<Fragment> fragments = new ArrayList<>();

        public HomePagerAdapter(d.m.a.j_2 fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int c() {
            // c is the page count that the base adapter asks for; after onCreate it is 3.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position must be within 0 to size-1, otherwise the list throws
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }
    }

    /**
     * Counts the cards due as of now through the DAO and shows the count on navigation item 1. The
     * query runs on the calling thread, and both of its callers, onCreate and onResume, run on the
     * main thread.
     */
    public final void updateBadge(){
        FlashCardRoomDatabase db = FlashCardRoomDatabase.getInstance(this, null);
        BubbleNavigationLinearView navBar = findViewById(R.id.bottom_navigation_view_linear);
        int badge = db.flashCardDao().countDue(new Date());
        // A count of 0 passes null to clear the badge; otherwise the number is shown as text, so 4
        // due cards show "4".
        if (0 == badge) {
            navBar.b(1, null);
        } else {
            navBar.b(1, String.valueOf(badge));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 together with PaymentActivity.RESULT_PAID opens the FAQ dialog;
        // every other result stops at super.
        if(requestCode== 5 && resultCode==PaymentActivity.RESULT_PAID){
            DialogHelper.showFAQDialog(this);
        }
    }

    @Override
    public void onBackPressed(){
        // On any page but the first, BACK returns to page 0 instead of leaving the screen.
        if((viewPager != null) &&(viewPager.getCurrentItem()!= 0)){
            viewPager.setCurrentItem(0);
        }else{
            // Exit only when the "press BACK again" snackbar is already shown or queued
            // snackbar is assigned in onCreate, and this branch dereferences it.
            o manager = o.b();
            o.b_2 managerCallback = snackbar.o_2;
            boolean shown;
            // The manager's state is read while holding its lock object a.
            synchronized (manager.a) {
                shown = manager.c(managerCallback);
            }
            if (shown) {
                super.onBackPressed();
            } else {
                // A first press only shows the LENGTH_LONG snackbar; a second press while it is
                // still current or queued exits.
                snackbar.k();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation);

        // Every preference key read or written on this screen lives in this one private file.
        preferences = getSharedPreferences("SP_MEMONEET",MODE_PRIVATE);

        // The activity is both the context and the listener here, and the update prompt later
        // casts the listener back to this activity.
        ContextHolder contextHolder = new ContextHolder(this, this);
        k remoteConfig = k.c();
        m handler = remoteConfig.g;
        // Boolean remote flag: the active value wins, the default value is the fallback
        boolean forceUpdateRequired;
        // The active string is tested against two patterns: a match on m.e gives true and a match
        // on m.f gives false. In either case handler.a is called with the key and m.b(handler.c)
        // first.
        String activeValue = m.d(handler.c, "force_update_required");
        if (activeValue != null && m.e.matcher(activeValue).matches()) {
            handler.a("force_update_required", m.b(handler.c));
            forceUpdateRequired = true;
        } else if (activeValue != null && m.f.matcher(activeValue).matches()) {
            handler.a("force_update_required", m.b(handler.c));
            forceUpdateRequired = false;
        } else {
            // With no usable active value, the default source handler.d is tested the same way. A
            // default that matches neither pattern, or no default at all, gives false after the
            // two-argument m.e call reports the key with "Boolean".
            String defaultValue = m.d(handler.d, "force_update_required");
            if (defaultValue != null) {
                if (m.e.matcher(defaultValue).matches()) {
                    forceUpdateRequired = true;
                } else {
                    if (!m.f.matcher(defaultValue).matches()) {
                        m.e("force_update_required", "Boolean");
                    }
                    forceUpdateRequired = false;
                }
            } else {
                m.e("force_update_required", "Boolean");
                forceUpdateRequired = false;
            }
        }
        if (forceUpdateRequired) {
            // The remote version name that the installed one must equal exactly.
            String currentVersion = remoteConfig.d("force_update_current_version");
            Context context = contextHolder.context;
            String installedVersion = "";
            try {
                installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                // Letters and hyphens are stripped, so "1.4.2-beta" becomes "1.4.2" before the
                // comparison.
                installedVersion = installedVersion.replaceAll("[a-zA-Z]|-", "");
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(ContextHolder.TAG, e.getMessage());
            }
            String storeUrl = remoteConfig.d("force_update_store_url");
            // The test is plain string equality, so any difference, older or newer, triggers the
            // prompt; for example "1.10" against "1.9" prompts.
            if (!TextUtils.equals(currentVersion, installedVersion)) {
                ContextHolder.Listener listener = contextHolder.listener;
                // No dialog is shown if the holder has no listener; the cast depends on the
                // listener being this activity.
                if (listener != null) {
                    HomeBottomNavigationActivity activity = (HomeBottomNavigationActivity) listener;
                    g_2.a builder = new g_2.a(activity);
                    AlertController.b_2 params = builder.a;
                    params.d = "New version available with more Contents!";
                    params.f = "Please, update your app to new version for more contents to learn";
                    // The Update button opens storeUrl through UrlOpenListener, and "No, Thanks"
                    // is handled by DismissDialogListener.
                    UrlOpenListener updateListener = new UrlOpenListener(activity, storeUrl);
                    params.g = "Update";
                    params.h = updateListener;
                    DismissDialogListener dismissListener = new DismissDialogListener(activity);
                    params.i = "No, Thanks";
                    params.j = dismissListener;
                    builder.a().show();
                }
            }
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        int appVersion;
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            appVersion = pi.versionCode;
            // The stored APP_VERSION defaults to 0, so if nothing is stored and versionCode is 12,
            // the values differ and the dialog shows.
            if (appVersion!= preferences.getInt("APP_VERSION",0)) {
                ProgressDialog progressDialog = new ProgressDialog(this);
                // Not cancellable, so the dialog stays up until the database callback dismisses
                // it.
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
                progressDialog.setTitle("Updating Questions");
                progressDialog.setMessage("Please wait...Updating Questions");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                //Update Questions for the new version
                FlashCardRoomDatabase.getInstance(this, () -> {
                    progressDialog.dismiss();
                });
            }
        }catch(PackageManager.NameNotFoundException e){
            Log.e(TAG, "PackageInfo Failed: ", e);
            // If the package lookup fails, the database is still obtained, but without a dialog.
            FlashCardRoomDatabase.getInstance(this, null);
        }

        // Until FORM_SHOWN is true, every launch shows the form again. The worker is unique work
        // kept under one name, so later launches don't add copies.
        if(!preferences.getBoolean("FORM_SHOWN",false)) {
            // Repeats every 8 hours; the next line sets a first-run delay of 6 hours, stored as
            // 21,600,000 ms in b.g.
            u.a workBuilder = new p.a(NotificationWorker.class, 8L, TimeUnit.HOURS);
            workBuilder.b.g = TimeUnit.HOURS.toMillis(6L);
            // Rejects a delay that would overflow a long when added to the current time in
            // milliseconds.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= workBuilder.b.g) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
            p notificationWorkRequest = (p) workBuilder.a();
            // Under KEEP, a work item already queued under this name is left as it is.
            l.b(this).enqueueUniquePeriodicWork("NotificationWorker", ExistingPeriodicWorkPolicy.KEEP, notificationWorkRequest);

            try {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.enter_details_form_diaolog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The width is 95% of the value d.i.b.g_2.F returns, cut to an int; the height
                // wraps the content.
                dialog.getWindow().setLayout((int) (d.i.b.g_2.F(this) * 0.95), ConstraintLayout.LayoutParams.WRAP_CONTENT);
                // Not cancellable, so the cancel and save buttons are the only ways out of the
                // form.
                dialog.setCancelable(false);
                TextInputEditText firstNameEt = dialog.findViewById(R.id.first_name_et);
                TextInputEditText lastNameEt = dialog.findViewById(R.id.last_name_et);
                TextInputEditText emailEt = dialog.findViewById(R.id.email_et);
                TextInputEditText mobileNumberEt = dialog.findViewById(R.id.mobile_number_et);
                TextInputEditText parentMobileNumberEt = dialog.findViewById(R.id.parent_mobile_number_et);
                String userName = preferences.getString("USER_NAME", "");
                // The last whitespace-separated word becomes the last name and the words before it
                // the first name, so "A B C" gives "A B" and "C". An empty name yields [""] and a
                // blank first name.
                String[] nameParts = userName.trim().split("\\s+(?=\\S+$)");
                firstNameEt.setText(nameParts[0]);
                if (nameParts.length > 1) {
                    lastNameEt.setText(nameParts[1]);
                }
                String userEmail = preferences.getString("USER_EMAIL", "");
                emailEt.setText(userEmail);
                String userMobile = preferences.getString("USER_MOBILE", "");
                // The stored number carries a three-character country prefix
                mobileNumberEt.setText(userMobile.isEmpty() ? "" : userMobile.substring(3));
                dialog.findViewById(R.id.cancel_button).setOnClickListener(new FinishActivityListener(this));
                dialog.findViewById(R.id.save_button)
                        .setOnClickListener(new UserDetailsSubmitListener(firstNameEt, lastNameEt, emailEt, mobileNumberEt,
                                parentMobileNumberEt, userName, preferences, userEmail, userMobile, dialog));
                // No dialog is shown once the activity is finishing.
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Throwable e) {
                // Any failure while building the form is logged, and onCreate carries on with the
                // rest of its setup.
                Log.e(DialogHelper.TAG, "showEnterDetailsFormDialog failed", e);
            }
        }

        // The premium flag hides the ad view; otherwise an ad is requested with a default-built
        // request.
        if(preferences.getBoolean("premium",false)){
            findViewById(R.id.adView).setVisibility(View.GONE);
        }else {
            b.i.b.b.a.j_2 mAdView = findViewById(R.id.adView);
            b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
            mAdView.a(adRequest);
        }

        // Created here but not shown; onBackPressed shows it, and it anchors to the window's root
        // view.
        snackbar = Snackbar.j(getWindow().getDecorView().getRootView(),
                "Please press BACK again to exit",
                Snackbar.LENGTH_LONG);

        // Sets the analytics user id
        String userId = preferences.getString("USER_ID", "");
        s2 measurement = mFirebaseAnalytics.a;
        // The id is handed to the analytics executor, so it is applied asynchronously rather than
        // before the next line runs.
        measurement.c.execute(new n1(measurement, userId));

        couponPricesRef = b.i.d.t.j_2.b().d("coupon_code_prices");
        couponPricesListener = new b.i.d.t.r() {
            @Override
            public void a(d_2 databaseError) {

            }

            @Override
            public void b(c_2 snapshot) {
                Iterator<b.i.d.t.x.m> nodes = snapshot.a_4.iterator();
                b.i.d.t.b_2 children = new b.i.d.t.b_2(snapshot, nodes);
                b.i.d.t.b_2.a childIterator = new b.i.d.t.b_2.a(children);
                while (childIterator.hasNext()) {
                    c_2 child = childIterator.next();
                    // Each child key becomes a preference key holding its value as an int, so a
                    // child "X" with value 50 stores 50 under "X".
                    preferences.edit().putInt(child.b_4.d(), b.i.d.t.v.y0.n.a.b(child.a_4.m.getValue(), Integer.class).intValue()).apply();
                }
            }
        };
        // Attaches the listener as a value registration on this reference; it keeps firing until
        // onDestroy removes it.
        couponPricesRef.a(new r0(couponPricesRef.a_4, couponPricesListener, couponPricesRef.b()));

        // The user's own node, found by the stored USER_ID.
        userRef = b.i.d.t.j_2.b().d("users/" + preferences.getString("USER_ID",""));
        userListener = new b.i.d.t.r() {
            @Override
            public void a(d_2 databaseError) {

            }

            @Override
            public void b(c_2 snapshot) {
                // The whole snapshot is converted to UserDetails; the null check covers a snapshot
                // that yields no object.
                UserDetails userDetails = b.i.d.t.v.y0.n.a.b(snapshot.a_4.m.getValue(), UserDetails.class);
                if(userDetails!=null){
                    if(userDetails.getPayment_details()!=null){
                        // Each payment key is stored as true and its Integer value is ignored.
                        // Keys are never cleared here, so an entry removed remotely stays true
                        // locally.
                        for(Map.Entry<String, Integer> entry: userDetails.getPayment_details().entrySet()){
                            preferences
                                    .edit()
                                    .putBoolean(entry.getKey(),true)
                                    .apply();
                        }
                    }
                    // ADS, TEACHER and REFERRED_BY are written only when their field is present; a
                    // missing field leaves the stored value unchanged.
                    if(userDetails.getAds()!=null){
                        preferences
                                .edit()
                                .putBoolean("ADS",true)
                                .apply();
                    }
                    if(userDetails.getReferred_to()!=null){
                        // Only the size of the referral collection is kept, so three referrals
                        // store 3.
                        preferences.edit()
                                .putInt("NO_OF_REFERRALS",userDetails.getReferred_to().size()).apply();
                    }
                    if(userDetails.getReferral_payment()!=null){
                        preferences.edit()
                                .putInt("REFERRAL_PAYMENTS",userDetails.getReferral_payment().size()).apply();
                    }
                    if(userDetails.getTeacher()!=null){
                        preferences.edit()
                                .putBoolean("TEACHER",true).apply();
                    }
                    if(userDetails.getReferred_by()!=null){
                        preferences.edit()
                                .putString("REFERRED_BY",userDetails.getReferred_by()).apply();
                    }
                }
            }
        };
        userRef.a(new r0(userRef.a_4, userListener, userRef.b()));

        viewPager = findViewById(R.id.view_pager);
        HomePagerAdapter adapter = new HomePagerAdapter(
                G(), 0);
        // Page order is 0 subjects, 1 practice and 2 profile; the badge sits on item 1 and the
        // Mock Test menu item opens index 2.
        adapter.fragments.add(new SubjectsFragment());
        adapter.fragments.add(new PracticeFragment());
        adapter.fragments.add(new ProfileFragment());
        viewPager.setAdapter(adapter);
        // The limit equals the page count of 3, so the pager keeps every page alive instead of
        // rebuilding it when swiped away.
        viewPager.setOffscreenPageLimit(adapter.c());

        BubbleNavigationLinearView navigationBar = findViewById(R.id.bottom_navigation_view_linear);
        // A tap on the bar selects the page with the same index, and the listener below mirrors
        // swipes back onto the bar, keeping the two in step.
        navigationBar.setNavigationChangeListener(viewPager::setCurrentItem);

        // Fills the badge at creation; onResume refreshes it again.
        updateBadge();

        ViewPager.h_2 pageChangeListener = new ViewPager.h_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void c(int position) {
                navigationBar.setCurrentActiveItem(position);
            }

            @Override
            public void b(int state) {

            }
        };
        // Register the page change listener on the pager's listener list
        if (viewPager.g0 == null) {
            viewPager.g0 = new ArrayList<>();
        }
        // The list is created on first use, since g0 stays null until a listener has been added.
        viewPager.g0.add(pageChangeListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.homeactivity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by title text, ignoring case, so renaming a menu title changes which
        // branch runs; any unmatched title falls through to the contact branch.
        if (item.getTitle().toString().equalsIgnoreCase("Must Watch!!")) {
            DialogHelper.showHowToUseDialog(this);
        }else if (item.getTitle().toString().equalsIgnoreCase("Mock Test")) {
            viewPager.setCurrentItem(2);
        } else if (item.getTitle().toString().equalsIgnoreCase("FAQ")) {
            DialogHelper.showFAQDialog(this);
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            PackageManager packageManager = getPackageManager();

            try {
                Intent whatsapp = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10000000000?body=Enter your issue"));
                // The intent is limited to this one package. If no activity handles it,
                // startActivity throws, and the catch shows a toast and then an email chooser.
                whatsapp.setPackage("com.whatsapp");
                startActivity(whatsapp);
            } catch (Exception e) {
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:team@mail.example")), "Choose an Email client :"));
            }
        }
        // super's result is returned whichever branch ran.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the value listeners that onCreate attached, so a destroyed screen no longer
        // writes preferences and is not kept in memory.
        couponPricesRef.removeEventListener(couponPricesListener);
        userRef.removeEventListener(userListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration made in onResume.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        // Recounts due cards on each return to the screen, since more may have become due while it
        // was away.
        updateBadge();
    }
}
