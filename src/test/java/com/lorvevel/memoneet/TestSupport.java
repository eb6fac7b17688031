/*
 * Helpers shared by tests: read fetches a value at a database path synchronously, and fillForm
 * types into form fields, clicks a button and reports the first field error. read registers a
 * listener whose callback fills a one-element array, then idles the main looper so the callback
 * runs before returning. The private constructor keeps the class from being instantiated.
 */
package com.lorvevel.memoneet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import b.i.d.t.DatabaseReference;
import b.i.d.t.c_2;
import b.i.d.t.d_2;
import b.i.d.t.j_2;
import b.i.d.t.n;
import b.i.d.t.r;
import b.i.d.t.v.r0;

/** What several tests share: reading the database stand-in and filling a details form. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The value stored at path in the Realtime Database (null when absent), read as the app reads it. */
    public static Object read(String path) {
        // The one-element array lets the anonymous listener assign the result; if no snapshot
        // arrives during the idle, null is returned, the same as an absent value.
        Object[] value = new Object[1];
        DatabaseReference ref = j_2.b().d(path);
        ref.a(new r0(ref.a_4, new n(ref, new r() {
            // Errors are ignored, so a failed read also returns null.
            public void a(d_2 error) { }
            public void b(c_2 snapshot) { value[0] = snapshot.a_4.m.getValue(); }
        }), ref.b()));
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /**
     * Fills the fields from "a|b|c..." and clicks button: "index:error" of the first field with an error, or "ok";
     * a null line only reads the fields, as "a|b|c|".
     */
    public static String fillForm(View root, int[] fields, int button, String line) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            TextView field = root.findViewById(fields[i]);
            if (line != null) {
                // Splitting with limit -1 keeps trailing empty parts, so "a||" fills three fields
                // with "a", "" and ""; a line with fewer parts than fields throws
                // ArrayIndexOutOfBoundsException. Clearing each error first means the later check
                // sees only errors set by this click.
                field.setText(line.split("\\|", -1)[i]);
                field.setError(null);
            }
            texts.append(field.getText()).append('|');
        }
        if (line == null) {
            return texts.toString();
        }
        root.findViewById(button).performClick();
        // Fields are checked in array order, so if the second field alone shows "Required" the
        // result is "1:Required".
        for (int i = 0; i < fields.length; i++) {
            CharSequence error = ((TextView) root.findViewById(fields[i])).getError();
            if (error != null) {
                return i + ":" + error;
            }
        }
        return "ok";
    }
}
