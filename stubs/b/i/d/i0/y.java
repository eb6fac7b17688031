// Stand-in for Firebase Storage (com.google.firebase.storage.StorageReference).
package b.i.d.i0;

import java.io.File;

/** An object in storage, identified by bucket and path. */
public class y {

    private final t storage;
    private final String path;

    y(t storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The object's file under the storage folder (it may not exist). */
    public File localFile() {
        return new File(storage.root(), path);
    }

    /** getPath(). */
    public String getPath() {
        return "/" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof y && ((y) o).toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket() + "/" + path;
    }
}
