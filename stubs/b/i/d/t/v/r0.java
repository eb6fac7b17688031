// Stand-in for Firebase Realtime Database (com.google.firebase.database.core.ValueEventRegistration).
package b.i.d.t.v;

import b.i.d.t.r;

/** A value listener registered at a path of a tree. */
public class r0 {

    final Repo repo;
    final r listener;
    final QuerySpec spec;

    public r0(Repo repo, r listener, QuerySpec spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }
}
