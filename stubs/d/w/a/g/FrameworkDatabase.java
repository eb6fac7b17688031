// Stand-in for AndroidX SQLite framework (androidx.sqlite.db.framework): FrameworkSQLiteDatabase over SQLiteDatabase.
package d.w.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import d.w.a.SimpleQuery;
import d.w.a.SupportQuery;
import d.w.a.f_2;

public final class FrameworkDatabase implements d.w.a.b_2 {
    private static final String[] NO_ARGS = new String[0];

    private final SQLiteDatabase mDatabase;

    public FrameworkDatabase(SQLiteDatabase database) {
        mDatabase = database;
    }

    boolean wraps(SQLiteDatabase database) {
        return mDatabase == database;
    }

    @Override
    public void g(String sql) {
        mDatabase.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        // A null bindArgs runs the statement with no arguments here, unlike AndroidX, which passes
        // null on to SQLiteDatabase.execSQL, and that call throws IllegalArgumentException.
        mDatabase.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }

    @Override
    public f_2 compileStatement(String sql) {
        return new FrameworkStatement(mDatabase.compileStatement(sql));
    }

    @Override
    public Cursor query(String sql, Object[] bindArgs) {
        return query(new SimpleQuery(sql, bindArgs), null);
    }

    @Override
    public Cursor query(final SupportQuery query, CancellationSignal cancellationSignal) {
        // The query binds its own typed arguments (long, string, null...) to the compiled program,
        // so integers are compared as integers rather than as text.
        return mDatabase.rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.bindTo(new FrameworkProgram(sqliteQuery));
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.getSql(), NO_ARGS, null, cancellationSignal);
    }

    @Override
    public void beginTransaction() {
        mDatabase.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        mDatabase.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return mDatabase.inTransaction();
    }

    @Override
    public int getVersion() {
        return mDatabase.getVersion();
    }

    @Override
    public boolean isOpen() {
        return mDatabase.isOpen();
    }

    @Override
    public String getPath() {
        return mDatabase.getPath();
    }

    @Override
    public void close() {
        mDatabase.close();
    }

    @Override
    public String toString() {
        return "FrameworkDatabase{" + mDatabase.getPath() + "}";
    }
}
