// Stand-in for Firebase Realtime Database (the one-shot listener of addListenerForSingleValueEvent).
package b.i.d.t;

/** Passes on the first event only, removing itself from the query first. */
public class n implements r {

    private final p query;
    private final r delegate;
    private boolean done;

    public n(p query, r delegate) {
        this.query = query;
        this.delegate = delegate;
    }

    private boolean finish() {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
        }
        query.removeEventListener(this);
        return true;
    }

    @Override
    public void a(d_2 error) {
        if (finish()) {
            delegate.a(error);
        }
    }

    @Override
    public void b(c_2 snapshot) {
        if (finish()) {
            delegate.b(snapshot);
        }
    }
}
