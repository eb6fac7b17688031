// Stand-in for AndroidX SQLite framework (androidx.sqlite.db.framework): FrameworkSQLiteOpenHelperFactory.
package d.w.a.g;

import d.w.a.c_2;

public final class FrameworkHelperFactory implements c_2.c {

    @Override
    public c_2 a(c_2.b_2 configuration) {
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback,
                configuration.useNoBackupDirectory);
    }
}
