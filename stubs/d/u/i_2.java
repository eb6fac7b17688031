// Stand-in for AndroidX Room (androidx.room): RoomDatabase with its Builder and Callback.
package d.u;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import d.w.a.SupportQuery;
import d.w.a.g.FrameworkHelperFactory;

public abstract class i_2 {
    /** The open database; set by the generated open hook. */
    public volatile d.w.a.b_2 a_4;
    /** The registered callbacks (from the builder); may be null. */
    public List<b_2> g;

    private d.w.a.c_2 mOpenHelper;
    private h_2 mInvalidationTracker;
    private boolean mAllowMainThreadQueries;

    public i_2() {
    }

    /** Called once by the builder: creates the tracker and the open helper. Nothing is opened yet. */
    public void init(c_2 configuration) {
        g = configuration.callbacks;
        mAllowMainThreadQueries = configuration.allowMainThreadQueries;
        mInvalidationTracker = c();
        mOpenHelper = d(configuration);
    }

    /** createOpenHelper */
    public abstract d.w.a.c_2 d(c_2 configuration);

    /** createInvalidationTracker */
    public abstract h_2 c();

    /** getRequiredTypeConverters */
    public Map<Class<?>, List<Class<?>>> e() {
        return Collections.emptyMap();
    }

    /** internalInitInvalidationTracker: the tracker is inert. */
    public void i(d.w.a.b_2 db) {
    }

    public d.w.a.c_2 getOpenHelper() {
        return mOpenHelper;
    }

    public h_2 getInvalidationTracker() {
        return mInvalidationTracker;
    }

    /** assertNotSuspendingTransaction: there are no suspending transactions here. */
    public void b() {
    }

    /** assertNotMainThread, unless main-thread queries were allowed. */
    public void a() {
        if (mAllowMainThreadQueries) {
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
    }

    /** beginTransaction */
    public void g() {
        a();
        // Room syncs the invalidation tracker's triggers on the writable database before
        // beginning; this stub does not.
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    /** setTransactionSuccessful */
    public void l() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** endTransaction */
    public void h() {
        // Room also refreshes the tracker's table versions once the outermost transaction ends;
        // this stub only ends the transaction.
        mOpenHelper.getWritableDatabase().endTransaction();
    }

    public boolean inTransaction() {
        return mOpenHelper.getWritableDatabase().inTransaction();
    }

    public Cursor query(SupportQuery query, CancellationSignal signal) {
        a();
        b();
        return mOpenHelper.getWritableDatabase().query(query, signal);
    }

    public d.w.a.f_2 compileStatement(String sql) {
        a();
        b();
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public boolean isOpen() {
        d.w.a.b_2 db = a_4;
        return db != null && db.isOpen();
    }

    public void close() {
        // Closes the helper even when nothing is open; Room closes only when isOpen() is true,
        // after stopping multi-instance invalidation.
        mOpenHelper.close();
    }

    /** Builder */
    public static class a<T extends i_2> {
        /** allowMainThreadQueries */
        public boolean h;
        /** requireMigration: false lets a version change re-create the tables. */
        public boolean i = true;
        /** allowDestructiveMigrationOnDowngrade */
        public boolean j;
        /** The callbacks; null until one is added. */
        public List<b_2> d_5;

        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;

        public a(Context context, Class<T> databaseClass, String name) {
            mContext = context;
            mDatabaseClass = databaseClass;
            mName = name;
        }

        /** build: instantiates the generated {@code <DatabaseClass>_Impl} and initialises it. */
        public T b() {
            if (mContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            if (mDatabaseClass == null) {
                throw new IllegalArgumentException("Must provide an abstract class that extends RoomDatabase");
            }
            T database = createImpl(mDatabaseClass);
            List<b_2> callbacks = d_5 == null ? null : new ArrayList<>(d_5);
            // The helper factory is always FrameworkHelperFactory; Room's builder uses the one set
            // through openHelperFactory and falls back to the framework one only when none is set.
            database.init(new c_2(mContext, mName, new FrameworkHelperFactory(), callbacks, h, i, j));
            return database;
        }

        private static <T> T createImpl(Class<T> databaseClass) {
            String fullPackage = databaseClass.getPackage() == null ? "" : databaseClass.getPackage().getName();
            String name = databaseClass.getCanonicalName();
            String postPackageName = fullPackage.isEmpty() ? name : name.substring(fullPackage.length() + 1);
            String implName = postPackageName.replace('.', '_') + "_Impl";
            String className = fullPackage.isEmpty() ? implName : fullPackage + "." + implName;
            try {
                Class<?> implClass = Class.forName(className, true, databaseClass.getClassLoader());
                return databaseClass.cast(implClass.getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("cannot find implementation for " + databaseClass.getCanonicalName()
                        + ". " + className + " does not exist");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + className, e);
            }
        }
    }

    /** Callback: {@code a} is the open hook, called each time the database is opened. */
    public static abstract class b_2 {
        public b_2() {
        }

        public void a(d.w.a.b_2 db) {
        }
    }
}
