// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.DynamicLink.Builder).
package b.i.d.v;

import android.os.Bundle;

import b.i.d.v.e.l;

/** Builder parameters (b, with apiKey) and link parameters (c, nested in b as "parameters"). */
public class a {

    public final l a;
    public final Bundle b = new Bundle();
    public final Bundle c = new Bundle();

    public a(l links) {
        this.a = links;
        b.putString("apiKey", links.getApiKey());
        b.putBundle("parameters", c);
    }
}
