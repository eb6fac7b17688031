/*
 * Exposes a fixed public table of eight int constants.
 */
package b.j.a;

public final class a {
    public static final int[] a = {
            2130968859,
            2130968860,
            2130968861,
            2130968862,
            2130968863,
            2130968864,
            2130968865,
            2130968866,
    };
}
