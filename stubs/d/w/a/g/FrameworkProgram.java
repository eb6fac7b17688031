// Stand-in for AndroidX SQLite framework (androidx.sqlite.db.framework): FrameworkSQLiteProgram over android.database.sqlite.
package d.w.a.g;

import android.database.sqlite.SQLiteProgram;

import d.w.a.SupportProgram;

public class FrameworkProgram implements SupportProgram {
    private final SQLiteProgram mProgram;

    public FrameworkProgram(SQLiteProgram program) {
        mProgram = program;
    }

    @Override
    public void m(int index) {
        mProgram.bindNull(index);
    }

    @Override
    public void w(int index, long value) {
        mProgram.bindLong(index, value);
    }

    @Override
    public void h(int index, String value) {
        mProgram.bindString(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        mProgram.bindDouble(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        mProgram.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        mProgram.clearBindings();
    }
}
