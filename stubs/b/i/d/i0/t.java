// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage).
package b.i.d.i0;

import b.i.d.h_2;

import java.io.File;

/**
 * Storage whose objects are files under the folder named by the system property
 * memoneet.storage.dir (when unset: the app's files folder, subfolder firebase_storage).
 */
public class t {

    public static final String STORAGE_DIR_PROPERTY = "memoneet.storage.dir";

    private static t instance;

    private final h_2 app;

    private t(h_2 app) {
        this.app = app;
    }

    /** getInstance(). */
    public static synchronized t a() {
        h_2 app = h_2.c();
        if (instance == null || instance.app != app) {
            instance = new t(app);
        }
        return instance;
    }

    /** getReference(location): the path, with its slashes normalised. */
    public y c(String path) {
        StringBuilder normalised = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                if (normalised.length() > 0) {
                    normalised.append('/');
                }
                normalised.append(segment);
            }
        }
        return new y(this, normalised.toString());
    }

    String bucket() {
        String bucket = app.getStorageBucket();
        // Without a bucket, references here still work; Firebase Storage throws
        // IllegalStateException when a reference is taken without a bucket name.
        return bucket != null ? bucket : "";
    }

    File root() {
        String folder = System.getProperty(STORAGE_DIR_PROPERTY);
        if (folder != null && !folder.isEmpty()) {
            return new File(folder);
        }
        return new File(app.a_4.getFilesDir(), "firebase_storage");
    }
}
