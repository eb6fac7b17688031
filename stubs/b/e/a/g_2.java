// Stand-in for Glide's Registry (com.bumptech.glide.Registry).
package b.e.a;

import b.e.a.m.v.ModelLoader;
import b.e.a.m.v.ModelLoaderFactory;

import java.util.ArrayList;
import java.util.List;

/** The model loaders apps register (e.g. storage reference -> InputStream); a load asks it for one. */
public class g_2 {
    private final List<Entry> entries = new ArrayList<>();

    /** append: adds a loader factory for models of modelClass giving data of dataClass. */
    public <M, D> g_2 c(Class<M> modelClass, Class<D> dataClass, ModelLoaderFactory<M, D> factory) {
        entries.add(new Entry(modelClass, dataClass, factory));
        return this;
    }

    /** A loader from the first factory registered for the model's class and the data class, or null. */
    @SuppressWarnings("unchecked")
    <D> ModelLoader<Object, D> findLoader(Object model, Class<D> dataClass) {
        // Only the first match is used; Glide tries every matching loader and falls back when one
        // fails.
        for (Entry entry : entries) {
            if (entry.modelClass.isInstance(model) && dataClass.isAssignableFrom(entry.dataClass)) {
                return (ModelLoader<Object, D>) entry.factory.build();
            }
        }
        return null;
    }

    private static final class Entry {
        final Class<?> modelClass;
        final Class<?> dataClass;
        final ModelLoaderFactory<?, ?> factory;

        Entry(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory<?, ?> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
