// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase).
package b.i.d.t;

import android.content.Context;

import b.i.d.h_2;
import b.i.d.t.v.QuerySpec;
import b.i.d.t.v.Repo;

/**
 * The database: an in-process tree loaded from the JSON file named by the system property
 * memoneet.database.file (an empty tree when unset). One per running application.
 */
public class j_2 {

    public static final String DATABASE_FILE_PROPERTY = "memoneet.database.file";

    private static j_2 instance;

    private final Context application;
    private final Repo repo;

    private j_2(Context application, Repo repo) {
        this.application = application;
        this.repo = repo;
    }

    /** getInstance(). */
    public static synchronized j_2 b() {
        Context application = h_2.applicationOrNull();
        if (instance == null || instance.application != application) {
            // This stub has no server behind it. It reads a local JSON tree, and it rebuilds that
            // tree, losing all writes, whenever the application context is different.
            instance = new j_2(application, Repo.load(System.getProperty(DATABASE_FILE_PROPERTY)));
        }
        return instance;
    }

    /** getReference(): the root. */
    public DatabaseReference c() {
        return new DatabaseReference(repo, QuerySpec.ROOT);
    }

    /** getReference(path). */
    public DatabaseReference d(String path) {
        return new DatabaseReference(repo, QuerySpec.ROOT.child(path));
    }
}
