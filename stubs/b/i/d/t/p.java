// Stand-in for Firebase Realtime Database (com.google.firebase.database.Query).
package b.i.d.t;

import b.i.d.t.v.QuerySpec;
import b.i.d.t.v.Repo;
import b.i.d.t.v.r0;

/** A location in the tree that value listeners can be registered at. */
public class p {

    /** The tree that owns this location. */
    public final Repo a_4;
    private final QuerySpec querySpec;

    public p(Repo repo, QuerySpec querySpec) {
        this.a_4 = repo;
        this.querySpec = querySpec;
    }

    /** The location. */
    public QuerySpec b() {
        return querySpec;
    }

    /**
     * addEventRegistration: the listener gets the current value on the main looper, then a new one
     * after each write that changes it.
     */
    public void a(r0 registration) {
        a_4.register(registration);
    }

    /** removeEventListener. */
    public void removeEventListener(r listener) {
        // A null listener removes nothing here. Firebase throws a NullPointerException instead.
        a_4.unregister(listener);
    }
}
