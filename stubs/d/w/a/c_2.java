// Stand-in for AndroidX SQLite (androidx.sqlite): SupportSQLiteOpenHelper with its Callback, Configuration and Factory.
package d.w.a;

import android.content.Context;
import android.database.sqlite.SQLiteException;

public interface c_2 {

    String getDatabaseName();

    d.w.a.b_2 getWritableDatabase();

    d.w.a.b_2 getReadableDatabase();

    void close();

    /** Callback: the open hooks, called with the database being opened. */
    abstract class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public void onConfigure(d.w.a.b_2 db) {
        }

        public abstract void onCreate(d.w.a.b_2 db);

        public abstract void onUpgrade(d.w.a.b_2 db, int oldVersion, int newVersion);

        public void onDowngrade(d.w.a.b_2 db, int oldVersion, int newVersion) {
            throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
        }

        public void onOpen(d.w.a.b_2 db) {
        }
    }

    /** Configuration: what the factory needs to build a helper. */
    class b_2 {
        public final Context context;
        public final String name;
        public final a callback;
        public final boolean useNoBackupDirectory;

        /**
         * Unlike the AndroidX builder, this stub does not reject useNoBackupDirectory when name is
         * null or empty. It keeps that combination as given.
         */
        public b_2(Context context, String name, a callback, boolean useNoBackupDirectory) {
            if (context == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            if (callback == null) {
                throw new IllegalArgumentException("Must set a callback to create the configuration.");
            }
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
        }
    }

    /** Factory */
    interface c {
        c_2 a(b_2 configuration);
    }
}
