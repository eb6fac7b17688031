// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseReference).
package b.i.d.t;

import b.i.b.b.l.TaskImpl;
import b.i.b.b.l.j_2;
import b.i.d.t.v.QuerySpec;
import b.i.d.t.v.Repo;

import java.util.Map;

public class DatabaseReference extends p {

    public DatabaseReference(Repo repo, QuerySpec querySpec) {
        super(repo, querySpec);
    }

    /** child(path). */
    public DatabaseReference c(String path) {
        return new DatabaseReference(a_4, b().child(path));
    }

    /** getKey(): the last path segment, null at the root. */
    public String d() {
        return b().key();
    }

    /** setValue: replaces the subtree here (null removes it). */
    public j_2<Void> e(Object value) {
        a_4.setValue(b(), value);
        return completed();
    }

    /** updateChildren: writes each (relative path, value), leaving other children alone. */
    public j_2<Void> f(Map<String, Object> values) {
        a_4.updateChildren(b(), values);
        return completed();
    }

    /**
     * Both writes return this task, which has already finished. Firebase's task finishes only when
     * the server confirms the write.
     */
    private static j_2<Void> completed() {
        TaskImpl<Void> task = new TaskImpl<>();
        task.setResult(null);
        return task;
    }

    @Override
    public String toString() {
        return b().toString();
    }
}
