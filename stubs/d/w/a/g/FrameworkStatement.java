// Stand-in for AndroidX SQLite framework (androidx.sqlite.db.framework): FrameworkSQLiteStatement over SQLiteStatement.
package d.w.a.g;

import android.database.sqlite.SQLiteStatement;

import d.w.a.f_2;

public final class FrameworkStatement extends FrameworkProgram implements f_2 {
    private final SQLiteStatement mStatement;

    public FrameworkStatement(SQLiteStatement statement) {
        super(statement);
        mStatement = statement;
    }

    @Override
    public int i() {
        return mStatement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return mStatement.executeInsert();
    }

    @Override
    public void execute() {
        mStatement.execute();
    }
}
