// Stand-in for Firebase Realtime Database (com.google.firebase.database.snapshot.NamedNode).
package b.i.d.t.x;

public class m {

    private final String name;
    private final Node node;

    public m(String name, Node node) {
        this.name = name;
        this.node = node;
    }

    /**
     * String here; Firebase gives a ChildKey.
     */
    public String getName() {
        return name;
    }

    public Node getNode() {
        return node;
    }
}
