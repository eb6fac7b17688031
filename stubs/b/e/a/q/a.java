// Stand-in for Glide's BaseRequestOptions (com.bumptech.glide.request.BaseRequestOptions).
package b.e.a.q;

import android.graphics.Bitmap;

import b.e.a.f_2;
import b.e.a.m.m;
import b.e.a.m.n;
import b.e.a.m.s;
import b.e.a.m.u.k;
import b.e.a.m.w.c.l;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a load is configured with. T is what each setter returns (subclasses pass the raw base type). Each
 * setter records its value and returns this; only values set on an options object are copied by a(..).
 */
@SuppressWarnings("unchecked")
public abstract class a<T> implements Cloneable {
    private static final int DECODE_CLASS = 1;
    private static final int DISK_CACHE = 1 << 1;
    private static final int DOWNSAMPLE = 1 << 2;
    private static final int PLACEHOLDER = 1 << 3;
    private static final int PRIORITY = 1 << 4;
    private static final int SIGNATURE = 1 << 5;
    private static final int SKIP_MEMORY_CACHE = 1 << 6;
    private static final int ANIMATION_POOL = 1 << 7;
    private static final int TRANSFORMATION = 1 << 8;
    private static final int OVERRIDE = 1 << 9;

    /** Locked (set by j()). */
    public boolean F;

    private int setFields;
    /**
     * Neither F nor this flag is checked by the setters: Glide's options throw on a locked object
     * and, with auto-clone on, change and return a copy, while these change this object in place.
     */
    private boolean autoCloneEnabled;
    private Class<?> decodeClass = Object.class;
    /**
     * null until set; Glide's options start at DiskCacheStrategy.AUTOMATIC.
     */
    private k diskCacheStrategy;
    private l downsampleStrategy = l.CENTER_OUTSIDE;
    private int placeholderId;
    private f_2 priority = f_2.NORMAL;
    /**
     * null until set; Glide's options start with an empty signature.
     */
    private m signature;
    private boolean skipMemoryCache;
    private boolean useAnimationPool;
    private s<Bitmap> transformation;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private Map<n<?>, Object> optionValues = new HashMap<>();

    /** useAnimationPool. */
    public T A(boolean flag) {
        useAnimationPool = flag;
        setFields |= ANIMATION_POOL;
        return (T) this;
    }

    /** apply: copies the values set on the given options into this. */
    public T a(a<?> options) {
        mergeOptions(options);
        return (T) this;
    }

    /** autoClone: marks the options shared, then locks them. */
    public T b() {
        autoCloneEnabled = true;
        return j();
    }

    /** clone: an unlocked copy of the same runtime class. */
    public T e_3() {
        try {
            a<T> copy = (a<T>) super.clone();
            copy.F = false;
            copy.autoCloneEnabled = false;
            copy.optionValues = new HashMap<>(optionValues);
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** decode: the class to decode to. */
    public T f(Class<?> resourceClass) {
        decodeClass = resourceClass;
        setFields |= DECODE_CLASS;
        return (T) this;
    }

    /** diskCacheStrategy. */
    public T g(k strategy) {
        diskCacheStrategy = strategy;
        setFields |= DISK_CACHE;
        return (T) this;
    }

    /** downsample. */
    public T h(l strategy) {
        downsampleStrategy = strategy;
        setFields |= DOWNSAMPLE;
        return (T) this;
    }

    /** lock. */
    public T j() {
        F = true;
        return (T) this;
    }

    /** optionalCenterCrop: scale to cover the target size. */
    public T k() {
        // Only the downsample strategy is set; Glide's optionalCenterCrop also adds a CenterCrop
        // transformation, so here the bitmap is not cropped.
        return h(l.CENTER_OUTSIDE);
    }

    /** optionalCenterInside: scale to fit inside the target size, never up. */
    public T l() {
        // As with k(), no CenterInside transformation is added, unlike Glide; m() likewise adds no
        // FitCenter.
        return h(l.c);
    }

    /** optionalFitCenter: scale to fit inside the target size. */
    public T m() {
        return h(l.FIT_CENTER);
    }

    /** override: the size to decode for instead of the view's size. */
    public T p(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        setFields |= OVERRIDE;
        return (T) this;
    }

    /** placeholder: the drawable resource shown while the image loads. */
    public T q(int resourceId) {
        placeholderId = resourceId;
        setFields |= PLACEHOLDER;
        return (T) this;
    }

    /** priority. */
    public T r(f_2 value) {
        priority = value;
        setFields |= PRIORITY;
        return (T) this;
    }

    /** set: a value for a load option. */
    public <Y> T t(n<Y> option, Y value) {
        optionValues.put(option, value);
        return (T) this;
    }

    /** signature. */
    public T u(m key) {
        signature = key;
        setFields |= SIGNATURE;
        return (T) this;
    }

    /** skipMemoryCache. */
    public T v(boolean skip) {
        skipMemoryCache = skip;
        setFields |= SKIP_MEMORY_CACHE;
        return (T) this;
    }

    /** transform: a required bitmap transformation. */
    public T w(s<Bitmap> value) {
        return x(value, true);
    }

    /** transform(t, isRequired): every transformation here applies to the decoded bitmap. */
    public T x(s<Bitmap> value, boolean required) {
        // required is ignored; Glide fails a load whose resource has no matching transformation
        // when it is true.
        transformation = value;
        setFields |= TRANSFORMATION;
        return (T) this;
    }

    /** transform(downsample, t): both recorded at once. */
    public final T y(l strategy, s<Bitmap> value) {
        downsampleStrategy = strategy;
        transformation = value;
        setFields |= DOWNSAMPLE | TRANSFORMATION;
        return (T) this;
    }

    /** Copies the values set on other into this; used by apply in subclasses without the virtual a(..). */
    protected final void mergeOptions(a<?> other) {
        if (other == null) {
            return;
        }
        int fields = other.setFields;
        if ((fields & DECODE_CLASS) != 0) {
            decodeClass = other.decodeClass;
        }
        if ((fields & DISK_CACHE) != 0) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if ((fields & DOWNSAMPLE) != 0) {
            downsampleStrategy = other.downsampleStrategy;
        }
        if ((fields & PLACEHOLDER) != 0) {
            placeholderId = other.placeholderId;
        }
        if ((fields & PRIORITY) != 0) {
            priority = other.priority;
        }
        if ((fields & SIGNATURE) != 0) {
            signature = other.signature;
        }
        if ((fields & SKIP_MEMORY_CACHE) != 0) {
            skipMemoryCache = other.skipMemoryCache;
        }
        if ((fields & ANIMATION_POOL) != 0) {
            useAnimationPool = other.useAnimationPool;
        }
        if ((fields & TRANSFORMATION) != 0) {
            transformation = other.transformation;
        }
        if ((fields & OVERRIDE) != 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        setFields |= fields;
        optionValues.putAll(other.optionValues);
    }

    protected final l getDownsampleStrategy() {
        return downsampleStrategy;
    }

    protected final int getPlaceholderId() {
        return placeholderId;
    }

    protected final s<Bitmap> getTransformation() {
        return transformation;
    }

    protected final int getOverrideWidth() {
        return overrideWidth;
    }

    protected final int getOverrideHeight() {
        return overrideHeight;
    }
}
