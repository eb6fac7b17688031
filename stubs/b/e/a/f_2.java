// Stand-in for Glide's Priority (com.bumptech.glide.Priority).
package b.e.a;

/** How urgent a load is. Loads here run in call order, so it is only recorded. */
public enum f_2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
