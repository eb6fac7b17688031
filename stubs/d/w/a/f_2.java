// Stand-in for AndroidX SQLite (androidx.sqlite): SupportSQLiteStatement.
package d.w.a;

public interface f_2 extends SupportProgram {

    /** executeUpdateDelete: the number of rows changed. */
    int i();

    /** The row id of the inserted row, or -1. */
    long executeInsert();

    void execute();
}
