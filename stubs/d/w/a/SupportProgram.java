// Stand-in for AndroidX SQLite (androidx.sqlite): SupportSQLiteProgram, the argument binder shared by statements and queries.
package d.w.a;

/**
 * Binds arguments to a compiled program. Indexes start at 1.
 */
public interface SupportProgram {

    /** bindNull */
    void m(int index);

    /** bindLong */
    void w(int index, long value);

    /** bindString */
    void h(int index, String value);

    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);

    void clearBindings();
}
