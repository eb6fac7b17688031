/*
 * Logs a referral click to Firebase Analytics, then builds and shares a referral link for the
 * stored user. It fills the parameter bundles of a link builder with a deep link carrying USER_ID,
 * campaign tags, preview text and Android app parameters. It then checks for an API key and a
 * domain prefix and starts an asynchronous creation task. A failure is only logged; on success the
 * returned Uri goes into a text message sent through an ACTION_SEND intent.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ReferralShare {
    public static final String TAG = "c";

    /**
     * The Activity must still be usable when the task succeeds, because the success listener
     * starts an activity from it.
     */
    public static void shareReferral(final Activity activity, final SharedPreferences sharedPreferences){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance (activity);

        Bundle analyticsBundle   = new Bundle ();
        analyticsBundle.putString ("USER_EMAIL",
                sharedPreferences.getString ("USER_EMAIL",""));
        mFirebaseAnalytics.logEvent ("REFERRAL_CLICKED", analyticsBundle);

        final String DynamicLinkDomain = "https://share.example";

        String linkString = "https://share.example/?invitedby="+sharedPreferences.getString ("USER_ID","");
        Uri deepLink = Uri.parse(linkString);

        b.i.d.v.a builder= b.i.d.v.b_2.c()
                .a();

        // Link, UTM, social and app values all go into builder.c, while the domain, prefix and API
        // key entries use builder.b.
        builder.c.putParcelable("link", deepLink);

        Bundle utmBundle = new Bundle();
        utmBundle.putString("utm_source",
                "Users");
        utmBundle.putString("utm_campaign",
                "Referral");
        utmBundle.putString("utm_medium",
                "Social Media");
        builder.c.putAll(utmBundle);

        // The configured value matches neither pattern, so no domain entry is written and only
        // domainUriPrefix is set below.
        boolean trustedDomain = (DynamicLinkDomain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") ||
                DynamicLinkDomain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$"));
        if (trustedDomain) {
            String https = "https://";
            String domain = DynamicLinkDomain.replace(https, "");
            builder.b.putString("domain", domain);
        }
        builder.b.putString("domainUriPrefix", DynamicLinkDomain);


        Bundle socialBundle = new Bundle();
        socialBundle.putString("st",
                "Crack the Neet");

        String shareText = "*NEET Biology crash course app* \n" +
                "*Best for last days Revision* \n" +
                "*Best for people who start preparation from now* \n" +
                "*Can cover whole Biology in 90 days*\n"+
                "*Approved by NTA - 340+/360 guaranteed in Biology!*";

        socialBundle.putString("sd",
                shareText);
        socialBundle.putParcelable("si",
                Uri.parse("https://firebasestorage.googleapis.com/v0/b/your-project.appspot.com/o/share_image.jpg?alt=media&token=YOUR_STORAGE_TOKEN"));
        builder.c.putAll(socialBundle);

        Bundle androidAppParameters = new Bundle();
        androidAppParameters.putString("apn",
                "com.example.crashcourse");
        androidAppParameters.putInt("amv",
                22);
        builder.c.putAll(androidAppParameters);


        // This method never writes apiKey, so the check depends on what builder.b already held
        // after a(); without a key the method throws before any task is started.
        if (builder.b.getString("apiKey") == null) {
            throw new IllegalArgumentException(
                    "Missing API key. Set with setApiKey().");
        }

        Uri dynamicLink = builder.b.getParcelable("dynamicLink");
        // Either a domain prefix or a complete dynamic link is required
        if (TextUtils.isEmpty(builder.b.getString("domainUriPrefix")) && dynamicLink == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
        // Returns at once with a pending task; results arrive only through the two listeners
        // registered below.
        b.i.b.b.l.j_2 task = builder.a.a_4.d(b.i.d.v.e.FdlApi.CREATE_SHORT_LINK, new b.i.d.v.e.i_2(builder.b));
        task.f(b.i.b.b.l.l.a,
                new b.i.b.b.l.f_2() {
                    @Override
                    public void b(Exception e) {
                        Log.e(TAG, "FirebaseDynamicLinks onFailure: ", e);
                    }
                });
        task.i(b.i.b.b.l.l.a,
                new b.i.b.b.l.g_2() {
                    @Override
                    public void a(Object result) {
                        // Short link created

                        final Uri shortLink = ((b.i.d.v.d_2) result).x();
                        String shareMessage = String.format(
                                "Hi Guys! Download the Neet Biology Crash Course App and make the best use of it in last run %s",
                                shortLink);
                        // No target package or chooser is set, so the system resolves the intent
                        // among apps that accept text/plain sends.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT,shareMessage);
                        intent.setType("text/plain");
                        activity.startActivity(intent);
                    }
                });

    }

}
