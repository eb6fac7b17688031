// Stand-in for AndroidX SQLite (androidx.sqlite): SupportSQLiteQuery, a SQL text plus the arguments it binds.
package d.w.a;

public interface SupportQuery {

    String getSql();

    int getArgCount();

    /** Binds this query's arguments to the program that runs it. */
    void bindTo(SupportProgram program);
}
