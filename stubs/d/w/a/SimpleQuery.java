// Stand-in for AndroidX SQLite (androidx.sqlite): SimpleSQLiteQuery, SQL with an array of typed arguments.
package d.w.a;

public final class SimpleQuery implements SupportQuery {
    private final String mSql;
    private final Object[] mArgs;

    public SimpleQuery(String sql, Object[] args) {
        mSql = sql;
        mArgs = args;
    }

    public SimpleQuery(String sql) {
        this(sql, null);
    }

    @Override
    public String getSql() {
        return mSql;
    }

    @Override
    public int getArgCount() {
        return mArgs == null ? 0 : mArgs.length;
    }

    @Override
    public void bindTo(SupportProgram program) {
        if (mArgs == null) {
            return;
        }
        for (int i = 0; i < mArgs.length; i++) {
            bind(program, i + 1, mArgs[i]);
        }
    }

    public static void bind(SupportProgram program, int index, Object arg) {
        if (arg == null) {
            program.m(index);
        } else if (arg instanceof byte[]) {
            program.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float || arg instanceof Double) {
            program.bindDouble(index, ((Number) arg).doubleValue());
        } else if (arg instanceof Long || arg instanceof Integer || arg instanceof Short || arg instanceof Byte) {
            program.w(index, ((Number) arg).longValue());
        } else if (arg instanceof Boolean) {
            program.w(index, ((Boolean) arg) ? 1 : 0);
        } else if (arg instanceof String) {
            program.h(index, (String) arg);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + ". Supported types: null, byte[], float, double, long, int, short, byte, boolean, string");
        }
    }
}
