// Stand-in for AndroidX Room (androidx.room): DatabaseConfiguration.
package d.u;

import android.content.Context;

import java.util.List;

public class c_2 {
    /** The factory that builds the SQLite open helper. */
    public final d.w.a.c_2.c a;
    public final Context b;
    /** The database name (file name); null for an in-memory database. */
    public final String c;
    public final List<i_2.b_2> callbacks;
    public final boolean allowMainThreadQueries;
    public final boolean requireMigration;
    public final boolean allowDestructiveMigrationOnDowngrade;

    public c_2(Context context, String name, d.w.a.c_2.c factory, List<i_2.b_2> callbacks,
            boolean allowMainThreadQueries, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
    }

    /** Whether a version change needs a migration (none is registered), rather than a destructive re-create. */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        if (fromVersion > toVersion && allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        // There is no per-version exemption here; Room also returns false when fromVersion was
        // passed to fallbackToDestructiveMigrationFrom.
        return requireMigration;
    }
}
