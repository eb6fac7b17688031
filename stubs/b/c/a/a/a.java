// Stand-in for a shrinker-made outline helper (string concatenation start).
package b.c.a.a;

public final class a {

    private a() {
    }

    /** A StringBuilder that starts with the given text. */
    public static StringBuilder r(String start) {
        return new StringBuilder().append(start);
    }
}
