// Stand-in for AndroidX Core (androidx.core.content.res): ResourcesCompat under its shrunk name.
package d.i.c.b;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class h_2 {

    private h_2() {
    }

    /** getFont */
    public static Typeface a(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
