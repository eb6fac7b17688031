// Stand-in for Firebase Realtime Database (com.google.firebase.database.DataSnapshot).
package b.i.d.t;

import b.i.d.t.x.IndexedNode;

public class c_2 {

    /** The node, its value and its children. */
    public final IndexedNode a_4;
    /** The reference the snapshot was read at. */
    public final DatabaseReference b_4;

    public c_2(DatabaseReference reference, IndexedNode node) {
        this.b_4 = reference;
        this.a_4 = node;
    }
}
