// Stand-in for Firebase Realtime Database (the Iterable behind DataSnapshot.getChildren()).
package b.i.d.t;

import b.i.d.t.x.IndexedNode;
import b.i.d.t.x.m;

import java.util.Iterator;

/** The children of a snapshot. It shares one iterator, so it can be walked once. */
public class b_2 implements Iterable<c_2> {

    private final c_2 parent;
    private final Iterator<m> nodes;

    public b_2(c_2 parent, Iterator<m> nodes) {
        this.parent = parent;
        this.nodes = nodes;
    }

    @Override
    public Iterator<c_2> iterator() {
        return new a(this);
    }

    public static class a implements Iterator<c_2> {

        private final b_2 outer;

        public a(b_2 outer) {
            this.outer = outer;
        }

        @Override
        public boolean hasNext() {
            return outer.nodes.hasNext();
        }

        @Override
        public c_2 next() {
            m child = outer.nodes.next();
            return new c_2(outer.parent.b_4.c(child.getName()), new IndexedNode(child.getNode()));
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove called on immutable collection");
        }
    }
}
