// Stand-in for Firebase Realtime Database (com.google.firebase.database.snapshot.IndexedNode).
package b.i.d.t.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A node whose children iterate in key order. */
public class IndexedNode implements Iterable<m> {

    public final Node m;

    public IndexedNode(Node node) {
        this.m = node;
    }

    @Override
    public Iterator<m> iterator() {
        Object value = this.m.getValue();
        if (!(value instanceof Map)) {
            return Collections.emptyIterator();
        }
        Map<?, ?> children = (Map<?, ?>) value;
        List<String> keys = new ArrayList<>();
        for (Object key : children.keySet()) {
            keys.add((String) key);
        }
        // Sorts by key alone and ignores priority, which Firebase's default ordering compares
        // before the key.
        Collections.sort(keys, Node.KEY_ORDER);
        List<m> named = new ArrayList<>();
        for (String key : keys) {
            named.add(new m(key, new Node(children.get(key))));
        }
        return named.iterator();
    }
}
