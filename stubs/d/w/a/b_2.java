// Stand-in for AndroidX SQLite (androidx.sqlite): SupportSQLiteDatabase.
package d.w.a;

import android.database.Cursor;
import android.os.CancellationSignal;

public interface b_2 {

    /** execSQL */
    void g(String sql);

    void execSQL(String sql, Object[] bindArgs);

    f_2 compileStatement(String sql);

    Cursor query(String sql, Object[] bindArgs);

    Cursor query(SupportQuery query, CancellationSignal cancellationSignal);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    int getVersion();

    boolean isOpen();

    String getPath();

    void close();
}
