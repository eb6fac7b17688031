// Stand-in for AndroidX Room (androidx.room): EntityInsertionAdapter.
package d.u;

public abstract class e_2<T> extends m {

    public e_2(i_2 database) {
        super(database);
    }

    /** bind: binds the entity's values to the insert statement. */
    public abstract void e(d.w.a.f_2 statement, T entity);

    /** insert */
    public final void f(T entity) {
        d.w.a.f_2 statement = a();
        try {
            e(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
