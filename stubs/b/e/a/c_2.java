// Stand-in for Glide's entry point (com.bumptech.glide.Glide).
package b.e.a;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import b.e.a.n.RequestManagerFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Built once per application context. On first use it loads the class a Glide build generates from the app's
 * module (fixed name, by reflection), lets the module register its loaders and uses its request-manager factory.
 */
public class c_2 {
    private static final String TAG = "Glide";
    private static final String GENERATED_MODULE = "com.bumptech.glide.GeneratedAppGlideModuleImpl";
    private static final b.e.a.n.h_2 NO_LIFECYCLE = new b.e.a.n.h_2() {
    };
    private static final b.e.a.n.m NO_TREE_NODE = new b.e.a.n.m() {
    };
    private static c_2 instance;
    private static final Map<Fragment, i_2> fragmentManagers = new WeakHashMap<>();

    private final Context appContext;
    private final g_2 registry = new g_2();
    private final RequestManagerFactory requestManagerFactory;

    private c_2(Context appContext) {
        this.appContext = appContext;
        // Only the generated module is read: manifest modules are not parsed and no applyOptions
        // step runs, unlike Glide.
        GeneratedAppGlideModule module = loadGeneratedModule(appContext);
        RequestManagerFactory factory = null;
        if (module != null) {
            module.registerComponents(appContext, this, registry);
            factory = module.getRequestManagerFactory();
        }
        requestManagerFactory = factory != null ? factory : i_2::new;
    }

    /** with(fragment): the request manager of an attached fragment (one per fragment). */
    public static i_2 d(Fragment fragment) {
        Context context = fragment.p();
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached");
        }
        c_2 glide = get(context);
        i_2 manager = fragmentManagers.get(fragment);
        // Managers sit in a weak map with an empty lifecycle, so loads neither pause nor clear
        // with the fragment, unlike Glide.
        if (manager == null || manager.m != glide || manager.n != context) {
            manager = glide.requestManagerFactory.build(glide, NO_LIFECYCLE, NO_TREE_NODE, context);
            fragmentManagers.put(fragment, manager);
        }
        return manager;
    }

    /** The instance for the context's application (rebuilt when the application changes, e.g. between tests). */
    public static synchronized c_2 get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Replaced whenever the application differs; Glide keeps its first instance.
        if (instance == null || instance.appContext != app) {
            instance = new c_2(app);
        }
        return instance;
    }

    public g_2 getRegistry() {
        return registry;
    }

    private static GeneratedAppGlideModule loadGeneratedModule(Context context) {
        try {
            Class<?> type = Class.forName(GENERATED_MODULE);
            return (GeneratedAppGlideModule) type.getDeclaredConstructor(Context.class).newInstance(context);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "No " + GENERATED_MODULE + " found; the app's Glide module is not applied");
            return null;
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                 | InvocationTargetException e) {
            throw new IllegalStateException("Cannot create " + GENERATED_MODULE, e);
        }
    }
}
