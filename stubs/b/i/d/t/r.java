// Stand-in for Firebase Realtime Database (com.google.firebase.database.ValueEventListener).
package b.i.d.t;

public interface r {

    /** onCancelled. */
    void a(d_2 error);

    /** onDataChange. */
    void b(c_2 snapshot);
}
