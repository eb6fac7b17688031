// Stand-in for AndroidX Room (androidx.room): RoomSQLiteQuery, a query with its bound arguments.
package d.u;

import java.util.Arrays;

import d.w.a.SimpleQuery;
import d.w.a.SupportProgram;
import d.w.a.SupportQuery;

public class k implements SupportQuery, SupportProgram {
    private final String mSql;
    private final int mArgCount;
    /** Bound values by index (1-based); null binds NULL. */
    private final Object[] mBindings;

    private k(String sql, int argCount) {
        mSql = sql;
        mArgCount = argCount;
        mBindings = new Object[argCount + 1];
    }

    /** acquire */
    public static k o(String sql, int argCount) {
        // Makes a new query on every call; Room reuses a pooled query whose capacity is at least
        // argCount and returns it to the pool on release.
        return new k(sql, argCount);
    }

    /** release: nothing is pooled, so the bindings are just cleared. */
    public void F() {
        clearBindings();
    }

    @Override
    public void m(int index) {
        mBindings[index] = null;
    }

    @Override
    public void w(int index, long value) {
        mBindings[index] = value;
    }

    @Override
    public void h(int index, String value) {
        mBindings[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        mBindings[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        mBindings[index] = value;
    }

    @Override
    public void clearBindings() {
        Arrays.fill(mBindings, null);
    }

    @Override
    public String getSql() {
        return mSql;
    }

    @Override
    public int getArgCount() {
        return mArgCount;
    }

    @Override
    public void bindTo(SupportProgram program) {
        for (int index = 1; index <= mArgCount; index++) {
            SimpleQuery.bind(program, index, mBindings[index]);
        }
    }
}
