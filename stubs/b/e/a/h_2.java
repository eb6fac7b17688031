// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder).
package b.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import b.e.a.m.s;
import b.e.a.m.v.ModelLoader;
import b.e.a.q.a;
import b.e.a.q.d_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One image load: a model (R, set by load), options, listeners (S) and into(view). The image is read and decoded
 * when into() is called; the placeholder shows at once and the image replaces it on the main looper's next turn.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class h_2<TC> extends a<a> implements Cloneable {
    private static final String TAG = "Glide";
    /** The latest load started for each view; a finished load whose view has moved on is dropped. */
    private static final Map<ImageView, Object> latestLoads = new WeakHashMap<>();

    /** The model (load). */
    public Object R;
    /** Listeners (addListener). */
    public List<d_2<TC>> S;
    /** Whether a model was set. */
    public boolean U;

    private final c_2 glide;
    private final Class<TC> transcodeClass;
    private final Context context;

    public h_2(c_2 glide, i_2 requestManager, Class<TC> transcodeClass, Context context) {
        this.glide = glide;
        this.transcodeClass = transcodeClass;
        this.context = context;
        if (requestManager != null && requestManager.defaultOptions != null) {
            C_2(requestManager.defaultOptions);
        }
    }

    /** load(Object). */
    public h_2<TC> I(Object model) {
        R = model;
        U = true;
        return this;
    }

    /** load(String). */
    public h_2<TC> J(String string) {
        R = string;
        U = true;
        return this;
    }

    /** addListener. */
    public h_2<TC> B(d_2<TC> listener) {
        if (listener != null) {
            if (S == null) {
                S = new ArrayList<>();
            }
            S.add(listener);
        }
        return this;
    }

    /** apply: copies the given options into this builder. */
    public h_2<TC> C_2(a<?> options) {
        mergeOptions(options);
        return this;
    }

    /** circleCrop: scale inside the target, then crop to a circle. */
    public a<h_2<TC>> d() {
        return (a<h_2<TC>>) y(b.e.a.m.w.c.l.c, new b.e.a.m.w.c.i_2());
    }

    @Override
    public h_2<TC> clone() {
        h_2<TC> copy = (h_2<TC>) super.e_3();
        if (S != null) {
            copy.S = new ArrayList<>(S);
        }
        return copy;
    }

    /** into: shows the placeholder, then the image loaded from the model (on failure the placeholder stays). */
    public Object H(ImageView view) {
        if (view == null) {
            throw new NullPointerException("view must not be null");
        }
        if (!U) {
            throw new IllegalArgumentException("You must call load() before into()");
        }
        Object load = new Object();
        latestLoads.put(view, load);
        int placeholder = getPlaceholderId();
        view.setImageDrawable(placeholder != 0 ? view.getContext().getDrawable(placeholder) : null);

        Object model = R;
        // A view not yet laid out reports 0 here, and decode then skips downsampling and reads the
        // full image; Glide's view target waits for layout to learn the size.
        int width = getOverrideWidth() > 0 ? getOverrideWidth() : view.getWidth();
        int height = getOverrideHeight() > 0 ? getOverrideHeight() : view.getHeight();
        Bitmap bitmap = null;
        Exception failure = null;
        try {
            // Reading and decoding happen on the calling thread before into returns, with no
            // memory or disk cache; Glide runs them on background threads, so here a slow source
            // blocks the caller.
            bitmap = decode(model, width, height);
        } catch (IOException | RuntimeException e) {
            failure = e;
        }
        Bitmap result = bitmap;
        Exception error = failure;
        new Handler(Looper.getMainLooper()).post(() -> deliver(view, load, model, result, error));
        return view;
    }

    private void deliver(ImageView view, Object load, Object model, Bitmap bitmap, Exception error) {
        if (latestLoads.get(view) != load) {
            return;
        }
        latestLoads.remove(view);
        if (bitmap == null) {
            Log.w(TAG, "Load failed for " + model + ": " + error);
            if (S != null) {
                for (d_2<TC> listener : S) {
                    listener.onLoadFailed(error, model);
                }
            }
            return;
        }
        boolean handled = false;
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        Object resource = transcodeClass.isInstance(drawable) ? drawable : bitmap;
        if (S != null) {
            for (d_2<TC> listener : S) {
                handled |= listener.onResourceReady((TC) resource, model);
            }
        }
        if (!handled) {
            view.setImageDrawable(drawable);
        }
    }

    /** Reads the model's bytes, decodes them near the target size and applies the transformation. */
    private Bitmap decode(Object model, int width, int height) throws IOException {
        byte[] bytes;
        try (InputStream in = open(model)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                float scale = getDownsampleStrategy().getScaleFactor(options.outWidth, options.outHeight, width, height);
                int sample = 1;
                // Only a power-of-two sample is applied: a 4000×3000 image for 500×500 with
                // CENTER_OUTSIDE has scale max(0.125, 0.1667) = 0.1667, the loop stops at sample 4
                // since 8×0.1667 > 1, and the bitmap stays 1000×750, where Glide would also
                // rescale to about 667×500.
                while (sample * 2 * scale <= 1f) {
                    sample *= 2;
                }
                options.inSampleSize = sample;
            }
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode an image from " + model);
        }
        s<Bitmap> transformation = getTransformation();
        return transformation != null ? transformation.transform(bitmap) : bitmap;
    }

    /** Opens a path, file or content uri, a File, or any model a registered loader handles. */
    private InputStream open(Object model) throws IOException {
        if (model instanceof String) {
            String string = (String) model;
            Uri uri = Uri.parse(string);
            return uri.getScheme() == null ? new FileInputStream(string) : openUri(uri);
        }
        if (model instanceof Uri) {
            return openUri((Uri) model);
        }
        if (model instanceof File) {
            return new FileInputStream((File) model);
        }
        ModelLoader<Object, InputStream> loader = model == null ? null : glide.getRegistry().findLoader(model, InputStream.class);
        if (loader == null) {
            throw new IOException("No loader registered for " + model);
        }
        return loader.open(model);
    }

    private InputStream openUri(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Remote uris fail here; Glide fetches http and https models over the network.
            throw new IOException("Remote images are not fetched here: " + uri);
        }
        if ("file".equalsIgnoreCase(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("No content for " + uri);
        }
        return in;
    }
}
