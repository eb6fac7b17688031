// Stand-in for FirebaseUI Storage's FirebaseImageLoader (com.firebase.ui.storage.images.FirebaseImageLoader).
package b.g.a.b.a;

import b.e.a.m.v.ModelLoader;
import b.e.a.m.v.ModelLoaderFactory;
import b.i.d.i0.y;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Lets Glide load a storage reference: opens the reference's file in the storage folder. */
public class a implements ModelLoader<y, InputStream> {
    @Override
    public InputStream open(y reference) throws IOException {
        // Reads the reference's local file, whereas the library's loader streams the object's
        // bytes from Cloud Storage.
        return new FileInputStream(reference.localFile());
    }

    /** The factory an app registers for storage references (Factory). */
    public static class a_2 implements ModelLoaderFactory<y, InputStream> {
        public a_2() {
        }

        @Override
        public ModelLoader<y, InputStream> build() {
            return new a();
        }
    }
}
