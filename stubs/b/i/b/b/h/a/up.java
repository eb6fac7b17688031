// Stand-in for Google Mobile Ads SDK (internal AdRequest builder data).
package b.i.b.b.h.a;

import java.util.HashSet;

/**
 * What an ad request builder collects: the test device ids.
 */
public class up {
    /** Test device ids. */
    public final HashSet<String> d = new HashSet<>();

    public up() {
    }
}
