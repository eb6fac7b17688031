// Stand-in for Glide's Option (com.bumptech.glide.load.Option).
package b.e.a.m;

/** A named load option with a default value. */
public final class n<T> {
    /**
     * Compared by identity; Glide's Option equals by key.
     */
    private final String key;
    private final T defaultValue;

    public n(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
