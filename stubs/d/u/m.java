// Stand-in for AndroidX Room (androidx.room): SharedSQLiteStatement, one compiled statement shared under a lock.
package d.u;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class m {
    /** The lock: true while the cached statement is handed out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** The cached statement, compiled on first use. */
    public volatile d.w.a.f_2 c;

    private final i_2 mDatabase;

    public m(i_2 database) {
        mDatabase = database;
    }

    /** createQuery: the SQL of this statement. */
    public abstract String c();

    /** acquire: the cached statement when it is free, otherwise a fresh one. */
    public d.w.a.f_2 a() {
        mDatabase.a();
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = mDatabase.compileStatement(c());
            }
            return c;
        }
        return mDatabase.compileStatement(c());
    }

    /** release */
    public void release(d.w.a.f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
