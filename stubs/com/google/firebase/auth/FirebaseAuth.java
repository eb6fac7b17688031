// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth).
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import b.i.d.h_2;
import b.i.d.q.SignedInUser;
import b.i.d.q.s;

/**
 * The signed-in user (field f, null when signed out), kept in the app's private preferences file
 * firebase_auth_stand_in so it survives a restart. One per running application.
 */
public class FirebaseAuth {

    private static final String PREFS = "firebase_auth_stand_in";
    private static FirebaseAuth instance;

    private final Context application;

    /** The current user, or null. */
    public s f;

    private FirebaseAuth(Context application) {
        this.application = application;
        SharedPreferences prefs = prefs();
        // With no application Context the user is neither loaded nor saved, so it lives only in
        // memory; the real getInstance throws when no default FirebaseApp is initialized.
        String uid = prefs == null ? null : prefs.getString("uid", null);
        if (uid != null) {
            String photo = prefs.getString("photo", null);
            f = new SignedInUser(uid, prefs.getString("name", null), prefs.getString("email", null),
                    photo == null ? null : Uri.parse(photo), prefs.getString("phone", null));
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        Context application = h_2.applicationOrNull();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAuth(application);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return application == null ? null : application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Makes the user the current one. */
    public void updateCurrentUser(s user) {
        // Takes effect at once and returns nothing, unlike the real method, which returns a Task.
        f = user;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit()
                    .putString("uid", user.Y())
                    .putString("name", user.S())
                    .putString("email", user.T())
                    .putString("photo", user.W() == null ? null : user.W().toString())
                    .putString("phone", user.V())
                    .apply();
        }
    }

    public void signOut() {
        f = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
